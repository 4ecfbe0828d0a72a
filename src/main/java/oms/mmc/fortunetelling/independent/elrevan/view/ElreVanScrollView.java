/*
 * Checks on each scroll change whether the visible bottom, the scroll offset plus the view's own
 * height, has reached the first child's measured height.
 */
package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A scroll view that tells its listener when it is scrolled to the bottom of its content. */
public class ElreVanScrollView extends ScrollView {

    public interface OnScrollStateChangedListener {
        void onScrollToBottom();
    }

    private OnScrollStateChangedListener listener;

    public ElreVanScrollView(Context context) {
        super(context);
    }

    public ElreVanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStateChanged(OnScrollStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on every scroll event while at or past the bottom, not just once, so a listener
        // that loads more must guard against repeats. For example, with a child 2000 tall and a
        // view 800 tall, it fires from t = 1200 on.
        if (listener != null && getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.onScrollToBottom();
        }
    }
}
