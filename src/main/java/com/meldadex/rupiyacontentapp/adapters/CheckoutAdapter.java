/*
 * Shows cart lines on a checkout screen and lets the user change quantities. cartMap maps a
 * product id to a small map of price to quantity. The constructor snapshots its keys into an
 * array, so row n shows keys[n]. Binding reads price and quantity from that inner map, finds the
 * product with the same id in AppState's product list, stores it in productList for that position
 * and writes the cart quantity into it. Increment and decrement clicks change the product's
 * quantity, the running totalPrice and the cartQuantities map, then post an IntMapPair of total
 * and quantities on the default EventBus.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.productList.model.Product;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.IntMapPair;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CheckoutAdapter extends RecyclerView.Adapter<CheckoutAdapter.CheckoutViewHolder> {

    /**
     * The outer key is the product id. The inner map's key is read as the row price and its value
     * as the row quantity.
     */
    HashMap<Integer, HashMap<Integer, Integer>> cartMap;
    Context context;
    /**
     * Product id to quantity. It is updated in place by the buttons and passed with every posted
     * IntMapPair.
     */
    HashMap<Integer, Integer> cartQuantities;
    /**
     * The order is HashMap iteration order, so rows are not sorted by id.
     */
    Integer[] keys;
    HashMap<Integer, Integer> ordersByKey;
    Product selectedProduct;
    /**
     * totalPrice starts from the constructor argument and moves by one unit price per click.
     * totalCount moves with it but is never posted.
     */
    Integer totalCount = 0, totalPrice = 0;
    private Random random = new Random();
    Integer currentQuantity = 0;
    Integer currentId = 0;
    Integer rowPrice = 0;
    Integer rowQuantity = 0;
    /**
     * Filled during binding. The click handlers read this map, so a row's buttons work only if
     * binding found a product for that position. Otherwise get returns null and the caught
     * exception is only printed.
     */
    Map<Integer, Product> productList = new HashMap<>();


    public CheckoutAdapter(Context context, HashMap<Integer, HashMap<Integer, Integer>> cartMapData, Integer totalPrice, HashMap<Integer, Integer> cartQuantities) {
        this.cartMap = cartMapData;
        this.context = context;
        this.totalPrice = totalPrice;
        this.cartQuantities = cartQuantities;
        // Taken once here, so getCartEntry and bindCheckout index into this fixed array.
        keys = cartMap.keySet().toArray(new Integer[cartMap.size()]);
    }

    @Override
    public int getItemCount() {
        return cartMap.size();
    }

    public CheckoutViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_data, parent, false);
        return new CheckoutViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CheckoutViewHolder holder, int position) {
        bindCheckout(holder, position);
    }

    public void bindCheckout(final CheckoutViewHolder holder, final int position) {

        // Maps the row position to its product id through the key snapshot.
        int id = keys[position];
        Log.d("keys", "" + id);
        // Each pass overwrites rowPrice and rowQuantity, so the last entry visited wins. For a
        // one-entry map such as {250=2}, the row shows price 250 and quantity 2.
        for (Map.Entry<Integer, Integer> entry : getCartEntry(position).entrySet()) {
            rowPrice = entry.getKey();
            rowQuantity = entry.getValue();
        }
        holder.costText.setText("" + rowPrice);
        holder.quantityText.setText("" + rowQuantity);
        // Linear scan of the AppState products by id. The match is cached under this position and
        // given the cart quantity, so the buttons start from the quantity on screen.
        for (int i = 0; i < AppState.getInstance().getProducts().size(); i++) {
            if (AppState.getInstance().getProducts().get(i).getId() == id) {
                Log.d("size of products", "" + AppState.getInstance().getProducts().size());
                currentId = AppState.getInstance().getProducts().get(i).getId();
                selectedProduct = AppState.getInstance().getProducts().get(i);
                productList.put(position, selectedProduct);
                holder.productName.setText(productList.get(position).getName());
                Log.d("nameproduct", productList.get(position).getName());
                AppState.getInstance().getProducts().get(i).setId(currentId);
                AppState.getInstance().getProducts().get(i).setQuantity(rowQuantity);
                Log.d("data_items", "" + selectedProduct.getId());
                Log.d("data_items", "" + selectedProduct.getQuantity());
            }

        }
        // Example with unit price 250, quantity 2 and total 500: a click gives quantity 3, total
        // 750 and cartQuantities[id] = 3, then posts the new total and the map.
        holder.incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ordersByKey = new HashMap<Integer, Integer>();
                    currentQuantity=productList.get(position).getQuantity();
                    currentQuantity = currentQuantity + 1;
                    productList.get(position).setQuantity(currentQuantity);
                    totalCount++;
                    totalPrice = totalPrice + productList.get(position).getPrice();
                    holder.quantityText.setText("" + productList.get(position).getQuantity());
                    cartQuantities.put(productList.get(position).getId(), productList.get(position).getQuantity());
                    EventBus.getDefault().post(new IntMapPair(totalPrice, cartQuantities));
                    for (Map.Entry<Integer, Integer> entry : cartQuantities.entrySet()) {
                        Log.d("rgggg", "" + entry.getValue());
                        Log.d("rgggg", "" + entry.getKey());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Acts only while the quantity is above 1, so this button never takes a line below 1. For
        // example, quantity 3 at price 250 with total 750 becomes quantity 2 with total 500, and
        // the update is posted.
        holder.decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (productList.get(position).getQuantity() > 1) {
                        ordersByKey = new HashMap<Integer, Integer>();
                        currentQuantity=productList.get(position).getQuantity();
                        currentQuantity = currentQuantity - 1;
                        productList.get(position).setQuantity(currentQuantity);
                        totalPrice = totalPrice - productList.get(position).getPrice();
                        totalCount--;
                        holder.quantityText.setText("" +  productList.get(position).getQuantity());
                        if (currentQuantity >= 1){
                        cartQuantities.put(productList.get(position).getId(), productList.get(position).getQuantity());
                        EventBus.getDefault().post(new IntMapPair(totalPrice, cartQuantities));
                        }
                        else {
                            cartQuantities.remove(productList.get(position).getId());
                        }
                        if (cartQuantities.isEmpty()){
                        }
                        for (Map.Entry<Integer, Integer> entry : cartQuantities.entrySet()) {
                            Log.d("rgggg", "" + entry.getValue());
                            Log.d("rgggg", "" + entry.getKey());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public CheckoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Position must lie within 0 to keys.length - 1. Otherwise the array access throws.
     */
    public HashMap<Integer, Integer> getCartEntry(final int position) {
        return cartMap.get(keys[position]);
    }

    public class CheckoutViewHolder extends RecyclerView.ViewHolder {
        public TextView costText, productName, quantityText, incrementButton, decrementButton;


        public CheckoutViewHolder(View view) {
            super(view);
            productName = (TextView) view.findViewById(R.id.textView5);
            costText = (TextView) view.findViewById(R.id.cost);
            quantityText = (TextView) view.findViewById(R.id.textView8);
            incrementButton = (TextView) view.findViewById(R.id.increment);
            decrementButton = (TextView) view.findViewById(R.id.decrement);
            // The primary colour from AppSettings is parsed with Color.parseColor. An unparseable
            // value, or a button background that is not a GradientDrawable, throws here. The
            // exception is caught, and styling already applied before the failure stays.
            try {
                quantityText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                incrementButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                decrementButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                GradientDrawable incrementDrawable = (GradientDrawable) incrementButton.getBackground();
                incrementDrawable.setStroke(1, Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                GradientDrawable decrementDrawable = (GradientDrawable) decrementButton.getBackground();
                decrementDrawable.setStroke(1, Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));

            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
