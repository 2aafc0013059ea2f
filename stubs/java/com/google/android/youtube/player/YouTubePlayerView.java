// Stand-in for the YouTube Android Player API (not served): a plain view whose initialize succeeds
// and which records what it is asked to cue or play (getVideoId, isPlaying).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String id) {
                videoId = id;
                playing = false;
            }

            @Override
            public void loadVideo(String id) {
                videoId = id;
                playing = true;
            }
        }, false);
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
