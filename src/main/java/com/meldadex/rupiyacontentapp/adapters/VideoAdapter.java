/*
 * Lists ChannelItem titles in video cards. The card layout is chosen by AppState's screen mode
 * when each holder is created, and binding sets only the title text. videoCounts is static and is
 * reset to an empty map whenever an adapter is constructed.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.models.channel.ChannelItem;
import com.meldadex.rupiyacontentapp.state.AppState;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Static, so one map is shared by all instances. The constructor replaces it with a fresh one.
     */
    public static HashMap<Integer, Integer> videoCounts = new HashMap<Integer, Integer>();
    HashMap<Integer, HashMap<Integer, Integer>> videoGroups;
    Integer offsetA = 0;
    Integer offsetB = 0;
    private Context context;
    private Random random = new Random();
    private List<ChannelItem> videos;
    Integer offsetE = 0;

    public VideoAdapter(Context context, List<ChannelItem> videos) {
        this.videos = videos;
        this.context = context;
        videoCounts = new HashMap<Integer, Integer>();
        videoGroups = new HashMap<Integer, HashMap<Integer, Integer>>();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // Checked once per holder at creation: screen mode 8 selects video_card_home_screen and
        // any other mode selects videos_card. Both layouts need the textView2 and image ids.
        if (AppState.getInstance().getScreenMode() == 8) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_home_screen, parent, false);
            return new VideoViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_card, parent, false);
            return new VideoViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }


    public void bindVideo(final VideoViewHolder holder, final int position) {

        final ChannelItem channelItem = videos.get(position);

        // The title is made visible again before it is set, because rows are recycled. A
        // NullPointerException here is caught and printed, and the row is left without a new
        // title.
        try {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(channelItem.getTitle());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.textView2);
            thumbnail = (ImageView) view.findViewById(R.id.image);
        }
    }

}
