package oms.mmc.android.fast.framwork.widget.rv.sticky;

import android.view.View;

/**
 * An adapter whose sticky rows stay pinned at the top of the list while the rows below them scroll.
 */
public interface StickyHeaderAdapter {
    /**
     * Whether the row at this position sticks.
     */
    boolean isInnerItem(int position);

    /**
     * Whether rows of this view type stick.
     */
    boolean isInnerViewType(int viewType);

    /**
     * Told when a row's view is pinned at the top and when it is let go again.
     */
    interface StickyHeaderListener {
        void onAttachView(View view);

        void onDetachView(View view);
    }
}
