/*
 * Shows a list of events fetched from the network, with pull-to-refresh. onCreate sets up the
 * toolbar and finds the list and refresh views. It then ties the swipe gesture to loadEvents and
 * runs one load itself. loadEvents turns the spinner on and asks the shared api object for the
 * data; its callbacks turn the spinner off and either fill the list or hide it.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.EventAdapter;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.models.CategoryListResponse;
import com.meldadex.rupiyacontentapp.util.Utils;

public class EventsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    EventAdapter adapter;

    private Context context = this;

    SwipeRefreshLayout refreshLayout;

    /**
     * Uses refreshLayout and recyclerView, so it must run only after onCreate has assigned them.
     * Each successful call replaces the adapter and layout manager.
     */
    public void loadEvents() {
        refreshLayout.setRefreshing(true);
        RupiyaContentApplication.api.get(EventsActivity.this, "http://my.example/api/merchantEvent", new ResponseCallback<CategoryListResponse>() {
            @Override
            public void onResponse(Exception error, CategoryListResponse response) {
                // The spinner is stopped before the branch so both outcomes clear it.
                refreshLayout.setRefreshing(false);
                // One or more events shows and fills the list; zero items shows a toast and hides
                // the list.
                if (response.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.d("nnotiffff", response.toString());
                    // A fresh adapter is built over the new data rather than updating the old one.
                    adapter = new EventAdapter(EventsActivity.this, response.getData());
                    recyclerView.setAdapter(adapter);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mLayoutManager);
                    adapter.notifyDataSetChanged();
                } else {
                    Utils.showToast(getApplicationContext(),getResources().getString(R.string.no_data));
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure only the spinner stops; the list keeps whatever an earlier load put
                // there.
                refreshLayout.setRefreshing(false);
                Log.d("TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Not null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Events");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Tells the RecyclerView its own size does not change with the adapter's content.
        recyclerView.setHasFixedSize(true);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEvents();
            }
        });
        // The back arrow closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load comes last, once every view it touches is found.
        loadEvents();

    }
}
