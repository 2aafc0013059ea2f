/*
 * Shows one list in a RecyclerView, either the user's videos or the channels, chosen in onCreate
 * from the app-wide screen mode; showingChannels records which list is shown so row taps open the
 * right screen. A tapped video row is reduced to its YouTube video id and handed to
 * UpdateYoutubeActivity, and a tapped channel row passes its channel id to ChannelVideos. Deleting
 * goes through a confirmation dialog that stores the row position, then a server request whose
 * success removes that row from the loaded data. While the activity is started it is registered on
 * the default EventBus, and a MutableBoolean event whose value is true reloads the videos.
 */
package com.meldadex.rupiyacontentapp.videos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.UpdateYoutubeActivity;
import com.meldadex.rupiyacontentapp.adapters.VideoAdapter;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.main.ChannelVideos;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.main.RecyclerItemClickListener;
import com.meldadex.rupiyacontentapp.models.video.OfferModel;
import com.meldadex.rupiyacontentapp.models.video.ProductItem;
import com.meldadex.rupiyacontentapp.models.channel.CategoryModel;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.MutableBoolean;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity implements ItemActionListener {
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Created by loadVideos with this activity as its action listener, which is the route by which
     * onDeleteClicked is called.
     */
    VideosAdapter videosAdapter;
    Button emptyButton;
    ProgressDialog progressDialog;
    RelativeLayout mainLayout;
    AdView adView;
    /**
     * Holds the last non-empty videos response; the click listener and deleteVideo index into its
     * data by adapter position.
     */
    OfferModel videosResponse;
    CategoryModel channelsResponse;
    /**
     * Set in onCreate alongside the load call and read on each row tap to choose between opening a
     * video and opening a channel.
     */
    boolean showingChannels = false;
    /**
     * selectedPosition is written by onDeleteClicked and read later when the delete response
     * arrives; page is incremented after each non-empty load of either list.
     */
    int selectedPosition = 0, page = 1;
    private Context context = this;



    /**
     * Posts the video id as a string parameter; on success it removes the row at selectedPosition
     * rather than looking the id up, so it relies on the position stored by the last
     * onDeleteClicked call.
     */
    private void deleteVideo(int videoId) {

        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("video_id", "" + videoId);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.d("Productfragment", "JSON output: " + params.toString());

        progressDialog.show();
        RupiyaContentApplication.api.post(context, "https://api.example/api/deleteVideo", new ResponseCallback<String>() {

            @Override
            public void onResponse(Exception error, String response) {
                // When error is non-null, the dialog is hidden and nothing else happens.
                progressDialog.hide();
                if (error == null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Utils.showToast(context, "Video deleted successfully.");
                            videosResponse.getData().remove(selectedPosition);
                            // After the last row is removed, the empty button is shown so the
                            // screen is not left blank.
                            if (videosResponse.getData().isEmpty()) {
                                emptyButton.setVisibility(View.VISIBLE);
                            }
                            videosAdapter.notifyDataSetChanged();
                        } else {
                            progressDialog.dismiss();
                            Utils.showToast(context, getString(R.string.wrong));
                        }

                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.hide();
                Utils.showToast(context, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }


        }, params);


    }


    /**
     * Finds the first place where a known YouTube URL marker, plain or percent-encoded, precedes
     * the id, and returns the text after it up to the first #, &, ? or newline; for example
     * "watch?v=abc123&t=5" yields "abc123". Returns null when no marker is found.
     */
    public String extractVideoId(String ytUrl) {
        String videoId = null;
        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()) {
            videoId = matcher.group();

        }


        return videoId;
    }

    @Override
    public void onDeleteClicked(final int pos, Object item) {

        // Stored before the dialog opens because deleteVideo's response needs it to remove the row
        // once the request finishes.
        selectedPosition = pos;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.delete_item, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        TextView no = (TextView) dialogView.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item must be a ProductItem, or the cast throws; the confirmation dialog
                // closes right away while the request runs under its own progress dialog.
                deleteVideo(((ProductItem) item).getId());


                dialog.dismiss();
            }

        });

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * A non-empty result replaces videosResponse, builds a new adapter and layout manager and
     * advances page. An empty result instead shows the empty button in the configured primary
     * color.
     */
    public void loadVideos() {

        progressBar.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api.get(context, "https://api.example/api/videos", new ResponseCallback<OfferModel>() {
            @Override
            public void onResponse(Exception error, OfferModel response) {

                progressBar.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    emptyButton.setVisibility(View.GONE);
                    AppState.getInstance().setScreenMode(8);
                    videosResponse = response;
                    Log.d("list_products", response.getData().toString());
                    videosAdapter = new VideosAdapter(context,
                            response.getData(), VideoActivity.this);
                    recyclerView.setAdapter(videosAdapter);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mLayoutManager);
                    videosAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    emptyButton.setVisibility(View.VISIBLE);
                    emptyButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                }

            }

            @Override
            public void onError(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");

            }


        }, null);
    }

    /**
     * Follows the same flow as loadVideos for the channel list, storing the response in
     * channelsResponse for the click listener.
     */
    public void loadChannels() {

        progressBar.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api.get(context, "https://api.example/api/channels", new ResponseCallback<CategoryModel>() {
            @Override
            public void onResponse(Exception error, CategoryModel response) {

                progressBar.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    emptyButton.setVisibility(View.GONE);
                    AppState.getInstance().setScreenMode(8);
                    channelsResponse = response;
                    Log.d("list_products", response.getData().toString());
                    // This local variable shadows the videosAdapter field, so the field keeps
                    // pointing at any earlier videos adapter.
                    VideoAdapter videosAdapter = new VideoAdapter(context, response.getData());
                    recyclerView.setAdapter(videosAdapter);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mLayoutManager);
                    videosAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    emptyButton.setVisibility(View.VISIBLE);
                    emptyButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                }

            }

            @Override
            public void onError(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");

            }


        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // setStatusBarColor exists only from API 21; the try also catches parseColor rejecting
            // a malformed color string.
            if (Build.VERSION.SDK_INT >= 21)
                getWindow().setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
        } catch (Exception ex) {
            ex.printStackTrace();

        }


        setContentView(R.layout.video_layout);
        mainLayout = findViewById(R.id.main);


        // The banner is built only when the settings enable ads. MobileAds is initialised with the
        // configured app id, and the banner is added to the main layout at bottom centre before
        // its first request.
        if (AppSettings.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(),
                    AppSettings.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));


            adView.setLayoutParams(params);
            mainLayout.addView(adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        }


        progressBar = this.findViewById(R.id.progressBaroffers);
        // Tints the indeterminate spinner with the colorPrimary resource using MULTIPLY.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            // parseColor throws IllegalArgumentException on a malformed setting; the catch below
            // leaves the toolbar with its layout colors.
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        emptyButton = (Button) findViewById(R.id.button);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.getInstance().setChangedSection(3);
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait...");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Videos");
        // This later call overrides the title color set from the settings above, so the title ends
        // up white.
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewoffers);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(VideoActivity.this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position is used directly as an index into the stored
                        // response; a missing response or an out-of-range index throws and is only
                        // printed by the catch.
                        if (!showingChannels) {
                            try {
                                Intent intent = new Intent(context, UpdateYoutubeActivity.class);

                                // Passes only the extracted id, or null when the URL matched no
                                // known form.
                                intent.putExtra("youtube_link", extractVideoId(videosResponse.getData().get(position).getVideoUrl()));
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            try {
                                Intent intent = new Intent(context, ChannelVideos.class);

                                Bundle b = new Bundle();

                                b.putString("youtubechannelId", channelsResponse.getData().get(position).getChannelId());
                                intent.putExtras(b);
                                Log.d("youtubechannelId", channelsResponse.getData().get(position).getChannelId());
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
        recyclerView.setHasFixedSize(true);
        // Screen mode 25 selects videos and any other mode selects channels; the flag is set after
        // the request starts, and only row taps read it.
        if (AppState.getInstance().getScreenMode() == 25) {
            loadVideos();
            showingChannels = false;
        } else {
            loadChannels();
            showingChannels = true;
        }


    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadVideos can touch views
     * directly; only a true value reloads, and showingChannels is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadVideos(MutableBoolean load) {

        if (load.value) {
            loadVideos();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events arrive only while the
        // activity is started. EventBus rejects a second registration of the same subscriber, and
        // this pairing prevents that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
