/*
 * Binds a list of ProductItem entries to cards in a RecyclerView. Each card shows the item's
 * title, or its video URL when the title is null or empty, and a delete icon only when AppSettings
 * marks the user as an admin. Tapping the icon passes the row's current position and the item to
 * ItemActionListener.onDeleteClicked, which does the removal.
 */
package com.meldadex.rupiyacontentapp.videos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.models.video.ProductItem;

import java.util.List;

/** The uploaded video links; an admin's delete icon asks the screen to delete one. */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {
    private final Context context;
    /**
     * The caller's list itself is kept, so a change made there shows once the owner calls a notify
     * method.
     */
    private final List<ProductItem> videos;
    private final ItemActionListener listener;

    public VideosAdapter(Context context, List<ProductItem> videos, ItemActionListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_card_home_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        final ProductItem video = videos.get(position);
        String title = video.getTitle();
        holder.title.setText(title == null || title.isEmpty() ? video.getVideoUrl() : title);
        // Set on every bind because holders are recycled; otherwise a card once shown with the
        // icon could keep it.
        holder.delete.setVisibility(AppSettings.getInstance().isAdmin(context) ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not the bound position, so it stays
                // right after rows above are removed; while a layout is pending it is NO_POSITION
                // (-1).
                listener.onDeleteClicked(holder.getAdapterPosition(), video);
            }
        });
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView delete;

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textView6);
            delete = (ImageView) itemView.findViewById(R.id.delete_product);
        }
    }
}
