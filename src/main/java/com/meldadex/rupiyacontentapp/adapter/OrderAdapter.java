/*
 * Binds a list of orders to RecyclerView cards showing the customer's name, mobile, address,
 * amount and status, plus two action buttons whose labels and visibility follow the order status.
 * Taps are not acted on here. The accept and decline buttons post an IdLabelPair of position and
 * action word on the default EventBus. The details text posts a LookupRecord with the item map,
 * action word, position and payment status. The status string drives both the button labels and
 * the posted action words, so the two mappings must stay in step.
 */
package com.meldadex.rupiyacontentapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.order.model.Order;
import com.meldadex.rupiyacontentapp.state.IdLabelPair;
import com.meldadex.rupiyacontentapp.state.LookupRecord;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Adapter positions index straight into this list. If entries are added or removed without a
     * notify call, the positions captured at bind time go stale.
     */
    List<Order> orders;
    /**
     * Rebuilt on every details tap from that order's items, so it only ever holds the last tapped
     * order. Duplicate product names collapse: items Rice×2 then Rice×3 give {Rice=3}.
     */
    HashMap<String,Integer> itemMap;

    public OrderAdapter(Context context, List<Order> orders)
    {
        this.context= context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    // Draws the text as a rounded tile in a random color
    private void loadImage(ImageView imageView, String text) {
        // A fresh random color is picked on every call, so a recycled card's tile can change color
        // each time it is rebound while scrolling.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        imageView.setImageDrawable(TextDrawable.builder().roundRect((int)this.context.getResources().getDimension(R.dimen.dp_50)).build(text, color));
    }

    /**
     * viewType is ignored, so every row uses the same card layout. Passing attachToRoot false
     * leaves adding the view to the RecyclerView itself.
     */
    public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ordercard_newmerchant, parent, false);
        viewHolder = new OrderViewHolder(view);
        return (OrderViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder)holder, position);
    }

    public void bindOrder(final OrderViewHolder holder, final int position)
    {
        // The order and position are captured by the listeners below, so a tap reports the
        // position as it was at bind time.
        final Order order = orders.get(position);

        loadImage(holder.orderImage, context.getResources().getString(R.string.rupee_text));

        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pending posts accept, processing posts dispatch and dispatched posts complete.
                // complete and cancelled post nothing, although complete shows an "ORDER
                // DELIVERED" label.
                if(order.getStatus().equals("pending"))
                    EventBus.getDefault().post(new IdLabelPair(position, "accept"));
                else if(order.getStatus().equals("processing"))
                    EventBus.getDefault().post(new IdLabelPair(position, "dispatch"));
                else if(order.getStatus().equals("dispatched"))
                    EventBus.getDefault().post(new IdLabelPair(position, "complete"));
            }
        });
        holder.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts cancel for every status but cancelled. complete needs no test here because
                // its decline button is hidden.
                if(!order.getStatus().equals("cancelled"))
                    EventBus.getDefault().post(new IdLabelPair(position, "cancel"));
            }
        });
        holder.detailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMap = new HashMap<>();
                for(int i =0; i< order.getItems().size(); i++)
                    itemMap.put(order.getItems().get(i).getProductName(), order.getItems().get(i).getQuantity());

                // complete posts the same action word as dispatched. A status outside the five
                // known strings posts nothing.
                if(order.getStatus().equals("pending"))
                    EventBus.getDefault().post(new LookupRecord(itemMap, "accept", position,order.getPaymentStatus()));
                else if(order.getStatus().equals("processing"))
                    EventBus.getDefault().post(new LookupRecord(itemMap, "dispatch",position,order.getPaymentStatus()));
                else if(order.getStatus().equals("dispatched"))
                    EventBus.getDefault().post(new LookupRecord(itemMap, "complete", position,order.getPaymentStatus()));
                else if(order.getStatus().equals("cancelled"))
                    EventBus.getDefault().post(new LookupRecord(itemMap, "cancel", position,order.getPaymentStatus()));
                else if(order.getStatus().equals("complete"))
                    EventBus.getDefault().post(new LookupRecord(itemMap, "complete",position,order.getPaymentStatus()));
            }
        });

        try{holder.nameText.setText(order.getUserName());}
        catch (Exception e){e.printStackTrace();}

        try{holder.mobileText.setText(order.getUserMobile());}
        catch (Exception e){e.printStackTrace();}

        try{
            // The address is written only if at least one of the three parts is non-null.
            if(order.getAddress().getAddressLine1()!=null ||
                    order.getAddress().getAddressLine2() != null ||
                    order.getAddress().getLandmark() != null)
                holder.addressText.setText(order.getAddress().getShownLines());
        }
        catch (Exception e){e.printStackTrace();}

        // With amount 250, the text is the rupee_text string followed by " 250".
        try{holder.amountText.setText(context.getString(R.string.rupee_text)+" "+order.getAmount());}
        catch (Exception e){e.printStackTrace();}

        try{
            holder.statusText.setText(order.getStatus());
            // Each branch sets visibility again because holders are recycled. A card that last
            // showed complete has decline GONE, so the pending branch must restore it to VISIBLE.
            if(order.getStatus().equals("processing"))
            {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setText("DISPATCH");
                holder.declineButton.setText("DECLINE");
                holder.declineButton.setVisibility(View.VISIBLE);
            }
            else if(order.getStatus().equals("pending"))
            {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setText("ACCEPT");
                holder.declineButton.setText("DECLINE");
                holder.declineButton.setVisibility(View.VISIBLE);
            }
            else if(order.getStatus().equals("dispatched"))
            {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.declineButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setText("COMPLETE");
                holder.declineButton.setText("DECLINE");
            }
            else if(order.getStatus().equals("complete"))
            {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setText("ORDER DELIVERED");
                holder.declineButton.setVisibility(View.GONE);
            }
            else if(order.getStatus().equals("cancelled"))
            {
                holder.declineButton.setVisibility(View.VISIBLE);
                holder.declineButton.setText("ORDER CANCELLED");
                holder.acceptButton.setVisibility(View.GONE);
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText, mobileText, amountText, addressText, statusText, detailsText;
        TextView acceptButton, declineButton;
        ImageView orderImage;

        public OrderViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.order_name);
            mobileText = (TextView) itemView.findViewById(R.id.order_mobile);
            amountText = (TextView) itemView.findViewById(R.id.order_amount);
            addressText = (TextView) itemView.findViewById(R.id.order_address);
            statusText = (TextView) itemView.findViewById(R.id.order_status);
            detailsText = (TextView) itemView.findViewById(R.id.order_details);
            acceptButton = (TextView) itemView.findViewById(R.id.order_accept);
            declineButton = (TextView) itemView.findViewById(R.id.order_decline);
            orderImage = (ImageView)itemView.findViewById(R.id.order_image);

            // The colors come from the primary color string parsed by Color.parseColor, which
            // throws on an unparseable value. The catch then leaves the layout's default colors.
            // context here is the enclosing adapter's field.
            try {
                amountText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                statusText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                detailsText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                acceptButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                declineButton.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
