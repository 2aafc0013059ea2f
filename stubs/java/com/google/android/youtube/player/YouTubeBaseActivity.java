// Stand-in for the YouTube Android Player API (not served): the activity its player views live in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
