/*
 * A BaseAdapter over its own copy of the items, whose rows an ItemRenderer makes, fills and takes
 * taps on. createItemView runs only when no recycled view is offered, while bindItemView and the
 * click listener run on every getView.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter over a list of items whose rows an {@link ItemRenderer} makes, fills and handles taps on. */
public class ListAdapterBase<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ItemRenderer<T> renderer;
    private final List<T> items = new ArrayList<>();

    public ListAdapterBase(LayoutInflater inflater, ItemRenderer<T> renderer) {
        this.inflater = inflater;
        this.renderer = renderer;
    }

    public void setItems(List<T> list) {
        // The adapter's own list is cleared and refilled, so later changes to the caller's list do
        // not reach the rows, and null leaves the adapter empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * This is the internal list itself, so changing it changes the rows.
     */
    public List<T> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        View view = convertView != null ? convertView : renderer.createItemView(inflater, position, item);
        // The listener is set again on each bind because a recycled view still holds the listener
        // of the item it showed before.
        view.setOnClickListener(v -> renderer.onItemViewClick(v, item));
        renderer.bindItemView(view, position, item);
        return view;
    }
}
