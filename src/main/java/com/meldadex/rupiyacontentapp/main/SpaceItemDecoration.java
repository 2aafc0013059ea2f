package com.meldadex.rupiyacontentapp.main;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A vertical gap of the given pixels below each row. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
