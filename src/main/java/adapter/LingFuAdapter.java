/*
 * A BaseAdapter that keeps a list of items and leaves each row's view to an am.ImageLoader.
 * onCreateView runs only when the ListView offers no recycled view, and onBindView runs on every
 * getView, so a reused row must be fully refilled there.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import am.ImageLoader;

/** A list adapter whose rows its creator makes and fills. */
public class LingFuAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ImageLoader<T> creator;
    private List<T> data = new ArrayList<>();

    public LingFuAdapter(LayoutInflater inflater, ImageLoader<T> creator) {
        this.inflater = inflater;
        this.creator = creator;
    }

    public void setData(List<T> data) {
        // The caller's list is kept as it is, not copied, so later changes to it show in the rows.
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        View view = convertView != null ? convertView : creator.onCreateView(inflater, position, item);
        creator.onBindView(view, position, item);
        return view;
    }
}
