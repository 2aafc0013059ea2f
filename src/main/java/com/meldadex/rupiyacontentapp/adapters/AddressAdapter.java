/*
 * Binds a list of SavedAddress objects to address_row views for a RecyclerView. onCreateViewHolder
 * inflates a row, and its holder looks up the four text views once. onBindViewHolder then copies
 * the address at the given position into those views.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.order.model.SavedAddress;

import java.util.List;

/** The saved delivery addresses; the screen handles the taps. */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    /**
     * The caller's list itself is kept, not a copy, so after the caller changes it the adapter
     * must be notified before rows update.
     */
    private final List<SavedAddress> addresses;
    private final Context context;

    public AddressAdapter(Context context, List<SavedAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params resolve.
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.address_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        SavedAddress address = addresses.get(position);
        holder.line1.setText(address.getAddressLine1());
        holder.line2.setText(address.getAddressLine2());
        holder.landmark.setText(address.getLandmark());
        // String.valueOf turns the pincode into text; if the pincode were passed to setText as an
        // int, it would be read as a string resource id.
        holder.pincode.setText(String.valueOf(address.getPincode()));
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView line1, line2, landmark, pincode;

        public AddressViewHolder(View itemView) {
            super(itemView);
            line1 = (TextView) itemView.findViewById(R.id.address_line1);
            line2 = (TextView) itemView.findViewById(R.id.address_line2);
            landmark = (TextView) itemView.findViewById(R.id.address_landmark);
            pincode = (TextView) itemView.findViewById(R.id.address_pincode);
        }
    }
}
