package adapter;

import android.view.LayoutInflater;
import android.view.View;

/** Makes and fills the rows of a {@link ListAdapterBase}. */
public interface ItemRenderer<T> {
    View createItemView(LayoutInflater inflater, int position, T item);

    void bindItemView(View item, int position, T itemData);

    void onItemViewClick(View view, T item);
}
