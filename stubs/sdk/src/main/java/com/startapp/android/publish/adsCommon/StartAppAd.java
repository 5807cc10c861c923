// Stand-in for the StartApp ads SDK (not available here): no ad is ever displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** Interstitial ads; none is ever shown. */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /** Reports at once that no ad was displayed. */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
    }

    /** Does nothing. */
    public static void showAd(Context context) {
    }

    /** Does nothing. */
    public static void onBackPressed(Context context) {
    }
}
