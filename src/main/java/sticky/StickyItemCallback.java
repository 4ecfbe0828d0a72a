package sticky;

import scroll.ScrollableViewHolder;

/**
 * What a list page hands to its adapter and its rows' templates: the holder of its scrolling list.
 */
public class StickyItemCallback<V> {
    public ScrollableViewHolder viewHolder;

    public StickyItemCallback(ScrollableViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
