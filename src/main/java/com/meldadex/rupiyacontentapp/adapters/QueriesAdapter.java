/*
 * Lists Query records as cards showing the user's name, mobile number and description, one
 * query_card layout per row, with no click handling.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.models.query.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class QueriesAdapter extends RecyclerView.Adapter {
    private List<Query> queries;
    /**
     * Static and shared by all QueriesAdapter instances; each constructor replaces it with an
     * empty map.
     */
    public static HashMap<Integer, Integer> quantities = new HashMap<>();
    Integer totalPrice = 0;
    Integer itemCount = 0;
    HashMap<Integer, HashMap<Integer, Integer>> selections;
    private Random random = new Random();

    Integer quantity = 0;
    Context context;

    /**
     * Keeps the caller's list itself, so getItemCount and bindQuery read its current contents.
     */
    public QueriesAdapter(Context context, List<Query> queries){
        this.queries = queries;
        this.context = context;
        this.quantities = new HashMap<>();
        this.selections = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return queries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQueryViewHolder(parent, viewType);
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the returned view to the
     * list itself.
     */
    public QueryViewHolder createQueryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.query_card, parent, false);

        QueryViewHolder viewHolder = new QueryViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindQuery((QueryViewHolder)holder, position);

    }
    /**
     * Sets all three texts on every bind, so a recycled holder never keeps the previous query's
     * text.
     */
    public void bindQuery(final QueryViewHolder holder, int position) {


        final Query query = queries.get(position);

        holder.userName.setText(query.getUserName());
        holder.userMobile.setText(query.getUserMobile());
        holder.description.setText(query.getDescription());




    }





    /**
     * Looks up the three text views once when the card is inflated; bindQuery only sets their
     * text.
     */
    public class QueryViewHolder extends RecyclerView.ViewHolder {

        public TextView userName;
        public TextView description;
        public TextView userMobile;


        public QueryViewHolder(View v) {
            super(v);

            userName = (TextView) v.findViewById(R.id.name);
            description = (TextView) v.findViewById(R.id.description);
            userMobile = (TextView) v.findViewById(R.id.mobile);
        }

    }
}
