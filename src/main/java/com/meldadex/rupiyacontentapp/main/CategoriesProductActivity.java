/*
 * Shows one category's products in a two-column staggered grid, fetching them page by page from a
 * remote products endpoint and appending each page to the single products list the adapter reads.
 * The first page is fetched only from onResume, and only when AppState marks the product list
 * stale. Later pages are requested from the nested scroll listener; currentPage and
 * lastPageReached together keep one request in flight at a time. Cart state arrives over EventBus
 * as ConfigTuple events and is forwarded to CheckoutActivity, while ObjectFlagPair events stage a
 * product in AppState for editing. Deleting asks for confirmation, posts the product id, and drops
 * the remembered row on success.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ObjectFlagPair;
import com.meldadex.rupiyacontentapp.state.ConfigTuple;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.meldadex.rupiyacontentapp.util.Constants;
import com.meldadex.rupiyacontentapp.productList.adapter.ProductAdapter;
import com.meldadex.rupiyacontentapp.productList.model.Product;
import com.meldadex.rupiyacontentapp.productList.model.ProductListResponse;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesProductActivity extends AppCompatActivity implements ItemActionListener {

    /**
     * The same list instance is handed to the adapter, so loadProducts appends to it, onResume
     * clears it and deletion removes from it, rather than any of them replacing it.
     */
    public List<Product> products;
    /**
     * Static and replaced on each successful load, so it holds only the most recent page, not the
     * accumulated list.
     */
    public static List<Product> currentProducts;
    TextView itemCountText, checkoutItemsText, noProductsText;
    ProgressBar progressBar;
    LinearLayout checkoutBar;
    /**
     * Replaced wholesale from each shown ConfigTuple and sent to CheckoutActivity under the
     * "hashmap" extra.
     */
    HashMap<Integer, HashMap<Integer, Integer>> priceQuantityByProduct;
    /**
     * Replaced from each shown ConfigTuple and sent to CheckoutActivity under the "list" extra.
     */
    HashMap<Integer, Integer> quantityByProduct;
    /**
     * Taken from the ConfigTuple's totalPrice and sent as the "total" extra; stays 0 until a shown
     * tuple arrives.
     */
    Integer total = 0;
    String currency = Constants.TAKE_PICTURE;
    private Boolean busy = false;
    private final String tag = "ReceiveMoneyFragment";
    int requestCode = 122;
    ImageView categoryImage;
    StaggeredGridLayoutManager layoutManager;
    /**
     * One-based page index; advanced before a next-page request and stepped back if that request
     * fails.
     */
    int currentPage = 1;
    AdView adView;
    /**
     * True both when the server reports no further page and while a next-page request is in
     * flight, so the scroll listener cannot start a second load before the first answers.
     */
    boolean lastPageReached = false;
    RelativeLayout rootLayout;
    CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;
    NestedScrollView scrollView;
    ProductAdapter adapter;
    RecyclerView recyclerView;
    private Context context = this;
    Boolean checkoutVisible = false;

    ProgressDialog progressDialog;
    /**
     * Adapter position chosen for deletion; kept in a field because it is read later, when the
     * asynchronous delete response arrives.
     */
    int selectedPosition = 0;
    /**
     * Must hold a decimal integer by the time loadProducts runs, because it is passed through
     * Integer.valueOf when the URL is built.
     */
    String categoryId = "";
    String categoryImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour is set only on API 21 and up, where Window.setStatusBarColor
        // exists; a colour string that cannot be parsed is caught so the activity still opens.
        try {
            Window window = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.categoriesproduct_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.main);


        // The banner is added in code at the bottom centre of the root RelativeLayout, and only
        // when ads are enabled in settings.
        if (AppSettings.getInstance().getAds(context)) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            // The ads SDK is initialised with the app id before the banner is created and asked to
            // load.
            MobileAds.initialize(getApplicationContext(),
                    AppSettings.getInstance().getAppId(context));

            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(params);
            rootLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        categoryImage = (ImageView) findViewById(R.id.image);
        scrollView = (NestedScrollView) findViewById(R.id.nested);
        collapsingToolbar = (CollapsingToolbarLayout)
                findViewById(R.id.collapsing_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getExtras() returns null when no extras were passed; the resulting exception is caught
        // and categoryId and categoryImageUrl keep their empty defaults.
        final Intent intent = getIntent();
        try {
            categoryId = intent.getExtras().getString("category_id");
            // String.valueOf turns a missing "image" extra into the text "null" instead of a null
            // reference, so the equals check below never throws.
            categoryImageUrl = String.valueOf(intent.getExtras().getString("image"));
            collapsingToolbar.setTitle(intent.getExtras().getString("category_title"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Picasso is asked to load only a non-empty URL; if the load call throws, the
            // placeholder drawable is set directly instead.
            if (!categoryImageUrl.equals("")) {
                Picasso.with(context).load(categoryImageUrl).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2)).into(categoryImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            categoryImage.setImageDrawable(getResources().getDrawable(R.drawable.placeholder2));
        }
        currentProducts = new ArrayList<>();
        products = new ArrayList<>();
        noProductsText = (TextView) findViewById(R.id.noproducts);
        checkoutItemsText = (TextView) findViewById(R.id.checkout_items);
        checkoutBar = (LinearLayout) findViewById(R.id.checkout);
        // All theme colours come from settings strings; one failed parse skips the remaining
        // colour calls in this block but not the rest of setup.
        try {
            checkoutBar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            noProductsText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            collapsingToolbar.setContentScrimColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            collapsingToolbar.setExpandedTitleColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
            collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);


        priceQuantityByProduct = new HashMap<>();
        quantityByProduct = new HashMap<>();

        // Both checkout views send the same three extras, carrying whatever the last shown
        // ConfigTuple stored in these fields.
        checkoutItemsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckoutActivity.class);
                intent.putExtra("hashmap",
                        priceQuantityByProduct);
                intent.putExtra("total", total);
                intent.putExtra("list", quantityByProduct);

                Log.d("hashmapp", quantityByProduct.toString());
                Log.d("list", priceQuantityByProduct.toString());
                startActivity(intent);
            }
        });

        itemCountText = (TextView) findViewById(R.id.no_of_items);
        itemCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckoutActivity.class);
                intent.putExtra("hashmap",
                        priceQuantityByProduct);
                intent.putExtra("total", total);
                intent.putExtra("list", quantityByProduct);

                Log.d("hashmapp", quantityByProduct.toString());
                startActivity(intent);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.categoriesproduct_recycler);
        adapter = new ProductAdapter(context, products, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Nested scrolling is turned off so the outer NestedScrollView does all scrolling, which
        // is why paging is detected on the scroll view below rather than on the RecyclerView.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Loads the next page once the user scrolls down to the end of the list
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    // Fires only when scrolling down and the scroll offset has reached the content
                    // height minus the viewport height; for content 3000 px tall in a 1000 px
                    // viewport, any downward scroll at scrollY 2000 or beyond qualifies.
                    if (scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {

                        Log.d("recyclerviews", "okkk");
                        Log.d("recyclerviews", lastPageReached+"");
                        Log.d("recyclerviews", "fuckyou");
                        // One last-visible position is returned per span, two here; with positions
                        // [18, 19] and 20 items, the maximum 19 equals 20 - 1, so the next page is
                        // requested.
                        int pos[] = layoutManager.findLastVisibleItemPositions(null);
                        if (!lastPageReached) {
                            if (maxValue(pos) == adapter.getItemCount()-1) {

                                // The page is advanced and lastPageReached set before the request
                                // starts, so further scroll events during the request are ignored.
                                currentPage++;
                                lastPageReached = true;
                                Log.d("recyclerviews", "fuck");
                                loadProducts(currentPage);
                            }
                        }

                    }
                }
            }
        });
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait...");

    }

    /**
     * Returns the largest element by seeding with the first one; an empty array yields 0.
     */
    public int maxValue(int[] array) {
        int largest = 0;
        for (int i = 0; i < array.length; i++) {
            if (i == 0) {
                largest = array[i];
            } else {
                if (array[i] > largest) {
                    largest = array[i];
                }
            }
        }
        return largest;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stale list is cleared and reloaded from page one, and the flag is reset so returning
        // to this screen does not reload again.
        if (AppState.getInstance().isProductListStale()) {

            products.clear();
            currentPage = 1;
            loadProducts(currentPage);
            AppState.getInstance().setProductListStale(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means EventBus events reach this
        // activity only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The checkout bar is hidden whenever the tuple is not shown or has a null item count; when
     * shown, the count and maps are always taken, but the bar itself appears only if orders are
     * enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCheckout(ConfigTuple tuple) {
        if (tuple.checkoutShown) {
            if (tuple.itemCount != null) {
                checkoutVisible = true;
                if (AppState.getInstance().isOrdersEnabled()) {
                    checkoutBar.setVisibility(View.VISIBLE);
                }

                itemCountText.setText(tuple.itemCount + " items");
                priceQuantityByProduct = tuple.priceQuantityByProduct;
                total = tuple.totalPrice;
                quantityByProduct = tuple.quantityByProduct;
                Log.e("allitems", priceQuantityByProduct.toString());
            } else {
                checkoutVisible = false;
                checkoutBar.setVisibility(View.GONE);


            }
        } else {
            checkoutVisible = false;
            checkoutBar.setVisibility(View.GONE);


        }
    }

    @Override
    public void onDeleteClicked(int position, Object item) {
        selectedPosition = position;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.delete_item, null);
        builder.setView(view);
        // show() creates the dialog window, so the background can be set only after this call.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);

        TextView yes = (TextView) view.findViewById(R.id.yes);
        TextView no = (TextView) view.findViewById(R.id.no);
        TextView deletetext = (TextView) view.findViewById(R.id.deletetext);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProduct(((Product) item).getId());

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
     * Posts product_id as a string and keeps the progress dialog up until a response. On success
     * the row at selectedPosition is removed from products and the adapter refreshed; an
     * unsuccessful reply or a body that is not valid JSON only dismisses the dialog.
     */
    private void deleteProduct(int id) {

        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("product_id", id + "");

        } catch (Exception exception) {
            exception.printStackTrace();

        }

        Log.d("Productfragment", "JSON output: " + params.toString());
        progressDialog.show();
        RupiyaContentApplication.api.post(context, "https://a-pp.co/api/deleteProduct", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception error, String response) {

                progressDialog.hide();

                if (error == null) {
                    try {


                        JSONObject responseObject = new JSONObject(response);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean, which lands in the catch below.
                        Boolean success = responseObject.getBoolean("success");
                        if (success == true) {
                            Utils.showToast(context, "Product deleted successfully.");
                            products.remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                        } else {
                            progressDialog.dismiss();
                        }

                    } catch (JSONException error1) {
                        progressDialog.dismiss();
                        error1.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Network failures only close the progress dialog and show a toast; the list is
                // left as it was.
                progressDialog.hide();
                Utils.showToast(context, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, params);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendId(ObjectFlagPair object) {

        if (object.flag) {
            Intent intent = new Intent(context, AddProductOrCategories.class);
            AppState.getInstance().setEditCategoryId(String.valueOf(((Product) object.payload).getCategoryid()));   //Category ID
            AppState.getInstance().setEditProductId(String.valueOf(((Product) object.payload).getId()));     // Item ID
            AppState.getInstance().setEditCategoryName(((Product) object.payload).getCategoryname());  //Category Name
            AppState.getInstance().setEditProductName(((Product) object.payload).getName());   //ItemName
            AppState.getInstance().setEditProductPrice(String.valueOf(((Product) object.payload).getPrice())); //Rate
            AppState.getInstance().setEditProductDescription(((Product) object.payload).getDescription());
            AppState.getInstance().setEditImage(((Product) object.payload).getImage());   //Image
            AppState.getInstance().setEditingProduct(true);
            startActivity(intent);

        }


    }

    /**
     * Builds an https URL with category_id and page query parameters. A non-empty reply is
     * appended to products, and its has-next flag decides whether scrolling may request another
     * page.
     */
    public void loadProducts(int page) {
        Uri.Builder ub = new Uri.Builder();
        ub.scheme("https")
                .authority("a-pp.co")
                .appendPath("api")
                .appendPath("products")
                .appendQueryParameter("category_id", "" + Integer.valueOf(categoryId))
                .appendQueryParameter("page", "" + page);
        Log.d("pagecategories", page + "");
        String url = ub.build().toString();
        Log.d("urlcatgories", url.toString());

        RupiyaContentApplication.api.get(this, url, new ResponseCallback<ProductListResponse>() {
            @Override
            public void onResponse(Exception error, ProductListResponse response) {
                progressBar.setVisibility(View.GONE);
                // On an empty page lastPageReached is left unchanged; for a next-page request it
                // is still true from the scroll listener, so no further pages are asked for.
                if (response.getProducts().size() > 0) {
                    noProductsText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Items are appended one by one so earlier pages stay in the list.
                    for (int i = 0; i < response.getProducts().size(); i++) {
                        products.add(response.getProducts().get(i));
                    }
                    currentProducts = response.getProducts();
                    // AppState receives the same accumulated list instance the adapter shows.
                    AppState.getInstance().setProducts(products);
                    adapter.notifyDataSetChanged();
                    Log.d("list_products", response.getProducts().toString());
                    if (response.getHasNext()) {
                        lastPageReached = false;
                        Log.d("isLoading", "okkk");
                    } else {
                        lastPageReached = true;
                        Log.d("isLoading", "okk");
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    noProductsText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (page > 1) { // the next page: keep the list, and let the next scroll ask again
                    // For example, if the request for page 3 fails, currentPage returns to 2, so
                    // the next bottom scroll advances it to 3 again.
                    currentPage = page - 1;
                    lastPageReached = false;
                    return;
                }
                // A failed first page hides the grid and shows the no-products text instead.
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noProductsText.setVisibility(View.VISIBLE);
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }

        }, null);
    }

}
