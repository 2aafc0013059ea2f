/*
 * Lets the user submit a YouTube video link, a channel id, or both, each posted as its own
 * multipart request. onCreate colours the screen, binds the two inputs and uses the "showvideo"
 * intent extra to show one of them. The submit button checks which inputs are filled, validates
 * the link with isValidYoutubeUrl and the channel id by a length of exactly 24, then calls
 * submitVideo, submitChannel or both. The two requests share progressDialog and, on success, both
 * clear the inputs with clearInputs and mark section 3 as changed in AppState.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVideoActivity extends AppCompatActivity implements View.OnClickListener {

    protected TextView backIcon, tvVideoUrl, tvChannelUserName, submitVideoUrl;

    protected LinearLayout llVideoUrl, llChannelUserName, addUrlContainer, addUserNameContainer;

    LinearLayout toolbarLayout;
    protected EditText channelid,
            etVideoUrl;

    ProgressDialog progressDialog;

    private Context context = this;

    private boolean isValidYoutubeUrl(String youTubeUrl) {
        boolean success;
        String regExp = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*";

        Pattern compiledPattern = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);

        if (matcher.find()) {
            System.out.println(matcher.group());
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    private void setupViews() {
    }

    private void setClickListeners() {
        backIcon.setOnClickListener(this);
        submitVideoUrl.setOnClickListener(this);
    }

    /**
     * Posts the channel id with an empty title and no image to the channels endpoint; a response
     * with success false is only logged, while an unparseable one also shows a toast.
     */
    private void submitChannel() {
        final HashMap<String, String> params = new HashMap<String, String>();
        final HashMap<String, String> imageParams = new HashMap<String, String>();
        try {
            params.put("title", "");
            params.put("channel_id", channelid.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("VideoActivity", "JSON output: " + params.toString());
        progressDialog.show();
        RupiyaContentApplication.api.postMultipart(AddVideoActivity.this, "https://api.example/api/channels", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception exception, String response) {
                progressDialog.hide();
                if (exception == null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // As in submitVideo, both inputs are cleared on success, so when both were
                        // submitted together the first success clears the other field too.
                        if (object.getBoolean("success")) {
                            Utils.showToast(AddVideoActivity.this, "Channel Added successfully.");
                            clearInputs();
                            AppState.getInstance().setChangedSection(3);
                        } else {
                            Log.e("message", object.getString("error"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showToast(AddVideoActivity.this, "Something went wrong");
                    }
                }
            }
            @Override
            public void onError(VolleyError error) {
                progressDialog.hide();
                Utils.showToast(AddVideoActivity.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params, imageParams);
    }

    /**
     * Hides the keyboard, then posts the video link with an empty title and no image to the videos
     * endpoint; success shows a toast, re-enables the submit view and clears the inputs.
     */
    private void submitVideo() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        final HashMap<String, String> params = new HashMap<String, String>();
        final HashMap<String, String> imageParams = new HashMap<String, String>();
        try {
            params.put("title", "");
            params.put("video_url", etVideoUrl.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("VideoActivity", "JSON output: " + params.toString());
        progressDialog.show();
        RupiyaContentApplication.api.postMultipart(AddVideoActivity.this, "https://api.example/api/videos", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception exception, String response) {
                progressDialog.hide();
                if (exception == null) {
                    try {
                        JSONObject object = new JSONObject(response);

                        // A response with success false, or one that cannot be parsed, only hides
                        // the dialog, with no message to the user.
                        if (object.getBoolean("success")) {
                            Utils.showToast(AddVideoActivity.this, "Youtube link Added successfully.");
                            submitVideoUrl.setClickable(true);
                            submitVideoUrl.setEnabled(true);
                            clearInputs();
                            AppState.getInstance().setChangedSection(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(VolleyError error) {
                progressDialog.hide();
                Utils.showToast(AddVideoActivity.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params, imageParams);
    }

    /**
     * Clears both fields whichever request called it.
     */
    private void clearInputs() {
        channelid.setText("");
        etVideoUrl.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                try {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                AppState.getInstance().setChangedSection(3);
                finish();
                break;
            // Shows the link container, hides the user-name container and swaps the highlight
            // colours between the two tabs.
            case R.id.tv_video_url:
                addUrlContainer.setVisibility(View.VISIBLE);
                addUserNameContainer.setVisibility(View.GONE);
                llVideoUrl.setBackgroundColor(getResources().getColor(R.color.primary));
                llChannelUserName.setBackgroundColor(getResources().getColor(R.color.white));
                tvVideoUrl.setTextColor(getResources().getColor(R.color.white));
                tvChannelUserName.setTextColor(getResources().getColor(R.color.black));
                break;
            // The three checks below exclude one another: link only, channel id only, or both.
            // With both empty, nothing is sent and no message appears.
            case R.id.submit_video_url:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (!etVideoUrl.getText().toString().isEmpty() && channelid.getText().toString().isEmpty()) {
                    if (isValidYoutubeUrl(etVideoUrl.getText().toString())) {
                        submitVideo();
                    } else {
                        Toast.makeText(this, "Check your youtube link", Toast.LENGTH_SHORT).show();
                    }
                }
                if (etVideoUrl.getText().toString().isEmpty() && !channelid.getText().toString().isEmpty()) {
                    // The channel id is accepted only at exactly 24 characters; any other length
                    // shows a toast and sends nothing.
                    if (channelid.getText().toString().length() == 24) {
                        submitChannel();
                    } else {
                        Toast.makeText(this, "Check your channel id", Toast.LENGTH_SHORT).show();
                    }
                }
                // With both filled, the link is checked first, so a bad link reports that even
                // when the channel id is also wrong.
                if (!(etVideoUrl.getText().toString().isEmpty()) && !(channelid.getText().toString().isEmpty())) {
                    if (isValidYoutubeUrl(etVideoUrl.getText().toString())) {
                        if (channelid.getText().toString().length() == 24) {
                            // Both requests run at the same time and share one progressDialog, so
                            // whichever responds first hides it.
                            submitChannel();
                            submitVideo();
                        } else {
                            Toast.makeText(this, "Check your channel id", Toast.LENGTH_SHORT).show();
                        }
                    } else {Toast.makeText(this, "Check your youtube link", Toast.LENGTH_SHORT).show();}
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_add_video);

        toolbarLayout = (LinearLayout) findViewById(R.id.lineartoolbar);
        try {
            toolbarLayout.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The intent is read here for the "showvideo" extra used further down.
        Intent intent = getIntent();
        backIcon = (TextView) findViewById(R.id.back_icon);
        etVideoUrl = (EditText) findViewById(R.id.et_video_url);
        channelid = (EditText) findViewById(R.id.channelid);
        submitVideoUrl = (TextView) findViewById(R.id.submit_video_url);
        try {
            submitVideoUrl.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            backIcon.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
            submitVideoUrl.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The submit view is enabled at start; only a successful video post sets it again.
        submitVideoUrl.setClickable(true);
        submitVideoUrl.setEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        // The "showvideo" extra decides whether the video link or the channel id input is shown
        if(intent != null) {
            // Any value other than "video" shows the channel id input instead.
            if (intent.getExtras().getString("showvideo").equals("video")) {
                etVideoUrl.setVisibility(View.VISIBLE);
                channelid.setVisibility(View.GONE);
            } else {
                etVideoUrl.setVisibility(View.GONE);
                channelid.setVisibility(View.VISIBLE);
            }
        }
        setupViews();
        setClickListeners();
    }
}
