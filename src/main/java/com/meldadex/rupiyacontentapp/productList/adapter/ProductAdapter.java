/*
 * Binds a list of Product objects into cards and keeps a shopping cart while the user changes
 * quantities. Per-product quantities are stored on each Product and copied into the static
 * quantityByProductId map. productPriceMap maps each product id to a one-entry price→quantity map,
 * and totalPrice and itemCount are running sums. Every cart change posts a ConfigTuple on the
 * default EventBus. When the cart becomes empty, the posted tuple carries false and nulls instead.
 * The constructor may pre-add one product taken from AppState's cart position. Edit posts an
 * ObjectFlagPair, delete calls the ItemActionListener, and tapping an image opens
 * OffersDetailsActivity.
 */
package com.meldadex.rupiyacontentapp.productList.adapter;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.main.OffersDetailsActivity;
import com.meldadex.rupiyacontentapp.productList.model.Product;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ConfigTuple;
import com.meldadex.rupiyacontentapp.state.ObjectFlagPair;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ProductAdapter extends RecyclerView.Adapter {

    private List<Product> products;
    Context context;
    ItemActionListener listener;
    /**
     * Static, so every adapter instance shares it; the constructor replaces it, dropping
     * quantities left by an earlier adapter.
     */
    public static HashMap<Integer, Integer> quantityByProductId = new HashMap<>();
    /**
     * An inner, non-static class, so context here is the enclosing adapter's field. Colours and
     * visibility are applied once per inflated view, not on each bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView cost;
        public TextView quantityText;
        public TextView incrementButton;
        public TextView decrementButton;
        ImageView productImage;
        ImageView editButton;
        ImageView deleteButton;
        RelativeLayout container;

        public ProductViewHolder(View view) {
            super(view);
            productName = (TextView) view.findViewById(R.id.product_name);
            cost = (TextView) view.findViewById(R.id.cost);
            quantityText = (TextView) view.findViewById(R.id.textView43);
            incrementButton = (TextView) view.findViewById(R.id.increment);
            decrementButton = (TextView) view.findViewById(R.id.decrement);
            productImage = (ImageView) view.findViewById(R.id.imageView22);
            editButton = (ImageView) view.findViewById(R.id.edit_product);
            deleteButton = (ImageView) view.findViewById(R.id.delete_product);

            // If a colour fails to parse, or a button background is not a GradientDrawable, the
            // exception is printed. Settings applied before the failing line stay in place.
            try {
                quantityText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                incrementButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                decrementButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                GradientDrawable shape1 = (GradientDrawable)incrementButton.getBackground();
                shape1.setStroke(1, Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                GradientDrawable shape2 = (GradientDrawable)decrementButton.getBackground();
                shape2.setStroke(1, Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            }catch (Exception e){
                e.printStackTrace();
            }

            container = (RelativeLayout) view.findViewById(R.id.relative_layout);

            // Edit and delete controls appear only for admin users.
            if(AppSettings.getInstance().isAdmin(context)){
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }else {
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }

            // Quantity controls appear only while orders are enabled in AppState.
            if(AppState.getInstance().isOrdersEnabled()){
                incrementButton.setVisibility(View.VISIBLE);
                decrementButton.setVisibility(View.VISIBLE);
                quantityText.setVisibility(View.VISIBLE);
            }else {
                incrementButton.setVisibility(View.GONE);
                decrementButton.setVisibility(View.GONE);
                quantityText.setVisibility(View.GONE);
            }


        }
    }
    /**
     * Replaced with a fresh map on each cart change, so each product's entry in productPriceMap
     * holds its own single price→quantity pair.
     */
    HashMap<Integer,Integer> priceQuantities;
    HashMap<Integer,HashMap<Integer,Integer>> productPriceMap;
    /**
     * Sum of unit prices added minus those removed. Example: adding two units at price 50 gives
     * 100.
     */
    Integer totalPrice = 0;
    /**
     * Total units in the cart across all products, moved up or down by one per click.
     */
    Integer itemCount = 0;
    private Random random = new Random();
    Integer currentQuantity = 0;
    public ProductAdapter(Context context,List<Product> products, ItemActionListener listener) {


        this.products = products;
        this.context = context;
        this.listener = listener;
        quantityByProductId = new HashMap<>();
        productPriceMap = new HashMap<>();
        priceQuantities = new HashMap<>();

        // put the product at the stored position (-1: none) into the cart with quantity 1
        try{
            // If the stored position is out of range (for example -1), this throws, and the catch
            // below skips the pre-add, so no event is posted.
            Product product = products.get(AppState.getInstance().getCartPosition());
            Log.d("getPosi",AppState.getInstance().getCartPosition()+"");
            // Forces the quantity to 1 whatever it was before. The lines below read it back, add
            // one unit price to totalPrice and raise itemCount to 1.
            products.get(AppState.getInstance().getCartPosition()).setQuantity(1);

            currentQuantity = product.getQuantity();
            totalPrice = totalPrice  + product.getPrice() ;
            product.setQuantity(currentQuantity);
            itemCount++;
            priceQuantities.put(product.getPrice(),product.getQuantity());
            productPriceMap.put(product.getId(),priceQuantities);
            quantityByProductId.put(product.getId(),product.getQuantity());
            // Cleared after use, so a later adapter does not add the same product again.
            AppState.getInstance().setCartPosition(-1);
            // The count of 1 equals itemCount after the single increment above.
            EventBus.getDefault().post(new ConfigTuple(true,1,productPriceMap,totalPrice,quantityByProductId));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    public ProductViewHolder inflateHolder (ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_product_card, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always returns inflateHolder's
        // ProductViewHolder.
        bindView((ProductViewHolder) holder,position);
    }

    public void bindView(final ProductViewHolder holder, final int position) {

            // Holders are recycled, so the image is reset to the placeholder first. Otherwise the
            // previous row's picture would show until Picasso finishes.
            holder.productImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder2));
            holder.productImage.setBackground(null);
            holder.productImage.setBackgroundResource(0);

        final Product product = products.get(position);
        holder.productName.setText(product.getName());
        holder.cost.setText("\u20B9 " + product.getPrice());
        // Quantity is read from the Product rather than the holder, so it survives when a row
        // scrolls off and is rebound.
        holder.quantityText.setText("" + product.getQuantity());

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ObjectFlagPair(product,true));

            }
        });

        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra sits in its own try, so one failing getter does not stop the others
                // or the activity launch.
                Intent intent = new Intent(context, OffersDetailsActivity.class);
                try {
                    intent.putExtra("isOffer", "no");
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("image", product.getImage());
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("description", product.getDescription());
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("title", product.getName());
                }catch (Exception e){
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and it is also stored in AppState as
                // the clicked position.
                listener.onDeleteClicked(position,product);
                AppState.getInstance().setClickedPosition(position);
            }
        });

        // load from the cache first and fall back to the network on failure
        try {
            // OFFLINE makes Picasso use only its cache. resize with width 0 scales to a height of
            // dp_200 while keeping the aspect ratio.
            Picasso.with(context).load(product.getImage()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.productImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // On a cache miss, the same request is repeated without a network
                            // policy, so it can download.
                            Picasso.with(context).load(product.getImage()).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.productImage, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {

                                            // Both attempts failed, so the placeholder stays in
                                            // place.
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
            public void onClick(View v) {

                // A new map is built so this product's entry does not share a map with another
                // product's entry.
                priceQuantities = new HashMap<>();
                currentQuantity = product.getQuantity();
                currentQuantity = currentQuantity + 1;
                // Example: quantity 2 at price 50 becomes 3, totalPrice rises by 50 and itemCount
                // by one.
                totalPrice = totalPrice  + product.getPrice() ;
                product.setQuantity(currentQuantity);
                itemCount++;
                holder.quantityText.setText("" + product.getQuantity());
                priceQuantities.put(product.getPrice(),product.getQuantity());
                productPriceMap.put(product.getId(),priceQuantities);
                quantityByProductId.put(product.getId(),product.getQuantity());
                // The posted tuple carries the adapter's own map instances, so later changes show
                // up in them too.
                EventBus.getDefault().post(new ConfigTuple(true,itemCount,productPriceMap,totalPrice,quantityByProductId));
                for (Map.Entry<Integer, HashMap<Integer, Integer>> entry : productPriceMap.entrySet())
                {
                    Log.d("rgggg",entry.getValue()+"");
                    Log.d("rgggg",entry.getKey()+"");
                }
            }
        });

        holder.decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops quantity from going below zero; a click at zero changes nothing and posts
                // nothing.
                if(product.getQuantity() > 0){

                    priceQuantities = new HashMap<>();
                    currentQuantity = product.getQuantity();
                    currentQuantity = currentQuantity - 1;
                    product.setQuantity(currentQuantity);
                    totalPrice = totalPrice - product.getPrice();
                    itemCount--;
                    holder.quantityText.setText("" + product.getQuantity());
                    // At zero, the product leaves both maps. Example: quantity 1 at price 30
                    // becomes 0, the id is removed and totalPrice drops by 30.
                    if(currentQuantity >= 1){
                        priceQuantities.put(product.getPrice(),product.getQuantity());
                        productPriceMap.put(product.getId(),priceQuantities);
                        quantityByProductId.put(product.getId(),product.getQuantity());
                    } else {
                        productPriceMap.remove(product.getId());
                        quantityByProductId.remove(product.getId());

                    }
                    // Once the last product is removed, the tuple with false and nulls tells
                    // subscribers the cart is empty.
                    if(productPriceMap.isEmpty()){
                        EventBus.getDefault().post(new ConfigTuple(false,null,null,null,null));
                    } else {

                        EventBus.getDefault().post(new ConfigTuple(true,itemCount,productPriceMap,totalPrice,quantityByProductId));
                    }
                    for (Map.Entry<Integer, HashMap<Integer, Integer>> entry : productPriceMap.entrySet())
                    {
                        Log.d("rgggg",entry.getValue()+"");
                        Log.d("rgggg",entry.getKey()+"");
                    }
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }
}
