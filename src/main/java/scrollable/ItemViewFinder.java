package scrollable;

import android.view.View;

import adapter.ScrollListAdapter;

/** A scrolling list that finds the view showing an item, with the list's adapter. */
public interface ItemViewFinder extends ScrollableMarker {
    /** The view showing the item at {@code position}, or null when none is laid out. */
    View findItemView(int position);

    ScrollListAdapter getListAdapter();

    void setListAdapter(ScrollListAdapter adapter);
}
