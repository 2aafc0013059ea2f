/*
 * Shows the gallery images fetched from the backend as a two-column grid, and lets the user
 * enlarge one or delete one after confirming. onCreate styles the window and toolbar from
 * AppSettings, optionally adds a banner ad, assigns the views and then calls loadGallery, which
 * fills items and builds the adapter. The adapter reports delete taps back through
 * onDeleteClicked. That method records the tapped position in selectedPosition before showing a
 * confirmation dialog, and deleteImage removes that position from items once the server reports
 * success. The empty button is shown whenever the list arrives empty or becomes empty after a
 * delete.
 */
package com.meldadex.rupiyacontentapp.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.gallery.adapter.GalleryAdapter;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.models.GalleryImage;
import com.meldadex.rupiyacontentapp.models.GalleryResponse;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to GalleryAdapter as its ItemActionListener, so delete taps from grid cells arrive in
 * onDeleteClicked.
 */
public class GalleryActivity extends AppCompatActivity implements ItemActionListener {
    GalleryAdapter adapter;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    /**
     * Starts as an empty list in onCreate and is replaced by the response data in loadGallery;
     * deleteImage removes entries from it by position.
     */
    List<GalleryImage> items;
    AdView adView;
    RelativeLayout mainLayout;
    RecyclerView recyclerView;
    Button emptyButton;
    int index = 0;
    /**
     * Position last passed to onDeleteClicked; the delete success callback removes this position,
     * so it has to still match the list when the response arrives.
     */
    int selectedPosition = 0;
    private Context context = this;

    /**
     * Posts the image id as the form field image_id while the progress dialog shows; on a true
     * success flag it drops the entry at selectedPosition and refreshes the grid, otherwise it
     * shows an error toast.
     */
    private void deleteImage(int id) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {
            // The id is sent as its decimal string, so 42 becomes "42".
            params.put("image_id", id + "");

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + params.toString());


        // The dialog is created in onCreate, so this relies on onCreate having run first.
        progressDialog.show();
        RupiyaContentApplication.api.post(context, "http://backend.example/api/deleteGallery", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception error, String response) {
                progressDialog.hide();
                // A non-null error skips all handling, so the list stays unchanged and no message
                // appears.
                if (error == null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The body has to be a JSON object with a boolean success field; a missing
                        // field or a malformed body lands in the JSONException branch, which shows
                        // no toast.
                        if (object.getBoolean("success")) {
                            Utils.showToast(context, "Photo deleted successfully.");
                            // Removal goes by position, not by id: with three items and
                            // selectedPosition 1, the middle entry goes and two remain.
                            items.remove(selectedPosition);
                            // Once the last image is removed, the empty button appears again.
                            if (items.isEmpty()) {
                                emptyButton.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            progressDialog.dismiss();
                            Utils.showToast(context, getString(R.string.wrong));
                        }
                    } catch (JSONException e1) {
                        progressDialog.dismiss();
                        e1.printStackTrace();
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

    @Override
    public void onDeleteClicked(int index, Object item) {
        this.selectedPosition=index;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialoglayout = inflater.inflate(R.layout.delete_item, null);
        builder.setView(dialoglayout);
        // show() returns the dialog, so both buttons can dismiss it and its window background can
        // be replaced.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yesBtn = (TextView) dialoglayout.findViewById(R.id.yes);
        TextView noBtn = (TextView) dialoglayout.findViewById(R.id.no);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is cast to GalleryImage, so the adapter has to pass gallery items here;
                // the request is sent before the dialog closes.
                deleteImage(((GalleryImage) item).getImageId());
                dialog.dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens a dialog with a larger view of the image at position, loading its URL with Picasso and
     * showing a placeholder until the download completes; position has to be a valid index into
     * items.
     */
    public void showImage(int position) {
        //Initialize the Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        View mView = getLayoutInflater().inflate(R.layout.showimage, null);
        builder.setView(mView);
        builder.show();
        ImageView originalImage = (ImageView) mView.findViewById(R.id.image);
        Picasso.with(context).load(items.get(position).getImageUrl()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(originalImage);
    }

    /**
     * Fetches the gallery list with a GET request and, if it has entries, installs a fresh adapter
     * and a two-column vertical grid; an empty list shows the empty button tinted with the primary
     * color instead.
     */
    public void loadGallery() {
        progressBar.setVisibility(View.VISIBLE);
        RupiyaContentApplication.api.get(context, "http://backend.example/api/gallery", new ResponseCallback<GalleryResponse>() {
            @Override
            public void onResponse(Exception error, GalleryResponse response) {
                progressBar.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    emptyButton.setVisibility(View.GONE);
                    // items now holds the response data, which deleteImage later edits by
                    // position.
                    items=response.getData();
                    adapter = new GalleryAdapter(context, response.getData(), GalleryActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Two spans per row: five images fill three rows, with one cell in the last
                    // row.
                    GridLayoutManager manager = new GridLayoutManager(context, 2);
                    manager.setOrientation(GridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setNestedScrollingEnabled(false);
                } else {
                    emptyButton.setVisibility(View.VISIBLE);
                    emptyButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                }
            }

            @Override
            public void onError(VolleyError error) {
                //something went wrong
                progressBar.setVisibility(View.GONE);
                // On failure the empty button stays hidden, so the screen shows neither a grid nor
                // an empty state.
                emptyButton.setVisibility(View.GONE);
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");

            }
        }, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar color can only be set from API 21 onward, and a malformed configured
        // color is caught here so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();

                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        setContentView(R.layout.activity_gallery);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        // When ads are enabled, MobileAds is initialized with the configured app id, then a banner
        // is built in code, pinned to the bottom center of the main layout and sent an ad request.
        if (AppSettings.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(), AppSettings.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(adParams);
            mainLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        emptyButton=(Button)findViewById(R.id.button) ;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait...");
        progressBar = (ProgressBar) findViewById(R.id.progressBargallery);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewgallery);

        // Gives the field an empty list so it is never null before loadGallery replaces it.
        items = new ArrayList<GalleryImage>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Color.parseColor throws on a malformed string, and the catch keeps the default toolbar
        // colors in that case.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records section 5 in the shared AppState singleton before closing this screen.
                AppState.getInstance().setChangedSection(5);
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Gallery");
        // Overrides the configured title color set above, so the title always ends up white.
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Loading starts only after every view field is assigned, since its callbacks touch
        // progressBar, emptyButton and recyclerView.
        loadGallery();

    }

}
