/*
 * Shows the product catalogue in a two-column staggered grid, fetched page by page, reloaded on
 * swipe-to-refresh or when AppState marks it stale, and replaced by one category's products when a
 * category event arrives. Page replies from loadProducts append into productList, the list the
 * adapter holds, while loadProductsByCategory replaces its contents and installs a new adapter.
 * currentPage and isLastPage together gate the scroll listener so only one further page is
 * requested at a time. EventBus events, handled only between onStart and onStop, drive category
 * filtering, opening the edit screen and the checkout bar, whose maps and total are passed on to
 * CheckoutActivity. Deletion asks for confirmation, posts to the server and then removes the row
 * at the remembered position.
 */
package com.meldadex.rupiyacontentapp.productList.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.main.AddProductOrCategories;
import com.meldadex.rupiyacontentapp.main.CheckoutActivity;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.productList.adapter.ProductAdapter;
import com.meldadex.rupiyacontentapp.productList.model.Product;
import com.meldadex.rupiyacontentapp.productList.model.ProductListResponse;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ConfigTuple;
import com.meldadex.rupiyacontentapp.state.IntBox;
import com.meldadex.rupiyacontentapp.state.ObjectFlagPair;
import com.meldadex.rupiyacontentapp.util.Constants;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragment extends Fragment implements ItemActionListener {
    /**
     * Request code matched in onActivityResult to recognise the camera's result.
     */
    int REQUEST_IMAGE_CAPTURE = 122;
    String imageExtension;
    /**
     * Backing list handed to the adapter; the methods below change it in place with add, addAll,
     * clear and remove, then call notifyDataSetChanged so the grid redraws.
     */
    public List<Product> productList;
    private String imagePath;
    /**
     * Static, so it is shared by every instance of this fragment; it holds only the most recent
     * page or category reply, not the accumulated list.
     */
    public static List<Product> products;
    ProductAdapter adapter;
    ImageView capturedImage;
    Button transactionButton;
    TextView checkoutItemsText, showText, noOfItemsText;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout checkoutLayout;
    ProgressDialog progressDialog;
    /**
     * Replaced by each shown checkout event and passed to the checkout screen as the "list" extra.
     */
    HashMap<Integer, Integer> quantityByProduct;
    AdView adView;
    RecyclerView recyclerView;
    RelativeLayout mainLayout;
    /**
     * Total from the latest shown checkout event, passed as the "total" extra.
     */
    Integer total = 0;
    /**
     * Nested map from the latest shown checkout event, passed as the "hashmap" extra.
     */
    HashMap<Integer, HashMap<Integer, Integer>> priceQuantityByProduct;
    /**
     * Position given to the latest onDeleteClicked; the delete reply later removes this index from
     * productList.
     */
    int deletePosition;
    private final String TAG = "ReceiveMoneyFragment";
    /**
     * 1-based number of the last page requested; raised before a scroll fetch and lowered again if
     * that fetch fails.
     */
    int currentPage = 1;
    /**
     * True while a scroll-triggered page is loading or after the server reported no further page;
     * either way it stops the scroll listener from asking again.
     */
    boolean isLastPage = false;
    StaggeredGridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_fragment, container, false);
        mainLayout = (RelativeLayout) view.findViewById(R.id.main);
        // The banner is built only when the settings enable ads; it is pinned bottom-centre and
        // added as the last child of the root RelativeLayout.
        if (AppSettings.getInstance().getAds(getActivity())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getActivity(), AppSettings.getInstance().getAppId((getActivity())));
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit((getActivity())));
            adView.setLayoutParams(params);

            mainLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A fresh empty list replaces the static one each time the view is created.
        products = new ArrayList<>();
        checkoutItemsText = (TextView) view.findViewById(R.id.checkout_items);
        checkoutLayout = (LinearLayout) view.findViewById(R.id.checkout);
        // An unparsable colour string throws here; catching it leaves the bar with its layout
        // background.
        try {
            checkoutLayout.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary((getActivity()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        priceQuantityByProduct = new HashMap<>();
        // Refresh restarts at page 1 and clears the list before loading, so the reply appends to
        // an empty list instead of duplicating rows.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                productList.clear();
                checkoutLayout.setVisibility(View.GONE);
                loadProducts(currentPage);
            }
        });
        quantityByProduct = new HashMap<>();
        productList = new ArrayList<>();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait...");
        // Both checkout texts open CheckoutActivity with the maps and total stored by the last
        // shown checkout event.
        checkoutItemsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.putExtra("hashmap", priceQuantityByProduct);
                intent.putExtra("total", total);
                intent.putExtra("list", quantityByProduct);
                Log.d("hashmapp", quantityByProduct.toString());
                Log.d("list", priceQuantityByProduct.toString());
                startActivity(intent);
            }
        });
        transactionButton = (Button) view.findViewById(R.id.transaction_button);
        // quantityByProduct was created empty just above, so the bar always starts hidden here; it
        // only appears later through onShowCheckout.
        if (AppState.getInstance().isOrdersEnabled()) {
            if (quantityByProduct.isEmpty()) {
                checkoutLayout.setVisibility(View.GONE);
            } else {
                checkoutLayout.setVisibility(View.VISIBLE);
            }
        } else {
            checkoutLayout.setVisibility(View.GONE);
        }
        showText = (TextView) view.findViewById(R.id.showtext);
        noOfItemsText = (TextView) view.findViewById(R.id.no_of_items);
        noOfItemsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.putExtra("hashmap", priceQuantityByProduct);
                intent.putExtra("total", total);
                intent.putExtra("list", quantityByProduct);
                Log.d("hashmapp", quantityByProduct.toString());
                startActivity(intent);
            }
        });
        showText.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.product_recyclerview);
        // The fragment passes itself as the adapter's ItemActionListener, which is how delete
        // clicks reach onDeleteClicked. The grid starts empty; rows arrive from refresh, a stale
        // flag in onResume or a category event.
        adapter = new ProductAdapter(getActivity(), productList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Two spans with orientation 1 (vertical), so items flow down in two columns.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Loads the next page once the last item of the grid is reached while scrolling down
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("recyclerviews", "okkk");
                Log.d("recyclerviews", "" + isLastPage);
                Log.d("recyclerviews", "" + dy);
                // Only downward scrolls count. findLastVisibleItemPositions gives one last-visible
                // index per span and findMax picks the largest; e.g. with 20 items and spans
                // ending at 18 and 19, 19 equals getItemCount() - 1 and the next page is fetched.
                if (dy > 0) {
                    Log.d("recyclerviews", "fuckyou");
                    int[] lastPosition = layoutManager.findLastVisibleItemPositions(null);
                    if (!isLastPage && findMax(lastPosition) == adapter.getItemCount() - 1) {
                        currentPage++;
                        // Set before the request so more scroll events during the fetch do not ask
                        // for the same page again; the reply or the error handler resets it.
                        isLastPage = true;
                        Log.d("recyclerviews", "fuck");
                        loadProducts(currentPage);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Starts the system camera; its result comes back through onActivityResult with
     * REQUEST_IMAGE_CAPTURE.
     */
    private void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is saved; cancelled captures and other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            saveCapturedImage(data);
        }
    }

    /**
     * Takes the bitmap from the "data" extra, encodes it as JPEG at quality 100 and writes it to a
     * timestamp-named file at the root of external storage, recording the path and extension, then
     * shows the bitmap and marks the image as captured.
     */
    private void saveCapturedImage(Intent data) {
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // With a null bitmap the byte stream stays empty, so an empty file is still written
            // below.
            if (bm != null)
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        imagePath = destination.toString();
        Log.d(TAG, "path " + destination.toString());
        imageExtension = "jpg";
        FileOutputStream fo;
        try {
            // createNewFile returns false when the name already exists, and then nothing is
            // written, although imagePath still names that file.
            if (destination.createNewFile()) {
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        capturedImage.setImageBitmap(bm);
        imageCaptured = true;

    }

    String userChosenTask = Constants.TAKE_PICTURE;
    private Boolean imageCaptured = false;

    /**
     * Only request code 124 is handled: the camera opens when the first permission was granted and
     * the chosen task is taking a picture.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("checkpermission", "userChoosenTask:" + userChosenTask);
        switch (requestCode) {
            case 124: {
                // An empty result array is treated as not granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChosenTask.equals(Constants.TAKE_PICTURE))
                        openCamera();
                }
                break;
            }
        }
    }

    /**
     * Remembers the position and shows a confirmation dialog; only the yes button sends the
     * delete, taking the id from the Product item while the row to remove comes from
     * deletePosition.
     */
    @Override
    public void onDeleteClicked(int position, final Object item) {
        deletePosition = position;
        AlertDialog.Builder alert = new AlertDialog.Builder(
                getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.delete_item, null);
        alert.setView(layout);

        // show() returns the dialog, kept final so both button handlers can dismiss it.
        final AlertDialog dialog = alert.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yes = (TextView) layout.findViewById(R.id.yes);
        TextView no = (TextView) layout.findViewById(R.id.no);
        TextView deleteText = (TextView) layout.findViewById(R.id.deletetext);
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
     * Posts the product id as a form parameter; when the reply's "success" is true it removes the
     * row at deletePosition and shows the empty-state button once the list is empty.
     */
    private void deleteProduct(int id) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("product_id", "" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + params.toString());
        progressDialog.show();

        RupiyaContentApplication.api.post(getActivity(), "http://api.example/api/deleteProduct", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception error, String response) {
                // The progress dialog is hidden before parsing, so it closes on every reply path.
                progressDialog.hide();
                if (error == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");

                        if (success) {
                            Utils.showToast(getActivity(), "Product deleted successfully.");
                            // Removes by index, not by id, so it relies on productList keeping the
                            // same order since the dialog opened.
                            productList.remove(deletePosition);
                            if (productList.isEmpty()) {
                                transactionButton.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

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
            public void onError(VolleyError volleyError) {
                progressDialog.hide();
                Utils.showToast(getActivity(), "Check your internet connection");
                Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + volleyError.getMessage());

            }


        }, params);

    }

    /**
     * Returns the largest value in the array, or 0 for an empty array; e.g. {7, 9} gives 9.
     */
    public int findMax(int[] inputArray) {
        int maxValue = 0;
        for (int i = 0; i < inputArray.length; i++) {
            // The first element seeds the maximum, so an all-negative array still returns its
            // largest value rather than 0.
            if (i == 0) {
                maxValue = inputArray[i];

            } else {
                if (inputArray[i] > maxValue) {
                    maxValue = inputArray[i];
                }
            }

        }
        return maxValue;

    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Requests one page with a "page" query parameter, appends its products to productList and
     * hands AppState the accumulated list. The parameter shadows the field, so the error handler
     * writes back through ProductFragment.this.
     */
    public void loadProducts(int currentPage) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http").authority("api.example")
                .appendPath("api")
                .appendPath("products")
                .appendQueryParameter("page", "" + currentPage);
        String url = builder.build().toString();
        // The spinner runs until either callback stops it.
        swipeRefreshLayout.setRefreshing(true);
        RupiyaContentApplication.api.get(getActivity(), url, new ResponseCallback<ProductListResponse>() {
            @Override
            public void onResponse(Exception error, ProductListResponse response) {
                swipeRefreshLayout.setRefreshing(false);
                // A non-empty page hides the empty-state views; an empty page shows them and
                // leaves isLastPage as it was.
                if (response.getProducts().size() > 0) {
                    transactionButton.setVisibility(View.GONE);
                    showText.setVisibility(View.GONE);
                    products = response.getProducts();
                    for (int i = 0; i < response.getProducts().size(); i++) {
                        productList.add(response.getProducts().get(i));

                    }
                    AppState.getInstance().setProducts(productList);
                    adapter.notifyDataSetChanged();

                    Log.d("list_products", response.getProducts().toString());
                    // has_next decides whether scrolling may request another page; e.g. false on
                    // page 3 keeps isLastPage true, so page 4 is never asked for.
                    if (response.getHasNext()) {
                        isLastPage = false;
                    } else {
                        isLastPage = true;
                    }
                } else {

                    transactionButton.setVisibility(View.VISIBLE);
                    showText.setVisibility(View.VISIBLE);
                    transactionButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(getActivity())));
                }

            }

            @Override
            public void onError(VolleyError volleyError) {

                swipeRefreshLayout.setRefreshing(false);
                // A failed later page lowers currentPage again, e.g. a failed page 3 sets it back
                // to 2, and reopens paging so the next scroll asks for page 3 again; a failed
                // first page changes nothing.
                if (currentPage > 1) {
                    ProductFragment.this.currentPage = currentPage - 1;
                    isLastPage = false;
                }
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");

            }
        }, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches one category's products from a separate host with no paging, replaces productList's
     * contents and installs a new adapter and layout manager; currentPage and isLastPage are left
     * as they were.
     */
    public void loadProductsByCategory(int id) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http").authority("www.store.example")
                .appendPath("api")
                .appendPath("getProductsByCategory")
                .appendQueryParameter("category_id", Integer.toString(id));
        String url = builder.build().toString();
        swipeRefreshLayout.setRefreshing(true);
        RupiyaContentApplication.api.get(getActivity(), url, new ResponseCallback<ProductListResponse>() {
            @Override
            public void onResponse(Exception error, ProductListResponse response) {
                swipeRefreshLayout.setRefreshing(false);
                // A null reply or null product list throws NullPointerException inside this try
                // and is only logged after stopping the spinner.
                try {
                    if (response.getProducts().size() > 0) {
                        transactionButton.setVisibility(View.GONE);
                        showText.setVisibility(View.GONE);
                        products = response.getProducts();
                        Log.d("list_products", response.getProducts().toString());
                        productList.clear();
                        productList.addAll(response.getProducts());
                        adapter = new ProductAdapter(getActivity(), productList, ProductFragment.this);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The scroll listener reads the layoutManager field on each scroll, so
                        // after this reassignment its paging checks use the new manager.
                        layoutManager = new StaggeredGridLayoutManager(2, 1);
                        recyclerView.setLayoutManager(layoutManager);
                    } else {

                        transactionButton.setVisibility(View.VISIBLE);
                        showText.setVisibility(View.VISIBLE);
                        transactionButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(getActivity())));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
                }

            }

            @Override
            public void onError(VolleyError volleyError) {

                swipeRefreshLayout.setRefreshing(false);
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");

            }
        }, null);

    }

    Boolean checkoutVisible = false;

    /**
     * Receives a category id on the main thread, since the load touches views at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(IntBox event) {
        loadProductsByCategory(event.value);

    }

    /**
     * When the event's flag is set, copies the Product payload's fields into AppState as edit
     * values (ids and price as strings) and opens AddProductOrCategories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendId(ObjectFlagPair event) {
        if (event.flag) {
            Intent intent = new Intent(getActivity(), AddProductOrCategories.class);
            AppState.getInstance().setEditCategoryId(String.valueOf(((Product) event.payload).getCategoryid()));
            AppState.getInstance().setEditProductId(String.valueOf(((Product) event.payload).getId()));
            AppState.getInstance().setEditCategoryName(((Product) event.payload).getCategoryname());
            AppState.getInstance().setEditProductName(((Product) event.payload).getName());
            AppState.getInstance().setEditProductPrice(String.valueOf(((Product) event.payload).getPrice()));
            AppState.getInstance().setEditImage(((Product) event.payload).getImage());
            AppState.getInstance().setEditProductDescription(((Product) event.payload).getDescription());
            // Both flags are set so the opened screen edits a product, not a category.
            AppState.getInstance().setEditingProduct(true);
            AppState.getInstance().setEditingCategory(false);
            startActivity(intent);
        }

    }

    /**
     * Hides the bar when the event says it is not shown or carries no item count; otherwise stores
     * the event's maps and total for the checkout launch, updates the count text and shows the bar
     * only when orders are enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCheckout(ConfigTuple event) {
        // The hide path keeps the maps and total from the previous event.
        if (!(event.checkoutShown) || event.itemCount == null) {
            checkoutVisible = false;
            checkoutLayout.setVisibility(View.GONE);
        } else {
            checkoutVisible = true;
            if (AppState.getInstance().isOrdersEnabled()) {
                checkoutLayout.setVisibility(View.VISIBLE);
            }
            // e.g. an itemCount of 3 shows "3 items".
            noOfItemsText.setText(event.itemCount + " items");
            priceQuantityByProduct = event.priceQuantityByProduct;
            total = event.totalPrice;
            quantityByProduct = event.quantityByProduct;
            Log.e("allitems", priceQuantityByProduct.toString());

        }

    }

    /**
     * Reloads from page 1 when AppState marks the list stale, clearing the flag right after the
     * request starts, so each marking triggers one reload even if that request fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppState.getInstance().isProductListStale()) {
            productList.clear();
            currentPage = 1;
            loadProducts(currentPage);
            AppState.getInstance().setProductListStale(false);
        }
    }
}
