/*
 * Plays a YouTube video in a player that goes fullscreen in landscape, with an optional banner ad
 * and toolbar colours taken from AppSettings. onCreate builds the layout, adds the banner when the
 * stored ads flag is true, applies stored colours, and starts player initialization with this
 * activity as listener. On success the player cues either the video ID from the youtube_link
 * intent extra or one parsed by extractVideoId from the stored YouTube URL. On a recoverable
 * failure an error dialog with request code 1 appears, and onActivityResult retries initialization
 * when that code comes back.
 */
package com.meldadex.rupiyacontentapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meldadex.app002678.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    RelativeLayout mainLayout;
    boolean isFullscreen = false;
    private Context context = this;
    AdView adView;
    private YouTubePlayerView playerView;
    /**
     * Returns the player view, which stays null until onCreate assigns it, so the retry in
     * onActivityResult depends on onCreate having run.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }
    public static String extractVideoId(String videoUrl) {
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(videoUrl);

        if(matcher.find()){
            return matcher.group();
        }

        return null;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // Request code 1 given to the dialog is the one onActivityResult checks before retrying.
        if (error.isUserRecoverableError()) {
            error.getErrorDialog(this, 1).show();
        }
        else {
            String errorMessage = getString(R.string.player_error);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                  boolean wasRestored) {
        // A restored player keeps its earlier video, so cueing only happens on a fresh start. The
        // intent extra is used as-is as a video ID, while the stored URL goes through
        // extractVideoId first.
        if (!wasRestored) {
             String videoId = getIntent().getStringExtra("youtube_link");
             player.cueVideo(videoId != null ? videoId : extractVideoId(AppSettings.getInstance().getYoutube(context)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Each branch clears the opposite flag before setting its own, so this code never leaves
        // FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN both set.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            isFullscreen = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            isFullscreen = false;
            getWindow().clearFlags(  WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_view);
        mainLayout = (RelativeLayout) findViewById(R.id.main);

        // The banner is built in code and pinned bottom-centre in the main layout only when the
        // stored ads flag is true; otherwise adView stays null.
        if (AppSettings.getInstance().getAds(context)){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(),  AppSettings.getInstance().getAppId(context));
            adView = new AdView(context);


            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(lp);
            mainLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // ButterKnife fills toolbar through its @Bind annotation, and the next line looks it up
        // again by the same ID.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        try {
            // setStatusBarColor exists only from API 21, hence the version check. Color.parseColor
            // throws on an empty or malformed stored colour, and the catch then leaves the theme's
            // colour in place.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The player view is assigned before initialize so that getYouTubePlayerProvider can
        // return it for a later retry.
        this.playerView = (YouTubePlayerView)findViewById(R.id.youtube_view);
        playerView.initialize(
                "YOUR_YOUTUBE_API_KEY", this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }

}
