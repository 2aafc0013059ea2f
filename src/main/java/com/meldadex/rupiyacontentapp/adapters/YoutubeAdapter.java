/*
 * Shows Video items in home-screen video cards with a thumbnail and a title. The thumbnail comes
 * from the first entry of the video's thumbnail list, loaded from cache first and then from the
 * network. There is no explicit constructor, so the static videos list and the context field must
 * be assigned before RecyclerView asks for the item count or binds a row. Each holder hides its
 * delete button as it is created.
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
import com.meldadex.rupiyacontentapp.models.b.Video;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.YoutubeViewHolder> {

    Context context;
    public static HashMap<Integer, Integer> videoCache = new HashMap<Integer, Integer>();
    /**
     * A single adapter field that each new holder overwrites. It points at the delete button of
     * the most recently created holder.
     */
    ImageView deleteButton;
    public static List<Video> videos;

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public YoutubeAdapter.YoutubeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_home_screen, parent, false);
        return new YoutubeAdapter.YoutubeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(YoutubeAdapter.YoutubeViewHolder holder, int position) {
        bindVideo(holder, position);
    }


    public void bindVideo(final YoutubeAdapter.YoutubeViewHolder holder, final int position) {

        // Binding reads the first thumbnail entry. An empty or missing thumbnail list throws
        // inside the try below, and the image view is then not updated for this row.
        final Video video = videos.get(position);

        try {
            // cached copy only; onError retries from the network
            Picasso.with(context)
                    .load(video.getThumbnails().getData().get(0).getUri())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200)) // height of dp_200, width scaled to match
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.thumbnail, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(context)
                                    .load(video.getThumbnails().getData().get(0).getUri())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                    .into(holder.thumbnail, new Callback() {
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


        try {
            // The title is made visible before it is set, because rows are recycled. If a
            // NullPointerException is caught, the title is cleared to an empty string.
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(video.getTitle());
        } catch (NullPointerException e) {
            holder.titleText.setText("");
            e.printStackTrace();
        }


    }

    @Override
    public YoutubeAdapter.YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class YoutubeViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        public TextView titleText;

        /**
         * titleText, deleteButton and thumbnail are all looked up in video_card_home_screen, so
         * that layout must contain textView6, delete_product and imageyoutube.
         */
        public YoutubeViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.textView6);
            deleteButton = (ImageView) view.findViewById(R.id.delete_product);
            thumbnail = (ImageView) view.findViewById(R.id.imageyoutube);
            deleteButton.setVisibility(View.GONE);
        }
    }

}
