/*
 * Shows Category2 items as event cards with title, description, date and image. onCreateViewHolder
 * inflates list_card through inflateViewHolder, and onBindViewHolder fills each row through
 * bindEvent. Tapping a card opens EventDetailsActivity, passing the title, description and image
 * URL as extras.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.main.EventDetailsActivity;
import com.meldadex.rupiyacontentapp.models.Category2;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    private Context context;
    private List<Category2> events;

    public EventAdapter(Context context, List<Category2> events) {
        this.events = events;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public EventViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_card, parent, false);
        return new EventViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        bindEvent(holder, position);
    }


    /**
     * Each text field is made visible before it is filled, because a recycled row may have had it
     * hidden. If reading or setting one value throws, only that field is hidden and the rest of
     * the row still binds.
     */
    public void bindEvent(final EventViewHolder holder, final int position) {
        final Category2 event = events.get(position);
        try {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(event.getTitle());
        } catch (Exception e) {
            holder.titleText.setVisibility(View.GONE);
        }
        try {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(event.getDescription());
        } catch (Exception e) {
            holder.descriptionText.setVisibility(View.GONE);
        }

        try {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(event.getDate());
        } catch (Exception e) {
            holder.timeText.setVisibility(View.GONE);
        }

        // The extra keys "title", "desc" and "image" are what the details screen is given, so
        // renaming one here changes what it receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventDetailsActivity.class);
                intent.putExtra("title", event.getTitle());
                intent.putExtra("desc", event.getDescription());
                intent.putExtra("image", event.getImage());
                context.startActivity(intent);
            }
        });
        // Uses Picasso's default cache-or-network policy with a placeholder while loading. Unlike
        // the other adapters, there is no offline-first attempt and no try around the request.
        Picasso.with(context)
                .load(events.get(position).getImage())
                .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                .into(holder.imageView);

    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, descriptionText, timeText;
        ImageView imageView;

        public EventViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
            descriptionText = (TextView) view.findViewById(R.id.description);
            timeText = (TextView) view.findViewById(R.id.time);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

}
