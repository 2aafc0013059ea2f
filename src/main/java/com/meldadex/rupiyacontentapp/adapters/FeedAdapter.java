/*
 * Renders Post items as feed rows. Each row shows the message, a likes label turned red when the
 * signed-in user's username is among the likers, and the full picture loaded from cache first and
 * then from the network. The row layout is chosen when each holder is created, based on AppState
 * connectivity. The post list and likedCache are static, so building a new adapter replaces them
 * for every reader of FeedAdapter's fields.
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
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.models.a.Post;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    /**
     * Static and assigned in the constructor, so it always holds the list of the most recently
     * built adapter.
     */
    public static List<Post> feeds;
    /**
     * Replaced with an empty map every time an adapter is constructed.
     */
    public static HashMap<Integer, Integer> likedCache = new HashMap<Integer, Integer>();
    HashMap<Integer, HashMap<Integer, Integer>> feedGroups;
    Integer countC = 0, countD = 0, countG = 0;
    Context context;
    private Random random = new Random();

    public FeedAdapter(Context context, List<Post> feeds) {
        this.feeds = feeds;
        this.context = context;
        likedCache = new HashMap<Integer, Integer>();
        feedGroups = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * Chosen per holder at creation: layout_home_feeds when connected, layout_feeds otherwise.
     * Holders that already exist keep their layout after connectivity changes. Both layouts need
     * the message, likes and image ids the holder looks up.
     */
    public FeedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (AppState.getInstance().isConnected()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_feeds, parent, false);
            return new FeedViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feeds, parent, false);
            return new FeedViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        bindFeed(holder, position);
    }


    public void bindFeed(final FeedViewHolder holder, final int position) {

        final Post post = feeds.get(position);

        // Only a null message hides the view. An empty string is still shown as an empty, visible
        // line.
        if (post.getMessage() == null)
            holder.messageText.setVisibility(View.GONE);
        else {
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageText.setText("" + post.getMessage());
        }

        // highlight the likes label when the current user is among the likers
        holder.likesText.setTextColor(holder.messageText.getTextColors()); // a recycled row may still show red
        // Walks the likers until the first id equal to the AppSettings username. For likers [a, b,
        // me], the label turns red at m = 2 and the loop stops. If the likes or their data list is
        // null, the exception is caught and the label keeps the default colour set just above.
        try{
        int m = 0;
        while (m < post.getLikes().getData().size()) {
            Log.d("facebookusername", post.getLikes().getData().get(m).getId());
            if (post.getLikes().getData().get(m).getId().equals(AppSettings.getInstance().getUsername(context))) {
                Log.d("facebookusername1", post.getLikes().getData().get(m).getId());
                holder.likesText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            }
            m++;
        }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Loads the image from cache only first. onError repeats the request without the offline
        // policy, and a second failure only logs.
        try {
            // cached copy only; onError retries from the network
            Picasso.with(context)
                    .load(post.getFullPicture())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200)) // height of dp_200, width scaled to match
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            Picasso.with(context)
                                    .load(post.getFullPicture())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.imageView, new Callback() {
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
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView likesText;
        ImageView imageView;

        public FeedViewHolder(View view) {
            super(view);
            messageText = (TextView) view.findViewById(R.id.message);
            likesText = (TextView) view.findViewById(R.id.likes);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

}
