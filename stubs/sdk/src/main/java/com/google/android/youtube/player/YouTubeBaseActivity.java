// Stand-in for the YouTube Android Player API (not available here): base activity for player views.
package com.google.android.youtube.player;

import android.app.Activity;

/** Plain activity hosting a YouTubePlayerView. */
public class YouTubeBaseActivity extends Activity {
}
