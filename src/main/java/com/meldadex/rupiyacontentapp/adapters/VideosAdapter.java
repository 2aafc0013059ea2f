/*
 * Shows GalleryItem entries as video cards with a thumbnail and a title. bindVideo reads both from
 * the item's snippet: the thumbnail URL comes from the maxres entry and is loaded through Picasso,
 * cache first and then the network. The card's delete icon is hidden once when the holder is
 * created and is never shown by this adapter.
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
import com.meldadex.rupiyacontentapp.models.video.GalleryItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VideosAdapter extends RecyclerView.Adapter {
    private List<GalleryItem> videos;
    /**
     * Static and shared by all VideosAdapter instances; each constructor replaces it with an empty
     * map.
     */
    public static HashMap<Integer, Integer> quantities = new HashMap<>();
    Integer totalPrice = 0;
    Integer itemCount = 0;
    HashMap<Integer, HashMap<Integer, Integer>> selections;
    private Random random = new Random();
    Integer quantity = 0;
    Context context;

    public VideosAdapter(Context context, List<GalleryItem> videos){
        this.videos = videos;
        this.context = context;
        this.quantities = new HashMap<>();
        this.selections = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_card_home_screen, parent, false);

        VideoViewHolder viewHolder = new VideoViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder)holder, position);

    }
    public void bindVideo(final VideoViewHolder holder, int position) {


        final GalleryItem video = videos.get(position);

        // The URL is read through snippet, thumbnails and maxres; a null at any step throws before
        // Picasso is called, the catch logs it, and the image view keeps what it showed before.
        // Both attempts use a dp_240 height with width 0, so Picasso works out the width from the
        // aspect ratio.
        try {
            // Try the offline cache first, then load again without the offline policy.
            Picasso.with(context)
                    .load(video.getSnippet().getThumbnails().getMaxres().getUrl())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int)context.getResources().getDimension(R.dimen.dp_240))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.thumbnail, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // Runs when the image is not in the offline cache. The repeated request
                        // uses the default network policy and writes one log line if it also
                        // fails.
                        @Override
                        public void onError() {
                            Picasso.with(context)
                                    .load(video.getSnippet().getThumbnails().getMaxres().getUrl())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int)context.getResources().getDimension(R.dimen.dp_240))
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
        } catch (Exception e) {
            e.printStackTrace();
        }




        // A NullPointerException from a missing snippet clears the text, so a recycled card does
        // not keep the previous video's title.
        try {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(video.getSnippet().getTitle());
        }catch (NullPointerException e){
            holder.title.setText("");
            e.printStackTrace();
        }







    }





    /**
     * Holds the card's views; deleteButton is looked up only so that it can be hidden.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        ImageView thumbnail;
        ImageView deleteButton;

        public VideoViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.textView6);
            deleteButton = (ImageView)v.findViewById(R.id.delete_product);
            thumbnail = (ImageView)v.findViewById(R.id.imageyoutube);
            // Hidden here rather than in bindVideo, so it is set once per holder and binding never
            // changes it.
            deleteButton.setVisibility(View.GONE);


        }

    }
}
