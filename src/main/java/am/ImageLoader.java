package am;

import android.view.LayoutInflater;
import android.view.View;

/** Makes and fills the row views of a list adapter (adapter.LingFuAdapter) for items of type T. */
public abstract class ImageLoader<T> {

    public abstract View onCreateView(LayoutInflater inflater, int position, T data);

    public void onBindView(View view, int position, T data) {
    }
}
