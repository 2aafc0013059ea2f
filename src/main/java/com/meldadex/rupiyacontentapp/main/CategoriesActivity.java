/*
 * Shows product categories in a two-column staggered grid, loaded page by page from the backend,
 * with pull-to-refresh, endless scrolling, delete and edit. loadCategories appends each page to
 * categoryItems, the list the adapter holds. lastPageReached both records that no further page
 * exists and blocks a second request while one is pending. onResume and the refresh gesture clear
 * the list and restart from page one, so coming back to this screen reloads everything. Delete
 * requests come through the ItemActionListener callback and a confirmation dialog to
 * deleteCategory, while edit requests arrive as EventBus events, received only between onStart and
 * onStop.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.CategoryAdapter2;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.models.Category;
import com.meldadex.rupiyacontentapp.models.PagedResponse;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ObjectFlagPair;
import com.meldadex.rupiyacontentapp.util.Constants;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesActivity extends AppCompatActivity implements ItemActionListener {
    /**
     * Backing list shared with the adapter. It is changed in place (cleared, appended to, removed
     * from) rather than replaced, so notifyDataSetChanged alone refreshes the grid.
     */
    public List<Category> categoryItems;
    RecyclerView categoriesRecycler;
    Button transactionButton, emptyStateButton;
    SwipeRefreshLayout swipeRefresh;
    TextView noOfItemsText, checkoutItemsText;
    StaggeredGridLayoutManager gridManager;
    CategoryAdapter2 categoriesAdapter;
    Toolbar toolbar;
    /**
     * Set true by the scroll listener just before it requests a page, then set by the response
     * from hasNext, so it acts as an in-flight guard as well as an end-of-data marker.
     */
    boolean lastPageReached = false;
    private final String logTag = "ReceiveMoneyFragment";
    /**
     * Static, so it outlives this activity. Each non-empty load overwrites it with that page's
     * categories only, not the accumulated list.
     */
    public static List<Category> loadedCategories;
    ProgressDialog progressDialog;
    /**
     * Position of the row whose delete dialog was last opened; deleteCategory's success callback
     * removes this index from categoryItems.
     */
    int deletingPosition = 0;
    AdView adView;
    RelativeLayout mainLayout;
    /**
     * Page number of the latest request. It starts at 1, is reset to 1 on resume or refresh, and
     * drops by one when a later page fails.
     */
    int currentPage = 1;
    int requestCode = 122;
    private Context context = this;
    Integer totalPrice = 0;
    String currency = Constants.TAKE_PICTURE;
    private Boolean isEditing = false;
    /**
     * Passed with cartItems and totalPrice to CheckoutActivity as Serializable extras under the
     * keys hashmap, list and total.
     */
    HashMap<Integer, HashMap<Integer, Integer>> cartMap;
    Boolean selectionEnabled = false;
    HashMap<Integer, Integer> cartItems;


    /**
     * Records the position at once and asks for confirmation. Only the yes button calls
     * deleteCategory with the category's id, and either button closes the dialog. item is cast to
     * Category, so the adapter must pass Category objects here.
     */
    @Override
    public void onDeleteClicked(int position, Object item ){
        deletingPosition = position;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View deleteProductView = inflater.inflate(R.layout.delete_item, null);
        builder.setView(deleteProductView);
        final android.support.v7.app.AlertDialog deleteProductDialog = builder.show();
        deleteProductDialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yes = (TextView) deleteProductView.findViewById(R.id.yes);
        TextView no = (TextView) deleteProductView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCategory(((Category) item).getId());
                deleteProductDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProductDialog.dismiss();
            }
        });
    }
    /**
     * Builds the request URL with the page number as the page query parameter, so the second page
     * is requested with page=2.
     */
    public void loadCategories(final int page) {
        Uri.Builder builder = new Uri.Builder();

        builder.scheme("https")
                .authority("backend.example")
                .appendPath("api")
                .appendPath("productCategories")
                .appendQueryParameter("page", page + "");
        String url =  builder.build().toString();
        swipeRefresh.setRefreshing(true);
        RupiyaContentApplication.api.get(this, url, new ResponseCallback<PagedResponse>() {
            @Override
            public void onResponse(Exception error, final PagedResponse response) {
                swipeRefresh.setRefreshing(false);

                // A non-empty page is added after the earlier pages and never replaces them;
                // hasNext from the response decides whether scrolling may ask for another page.
                if (response.getData().size() > 0) {
                    Log.d("datacategories", page + "");
                    AppState.getInstance().setScreenMode(40);
                    transactionButton.setVisibility(View.GONE);
                    loadedCategories = response.getData();
                    for (int i = 0; i < response.getData().size(); i++) {
                        categoryItems.add(response.getData().get(i));
                    }
                    categoriesAdapter.notifyDataSetChanged();
                    // Writing the flag here also releases the guard the scroll listener set before
                    // this request.
                    if (response.getHasNext()) {
                        lastPageReached = false;
                    } else {
                        lastPageReached = true;
                    }
                    Log.d("list_products", response.getData().toString());
                }
                else {
                    // emptyStateButton and transactionButton are bound to the same view id, so
                    // this shows the button that the success branch hides. lastPageReached is left
                    // as it was, so after an empty page reached by scrolling the guard stays on
                    // and no further pages are requested.
                    Log.d("nodatacategories", page + "");
                    emptyStateButton.setVisibility(View.VISIBLE);
                    emptyStateButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                }
            }

            @Override
            public void onError(VolleyError error) {
                swipeRefresh.setRefreshing(false);
                if (page > 1) {
                    currentPage = page - 1;
                    lastPageReached = false;
                }
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }

        }, null);
    }

    /**
     * Sets up views, the adapter and listeners only; the first load happens in onResume, which
     * always follows onCreate.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.categories_layout);
        mainLayout = (RelativeLayout)findViewById(R.id.main);
        // When ads are enabled, a banner is built in code and pinned to the bottom centre of the
        // root RelativeLayout.
        if(AppSettings.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(), AppSettings.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(layoutParams);
            mainLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        if(AppSettings.getInstance().getAds(context) && adView == null) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(), AppSettings.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(layoutParams);
            mainLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        emptyStateButton = (Button) findViewById(R.id.transaction_button);
        // Records section 2 in the shared AppState before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.getInstance().setChangedSection(2);
                CategoriesActivity.this.finish();
            }
        });

        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        loadedCategories = new ArrayList<>();
        checkoutItemsText = (TextView) findViewById(R.id.checkout_items);
        cartMap = new HashMap<Integer, HashMap<Integer, Integer>>();
        // Pull-to-refresh discards all loaded pages and starts over from page 1.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                categoryItems.clear();
                currentPage = 1;
                loadCategories(currentPage);
            }
        });
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait...");
        categoryItems = new ArrayList<>();
        cartItems = new HashMap<Integer, Integer>();
        // Opens checkout with the two cart maps and the total as extras.
        checkoutItemsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent checkoutIntent = new Intent(context, CheckoutActivity.class);
                checkoutIntent.putExtra("hashmap", cartMap);
                checkoutIntent.putExtra("total", totalPrice);
                checkoutIntent.putExtra("list", cartItems);
                Log.d("hashmapp", cartItems.toString());
                Log.d("list", cartMap.toString());
                startActivity(checkoutIntent);
            }
        });
        transactionButton = (Button) findViewById(R.id.transaction_button);
        noOfItemsText = (TextView) findViewById(R.id.no_of_items);
        // Same checkout launch as the checkout text above, except that cartMap is not logged.
        noOfItemsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent checkoutIntent = new Intent(context, CheckoutActivity.class);
                checkoutIntent.putExtra("hashmap", cartMap);
                checkoutIntent.putExtra("total", totalPrice);
                checkoutIntent.putExtra("list", cartItems);
                Log.d("hashmapp", cartItems.toString());
                startActivity(checkoutIntent);
            }
        });
        transactionButton.setVisibility(View.GONE);
        categoriesRecycler = (RecyclerView) findViewById(R.id.categories_recyclerview);
        categoriesAdapter = new CategoryAdapter2(context, categoryItems, CategoriesActivity.this);
        categoriesRecycler.setAdapter(categoriesAdapter);
        categoriesAdapter.notifyDataSetChanged();
        // Two vertical columns. A staggered grid reports one last-visible position per column,
        // which is why the scroll listener takes the largest of them.
        gridManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        categoriesRecycler.setLayoutManager(gridManager);
        categoriesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    Log.d("recyclerviews", "fuckyou");
                    int[] positions = gridManager.findLastVisibleItemPositions(null);
                    // load the next page once the last item is reached
                    if (lastPageReached == false) {
                        // Fires when the furthest visible item across both columns is the
                        // adapter's last one. For example, 20 items with last-visible positions
                        // {18, 19} gives 19 = 20 − 1, so the next page is requested. Setting
                        // lastPageReached before the call stops later scroll events from sending
                        // duplicate requests until the response or error resets it.
                        if (findMax(positions) == categoriesAdapter.getItemCount() - 1) {
                            currentPage++;
                            lastPageReached = true;
                            Log.d("recyclerviews", "fuck");
                            loadCategories(currentPage);
                        }
                    }

                }
            }
        });
        categoriesRecycler.setHasFixedSize(true);

    }
    /**
     * Seeds the maximum from the first element, so an array of only negative values returns the
     * largest of them rather than 0; an empty array returns 0.
     */
    public int findMax( int[] a)
    {
        int max = 0;
        for(int i=0; i < a.length; i++)
        {
            if(i == 0)
            {
                max = a[i];
            }
            else
            {
                if(a[i] > max)
                {
                    max = a[i];
                }
            }
        }
        return max;
    }
    @Override
    protected void onResume() {
        super.onResume();
        categoryItems.clear();
        currentPage = 1;
        loadCategories(currentPage);

    }
    //subscribe to event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendId(ObjectFlagPair o){
        // Only events whose flag is true open the editor. The payload is cast to Category, and its
        // id, name and image are stored in AppState with category editing on and product editing
        // off. AddProductOrCategories is started with no extras, so the edit data reaches it only
        // through AppState.
        if(o.flag){
            Intent intent = new Intent(context, AddProductOrCategories.class);
            AppState.getInstance().setEditCategoryId(String.valueOf(((Category)o.payload).getId()));
            AppState.getInstance().setEditCategoryName(((Category)o.payload).getName());
            AppState.getInstance().setEditImage(((Category)o.payload).getImage());
            AppState.getInstance().setEditingCategory(true);
            AppState.getInstance().setEditingProduct(false);
            startActivity(intent);
        }

    }
    /**
     * Registering in onStart and unregistering in onStop limits event delivery to while the
     * activity is visible; the two calls must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    //delete category
    private void deleteCategory(int id) {
        // Posts the category id as a string under category_id. On a success reply it removes the
        // row at deletingPosition from the local list instead of reloading, so the grid updates
        // without a new request.
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        String url = "https://backend.example/api/deleteCategory";

        try {
            jsonParams.put("category_id", id + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + jsonParams.toString());

        progressDialog.show();
        RupiyaContentApplication.api.post(context, url, new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception error, String response) {
                //Stops the progress
                progressDialog.hide();
                // The success path runs only when the error argument is null; with a non-null one
                // the callback does nothing more after hiding the progress dialog.
                if (error == null) {
                    try {
                        JSONObject serverResponse = new JSONObject(response);
                        boolean isSuccess = serverResponse.getBoolean("success");
                        //On response object success is true
                        if (isSuccess) {
                            Utils.showToast(context, "Category deleted successfully.");
                            categoryItems.remove(deletingPosition);
                            // Deleting the last remaining category shows the empty-state button.
                            if(categoryItems.isEmpty()){
                                transactionButton.setVisibility(View.VISIBLE);
                            }
                            categoriesAdapter.notifyDataSetChanged();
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
                // A network failure leaves the list untouched and shows a connectivity toast.
                progressDialog.hide();
                Utils.showToast(context, "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + error.getMessage());
            }
        }, jsonParams);
    }

}
