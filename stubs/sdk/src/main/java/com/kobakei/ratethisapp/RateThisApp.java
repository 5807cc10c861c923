// Stand-in for the RateThisApp library (not served here): a small working rate-this-app prompt.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/** Counts launches and asks the user to rate the app once thresholds are met. */
public class RateThisApp {
    private static final String PREFS = "rate_this_app_stand_in";
    private static final String FIRST = "first_launch";
    private static final String COUNT = "launch_count";
    private static final String OPT_OUT = "opt_out";
    private static Config config = new Config(7, 10);

    private RateThisApp() {
    }

    /** Thresholds and message of the prompt. */
    public static class Config {
        private final int installDays;
        private final int launchTimes;
        private int messageId;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }

        public void setMessage(int resId) {
            messageId = resId;
        }
    }

    public static void init(Config c) {
        config = c;
    }

    /** Records the first launch time if absent and counts this launch. */
    public static void onCreate(Context context) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor e = p.edit();
        if (!p.contains(FIRST)) {
            e.putLong(FIRST, System.currentTimeMillis());
        }
        e.putInt(COUNT, p.getInt(COUNT, 0) + 1).apply();
    }

    /** Shows the prompt if due and not opted out; returns whether it showed. */
    public static boolean showRateDialogIfNeeded(final Context context) {
        SharedPreferences p = prefs(context);
        long first = p.getLong(FIRST, System.currentTimeMillis());
        // In this stub the prompt is due only once both the launch count and the days since first
        // launch reach their thresholds, unlike the RateThisApp library, which shows it when
        // either is reached.
        if (p.getBoolean(OPT_OUT, false) || p.getInt(COUNT, 0) < config.launchTimes
                || System.currentTimeMillis() - first < config.installDays * 86400000L) {
            return false;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("Rate this app").setMessage(config.messageId);
        b.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                String pkg = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException ex) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                optOut(context);
            }
        });
        // Later does nothing in this stub, so the prompt is due again at the next check, unlike
        // the library, which clears the stored launch count and records when Later was pressed.
        b.setNeutralButton("Later", null);
        b.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                optOut(context);
            }
        });
        b.show();
        return true;
    }

    private static void optOut(Context context) {
        prefs(context).edit().putBoolean(OPT_OUT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
