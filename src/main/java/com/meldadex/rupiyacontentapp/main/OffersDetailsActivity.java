/*
 * Shows one item's details passed in through Intent extras: an optional YouTube video, a
 * description, a title and an image. onCreate first hides every content view and then reveals each
 * one only when its extra is found. For a video, the extracted id is stored in videoId and the
 * player is initialised with this activity as listener, and onInitializationSuccess cues that id.
 * The image is loaded with Picasso from the offline cache first and from the network on a cache
 * miss. The "isOffer" extra decides whether the image may only be scaled down or may also be
 * scaled up.
 */
package com.meldadex.rupiyacontentapp.main;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.UpdateYoutubeActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class OffersDetailsActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener
{
  private YouTubePlayerView playerView;
  TextView titleView;
  TextView detailsView;
  TextView descriptionView;
  ImageView imageView;
  YouTubePlayerView youTubePlayerView;
  ProgressBar progressBar;

  Toolbar toolbar;

  Toolbar secondToolbar;

  RelativeLayout relativeLayout;
  String title;

  String videoId;
  /**
   * Gates the whole image-loading block in onCreate.
   */
  boolean loadImage = true;

  /**
   * Set to true only when the "isOffer" extra is exactly "no"; if the extras or the key are
   * missing, the exception is caught and the field stays false.
   */
  boolean isNotOffer = false;
  private Context context = this;

  protected YouTubePlayer.Provider getPlayerProvider()
  {
    return this.playerView;
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result)
  {
    // For errors the user can resolve, the library's dialog is shown with request code 1, and its
    // result comes back through onActivityResult; any other error is shown as a long toast built
    // from the player_error format.
    if (result.isUserRecoverableError())
    {
      result.getErrorDialog(this, 1).show();
      return;
    }
    Toast.makeText(this, String.format(getString(R.string.player_error), result.toString()), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored)
  {
    // When the player restored its own state, cueing again would reset it. cueVideo loads the
    // video without starting playback.
    if (!wasRestored)
    {
      player.cueVideo(this.videoId);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request code 1 matches the error dialog above, so after the user deals with it
    // initialisation is tried again through getPlayerProvider.
    if (requestCode == 1)
    {
      getPlayerProvider().initialize("YOUR_CLIENT_ID.apps.googleusercontent.com", this);
      return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);


    try
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    setContentView(R.layout.offers_details);


    try
    {
      // Missing extras or a missing "isOffer" key throw NullPointerException here, which is caught
      // so the screen still builds.
      if (getIntent().getExtras().getString("isOffer").equals("no"))
      {
        isNotOffer = true;
      }
      else
      {
        isNotOffer = false;

      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    this.progressBar = ((ProgressBar)findViewById(R.id.progressBaroffers));
    this.descriptionView = ((TextView)findViewById(R.id.description));
    this.titleView = ((TextView)findViewById(R.id.title));
    try
    {
      this.titleView.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
      this.descriptionView.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));

    } catch (Exception e)
    {
      e.printStackTrace();
    }
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.secondToolbar = ((Toolbar)findViewById(R.id.toolbar1));
    this.relativeLayout = ((RelativeLayout)findViewById(R.id.rel));
    this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        finish();
      }
    });
    this.secondToolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        finish();
      }
    });
    this.detailsView = ((TextView)findViewById(R.id.details));
    this.imageView = ((ImageView)findViewById(R.id.image));
    this.youTubePlayerView = ((YouTubePlayerView)findViewById(R.id.youtube_view));
    // Everything starts hidden; each block below turns its view on only when its data is found.
    this.titleView.setVisibility(View.GONE);
    this.detailsView.setVisibility(View.GONE);
    this.imageView.setVisibility(View.GONE);
    this.youTubePlayerView.setVisibility(View.GONE);
    this.relativeLayout.setVisibility(View.GONE);

    String video = getIntent().getStringExtra("video");
    // A null or empty "video" extra leaves the player and its container hidden and skips
    // initialisation.
    if (video != null && !video.isEmpty())
    {
      this.videoId = UpdateYoutubeActivity.extractVideoId(video);
      this.relativeLayout.setVisibility(View.VISIBLE);
      this.youTubePlayerView.setVisibility(View.VISIBLE);
      this.youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }
    try
    {
      // If the extras bundle is missing, the lookup throws and the catch hides detailsView again.
      String description = getIntent().getExtras().getString("description");
      Log.d("description", description);
      this.detailsView.setVisibility(View.VISIBLE);
      this.detailsView.setText(description);
    }
    catch (Exception e)
    {
      this.detailsView.setVisibility(View.GONE);
      e.printStackTrace();
    }
    try
    {
      this.title = getIntent().getStringExtra("title");
      Log.d("title", this.title);
      this.titleView.setVisibility(View.VISIBLE);
      this.titleView.setText(this.title);
    }
    catch (Exception e)
    {
      this.titleView.setVisibility(View.GONE);
      e.printStackTrace();
    }
    if (this.loadImage) {
      try
      {
        // The two branches differ only in onlyScaleDown: offer images are never enlarged, while
        // other images are resized to the target height in either direction.
        if (!isNotOffer)
        {

          final String image = getIntent().getExtras().getString("image");

          this.imageView.setVisibility(View.VISIBLE);
          // A missing "image" key makes this call throw, and the outer catch hides the view. An
          // empty string skips loading but leaves the view visible.
          if (!image.equals(""))
          {
            // resize with width 0 fixes only the height, set to the dp_300 dimension in pixels,
            // and keeps the aspect ratio.
            try
            {
              // try the offline cache first, then fall back to the network
              Picasso.with(this.context).load(image)
                      .placeholder(ContextCompat.getDrawable(this.context,R.drawable.placeholder2))
                      .resize(0, (int)this.context.getResources().getDimension(R.dimen.dp_300))
                      .onlyScaleDown().networkPolicy(NetworkPolicy.OFFLINE).into(this.imageView, new Callback()
              {
                public void onSuccess()
                {
                }

                // A cache miss lands here and repeats the same request with the default network
                // policy; if that also fails, it is only logged.
                public void onError()
                {
                  Picasso.with(context)
                          .load(image)
                          .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                          .resize(0, (int)context.getResources().getDimension(R.dimen.dp_300))
                          .onlyScaleDown().into(imageView, new Callback()
                  {
                    public void onSuccess()
                    {
                    }

                    public void onError()
                    {
                      Log.v("Picasso", "Could not fetch image");
                    }
                  });
                }
              });
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
        else
        {
          final String image = getIntent().getExtras().getString("image");

          this.imageView.setVisibility(View.VISIBLE);
          if (!image.equals(""))
          {
            try
            {
              // Same two-step load as above, without onlyScaleDown.
              Picasso.with(this.context).load(image)
                      .placeholder(ContextCompat.getDrawable(this.context,R.drawable.placeholder2))
                      .resize(0, (int)this.context.getResources().getDimension(R.dimen.dp_300))
                      .networkPolicy(NetworkPolicy.OFFLINE).into(this.imageView, new Callback()
              {
                public void onSuccess()
                {
                }

                public void onError()
                {
                  Picasso.with(context)
                          .load(image)
                          .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                          .resize(0, (int)context.getResources().getDimension(R.dimen.dp_300))
                          .into(imageView, new Callback()
                  {
                    public void onSuccess()
                    {
                    }

                    public void onError()
                    {
                      Log.v("Picasso", "Could not fetch image");
                    }
                  });
                }
              });
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
      }
      catch (Exception e)
      {
        // Any exception from the image lookup hides the image view.
        this.imageView.setVisibility(View.GONE);
        e.printStackTrace();
      }
    }
  }
}
