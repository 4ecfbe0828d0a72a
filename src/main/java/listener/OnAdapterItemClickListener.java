package listener;

import android.view.View;

/** A tap on the item at position of a list adapter. */
public interface OnAdapterItemClickListener {
    void onItemClick(View view, int position);
}
