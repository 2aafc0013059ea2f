/*
 * Lists orders in a pull-to-refresh list and lets an admin move an order through its statuses.
 * onCreate loads the admin feed (loadOrders) or the user's own feed (loadUserOrders), depending on
 * AppSettings.isAdmin, and each swipe refresh repeats that choice. Both loads replace the shared
 * orders list, which the event handlers later index by row position. Row events arrive over
 * EventBus, registered between onStart and onStop. An IdLabelPair posts a status change directly,
 * while a LookupRecord opens a details dialog whose buttons post one; a successful change reloads
 * through loadOrders.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.OrdersAdapter;
import com.meldadex.rupiyacontentapp.adapter.OrderAdapter;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.order.model.Order;
import com.meldadex.rupiyacontentapp.order.model.OrderListResponse;
import com.meldadex.rupiyacontentapp.state.IdLabelPair;
import com.meldadex.rupiyacontentapp.state.LookupRecord;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersActivity extends AppCompatActivity {

    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    /**
     * Adapter for the user feed; loadUserOrders builds a new one on each non-empty reply.
     */
    OrdersAdapter userOrdersAdapter;
    /**
     * Adapter for the admin feed, rebuilt by loadOrders on each non-empty reply.
     */
    OrderAdapter ordersAdapter;
    /**
     * Orders behind the adapter currently attached. Positions carried by EventBus events index
     * into this list, so it is replaced together with the adapter. It is an empty list from
     * onCreate until the first load.
     */
    List<Order> orders;
    TextView emptyText;
    /**
     * The activity itself, kept so anonymous callbacks and listeners can pass it as a Context.
     */
    Context context = this;
    /**
     * Scratch buffers in which viewDetails builds newline-separated item names and quantities.
     * Because they are fields, viewDetails clears them after each dialog; otherwise the next
     * dialog would start with the previous order's lines.
     */
    String detailsItems = "";
    String detailsQuantities ="";

    /**
     * Sends the order id and new status as a string map through the app's POST helper. It turns
     * the refresh spinner on here, and each callback path turns it off. For example, id 42 with
     * status dispatched sends order_id 42 and status dispatched.
     */
    private void changeOrderStatus(Integer id, String status){
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        try {
            // The id is concatenated into text, so a null Integer is sent as the string null.
            jsonParams.put("order_id", ""+id);
            jsonParams.put("status",status);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("Orders","JSON output: "+ jsonParams.toString());

        swipeLayout.setRefreshing(true);
        RupiyaContentApplication.api.post(this.context,
                "https://orders.example/api/changeOrderStatus",
                new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Exception error, String response) {
                        swipeLayout.setRefreshing(false);
                        JSONObject jObj = null;

                        try {
                            jObj = new JSONObject(response);
                            Log.e("Received result : ", response);

                            // The reply must hold a boolean success key; if it is missing,
                            // getBoolean throws and the outer catch shows the generic error toast.
                            if (jObj.getBoolean("success")) {

                                Utils.showToast(OrdersActivity.this.context, "Refreshing...");
                                // Reloading goes through loadOrders, which replaces orders and the
                                // attached adapter with the fresh admin list.
                                loadOrders();

                            } else {
                                try {
                                    // If the reply has no error key, getString throws here, so the
                                    // toast below is skipped and only the stack trace is logged.
                                    Log.e("message", jObj.getString("error"));

                                        Toast.makeText(OrdersActivity.this.context, "You have already claimed", Toast.LENGTH_LONG).show();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException er) {
                            // JSON error
                            er.printStackTrace();
                            swipeLayout.setRefreshing(false);
                            // Appends the parse exception text to the generic wrong message.
                            Utils.showToast(context,getString(R.string.wrong)+ er.toString());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                        swipeLayout.setRefreshing(false);
                        Utils.showToast(context, getString(R.string.wrong));

                        error.getMessage();

                        error.printStackTrace();
                    }
                }, jsonParams);

    }
    
    /**
     * Fetches the signed-in user's orders with a GET and no parameters. It then shows them in a
     * new OrdersAdapter, or hides the list and shows the empty text tinted with the primary theme
     * color.
     */
    public void loadUserOrders() {
        swipeLayout.setRefreshing(true);
        RupiyaContentApplication.api.get(context, "https://orders.example/api/userOrders", new ResponseCallback<OrderListResponse>() {
            @Override
            public void onResponse(Exception error, OrderListResponse response) {
                swipeLayout.setRefreshing(false);
                // When the list is empty, only visibility changes, and the orders field keeps
                // whatever it held before.
                if (response.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.d("order", response.toString());
                    // Setting orders next to the new adapter keeps event positions aligned with
                    // the rows on screen.
                    orders = response.getData();
                    userOrdersAdapter = new OrdersAdapter(context, response.getData());
                    recyclerView.setAdapter(userOrdersAdapter);
                    userOrdersAdapter.notifyDataSetChanged();
                    emptyText.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                }
            }

            @Override
            public void onError(VolleyError error) {
                swipeLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                Log.d("volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
                swipeLayout.setRefreshing(false);
            }
        }, null);
    }

    /**
     * Follows the same flow as loadUserOrders, but against the full order list with OrderAdapter.
     * An empty reply also shows a toast hint before the empty text appears.
     */
    public void loadOrders() {
        swipeLayout.setRefreshing(true);
        RupiyaContentApplication.api.get(context, "https://orders.example/api/orders", new ResponseCallback<OrderListResponse>() {
            @Override
            public void onResponse(Exception error, OrderListResponse response) {
                swipeLayout.setRefreshing(false);
                if (response.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.d("order", response.toString());
                    orders = response.getData();
                    ordersAdapter = new OrderAdapter(context, response.getData());
                    recyclerView.setAdapter(ordersAdapter);
                    ordersAdapter.notifyDataSetChanged();
                    emptyText.setVisibility(View.GONE);
                } else {
                    Utils.showToast(context,"Your placed orders will appear here");
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                }
            }

            @Override
            public void onError(VolleyError error) {
                swipeLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                Log.d("volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
                swipeLayout.setRefreshing(false);
            }
        }, null);
    }

        /**
         * Applies theme colors, sets up the toolbar and recycler, then loads the feed for the
         * current role. The color steps sit in try blocks, so a bad color string is only logged
         * and the screen still opens.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                // setStatusBarColor exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
                }
            }catch (Exception e){e.printStackTrace();}
            setContentView(R.layout.order_layout);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            try {
                toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));

            }catch (Exception e){e.printStackTrace();}
            // getSupportActionBar returns the toolbar installed by setSupportActionBar just above,
            // so it must come after that call.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
            // Gives the event handlers a non-null list before the first load returns.
            orders = new ArrayList<Order>();

            recyclerView = (RecyclerView) findViewById(R.id.recycler_order);
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_order);
            emptyText = (TextView) findViewById(R.id.emptylist);
            // A swipe repeats the role check from the initial load, so it refreshes the same feed
            // that is showing.
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (AppSettings.getInstance().isAdmin(context)) {
                        loadOrders();
                    } else {
                        loadUserOrders();
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

                // This must follow the view lookups, because both load methods touch swipeLayout
                // at once and recyclerView and emptyText in their callbacks.
                if (AppSettings.getInstance().isAdmin(context)) {
                    loadOrders();
                } else {
                    loadUserOrders();
                }
        }

        /**
         * Subscribes only while started; onStop unregisters, so this activity receives no row
         * events while stopped.
         */
        @Override
        public void onStart() {
            super.onStart();
            EventBus.getDefault().register(this);
        }

        /**
         * Runs on the main thread for each IdLabelPair. The pair's position selects the order in
         * orders, and its label is sent as the new status. For example, position 2 with label
         * complete sends the third order's id with status complete.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onOrderStatusChosen(IdLabelPair row) {
            int position = row.position;
            Integer orderId = orders.get(position).getId();
            String status = row.label;
            Log.d("statusorder", "claimed and got position : " + orderId);
            Log.d("statusorder", "claiming : " + status);

            changeOrderStatus(orderId, status);
        }

        @Override
        public void onStop() {
            super.onStop();
            EventBus.getDefault().unregister(this);
        }

        /**
         * Opens the details dialog for a LookupRecord. Admins get action buttons whose labels
         * follow the order's current status, and other users see only the item and quantity
         * columns. Both paths read the order at row.position in orders; quantityByProduct is only
         * logged.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void viewDetails(final LookupRecord row) {
            if (AppSettings.getInstance().isAdmin(context)) {
                final HashMap<String, Integer> quantityByProduct = row.quantityByProduct;
                final int position = row.position;
                Log.d("viewDetails", quantityByProduct.toString());
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                View dialogView = getLayoutInflater().inflate(R.layout.viewdetails, null);
                alertDialog.setView(dialogView);
                // The shown dialog is kept so each button can close it after posting its change.
                final AlertDialog dialog = alertDialog.show();

                final Button dispatchBtn = (Button) dialogView.findViewById(R.id.btn_dispatch);
                final Button declinebtn = (Button) dialogView.findViewById(R.id.btn_decline);

                TextView order_details = (TextView) dialogView.findViewById(R.id.orderdetails);

                try {
                    dispatchBtn.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                    declinebtn.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                    order_details.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both buttons start visible. The status chain below relabels the main button and
                // may hide Decline; any status outside the chain keeps the layout's default text.
                dispatchBtn.setVisibility(View.VISIBLE);
                declinebtn.setVisibility(View.VISIBLE);
                TextView paymentType = (TextView) dialogView.findViewById(R.id.payment_type);

                // Maps the current status to the main button label: processing shows DISPATCH,
                // dispatched shows COMPLETE and pending shows ACCEPT. Cancelled and complete show
                // a final label and hide Decline.
                if (orders.get(row.position).getStatus().equals("processing")) {
                    dispatchBtn.setText("DISPATCH");
                    declinebtn.setVisibility(View.VISIBLE);
                } else if (orders.get(row.position).getStatus().equals("dispatched")) {
                    dispatchBtn.setText("COMPLETE");
                    declinebtn.setVisibility(View.VISIBLE);
                } else if(orders.get(row.position).getStatus().equals("pending")){
                    dispatchBtn.setText("ACCEPT");
                    declinebtn.setVisibility(View.VISIBLE);
                }else if(orders.get(row.position).getStatus().equals("cancelled")){
                    dispatchBtn.setText("ORDER CANCELLED");
                    declinebtn.setVisibility(View.GONE);
                }else if(orders.get(row.position).getStatus().equals("complete")){
                    dispatchBtn.setText("ORDER DELIVERED");
                    declinebtn.setVisibility(View.GONE);
                }
                dispatchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the status carried in the event, not one derived from the label
                        // shown, so whoever posts the LookupRecord decides the transition.
                        changeOrderStatus(orders.get(row.position).getId(), row.nextStatus);
                        dialog.cancel();
                    }
                });
                declinebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Decline sends the literal status cancel, whatever the current status is.
                        changeOrderStatus(orders.get(row.position).getId(), "cancel");
                        dialog.cancel();
                    }
                });

                TextView items = (TextView) dialogView.findViewById(R.id.items);

                TextView quantity = (TextView) dialogView.findViewById(R.id.quantity);

                // Builds two parallel columns, one line per item. For example, Tea with quantity 2
                // and Rice with quantity 1 give the lines Tea and Rice in one view and 2 and 1 in
                // the other.
                for (int i = 0; i < orders.get(position).getItems().size(); i++){
                    detailsItems = detailsItems + orders.get(position).getItems().get(i).getProductName()+"\n";
                    detailsQuantities = detailsQuantities + orders.get(position).getItems().get(i).getQuantity()+"\n";
                    Log.d("order_details","" +orders.get(position).getItems().get(i).getProductName());
                    Log.d("order_details","" +orders.get(position).getItems().get(i).getQuantity());
                }

                items.setText(detailsItems);
                quantity.setText(detailsQuantities);

                // Resets the shared buffers so the next dialog starts empty.
                detailsItems="";
                detailsQuantities = "";



            } else {

                // Non-admin path: same layout, but both action buttons are hidden, so no status
                // change can be sent from this dialog.
                final int position = row.position;
                Log.d("position",""+ position);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                View dialogView = getLayoutInflater().inflate(R.layout.viewdetails, null);
                alertDialog.setView(dialogView);
                alertDialog.show();

                final Button dispatchBtn = (Button) dialogView.findViewById(R.id.btn_dispatch);
                TextView order_details = (TextView) dialogView.findViewById(R.id.orderdetails);
                final Button declinebtn = (Button) dialogView.findViewById(R.id.btn_decline);

                try {
                    dispatchBtn.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                    declinebtn.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                    order_details.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dispatchBtn.setVisibility(View.GONE);
                declinebtn.setVisibility(View.GONE);

                TextView items = (TextView) dialogView.findViewById(R.id.items);

                TextView quantity = (TextView) dialogView.findViewById(R.id.quantity);



                for (int i = 0; i < orders.get(position).getItems().size(); i++){
                    detailsItems = detailsItems + orders.get(position).getItems().get(i).getProductName()+"\n";
                    detailsQuantities = detailsQuantities + orders.get(position).getItems().get(i).getQuantity()+"\n";
                    Log.d("order_details","" +orders.get(position).getItems().get(i).getProductName());
                    Log.d("order_details","" +orders.get(position).getItems().get(i).getQuantity());
                }

                items.setText(detailsItems);
                quantity.setText(detailsQuantities);

                detailsItems="";
                detailsQuantities = "";
            }
        }

    }
