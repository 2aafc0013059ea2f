package com.meldadex.rupiyacontentapp.chat.touch;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener to change backgrounds
 */
public class PressFeedbackListener implements View.OnTouchListener {


    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Get the Drawable and make it a bit transparent
            // and set it as the source's background
            Drawable buttonFace = v.getBackground();
            buttonFace.mutate();
            buttonFace.setAlpha(150);
            v.setBackgroundDrawable(buttonFace);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Get the Drawable and make it a opaque
            Drawable buttonFace = v.getBackground();
            buttonFace.setAlpha(255);
            v.setBackgroundDrawable(buttonFace);
        }
        return false;

    }

}
