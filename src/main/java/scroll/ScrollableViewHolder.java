package scroll;

import oms.mmc.helper.widget.ScrollableRecyclerView;

/**
 * Holds a list page's scrolling list.
 */
public class ScrollableViewHolder {
    public ScrollableRecyclerView scrollableView;

    public ScrollableViewHolder(ScrollableRecyclerView scrollableView) {
        this.scrollableView = scrollableView;
    }
}
