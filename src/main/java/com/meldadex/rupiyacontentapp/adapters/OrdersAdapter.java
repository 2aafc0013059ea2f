/*
 * Shows Order records as cards, filling in the name, mobile, address, amount and status for each
 * position. createOrderViewHolder inflates order_card_new into an OrderViewHolder, which also
 * tints three labels with the app's primary colour from AppSettings. Tapping the details label
 * posts a LookupRecord with the row position on the default EventBus, and whichever subscriber
 * listens for that event handles the rest.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.order.model.Order;
import com.meldadex.rupiyacontentapp.state.LookupRecord;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter {
    List<Order> orders;
    Context context;

    public OrdersAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_card_new, parent, false);

        OrderViewHolder viewHolder = new OrderViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    /**
     * Each field is set in its own try, so a failing getter leaves only that one view unchanged
     * and the others still bind.
     */
    public void bindOrder(final OrderViewHolder holder, final int position) {


        final Order order = orders.get(position);

        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the position captured at bind time, together with null and
                // empty-string values.
                EventBus.getDefault().post(new LookupRecord(null, "", position, ""));
            }
        });


        try {
            holder.name.setText(order.getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.mobile.setText(order.getUserMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (order.getAddress().getAddressLine1() != null
                    || order.getAddress().getAddressLine2() != null
                    || order.getAddress().getLandmark() != null) {
                holder.address.setText(order.getAddress().getShownLines());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Joins the rupee_text string, a space and the amount, so an amount of 250 shows as
            // that string followed by " 250".
            holder.amount.setText(context.getString(R.string.rupee_text)
                    + " "
                    + order.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.status.setText(order.getStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView mobile;
        public TextView amount;
        public TextView address;
        public TextView status;
        public TextView details;
        Button acceptButton;
        Button declineButton;

        ImageView image;

        /**
         * Runs once per inflated card. It reads the enclosing adapter's context, so the holder has
         * to be created through an adapter instance.
         */
        public OrderViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.order_name);
            mobile = (TextView) v.findViewById(R.id.order_mobile);
            amount = (TextView) v.findViewById(R.id.order_amount);
            address = (TextView) v.findViewById(R.id.order_address);
            status = (TextView) v.findViewById(R.id.order_status);
            details = (TextView) v.findViewById(R.id.order_details);
            acceptButton = (Button) v.findViewById(R.id.order_accept);
            declineButton = (Button) v.findViewById(R.id.order_decline);
            image = (ImageView) v.findViewById(R.id.order_image);

            // Color.parseColor throws on a string it cannot parse; the catch then leaves the
            // remaining labels in their layout colours.
            try {
                amount.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                status.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
                details.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
