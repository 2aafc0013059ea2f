/*
 * Builds and posts an offer, or a content item when the app type is "content app", from a title,
 * details, an optional video link and an optional picture, sent as a multipart request. bindViews
 * wires the widgets and colours them from AppSettings. Tapping the camera image opens a picker
 * whose result comes back through onActivityResult to a gallery or camera handler, which sets
 * imagePath, shows a preview and sets imageSelected. The post button checks the title and details,
 * then postOffer sends the text fields, and the image path only while imageSelected is true. On
 * success clearForm resets that shared image state and AppState is told section 4 changed.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.util.Constants;
import com.meldadex.rupiyacontentapp.util.FilePathUtils;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOffers extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static reference to the live screen, assigned in onCreate.
     */
    private static AddOffers instance;
    private TextView backIcon, categoryView, subcategoryView, additionalButton, paymentView, postButton;
    private TextView titleInput, detailsInput;
    private EditText videoInput;
    private ImageView cameraImage;
    /**
     * Set by the gallery and camera handlers and cleared by clearForm; postOffer sends it only
     * while imageSelected is true.
     */
    private String imagePath;
    private String logTag;
    ImageView previewImage;
    private final String nameTag = "AddOffersName";
    private Boolean imageSelected = false;
    boolean isReady = true;
    ProgressDialog progressDialog;

    /**
     * These request codes route picker results in onActivityResult; galleryRequestCode is the same
     * number as the permission case that relaunches pickFromGallery.
     */
    int cameraRequestCode = 122;
    int galleryRequestCode = 123;

    /**
     * Assigned when the activity object is constructed, so the AppSettings lookups and bitmap
     * loading below use the activity itself as context.
     */
    private Context context = this;
    String pickSource;

    String fileExtension;
    String spareText1 = "", spareText2 = "", spareText3 = "",
            spareText4 = "", spareText5 = "", spareText6 = "",
            spareText7 = "", spareText8 = "", spareText9 = "",
            spareText10 = "", spareText11 = "", spareText12 = "";

    ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
    ArrayList<Integer> pendingIds = new ArrayList<>();
    LinearLayout toolbarLayout;

    /**
     * For a content Uri the resolver's MIME type is mapped to an extension, e.g. "image/png" gives
     * "png"; for any other scheme the extension is read from the path's suffix, e.g. a path ending
     * in "a.jpg" gives "jpg".
     */
    public static String getFileExtension(Context context, Uri uri) {
        if(uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }

    /**
     * Resolves the picked Uri to a file path through FilePathUtils; a null path makes Log.d throw
     * NullPointerException, which is caught here so the method returns an empty string instead of
     * null.
     */
    private String getImagePath(Intent data) {
        String imagepath = FilePathUtils.getPath(AddOffers.this, data.getData());
        try {
            Log.d("imagepath", imagepath);
        } catch (NullPointerException e) {
            e.printStackTrace();
            imagepath = "";
        }
        return imagepath;
    }

    /**
     * Loads the chosen image as a bitmap for the preview and records its path and extension; if
     * loading fails the bitmap stays null, yet the preview is still shown and imageSelected still
     * becomes true.
     */
    private void handleGalleryResult(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(), data.getData());
                fileExtension = getFileExtension(context, data.getData());
                AppSettings.getInstance().setExtension(fileExtension, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imagePath = getImagePath(data);
        Log.d("addoffers", "path " + imagePath);
        // The extension saved last is always jpg, replacing the one derived from the MIME type
        // just above.
        fileExtension = "jpg";
        AppSettings.getInstance().setExtension(fileExtension, this);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        imageSelected = true;
    }

    /**
     * Follows the same steps as handleGalleryResult for a result from the camera request.
     */
    private void handleCameraResult(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(), data.getData());
                fileExtension = getFileExtension(context, data.getData());
                AppSettings.getInstance().setExtension(fileExtension, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imagePath = getImagePath(data);
        Log.d("AddProduct", "path " + getImagePath(data));
        fileExtension = "jpg";
        AppSettings.getInstance().setExtension(fileExtension, context);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        imageSelected = true;
    }

    /**
     * Binds the form views, picks the hint and heading text by app type, and registers this
     * activity as click listener for back, post and the camera image.
     */
    private void bindViews() {
        titleInput = (EditText) findViewById(R.id.offer_title);
        detailsInput = (EditText) findViewById(R.id.offer_details);
        videoInput = (EditText) findViewById(R.id.offer_youtube_link);
        backIcon = (TextView) findViewById(R.id.back_icon);
        if(AppSettings.getInstance().getAppTypeString(context).equals("content app")){
            detailsInput.setHint("Content details");
            backIcon.setText("Add Content");
        }else {
            detailsInput.setHint("Offers details");
            backIcon.setText("Add Offers");
        }
        cameraImage = (ImageView) findViewById(R.id.camera_image);
        previewImage = (ImageView) findViewById(R.id.camera_image1);
        subcategoryView = (TextView) findViewById(R.id.subcategory);
        categoryView = (TextView) findViewById(R.id.category);
        additionalButton = (TextView) findViewById(R.id.additional_btn);
        paymentView = (TextView) findViewById(R.id.payment);
        postButton = (TextView) findViewById(R.id.post_btn);
        // Color.parseColor throws on a malformed colour string; since all three calls share one
        // try, a failure skips the rest and those views keep their layout colours.
        try {
            postButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            backIcon.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
            postButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        postButton.setClickable(true);
        postButton.setEnabled(true);

        backIcon.setOnClickListener(this);
        postButton.setOnClickListener(this);
        cameraImage.setOnClickListener(this);
    }

    /**
     * Offers only the gallery option and Cancel; each launch waits on Utils.checkPermission, and
     * when that returns false the picker is launched later from onRequestPermissionsResult if the
     * permission is granted.
     */
    private void showImagePicker() {
        final CharSequence[] items = {Constants.CHOOSE_FROM_GALLERY, "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ADD PICTURE");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Records which source was chosen before the permission check, so the choice is
                // kept even when the launch is deferred.
                if (items[item].equals(Constants.TAKE_PICTURE)) {
                    pickSource = Constants.TAKE_PICTURE;
                    if (Utils.checkPermission(AddOffers.this, Constants.TAKE_PICTURE)) {
                        captureFromCamera();
                    }
                } else if (items[item].equals(Constants.CHOOSE_FROM_GALLERY)) {
                    pickSource = Constants.CHOOSE_FROM_GALLERY;
                    if (Utils.checkPermission(AddOffers.this, Constants.CHOOSE_FROM_GALLERY)) {
                        pickFromGallery();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens an image picker over external media wrapped in a chooser; the result returns under
     * galleryRequestCode.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
    }

    /**
     * Starts the system camera; the result returns under cameraRequestCode and its data Uri is
     * read by handleCameraResult.
     */
    private void captureFromCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Collects the form into a text map and a separate image map and posts both to the offers
     * endpoint, showing progressDialog until a callback hides it.
     */
    private void postOffer() {
        // getCurrentFocus returns null when no view has focus; the NullPointerException that
        // follows is swallowed so posting still goes ahead.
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

            params.put("title", titleInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The image path goes into its own map, apart from the text fields, and only while a
            // picture is selected.
            if (imageSelected) {
                imageParams.put("image", imagePath);
            }
            Log.d("addoffers", "JSON output: " + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("description", detailsInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("video", videoInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(logTag, "JSON output: " + params.toString());
        progressDialog.show();

        RupiyaContentApplication.api.postMultipart(context, "https://api.example/api/offers", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception exception, String response) {
                progressDialog.hide();
                // When an exception is passed, the dialog is hidden and nothing else happens: no
                // message and no form reset.
                if (exception == null) {
                    try {
                        JSONObject object = new JSONObject(response);

                        // getBoolean throws JSONException if "success" is absent, which lands in
                        // the catch below.
                        if (object.getBoolean("success")) {

                            Utils.showToast(AddOffers.this, "Offer Added successfully.");

                            postButton.setClickable(true);
                            postButton.setEnabled(true);
                            clearForm();
                            // Section 4 is marked changed here and also when leaving through the
                            // back icon.
                            AppState.getInstance().setChangedSection(4);

                        } else {
                            progressDialog.dismiss();

                            Log.e("message", object.getString("error"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }


            @Override
            public void onError(VolleyError error) {
                progressDialog.hide();
                Utils.showToast(AddOffers.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddOffers", "Error: " + error.getMessage());

            }
        }, params, imageParams);
    }

    /**
     * Resets the inputs and the shared image state so the next post does not resend the previous
     * picture; the preview is hidden but keeps its bitmap.
     */
    private void clearForm() {
        titleInput.setText("");
        detailsInput.setText("");
        videoInput.setText("");
        previewImage.setVisibility(View.GONE);
        imageSelected = false;
        imagePath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the gallery and camera codes lead
        // anywhere; request code 120 is excluded explicitly.
        if (resultCode == RESULT_OK && requestCode != 120) {
            if (requestCode == galleryRequestCode) {
                handleGalleryResult(data);
            } else if (requestCode == cameraRequestCode) {
                handleCameraResult(data);
            }
        }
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
                AppState.getInstance().setChangedSection(4);
                finish();
                break;
            case R.id.camera_image:
                showImagePicker();
                break;
            case R.id.post_btn:

                // The title is trimmed before the empty check but the details are not, so details
                // of only spaces pass.
                if (titleInput.getText().toString().trim().equals("")) {
                    titleInput.setError("Enter Offer Title.");
                    titleInput.requestFocus();
                    return;
                } else if (detailsInput.getText().toString().equals("")) {
                    detailsInput.setError("Enter Offer Details.");
                    detailsInput.requestFocus();
                    return;
                }
                // Keeps the keyboard hidden while the request runs; postOffer also hides it
                // directly.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                postOffer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 or later; a bad colour string is caught so the screen
        // still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.add_offers);

        toolbarLayout = (LinearLayout) findViewById(R.id.lineartoolbar);
        try {
            toolbarLayout.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = AddOffers.this;
        // progressDialog must exist before postOffer runs, since both callbacks hide it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        bindViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results under 123 relaunch the gallery picker and under 124 the camera; a
        // denied or empty result does nothing.
        switch (requestCode) {

            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
            }
            case 124: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureFromCamera();
                }
                break;
            }
        }
    }

}
