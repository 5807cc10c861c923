// Stand-in for the YouTube Android Player API (not available here): shows the loaded video id instead of playing it.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** View holding one fake player; a click toggles fullscreen. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView label;
    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setFullscreen(!player.isFullscreen());
            }
        });
    }

    /** Hands the listener this view's player at once. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and onInitializationFailure is never called, unlike the
        // real view, which can report a failed setup through it.
        listener.onInitializationSuccess(this, player, false);
    }

    public Player getPlayer() {
        return player;
    }

    /** Fake player remembering the loaded id and the fullscreen state. */
    public class Player implements YouTubePlayer {
        private String videoId;
        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            label.setText("Playing " + videoId);
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen == fullscreen) {
                return;
            }
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }
    }
}
