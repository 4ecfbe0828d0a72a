/*
 * Staggered grid layout manager whose smooth scrolling is delegated to SmoothScroller, while
 * layout itself stays with StaggeredGridLayoutManager.
 */
package oms.mmc.android.fast.framwork.widget.rv.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import se.SmoothScroller;

public class FastScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Takes the four-argument form, so span count and orientation can come from XML attributes.
     */
    public FastScrollStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Creates a new SmoothScroller per call and ignores state.
        new SmoothScroller().smoothScrollToPosition(recyclerView, this, position);
    }
}
