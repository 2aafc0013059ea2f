/*
 * Shows Notification items as post cards with header text, a thumbnail and a play icon.
 * createPostViewHolder inflates layout_home_posts, and bindPost fills the views for each position;
 * no click handlers are attached. Thumbnails come from the notification's image URL through
 * Picasso, or from a bundled background drawable when there is no URL.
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
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.models.f.Notification;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PostsAdapter extends RecyclerView.Adapter {
    private List<Notification> posts;
    /**
     * Static and shared across all PostsAdapter instances; each constructor call replaces it with
     * an empty map.
     */
    public static HashMap<Integer, Integer> quantities = new HashMap<>();
    Integer totalPrice = 0;
    Integer itemCount = 0;
    HashMap<Integer, HashMap<Integer, Integer>> selections;
    private Random random = new Random();
    Integer quantity = 0;
    Context context;

    public PostsAdapter(Context context, List<Notification> posts){
        this.posts = posts;
        this.context = context;
        this.quantities = new HashMap<>();
        this.selections = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostViewHolder(parent, viewType);
    }

    public PostViewHolder createPostViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_posts, parent, false);

        PostViewHolder viewHolder = new PostViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindPost((PostViewHolder)holder, position);

    }
    /**
     * Sets every view on each call, including the play icon on both branches, because holders are
     * recycled and a skipped branch would keep the previous post's state.
     */
    public void bindPost(final PostViewHolder holder, int position) {


        final Notification notification = posts.get(position);

        holder.postText.setText(notification.getHeader());
        // The play icon shows only when the type is exactly "video". The null check comes first,
        // so equals is never called on null.
        if(notification.getType() == null || !notification.getType().equals("video")){
                holder.playIcon.setVisibility(View.GONE);
        }else{
            holder.playIcon.setVisibility(View.VISIBLE);
        }


        try {
            // A null or empty image string falls back to the bundled bg drawable, which needs no
            // placeholder or network retry.
            if(notification.getImage() == null || notification.getImage().equals("")){
                // A width of 0 with a dp_200 height lets Picasso work out the width from the
                // image's aspect ratio; the URL branch below uses the same size.
                Picasso.with(context)
                        .load(R.drawable.bg)
                        .resize(0, (int)context.getResources().getDimension(R.dimen.dp_200))
                        .into(holder.thumbnail);

            }else {

            // Try the offline cache first, then load again without the offline policy.
            Picasso.with(context)
                    .load(notification.getImage())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int)context.getResources().getDimension(R.dimen.dp_200))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.thumbnail, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // Runs when the offline cache lacks the image. The network request
                            // keeps the same placeholder and size, so the card looks the same
                            // whichever source succeeds; if it also fails, only a log entry is
                            // written.
                            Picasso.with(context)
                                    .load(notification.getImage())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int)context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.thumbnail, new Callback() {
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
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Holds the three views of a post card, looked up once when the layout is inflated.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public TextView postText;
        ImageView playIcon;

        ImageView thumbnail;


        public PostViewHolder(View v) {
            super(v);
            postText = (TextView) v.findViewById(R.id.post);
            thumbnail = (ImageView)v.findViewById(R.id.imageyoutube);
            playIcon = (ImageView)v.findViewById(R.id.play);
        }

    }
}
