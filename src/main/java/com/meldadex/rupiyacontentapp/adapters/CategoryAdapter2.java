/*
 * Binds a list of Category objects into home-screen cards in a RecyclerView. onCreateViewHolder
 * inflates the card through inflateViewHolder, and onBindViewHolder passes each row to
 * bindCategory. Binding resets the image, wires three click handlers and loads the category image
 * with Picasso, first from cache only and then from the network if that fails. Edit clicks are
 * posted on the default EventBus as an ObjectFlagPair. Delete clicks go to the ItemActionListener
 * given to the constructor and store the position in AppState. Row clicks open
 * CategoriesProductActivity. Admin-only buttons are shown or hidden once, when each holder is
 * built.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.main.CategoriesProductActivity;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.models.Category;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ObjectFlagPair;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    public static HashMap<Integer, Integer> categoryCounts = new HashMap<Integer, Integer>();
    Context context;
    Integer quantityA = 0;
    Integer quantityB = 0;
    ItemActionListener listener;
    private Random random = new Random();
    /**
     * Kept by reference and not copied, so the caller's later edits to the list show only after it
     * notifies the adapter.
     */
    private List<Category> categories;
    Integer quantityC = 0;

    /**
     * The context serves resources, Picasso and startActivity, so it must be one that can start an
     * activity, such as an Activity.
     */
    public CategoryAdapter2(Context context, List<Category> categories, ItemActionListener listener) {
        this.listener = listener;
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches row views itself.
     * viewType is ignored, so every row uses the same layout.
     */
    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_card_homescreen, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }

    /**
     * Rows are recycled, so the image is reset to the placeholder and its background cleared
     * first; otherwise a reused row could show the previous category's picture until the new load
     * lands.
     */
    public void bindCategory(final CategoryViewHolder holder, final int position) {

        holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder2));
        holder.categoryImage.setBackground(null);
        holder.categoryImage.setBackgroundResource(0);
        // The category and position are captured when the row is bound, so the handlers below use
        // those values rather than a live adapter position.
        final Category category = categories.get(position);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers to the default EventBus receive the category with the flag true and
                // decide what an edit does.
                EventBus.getDefault().post(new ObjectFlagPair(category, true));
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first, then the clicked position is stored in AppState
                // for code that reads it afterwards.
                listener.onDeleteClicked(position, category);
                AppState.getInstance().setClickedPosition(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoriesProductActivity.class);
                // The id is sent as a String by joining it with an empty string, so id 12 arrives
                // as "12" and must be read as a string extra.
                intent.putExtra("category_id", "" + category.getId());
                intent.putExtra("image", category.getImage());
                intent.putExtra("category_title", category.getName());
                // The stale flag is set in AppState before the activity starts, so it is already
                // set when the new screen opens.
                AppState.getInstance().setProductListStale(true);
                context.startActivity(intent);
            }
        });

        holder.productName.setText(category.getName());
        // The try only covers building the request. Load failures arrive later through the
        // Callback, not as exceptions here.
        try {
            // cached copy only; onError retries from the network
            Picasso.with(context)
                    .load(category.getImage())
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200)) // height of dp_200, width scaled to match
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.categoryImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // The second attempt drops the offline policy so Picasso may go to the
                            // network, with the same placeholder and dp_200 target height. If that
                            // also fails, only a verbose log line is written.
                            Picasso.with(context)
                                    .load(category.getImage())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.categoryImage, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso", "Could not fetch image");
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Declared as an inner class, not static, so the constructor can read the adapter's context
     * for the admin check.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView editButton, deleteButton;
        RelativeLayout relativeLayout;
        public TextView productName;
        ImageView categoryImage;

        public CategoryViewHolder(View view) {
            super(view);
            productName = (TextView) view.findViewById(R.id.product_name);
            categoryImage = (ImageView) view.findViewById(R.id.imageViewCategories);
            editButton = (ImageView) view.findViewById(R.id.edit_category);
            deleteButton = (ImageView) view.findViewById(R.id.delete_category);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_layout);
            // Visibility is decided once, when the holder is created, not on each bind. A change
            // in admin status therefore reaches only holders created after it.
            if(AppSettings.getInstance().isAdmin(context)){
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }
            else{
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }

        }
    }
}
