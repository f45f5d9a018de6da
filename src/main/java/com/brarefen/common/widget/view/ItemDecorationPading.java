package com.brarefen.common.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, in dp, on every side of each item of a list or grid.
 */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {

    private final int space;

    public ItemDecorationPading(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // dp to px, e.g. 8 dp at density 2.75 gives 22 px. All four sides get it, so neighbours
        // end up two spaces apart.
        int px = Math.round(space * parent.getResources().getDisplayMetrics().density);
        outRect.set(px, px, px, px);
    }
}
