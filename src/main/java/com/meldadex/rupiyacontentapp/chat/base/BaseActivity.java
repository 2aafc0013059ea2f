/*
 * Shared base for the chat screens: a FragmentActivity that acts as its own click listener.
 * findClickView looks up a view and routes its clicks to onClick, and findTouchView also attaches
 * the shared press-feedback listener. setContentView is overridden so the platform ActionBar is
 * configured every time a layout is set.
 */
package com.meldadex.rupiyacontentapp.chat.base;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.chat.touch.PressFeedbackListener;

/**
 * Base activity with common attributes
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * A single static instance serves all activities; PressFeedbackListener keeps no fields, so
     * sharing it carries no per-view state.
     */
    public static final PressFeedbackListener touchListener = new PressFeedbackListener();

    /**
     * Returns null when the id is not in the layout, and then no listener is attached.
     */
    public View findTouchView(int id) {
        View view = findClickView(id);
        if (view != null) {
            view.setOnTouchListener(touchListener);
        }
        return view;
    }

    public View findClickView(int id) {
        View view = this.findViewById(id);
        if (view != null) {
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupActionBar();
    }

    protected void setupActionBar() {

        ActionBar bar = getActionBar();
        // getActionBar returns null when the theme provides no platform action bar, and setup is
        // then skipped.
        if (bar == null) {
            return;
        }
        bar.setDisplayShowTitleEnabled(true);
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        bar.setDisplayUseLogoEnabled(true);
        bar.setLogo(R.mipmap.ic_launcher);
        bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
    }


}
