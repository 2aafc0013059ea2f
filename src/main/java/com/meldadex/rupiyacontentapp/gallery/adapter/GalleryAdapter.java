/*
 * Shows a list of GalleryImage entries as image cells in a RecyclerView. Each cell has a delete
 * icon that reports to the ItemActionListener, and a tap on the cell opens the image in
 * GalleryActivity. The shared AppState screen mode is read twice: when inflating a cell, to pick
 * its layout, and when building its holder, to decide whether the delete icon may appear. Images
 * come through Picasso, first from its cache only and then, if that fails, from the network.
 */
package com.meldadex.rupiyacontentapp.gallery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.gallery.GalleryActivity;
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.models.GalleryImage;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that same list
     * object, and changes to it show once the adapter is notified.
     */
    List<GalleryImage> items = new ArrayList<>();
    Context context;
    /**
     * bindItem calls this without a null check, so it must be set before any delete icon is
     * tapped.
     */
    ItemActionListener callback;

    public GalleryAdapter(Context mContext,List<GalleryImage> images, ItemActionListener listener) {

        items = images;
        context = mContext;
        callback = listener;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns ImageViewHolder instances built
        // by inflateViewHolder.
        bindItem((ImageViewHolder) holder, position);
    }
    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Screen mode 15 gets the gallery_list_default layout and every other mode gets
        // gallery_list; the holder constructor reads the same mode again.
        if (AppState.getInstance().getScreenMode() == 15) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_list_default, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_list, parent, false);
        }
        return new ImageViewHolder(view);
    }
    public void bindItem(ImageViewHolder holder, final int position) {
        // Both listeners capture position as a final value, so a tap reports the position this
        // cell had when it was bound.
        final GalleryImage image = items.get(position);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first and the position is stored in AppState after, so code
                // that reads clickedPosition during onDeleteClicked still sees the earlier value.
                callback.onDeleteClicked(position, image);
                AppState.getInstance().setClickedPosition(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside GalleryActivity a tap shows the image at this position; from any other
                // context it only starts GalleryActivity and passes no position.
                if (context instanceof GalleryActivity) ((GalleryActivity) context).showImage(position);
                else context.startActivity(new android.content.Intent(context, GalleryActivity.class));
            }
        });
        try {
            // An empty URL skips loading and shows placeholder2. A null URL throws
            // NullPointerException here, which the catch below absorbs, so the cell keeps whatever
            // image it had before.
            if (Integer.valueOf(image.getImageUrl().length()) > 0) {
                // try the cached copy first, fall back to the network on failure
                Picasso.with(context).load(image.getImageUrl())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                        .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // The retry drops the OFFLINE policy so Picasso may use the
                                // network. It keeps the same placeholder and the dp_200 target
                                // height with width 0, which Picasso scales to keep the aspect
                                // ratio.
                                Picasso.with(context).load(image.getImageUrl())
                                        .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                        .resize(0, (int) context.getResources().getDimension(R.dimen.dp_200))
                                        .into(holder.image, new Callback() {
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
            } else {
                holder.image.setImageResource(R.drawable.placeholder2);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the adapter's context field, which needs an enclosing adapter instance.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public ImageViewHolder(View convertView) {
            super(convertView);
            image = (ImageView) convertView.findViewById(R.id.image);
            deleteButton = (ImageView) convertView.findViewById(R.id.image_delete);
            // The icon ends up visible only when the user is admin and the screen mode is 15. For
            // example, an admin in mode 3 ends with GONE because the second check overrides the
            // first.
            if (AppSettings.getInstance().isAdmin(context)) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            if(AppState.getInstance().getScreenMode() != 15){
                deleteButton.setVisibility(View.GONE);
            }
        }
    }
}
