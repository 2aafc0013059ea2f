/*
 * Shows one event's title, description and image taken from intent extras, with a toolbar back
 * arrow that finishes the activity.
 */
package com.meldadex.rupiyacontentapp.main;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.squareup.picasso.Picasso;

public class EventDetailsActivity extends AppCompatActivity {
    private Context context = this;

    Toolbar toolbar;
    TextView titleView,descView;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_scrolling);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        imageView = findViewById(R.id.imageView26);

        // Text views stay hidden unless the intent carries extras. Without extras, no image load
        // is started either.
        titleView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Any extras at all reveal the views. A missing key yields null text, which leaves the
        // view empty.
        if (intent.getExtras()!=null){

            String title = intent.getStringExtra("title");
            String desc = intent.getStringExtra("desc");
            String image = intent.getStringExtra("image");

            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);

            titleView.setText(title);
            descView.setText(desc);
            // Picasso shows the placeholder drawable while it fetches the image from the "image"
            // value into imageView.
            Picasso.with(context)
                    .load(image)
                    .placeholder(ContextCompat.getDrawable(context,R.drawable.placeholder2))
                    .into(imageView);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
