/*
 * Shows the About Us screen in one of two forms chosen by the AppState screen mode: static text
 * labels for mode 1, or a WebView that loads the AppState page URL for mode 2. Links inside the
 * page load in the same WebView, and the back key steps through its history before leaving the
 * screen.
 */
package com.meldadex.rupiyacontentapp.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.state.AppState;

public class AboutUsActivity extends AppCompatActivity {
    CollapsingToolbarLayout collapsingToolbar;
    TextView aboutUsLabel;
    TextView aboutUsText;
    WebView webView;
    AppBarLayout appBarLayout;
    ProgressBar progressBar;
    Toolbar toolbar,secondaryToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        toolbar= (Toolbar) findViewById(R.id.toolbar);
        aboutUsLabel = (TextView) findViewById(R.id.aboutus);
        aboutUsText = (TextView) findViewById(R.id.aboutustext);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        // Any mode other than 1 or 2 leaves the three views with the visibility the about_us
        // layout gives them, and no URL is loaded.
        if (AppState.getInstance().getScreenMode() == 1) {
            aboutUsLabel.setVisibility(View.VISIBLE);
            aboutUsText.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (AppState.getInstance().getScreenMode() == 2) {
            aboutUsLabel.setVisibility(View.GONE);
            aboutUsText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(AppState.getInstance().getWebPageUrl());
            // The client is attached after loadUrl starts; from then on, links the page follows
            // load in this WebView and not in another app.
            webView.setWebViewClient(new AboutWebViewClient());
        }

        setSupportActionBar(toolbar);
        toolbar.setTitle("About Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
        setSupportActionBar(secondaryToolbar);

        // The up arrow closes the activity directly instead of navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mode 1 the hidden WebView has no history, so back falls through to the default
        // handling and closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Manages the behavior when URLs are loaded
    private class AboutWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
}
