package adapter;

import android.view.View;

/**
 * Listeners of clicks and long clicks on a list's rows.
 */
public interface ItemEventListeners {
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
