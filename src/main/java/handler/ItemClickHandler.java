package handler;

import android.view.View;

/**
 * Handles a click on a list row with the row's data.
 */
public interface ItemClickHandler<T> {
    void onItemClick(View view, T item, int position);
}
