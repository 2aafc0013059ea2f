/*
 * Shows a list of Offer items as cards in a RecyclerView, each with a title, a description and an
 * image. onCreateViewHolder inflates the offer_card layout into an OfferViewHolder, and
 * onBindViewHolder passes each position to bindOffer, which fills the views and attaches the click
 * handlers. Tapping a card opens OffersDetailsActivity with the offer's fields as intent extras.
 * Tapping the delete icon reports the position and offer to the ItemActionListener and records the
 * position in AppState.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.meldadex.rupiyacontentapp.main.ItemActionListener;
import com.meldadex.rupiyacontentapp.main.OffersDetailsActivity;
import com.meldadex.rupiyacontentapp.models.d.Offer;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class OffersAdapter extends RecyclerView.Adapter {
    private List<Offer> offers;
    /**
     * Static, so one map is shared by every OffersAdapter; the constructor replaces it with a new
     * empty map each time an adapter is built.
     */
    public static HashMap<Integer, Integer> quantities = new HashMap<>();
    Integer totalPrice = 0;
    Integer itemCount = 0;
    HashMap<Integer, HashMap<Integer, Integer>> selections;
    private Random random = new Random();
    /**
     * Controls the delete icon in bindOffer: when true the icon is always hidden, and when false
     * it shows only for admins.
     */
    boolean showDeleteButtons = false;
    ItemActionListener listener;
    Integer quantity = 0;
    Context context;

    /**
     * Keeps the caller's list itself, so getItemCount and bindOffer read whatever that list holds
     * at the moment they run.
     */
    public OffersAdapter(Context context, List<Offer> offers, ItemActionListener listener, boolean showDeleteButtons){
        this.offers = offers;
        this.showDeleteButtons = showDeleteButtons;
        this.listener = listener;
        this.context = context;
        this.quantities = new HashMap<>();
        this.selections = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOfferViewHolder(parent, viewType);
    }

    public OfferViewHolder createOfferViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_card, parent, false);

        OfferViewHolder viewHolder = new OfferViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindOffer((OfferViewHolder)holder, position);

    }
    /**
     * Hides title, details and link first, so a recycled holder never shows the previous offer's
     * text. Title and details are made visible again below once their text is set, while link
     * stays hidden.
     */
    public void bindOffer(final OfferViewHolder holder, final int position) {


        final Offer offer = offers.get(position);
        holder.title.setVisibility(View.GONE);
        holder.details.setVisibility(View.GONE);
        holder.link.setVisibility(View.GONE);

        // Visibility is set on every branch because holders are reused; a branch that left it
        // alone would keep the state from an earlier bind.
        if(showDeleteButtons){
            holder.deleteButton.setVisibility(View.GONE);
        }else{
            if(AppSettings.getInstance().isAdmin(context)) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            else{
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
        // The listener call and AppState both receive the position captured when this card was
        // last bound.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClicked(position, offer);
                AppState.getInstance().setClickedPosition(position);
            }
        });

        // Builds the detail intent from the offer. Each putExtra sits in its own try, so an
        // exception from one getter still lets the other extras be added and the activity start.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, OffersDetailsActivity.class);
                try{
                    i.putExtra("image", offer.getImage());
                }catch (Exception e){
                    e.printStackTrace();
                }
                try{
                    i.putExtra("title", offer.getTitle());
                }catch (Exception e){
                    e.printStackTrace();
                }
                try{
                    i.putExtra("description", offer.getDescription());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    i.putExtra("video", offer.getVideo());
                }catch (Exception e){
                    e.printStackTrace();
                }
                try{
                    // Marks the launch with a constant flag string that the detail screen can
                    // read.
                    i.putExtra("isOffer", "yes");
                }catch (Exception e){
                    e.printStackTrace();
                }
                context.startActivity(i);
            }
        });



        // The cache attempt and its network retry both resize to dp_70 by dp_70 and show
        // placeholder2 while loading. If both fail, only a log line is written and the placeholder
        // stays.
        try {
            // Try the offline cache first, then load again without the offline policy.
            Picasso.with(context)
                    .load(offer.getImage())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                    .resize((int)context.getResources().getDimension(R.dimen.dp_70),
                            (int)context.getResources().getDimension(R.dimen.dp_70))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(context)
                                    .load(offer.getImage())
                                    .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder2))
                                    .resize((int)context.getResources().getDimension(R.dimen.dp_70),
                                            (int)context.getResources().getDimension(R.dimen.dp_70))
                                    .into(holder.image, new Callback() {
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

        // Visibility is set before the text so that, if reading the title throws a
        // NullPointerException, the catch can hide the view again.
        try {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(offer.getTitle());
        }catch (NullPointerException e){
            e.printStackTrace();
            holder.title.setVisibility(View.GONE);
        }

        try {

            holder.details.setVisibility(View.VISIBLE);
            holder.details.setText(offer.getDescription());
        }catch (NullPointerException e){
            holder.details.setVisibility(View.GONE);
            e.printStackTrace();
        }



    }





    /**
     * Caches the card's child views once per inflated layout, so binding needs no view lookups.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView link;
        public TextView details;
        ImageView image;
        ImageView deleteButton;

        public OfferViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.text);
            image = (ImageView)v.findViewById(R.id.image);
            deleteButton = (ImageView)v.findViewById(R.id.delete_offers);
            details = (TextView)v.findViewById(R.id.details);
            link = (TextView)v.findViewById(R.id.link);
        }

    }
}
