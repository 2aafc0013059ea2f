/*
 * Runs one screen that adds or edits either a product or a category, with an optional image taken
 * from the gallery or the camera and a bottom sheet that lists categories loaded one page at a
 * time. onCreate picks the mode from the AppState edit flags, or else from the "adddata" intent
 * extra, and records it in isCategoryMode. The post button checks the inputs and sends them to one
 * of four multipart POST methods. These methods share imagePath, imageSelected and categoryId,
 * which resetForm clears after a successful save. Image results come back through onActivityResult
 * and are told apart by request code, and the permission callback opens the gallery or camera once
 * access is granted.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.CategoryAdapter;
import com.meldadex.rupiyacontentapp.models.Category;
import com.meldadex.rupiyacontentapp.models.PagedResponse;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.util.Constants;
import com.meldadex.rupiyacontentapp.util.FilePathUtils;
import com.meldadex.rupiyacontentapp.util.NetworkMonitor;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddProductOrCategories extends AppCompatActivity implements View.OnClickListener {
    public static boolean active = true;
    NetworkMonitor helper;

    private final String className = "AddProductOrCategories";
    private TextView backText;
    private TextView subcategoryView;
    private TextView additionalButton;
    private TextView paymentButton;
    private TextView postButton;
    private EditText productNameInput;
    private EditText priceInput;
    private EditText offerPriceInput;
    EditText description;
    private ImageView cameraImage;
    private String imagePath;
    ImageView previewImage;
    LinearLayout toolbarLayout;

    private final String productNameKey = "addProductName";

    private String logTag;
    /**
     * Set to the running activity in onCreate; it is static, so it keeps pointing at the last
     * screen created.
     */
    private static AddProductOrCategories instance;

    ImageView closeButton;

    RecyclerView recyclerView;
    ProgressBar categoriesProgress;
    EditText categoryName;

    String permissionType;
    Intent intent;
    String imageExtension;
    /**
     * Becomes true only after onImagePicked or onCameraResult completes, and resetForm sets it
     * back to false; each of the four submit methods attaches imagePath as the "image" file only
     * while this is true.
     */
    private Boolean imageSelected = false;
    ProgressDialog progressDialog;
    boolean enabled = true;
    /**
     * Set to true when a category page returns zero items; appending and pagination here work
     * without reading it.
     */
    boolean emptyResult = false;

    /**
     * 0 means no category has been picked. A bottom-sheet item click sets it to that item's id.
     * submitProduct sends it only when it is above 0, and updateProduct falls back to the AppState
     * edit category id when it is 0.
     */
    int categoryId = 0;

    CategoryAdapter categoryAdapter;
    /**
     * Index 0 always holds the "Add Category" entry with id -1, added in onCreate before the
     * adapter is attached; server categories are appended after it, so list positions from 1
     * upward map to real categories.
     */
    List<Category> categoryList;
    /**
     * Both codes are matched only in onActivityResult; onRequestPermissionsResult uses its own
     * literal codes, with 123 for gallery access and 124 for the camera.
     */
    int cameraRequestCode = 122;
    int pickRequestCode = 123;

    // slide up panel for categories
    BottomSheetBehavior bottomSheet;
    /**
     * Kept as a field because the scroll listener asks it for the last visible position to decide
     * when to fetch the next category page.
     */
    LinearLayoutManager layoutManager;
    /**
     * The initializer runs when the activity object is built, before onCreate, and just points at
     * this activity; the anonymous callbacks use it wherever they need a Context.
     */
    private Context context = this;

    String titleText="",subtitleText="",hintText="",tagText="",sortText="",
            filterText="",sourceText="",urlText="",labelText="",
            statusText="",messageText="",errorText="";

    // Pagination for the category list
    int page = 1;
    String query = "", label = "";
    /**
     * lastPageReached also serves as an in-flight guard: the scroll listener sets it to true
     * before it requests a page, and only a non-empty response can set it back to false.
     * isCategoryMode chooses which checks and submit path the post button uses.
     */
    boolean lastPageReached = false,isCategoryMode=false;

    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();

    int imageWidth = 0;
    int imageHeight = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("cameraintent", "ghh");
                    openCamera();
                }
        }
    }


    public static String getFileExtension(Context context, Uri uri) {
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }

    /**
     * FilePathUtils turns the picked URI into a filesystem path. When it returns null, Log.d
     * throws NullPointerException for the null message, and the catch swaps in an empty string, so
     * callers get "" instead of null for a URI that can't be resolved.
     */
    private String getImagePath(Intent data) {
        String path = FilePathUtils.getPath(this, data.getData());
        try {
            Log.d("imagepath", path);
        } catch (NullPointerException e) {
            path = "";
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Decodes the full picked image through the content resolver to show as a preview, and stores
     * the filesystem path for the later upload. Any decoding failure is only printed, which leaves
     * bitmap null, and the preview is still made visible and imageSelected still becomes true.
     */
    private void onImagePicked(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(), data.getData());
                imageExtension = getFileExtension(context, data.getData());
                AppSettings.getInstance().setExtension(imageExtension, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imagePath = getImagePath(data);
        Log.d(className, "path " + imagePath);
        // Overwrites whatever extension was read from the URI, so once this method completes
        // AppSettings holds "jpg" for every gallery pick.
        imageExtension = "jpg";
        AppSettings.getInstance().setExtension(imageExtension, this);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        imageSelected = true;
    }

    /**
     * With no output URI given, the camera returns only a small bitmap in the "data" extra. It is
     * compressed to JPEG at quality 100 in memory and then written to a new file in external
     * storage named after the current epoch milliseconds, such as <millis>.jpg. That file becomes
     * imagePath for the upload.
     */
    private void onCameraResult(Intent data) {
        previewImage.setVisibility(View.VISIBLE);
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A missing bitmap leaves the byte stream empty, so the file written below is empty
            // while imagePath still names it.
            if (null != bm) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        imagePath = f.toString();
        Log.d(className, "path " + imagePath);
        imageExtension = "jpg";
        AppSettings.getInstance().setExtension(imageExtension, context);
        try {
            // The bytes are written only when createNewFile reports that it made a new file. If a
            // file with that name already exists, nothing is written, yet imagePath already points
            // at it.
            if (f.createNewFile()) {
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bos.toByteArray());
                fo.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bm);
        imageSelected = true;
    }

    /**
     * Looks up the form views and applies the theme colours; it must run after setContentView,
     * because findViewById returns null before the layout is set. A colour string from AppSettings
     * that Color.parseColor rejects only leaves the default colours in place.
     */
    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.close);
        categoriesProgress = (ProgressBar) findViewById(R.id.progressBarCategories);
        categoriesProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        productNameInput = (EditText) findViewById(R.id.product_name);
        productNameInput.setVisibility(View.VISIBLE);
        priceInput = (EditText) findViewById(R.id.price);
        priceInput.setVisibility(View.VISIBLE);
        offerPriceInput = (EditText) findViewById(R.id.offer_price);
        backText = (TextView) findViewById(R.id.back_icon);
        cameraImage = (ImageView) findViewById(R.id.camera_image);
        previewImage = (ImageView) findViewById(R.id.camera_image1);
        subcategoryView = (TextView) findViewById(R.id.subcategory);
        categoryName = (EditText) findViewById(R.id.category_name);
        // TYPE_NULL, together with the key listener removed in onCreate, stops the keyboard from
        // editing this field; it acts only as a tap target that opens the category sheet.
        categoryName.setInputType(InputType.TYPE_NULL);

        additionalButton = (TextView) findViewById(R.id.additional_btn);
        paymentButton = (TextView) findViewById(R.id.payment);
        postButton = (TextView) findViewById(R.id.post_btn);

        try {
            postButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            backText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
            postButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        postButton.setClickable(true);
        postButton.setEnabled(true);

        // This activity handles these three clicks in onClick, which tells them apart by view id.
        backText.setOnClickListener(this);
        postButton.setOnClickListener(this);
        cameraImage.setOnClickListener(this);
    }

    /**
     * Offers the gallery and Cancel. Choosing the gallery records permissionType and opens the
     * picker straight away only when Utils.checkPermission returns true; otherwise nothing opens
     * here, and onRequestPermissionsResult opens the gallery when a grant arrives with code 123.
     */
    private void showImageSourceDialog() {
        final CharSequence[] items = {Constants.CHOOSE_FROM_GALLERY, "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ADD PICTURE");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(Constants.TAKE_PICTURE)) {
                    permissionType = Constants.TAKE_PICTURE;
                    if (Utils.checkPermission(AddProductOrCategories.this, Constants.TAKE_PICTURE)) {
                        openCamera();
                    }

                } else if (items[item].equals(Constants.CHOOSE_FROM_GALLERY)) {
                    permissionType = Constants.CHOOSE_FROM_GALLERY;
                    if (Utils.checkPermission(AddProductOrCategories.this, Constants.CHOOSE_FROM_GALLERY)) {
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
        // ACTION_PICK on the external images collection, wrapped in a chooser; the chosen image
        // comes back to onActivityResult under pickRequestCode and goes on to onImagePicked.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), pickRequestCode);
    }

    private void openCamera() {
        // No EXTRA_OUTPUT is set, so the result carries only the thumbnail bitmap that
        // onCameraResult reads from the "data" extra.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }


    /**
     * Builds the new-product form (title, price, description, a category only when one was picked,
     * and the image file only when one was selected) and posts it as multipart. On success the
     * form is cleared and the screen stays open for the next entry; a false "success" flag or a
     * body that isn't JSON closes the dialog with no message.
     */
    private void submitProduct() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the empty catch absorbs the
            // resulting exception so the submission still goes ahead.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();

        try {
            params.put("title", productNameInput.getText().toString());
            try {
                if (imageSelected) {
                    files.put("image", imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("price", priceInput.getText().toString());
            if (categoryId > 0) {
                params.put("category", "" + categoryId);
            }
            params.put("description", description.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "JSON output: " + params.toString());

        // Shown before the request, and hidden in both callbacks so it never outlives the request.
        progressDialog.show();

        RupiyaContentApplication.api.postMultipart(context, "http://api.example/api/products", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception ex, String result) {
                progressDialog.hide();
                if (ex == null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean successFlag = obj.getBoolean("success");

                        if (successFlag) {
                            Utils.showToast(AddProductOrCategories.this, "Product Added successfully.");
                            postButton.setEnabled(true);
                            postButton.setClickable(true);
                            resetForm();

                        } else {
                            progressDialog.dismiss();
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
                Utils.showToast(AddProductOrCategories.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params, files);
    }

    /**
     * Sends the edited category: its id comes from AppState, and its name comes from
     * productNameInput, which holds the category name in category mode. On success it marks
     * section 2 as changed, flags the product list as stale and closes the screen, so the caller
     * can refresh.
     */
    private void updateCategory() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();

        try {
            // getEditCategoryId is put in as a String, unlike the int categoryId that the product
            // methods turn into text.
            params.put("category_id", AppState.getInstance().getEditCategoryId());
            params.put("name", productNameInput.getText().toString());
            try {
                if (imageSelected) {
                    files.put("image", imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "JSON output: " + params.toString());

        progressDialog.show();

        RupiyaContentApplication.api.postMultipart(context, "http://api.example/api/editCategory", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception ex, String result) {
                progressDialog.hide();
                if (ex == null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean successFlag = obj.getBoolean("success");

                        if (successFlag) {
                            Utils.showToast(AddProductOrCategories.this, "Category saved successfully.");
                            postButton.setEnabled(true);
                            postButton.setClickable(true);
                            resetForm();
                            AppState.getInstance().setChangedSection(2);
                            AppState.getInstance().setProductListStale(true);
                            finish();
                        } else {
                            progressDialog.dismiss();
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
                Utils.showToast(AddProductOrCategories.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params, files);
    }

    /**
     * Sends the edited product with its AppState id. On success it marks section 1 as changed,
     * flags the product list as stale and finishes, so the caller can reload the list.
     */
    private void updateProduct() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();

        try {
            params.put("product_id", AppState.getInstance().getEditProductId());
            // A category picked in the sheet takes priority over the one being edited; for
            // example, categoryId 12 sends "12", while categoryId 0 sends the id stored in
            // AppState.
            params.put("category", categoryId > 0 ? "" + categoryId : AppState.getInstance().getEditCategoryId());
            params.put("title", productNameInput.getText().toString());
            try {
                if (imageSelected) {
                    files.put("image", imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("price", priceInput.getText().toString());
            params.put("description", description.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "JSON output: " + params.toString());

        progressDialog.show();

        RupiyaContentApplication.api.postMultipart(context, "http://api.example/api/editProduct", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception ex, String result) {
                progressDialog.hide();
                if (ex == null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean successFlag = obj.getBoolean("success");

                        if (successFlag) {
                            Utils.showToast(AddProductOrCategories.this, "Product saved successfully.");
                            postButton.setEnabled(true);
                            postButton.setClickable(true);
                            resetForm();
                            AppState.getInstance().setChangedSection(1);
                            AppState.getInstance().setProductListStale(true);
                            finish();
                        } else {
                            progressDialog.dismiss();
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
                Utils.showToast(AddProductOrCategories.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params, files);
    }

    /**
     * Creates a category from the name field alone, plus the image when one was selected. On
     * success the form is cleared but the screen stays open, unlike updateCategory, which
     * finishes.
     */
    private void addCategory() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();

        try {
            params.put("name", productNameInput.getText().toString());
            try {
                if (imageSelected) {
                    files.put("image", imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "JSON output: " + params.toString());

        progressDialog.show();

        RupiyaContentApplication.api.postMultipart(context, "http://api.example/api/productCategories", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception ex, String result) {
                progressDialog.hide();
                if (ex == null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean successFlag = obj.getBoolean("success");

                        if (successFlag) {
                            Utils.showToast(AddProductOrCategories.this, "Category Added successfully.");
                            resetForm();

                        } else {
                            progressDialog.dismiss();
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
                Utils.showToast(AddProductOrCategories.this, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params, files);
    }

    /**
     * Clears the inputs and the shared selection state, so the next submit can't reuse the
     * previous image path or category id; the submit methods call it only after the server reports
     * success.
     */
    private void resetForm() {
        productNameInput.setText("");
        priceInput.setText("");
        previewImage.setVisibility(View.GONE);
        description.setText("");
        imageSelected = false;
        imagePath = null;
        categoryId = 0;
        categoryName.setText("");
    }


    /**
     * Requests one page of categories, with the page number passed as the "page" query parameter,
     * and appends the results after the existing entries, so earlier pages and the placeholder at
     * index 0 stay in place. The page parameter shadows the field of the same name; the scroll
     * listener increments the field and passes it in.
     */
    public void loadCategories(final int page) {

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

        Uri.Builder builder = new Uri.Builder()
                .scheme("http")
                .authority("api.example")
                .appendPath("api")
                .appendPath("productCategories")
                .appendQueryParameter("page", "" + page);

        String geturl = builder.build().toString();

        // The category field is disabled while the request runs so the sheet can't be opened over
        // a half-loaded list; only the response callback enables it again.
        categoryName.setEnabled(false);
        categoryName.setClickable(false);
        categoriesProgress.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api.get(this, geturl, new ResponseCallback<PagedResponse>() {
            @Override
            public void onResponse(Exception ex, PagedResponse result) {
                categoriesProgress.setVisibility(View.GONE);
                categoryName.setEnabled(true);
                categoryName.setClickable(true);
                // A non-empty page sets lastPageReached from hasNext, which lets the scroll
                // listener fetch again. An empty page leaves lastPageReached as the scroll
                // listener set it, which is true, so no further pages are requested.
                if (result.getData().size() > 0) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        categoryList.add(result.getData().get(i));
                        Log.d("datacategories", result.getData().get(i).getName());
                    }

                    categoryAdapter.notifyDataSetChanged();
                    if (result.getHasNext()) {
                        lastPageReached = false;
                    } else {
                        lastPageReached = true;
                    }
                    Log.d("list_products", result.getData().toString());
                } else {
                    emptyResult = true;
                }
            }

            @Override
            public void onError(VolleyError error) {

                // Only the spinner is hidden on error; lastPageReached keeps the value it had when
                // the request was made.
                categoriesProgress.setVisibility(View.GONE);

                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode != 120) {
                if (requestCode == pickRequestCode) {
                    onImagePicked(data);
                } else if (requestCode == cameraRequestCode) {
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
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                if (isCategoryMode){
                    AppState.getInstance().setChangedSection(2);
                }
                else {
                    AppState.getInstance().setChangedSection(1);
                }

                finish();
                break;
            case R.id.camera_image: {
                showImageSourceDialog();
                break;
            }
            case R.id.post_btn:
            case R.id.subcategory: {
                if (!isCategoryMode) {
                    // The name is trimmed, so a name made only of spaces is rejected; the price is
                    // not trimmed, so only an entirely empty price is rejected here.
                    if (productNameInput.getText().toString().trim().equals("")) {
                        productNameInput.setError("Enter Product Name.");
                        productNameInput.requestFocus();
                    } else if (priceInput.getText().toString().equals("")) {
                        priceInput.setError("Enter Price.");
                        priceInput.requestFocus();
                    } else {

                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        if (AppState.getInstance().isEditingProduct()) {
                            updateProduct();

                        } else {
                            submitProduct();
                        }

                    }

                } else {
                    if (productNameInput.getText().toString().trim().equals("")) {
                        productNameInput.setError("Enter Category Name.");
                        productNameInput.requestFocus();
                    } else {

                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                        // The edit flag in AppState decides whether to update or create,
                        // independent of how the screen entered category mode; for example,
                        // tapping the "Add Category" sheet item while editing a product switches
                        // to category mode while isEditingCategory stays as it was.
                        if (AppState.getInstance().isEditingCategory()) {
                            updateCategory();
                            Log.d("iseditcategory", "yes");

                        } else {
                            addCategory();
                            Log.d("iseditcategory", "no");

                        }

                    }

                }
                break;
            }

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

        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = this;
        helper = new NetworkMonitor(this);

        setContentView(R.layout.add_product);

        toolbarLayout = (LinearLayout) findViewById(R.id.lineartoolbar);
        description = (EditText) findViewById(R.id.description);
        try {
            toolbarLayout.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = getIntent();
        bindViews();

        Display display = this.getWindowManager().getDefaultDisplay();
        // The preview is measured while still visible, using the display size, and then hidden;
        // the measured size is only logged.
        previewImage.measure(display.getWidth(), display.getHeight());
        imageWidth = previewImage.getMeasuredWidth();
        imageHeight = previewImage.getMeasuredHeight();
        Log.d("datacamera", imageWidth + " " + imageHeight);

        previewImage.setVisibility(View.GONE);
        categoryList = new ArrayList<Category>();
        // This placeholder at index 0 (id -1) is what the item-click handler treats as the "switch
        // to add-category" entry.
        Category category = new Category();
        category.setName("Add Category");
        category.setDescription("");
        category.setId(-1);
        category.setImage("");
        categoryList.add(category);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(this, categoryList);
        recyclerView.setAdapter(categoryAdapter);

        if (intent != null) {
            if (AppState.getInstance().isEditingProduct()) {
                categoriesProgress.setVisibility(View.GONE);
                productNameInput.setVisibility(View.VISIBLE);
                priceInput.setVisibility(View.VISIBLE);
                categoryName.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                description.setText(AppState.getInstance().getEditProductDescription());
                productNameInput.setHint("Name");
                categoryName.setText(AppState.getInstance().getEditCategoryName());
                productNameInput.setText(AppState.getInstance().getEditProductName());
                priceInput.setText(AppState.getInstance().getEditProductPrice());

                try {
                    if (AppState.getInstance().getEditImage().equals("")) {
                        previewImage.setVisibility(View.GONE);
                    } else {
                        previewImage.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(AppState.getInstance().getEditImage()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(previewImage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                postButton.setText("Edit Product");
                backText.setText("Edit Product");
                isCategoryMode=false;
            } else if (AppState.getInstance().isEditingCategory()) {
                categoriesProgress.setVisibility(View.GONE);
                postButton.setText("Edit Category");
                backText.setText("Edit Category");
                productNameInput.setVisibility(View.VISIBLE);
                productNameInput.setText(AppState.getInstance().getEditCategoryName());

                try {
                    if (AppState.getInstance().getEditImage().equals("")) {
                        previewImage.setVisibility(View.GONE);
                    } else {
                        previewImage.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(AppState.getInstance().getEditImage()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(previewImage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                productNameInput.setHint("Category");
                categoryName.setVisibility(View.GONE);
                priceInput.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                isCategoryMode=true;
            } else {
                // Reached only when neither edit flag is set; the "adddata" extra then decides
                // between the product and the category form.
                if (intent.getExtras().getString("adddata").equals("addproduct")) {
                    productNameInput.setVisibility(View.VISIBLE);
                    priceInput.setVisibility(View.VISIBLE);
                    categoryName.setVisibility(View.VISIBLE);
                    description.setVisibility(View.VISIBLE);
                    productNameInput.setHint("Name");
                    postButton.setText("Add Product");
                    backText.setText("Add Product");
                    isCategoryMode=false;
                } else {
                    productNameInput.setVisibility(View.VISIBLE);
                    description.setVisibility(View.VISIBLE);
                    productNameInput.setHint("Category");
                    categoryName.setVisibility(View.GONE);
                    priceInput.setVisibility(View.GONE);
                    postButton.setText("Add Category");
                    backText.setText("Add Category");
                    isCategoryMode=true;
                }
            }

        }

        // With no key listener the field takes no typed input, so touching it works only as a
        // trigger for the category sheet.
        categoryName.setKeyListener(null);
        categoryName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // Each touch expands the sheet and registers a new item-click listener on the
                // list. The method returns false, so the touch still goes on to the field's
                // default handling.
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                TextView addStackText = (TextView) findViewById(R.id.bottomsheet_text);
                addStackText.setText("Category");
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0 is the placeholder, so it switches the form to add-category
                        // mode instead of picking a category. Any other position copies that
                        // category's name into the field and its id into categoryId for the next
                        // submit.
                        if (position == 0) {
                            productNameInput.setVisibility(View.VISIBLE);
                            description.setVisibility(View.VISIBLE);
                            productNameInput.setHint("Category");
                            categoryName.setVisibility(View.GONE);
                            priceInput.setVisibility(View.GONE);
                            postButton.setText("Add Category");
                            backText.setText("Add Category");
                            isCategoryMode=true;
                            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

                        }

                        else {
                            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            categoryName.setText(categoryList.get(position).getName());
                            categoryId = categoryList.get(position).getId();

                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));

                return false;
            }
        });
        // bottomSheet is read only when this button is clicked, which is after onCreate has
        // assigned it below.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Assigned after the touch and close listeners are registered; those listeners read it
        // only when they fire, by which time onCreate has finished.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet_fragment));
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheetView, int newState) {
                // keep the sheet expanded while it is dragged
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // As a result, a drag can't collapse the sheet; it closes only through the
                    // close button or an item click, both of which set STATE_COLLAPSED.
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheetView, float slideOffset) {

            }
        });

        // Created once here and reused by all four submit methods, which show and hide it around
        // their requests.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");

        // Pagination runs only on downward scrolls. When the last adapter item is visible and more
        // pages exist, the next page is requested. For example, after page 1 comes back with
        // hasNext true, scrolling to the bottom requests page 2 and keeps lastPageReached true
        // until that response sets it again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("recyclerviews", "okkk");
                Log.d("recyclerviews", lastPageReached + "");
                Log.d("recyclerviews", dy + "");
                if (dy > 0)
                {
                    // load the next page once the last item is visible
                    if ((!lastPageReached) &&
                            layoutManager.findLastVisibleItemPosition() == categoryAdapter.getItemCount() - 1) {
                        Log.d("recyclerviews", "fuckyou");

                        // lastPageReached is set to true before the request, so more scroll events
                        // during the load can't request the same page twice.
                        page++;
                        lastPageReached = true;
                        Log.d("recyclerviews", "fuck");
                        loadCategories(page);
                    }
                }
            }
        });

        // The first page is loaded last, after the adapter, the listeners and the progress dialog
        // all exist; the result is appended after the placeholder entry.
        loadCategories(page);

    }
}
