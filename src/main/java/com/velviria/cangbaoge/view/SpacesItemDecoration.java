/*
 * Gives every item the same inset on all four sides.
 */
package com.velviria.cangbaoge.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves [space] pixels around each item of a grid. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each side gets half the space: a space of 10 leaves 10 pixels between neighbours but
        // only 5 at the outer edges. Odd values round down, so 5 gives 2 per side and 4 between
        // items.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
