package listener;

import android.view.View;

/** A tap on an entry of a list item: the entry's kind, its view and its data. */
public interface ItemClickListener {
    void onItemClick(int internalPosition, View clickedView, Object object);
}
