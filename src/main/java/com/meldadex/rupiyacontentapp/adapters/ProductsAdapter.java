/*
 * Lists Product items as cards with name, price, quantity and image, and lets the user raise or
 * lower each product's quantity. The quantity is stored on the Product itself, so it survives
 * rebinds. The adapter keeps running totals of units and price, plus two maps of the current picks
 * keyed by product id. Each change is posted on the default EventBus as a ConfigTuple; once
 * nothing is selected, the flag is false and the values are null.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.productList.model.Product;
import com.meldadex.rupiyacontentapp.state.ConfigTuple;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ProductsAdapter extends RecyclerView.Adapter {
    private List<Product> products;
    /**
     * Maps product id to quantity for every product with at least one unit. It is static, so all
     * ProductsAdapter instances share it, and each constructor resets it to an empty map.
     */
    public static HashMap<Integer, Integer> quantities = new HashMap<>();
    /**
     * Running price total, changed only by the buttons: it adds the price on each increment and
     * subtracts it on each decrement. It starts at 0 and is never rebuilt from the products, so
     * quantities a Product already had are not counted.
     */
    Integer totalPrice = 0;
    /**
     * Total units across all products, changed by one on each accepted click.
     */
    Integer itemCount = 0;
    /**
     * Maps product id to a one-entry map of price to quantity; a product is removed once its
     * quantity reaches 0.
     */
    HashMap<Integer, HashMap<Integer, Integer>> selections;
    /**
     * Replaced by a new map on every click before it is stored in selections, so each product
     * keeps its own map.
     */
    HashMap<Integer, Integer> selectedQuantities;
    private Random random = new Random();

    Integer quantity = 0;
    Context context;

    public ProductsAdapter(Context context, List<Product> products){
        this.products = products;
        this.context = context;
        this.quantities = new HashMap<>();
        this.selections = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_product_card_main_activity, parent, false);

        ProductViewHolder viewHolder = new ProductViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder)holder, position);

    }
    public void bindProduct(final ProductViewHolder holder, final int position) {


        final Product product = products.get(position);





        holder.productName.setText(product.getName());
        // Puts a currency symbol and a space before the price.
        holder.cost.setText("\u20B9 " + product.getPrice());
        // Appending "" turns the number into a String; passing a plain int to setText would be
        // read as a resource id.
        holder.quantityText.setText(product.getQuantity() + "");

        try {
            // Try the offline cache first, then load again without the offline policy.
            Picasso.with(context)
                    .load(product.getImage())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int)context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                            Picasso.with(context)
                                    .load(product.getImage())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int)context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.image, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {

                                            Log.v("Picasso","Could not fetch image");
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Accepts clicks only while the quantity is below 10, so 10 is the cap. With price
                // 50 and quantity 0, one click gives quantity 1, totalPrice +50, itemCount +1,
                // selections {id: {50: 1}} and quantities {id: 1}.
                if(product.getQuantity()<10){
                    selectedQuantities = new HashMap<>();
                    quantity = product.getQuantity();
                    quantity = quantity + 1;

                    totalPrice = totalPrice + product.getPrice();


                    product.setQuantity(quantity);
                    itemCount ++;
                    holder.quantityText.setText(product.getQuantity() + "");

                    selectedQuantities.put(product.getPrice(), product.getQuantity());


                    selections.put(product.getId(), selectedQuantities);

                    quantities.put(product.getId(), product.getQuantity());

                    // The event carries the current totals and the adapter's own selections and
                    // quantities maps.
                    EventBus.getDefault().post(new ConfigTuple(true, itemCount, selections, totalPrice, quantities));

                    // Debug log of every selection after the change.
                    for (Map.Entry<Integer, HashMap<Integer, Integer>> entry : selections.entrySet()) {
                        Log.d("rgggg", entry.getValue() + "");
                        Log.d("rgggg", entry.getKey() + "");

                    }
                }

            }
        });

        holder.decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts clicks only while the quantity is above 0, so it never goes negative and
                // the totals never fall for a product with no units.
                if(product.getQuantity()>0){
                    selectedQuantities = new HashMap<>();
                    quantity = product.getQuantity();
                    quantity = quantity -1;
                    product.setQuantity(quantity);

                    totalPrice = totalPrice - product.getPrice();

                    itemCount --;
                    holder.quantityText.setText(product.getQuantity() + "");
                    // At 1 or more, both maps are refreshed. At 0 the product is dropped from
                    // both; for example, price 50 at quantity 1 goes to 0, totalPrice falls by 50
                    // and the id leaves selections and quantities.
                    if(quantity >= 1) {
                        selectedQuantities.put(product.getPrice(), product.getQuantity());
                        selections.put(product.getId(), selectedQuantities);
                        quantities.put(product.getId(), product.getQuantity());

                    }else{
                        selections.remove(product.getId());
                        quantities.remove(product.getId());

                    }

                    // When the last product is removed, the event turns false with null totals and
                    // maps rather than reporting zero values.
                    if(selections.isEmpty()){
                        EventBus.getDefault().post(new ConfigTuple(false, null, null, null, null));
                    }
                    else {

                        EventBus.getDefault().post(new ConfigTuple(true, itemCount, selections, totalPrice, quantities));
                    }

                    for (Map.Entry<Integer, HashMap<Integer, Integer>> entry : selections.entrySet()) {
                        Log.d("rgggg", entry.getValue() + "");
                        Log.d("rgggg", entry.getKey() + "");

                    }


                }

            }
        });


    }



    /**
     * Holds the card's views; the quantity buttons are TextViews that respond to clicks.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView productName;
        public TextView cost;
        public TextView quantityText;
        public TextView incrementButton;
        public TextView decrementButton;
        ImageView image;
        RelativeLayout container;


        public ProductViewHolder(View v) {
            super(v);
            productName = (TextView) v.findViewById(R.id.product_name);
            cost = (TextView) v.findViewById(R.id.cost);
            quantityText = (TextView) v.findViewById(R.id.textView43);
            incrementButton = (TextView) v.findViewById(R.id.increment);
            decrementButton = (TextView) v.findViewById(R.id.decrement);
            image = (ImageView) v.findViewById(R.id.imageView22);
            container = (RelativeLayout) v.findViewById(R.id.relative_layout);

        }

    }
}
