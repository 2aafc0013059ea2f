/*
 * Lets the user pick a photo from the device gallery, enter a description, and upload both as a
 * multipart post. Tapping the image opens a chooser dialog, and its result comes back through
 * onActivityResult to onGalleryResult or onCameraResult, which fill imagePath, the preview and
 * hasImage. The post button then checks the title and imagePath before submitPost sends them. On
 * success the form is cleared and AppState gets changed section 5, the same value the back button
 * stores before closing.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class AddGallery extends AppCompatActivity implements View.OnClickListener {
    private final String postType = "writePost";
    private EditText postText;
    private EditText titleText;
    private TextView backIcon;
    private ProgressDialog progressDialog;
    private String logTag = getClass().getSimpleName();
    private boolean isLoading = false;
    private ImageView imageSet;
    ImageView previewImage;
    private String pickSource;
    /**
     * onActivityResult matches results against these codes; 123 is also the code for which
     * onRequestPermissionsResult opens the gallery.
     */
    private int cameraRequestCode = 122;
    private int galleryRequestCode = 123;
    /**
     * Set by either result handler and never cleared here, so the post button relies on imagePath,
     * which resetForm clears, to require a new photo.
     */
    private Boolean hasImage = false;
    private Context context = AddGallery.this;
    private String imagePath;
    private String postContent;
    private String fileExtension;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Integer> imageIds= new ArrayList<>();
    Button postButton;
    LinearLayout toolbarLayout;

    /**
     * For a content URI the extension comes from the MIME type the ContentResolver reports, so
     * image/png gives png. For any other scheme it is read from the end of the path, so a file
     * ending in photo.jpeg gives jpeg.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String extension;

        //Check uri format
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());

        }

        return extension;
    }

    /**
     * FilePathUtils resolves the picked URI to a path. When it gives null, Log.d throws
     * NullPointerException and the catch turns the path into an empty string, which the post
     * button later rejects as no photo.
     */
    private String getImagePath(Intent data) {
        String path;
        Uri uri = data.getData();
        path = FilePathUtils.getPath(AddGallery.this, uri);
        try {
            Log.d("imagepath", path);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
            path = "";
        }
        return path;
    }

    /**
     * If decoding the Bitmap fails, the bitmap stays null and the preview is blanked, but
     * imagePath and hasImage are still set from the URI.
     */
    private void onGalleryResult(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {

                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(),
                        data.getData());
                fileExtension = getFileExtension(context, data.getData());
                AppSettings.getInstance().setExtension(fileExtension, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String path = getImagePath(data);
        Log.d("AddGallerys", "path " + path);
        imagePath = path;
        // The stored extension always ends as jpg, whatever was read from the URI, because it is
        // written again here after the try block.
        fileExtension = "jpg";
        AppSettings.getInstance().setExtension(fileExtension, AddGallery.this);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        hasImage = true;
    }

    /**
     * Follows the same steps as onGalleryResult for a camera result; getImagePath runs twice, once
     * for the stored path and once for the log.
     */
    private void onCameraResult(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(),
                        data.getData());
                fileExtension = getFileExtension(context, data.getData());
                AppSettings.getInstance().setExtension(fileExtension, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String path = getImagePath(data);
        imagePath = path;
        Log.d("AddGallerys", "path " + getImagePath(data));
        fileExtension = "jpg";
        AppSettings.getInstance().setExtension(fileExtension, context);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        hasImage = true;
    }

    private void initViews() {
        backIcon = (TextView) findViewById(R.id.back_icon);
        imageSet = (ImageView) findViewById(R.id.image_set);
        previewImage = (ImageView) findViewById(R.id.image_set1);
        imageSet = (ImageView) findViewById(R.id.image_set);
        imageSet.setOnClickListener(this);
        postButton = (Button) findViewById(R.id.post_btn);
        try {
            // The colours are strings from AppSettings. A value Color.parseColor cannot read
            // throws, and since all three calls share one try, a failure on the first also skips
            // the others, leaving the layout's colours.
            postButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            backIcon.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
            postButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        postButton.setClickable(true);
        postButton.setEnabled(true);
        postText = (EditText) findViewById(R.id.writepost);
        titleText = (EditText) findViewById(R.id.writepost_title);
        backIcon.setOnClickListener(this);
        postButton.setOnClickListener(this);
        // This is read once, while the field still holds its inflated text, so it never reflects
        // what the user types later.
        postContent = postText.getText().toString().trim();
    }

    private void showImageSourceDialog() {
        final CharSequence[] items = {Constants.CHOOSE_FROM_GALLERY, "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(AddGallery.this);
        builder.setTitle("ADD PICTURE");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(Constants.TAKE_PICTURE)) {
                    pickSource = Constants.TAKE_PICTURE;
                    // When checkPermission returns false, the picker is not opened from this
                    // handler.
                    if (Utils.checkPermission(AddGallery.this, Constants.TAKE_PICTURE)) {
                        openCamera();
                    }
                } else if (items[item].equals(Constants.CHOOSE_FROM_GALLERY)) {
                    pickSource = Constants.CHOOSE_FROM_GALLERY;
                    if (Utils.checkPermission(AddGallery.this, Constants.CHOOSE_FROM_GALLERY)) {
                        openGallery();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openGallery() {
        // Opens a chooser over external image content; the result returns to onActivityResult
        // under galleryRequestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
    }

    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, cameraRequestCode);
    }

    private void submitPost() {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus gives null when no view has focus; the resulting exception is
            // swallowed so the upload still goes ahead.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        try {
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> files = new HashMap<>();
            try {
                // The description goes as the text field "what". The image goes in the separate
                // files map under "image" as a local path, and only once a picker result has set
                // hasImage.
                params.put("what",titleText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                if (hasImage) {
                    files.put("image", this.imagePath);
                }
                Log.d("AddGallery", "JSON output: " + params.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(logTag, "JSON output: " + params.toString());
            // The dialog is created in onCreate, so submitPost must only run after that; both
            // callbacks hide it.
            progressDialog.show();
            RupiyaContentApplication.api.postMultipart(context, "https://a-pp.co/api/gallery", new ResponseCallback<String>() {
                @Override
                public void onResponse(Exception e, String result) {
                    progressDialog.hide();
                    // A non-null exception, or a body that is not JSON with a boolean success,
                    // leaves the form untouched; the only visible change is the dialog closing.
                    if (e == null) {
                        try {
                            JSONObject response = new JSONObject(result);
                            if (response.getBoolean("success")) {
                                Utils.showToast(AddGallery.this, "Photo Added successfully.");
                                postButton.setClickable(true);
                                postButton.setEnabled(true);
                                resetForm();
                                AppState.getInstance().setChangedSection(5);
                            } else {
                                Utils.showToast(AddGallery.this, getString(R.string.wrong));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    progressDialog.hide();
                    Utils.showToast(AddGallery.this, "Check your internet connection");
                    Log.d("volley  AddGallery", "Error: " + error.getMessage());


                }
            }, params, files);
            } catch(Exception e){
                e.printStackTrace();
            }


        }

    /**
     * Clears the title, hides the preview and drops imagePath, so the next post must pick a photo
     * again; the preview bitmap and hasImage stay as they were.
     */
    private void resetForm() {
        titleText.setText("");
        previewImage.setVisibility(View.GONE);
        imagePath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks that end with any result other than RESULT_OK are dropped, so imagePath keeps its
        // earlier value.
        if (resultCode == RESULT_OK) {
            // results for request code 120 are ignored
            if (requestCode == 120) {

            } else if (requestCode == galleryRequestCode) {
                onGalleryResult(data);
            } else {
                if (requestCode == cameraRequestCode) {
                    onCameraResult(data);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                try {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                AppState.getInstance().setChangedSection(5);
                finish();
                break;
            case R.id.post_btn:
                try {
                    // The checks run in order. A blank title sets an error on the field and stops.
                    // Then a null or empty imagePath, including the empty string getImagePath
                    // gives when no path resolves, shows a toast and stops.
                    if (titleText.getText().toString().trim().equals("")) {
                        titleText.setError("Enter image description");
                        titleText.requestFocus();
                        return;
                    } else {
                        if (imagePath == null || imagePath.equals("")) {
                            Toast.makeText(context, "Enter photo", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AddGallery.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        submitPost();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            break;
            case R.id.image_set:
                showImageSourceDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
            // status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.add_gallery);
        toolbarLayout = (LinearLayout)  findViewById(R.id.lineartoolbar);
        try {
            toolbarLayout.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(AddGallery.this)));
        }catch (Exception e){
            e.printStackTrace();
        }
        getIntent();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        //Set up UI views and Listeners
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Only the first grant result is checked, and an empty array, as when the request
                // is interrupted, opens nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;


            case 124:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
        }
    }
}
