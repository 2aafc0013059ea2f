/*
 * Shows the videos of one YouTube channel. onCreate wires a list to an empty backing list, then
 * requests a YouTube Data API search through the shared ApiClient and fills that same list when
 * the reply arrives. A tap stores the chosen video's watch URL in AppSettings and opens
 * UpdateYoutubeActivity. The progress bar hides on either outcome, and the empty label shows
 * whenever no videos are listed.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.UpdateYoutubeActivity;
import com.meldadex.rupiyacontentapp.adapters.VideosAdapter;
import com.meldadex.rupiyacontentapp.models.video.ChannelVideoList;
import com.meldadex.rupiyacontentapp.models.video.GalleryItem;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/** The videos of one YouTube channel (extra youtubechannelId); a tap plays one. */
public class ChannelVideos extends AppCompatActivity {
    /**
     * The adapter and the click handler both use this one list, so it is filled in place and never
     * replaced.
     */
    private final List<GalleryItem> videos = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_videos);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyText = (TextView) findViewById(R.id.emptylist);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final VideosAdapter adapter = new VideosAdapter(this, videos);
        recyclerView.setAdapter(adapter);
        // RecyclerItemClickListener reports the row under a tap; only onItemClick is used here,
        // and long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // getChildAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a row no
                        // longer bound to the adapter, so such taps are ignored instead of
                        // indexing out of range.
                        if (position < 0) return;
                        AppSettings.getInstance().setYoutube(
                                "https://www.youtube.com/watch?v=" + videos.get(position).getVideoId(), ChannelVideos.this);
                        startActivity(new Intent(ChannelVideos.this, UpdateYoutubeActivity.class));
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
        // The id comes from the youtubechannelId extra and is appended to the query as channelId.
        String channelId = getIntent().getExtras().getString("youtubechannelId");
        // The search asks for at most 25 results of type video from that channel; the reply is
        // handed back as a ChannelVideoList.
        RupiyaContentApplication.api.get(this, "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&maxResults=25&key=YOUR_YOUTUBE_API_KEY&channelId=" + channelId,
                new ResponseCallback<ChannelVideoList>() {
                    @Override
                    public void onResponse(Exception error, ChannelVideoList response) {
                        progressBar.setVisibility(View.GONE);
                        // Clearing before adding means a repeated reply replaces the rows instead
                        // of duplicating them; a null item list leaves the list empty.
                        videos.clear();
                        if (response.getItems() != null) videos.addAll(response.getItems());
                        adapter.notifyDataSetChanged();
                        // For example, a reply with 0 items leaves videos empty, so the empty
                        // label shows; with 3 items it hides.
                        emptyText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On failure the list keeps what it had (nothing on a first load), and the
                        // empty label shows in its place.
                        progressBar.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }, null);
    }
}
