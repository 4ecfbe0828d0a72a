/*
 * Each call builds a new LinearSmoothScroller and hands it to the given layout manager, which
 * drives the animation.
 */
package se;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth-scrolls a list until the target row is at the top.
 */
public class SmoothScroller {
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Without this the snap follows the scroll direction; here the target row always
                // ends aligned to the list's top edge.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
