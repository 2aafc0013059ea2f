/*
 * Shows the product list screen. It colours the status bar and toolbar from AppSettings, hides the
 * action button and shows the progress bar. Toolbar navigation records a section change in
 * AppState and then closes the activity. Permission results with request code 234 go to the
 * ProductFragment held in the layout's fragment slot.
 */
package com.meldadex.rupiyacontentapp.productList;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.productList.view.ProductFragment;
import com.meldadex.rupiyacontentapp.state.AppState;

public class ProductActivity extends AppCompatActivity {

    ProgressBar progressBar;

    RecyclerView recyclerView;
    FloatingActionButton fab;
    Context context = this;

    /**
     * Looks up views in the inflated layout, so it only works after setContentView. The screen
     * starts with the action button hidden and the progress bar showing.
     */
    private void initViews() {

        fab = findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.expandableRecyclerView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private final String drawerOpenLabel = "drawer_open";
    private final String drawerCloseLabel = "drawer_close";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the configured colour string cannot be parsed, the exception is printed and the
        // status bar keeps its default colour.
        try {
            // Window.setStatusBarColor exists only from API 21, so older devices skip the tinting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();

                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // The toolbar lookup and colouring below depend on this layout being set first.
        setContentView(R.layout.activity_product_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Background and title colours share one try block, so if the background colour fails to
        // parse, the title colour is never applied.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Section 1 is recorded in AppState before finishing, so the screen being returned
                // to can read it.
                AppState.getInstance().setChangedSection(1);
                ProductActivity.this.finish();
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Runs last, after the layout and toolbar are in place.
        initViews();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are handled only by the superclass.
        if (requestCode == 234) {
            // forward the result to the product fragment
            ProductFragment fragment = (ProductFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            // If no fragment is in the slot, the call throws a NullPointerException, which is
            // caught and printed here.
            try {
                fragment.handlePermissionResult(requestCode,permissions,grantResults);
            } catch (RuntimeException e) {
                e.printStackTrace();

            }

        }
    }
}
