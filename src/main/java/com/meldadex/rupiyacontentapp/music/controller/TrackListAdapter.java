/*
 * Feeds a list of Track objects into an AdapterView row by row, showing each track's title and
 * loading its artwork with Picasso. Rows are recycled through a ViewHolder stored as the view tag,
 * so each row's child views are looked up only once, when the row is first inflated.
 */
package com.meldadex.rupiyacontentapp.music.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.music.model.Track;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Custom BaseAdapter
 */
public class TrackListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as passed, not copied; getCount and getTrack both read this same list.
     */
    private  List<Track>tracks;

    public TrackListAdapter(Context context, List<Track> tracks) {
        this.context = context;
        this.tracks = tracks;
    }
    public Track getTrack(int position) {
        return tracks.get(position);
    }
    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTrack(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID, so an ID names a track only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        Track track = getTrack(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.track_list_row, parent, false);
            holder = new ViewHolder();
            holder.artworkView = (ImageView) convertView.findViewById(R.id.track_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.track_title);
            convertView.setTag(holder);
        }
        else {
            // A recycled row got its ViewHolder tag when it was first inflated in the branch
            // above, so no findViewById calls repeat here.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(track.getTitle());
        // Picasso fills the image view asynchronously, so a recycled row's image is replaced by
        // this track's artwork once it loads.
        Picasso.with(context).load(track.getArtworkURL()).into(holder.artworkView);
        return convertView;
    }

    static class ViewHolder{
        ImageView artworkView;
        TextView titleView;
    }

}
