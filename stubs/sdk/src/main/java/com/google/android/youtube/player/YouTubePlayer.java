// Stand-in for the YouTube Android Player API (not available here): the player controls used by the app.
package com.google.android.youtube.player;

/** Controls a video player. */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setFullscreen(boolean fullscreen);

    /** Something that can hand out a player. */
    interface Provider {
    }

    /** Told whether a player could be set up. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told when fullscreen is entered or left. */
    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
