// Stand-in for the YouTube Android Player API (not available here): outcome of player setup.
package com.google.android.youtube.player;

/** Result of initializing a player. */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
