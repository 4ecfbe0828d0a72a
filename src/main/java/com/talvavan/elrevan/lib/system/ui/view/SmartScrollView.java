/*
 * A ScrollView that tells a listener when scrolling reaches the top or bottom edge. Each scroll
 * change sets atTop or atBottom and then calls notifyScrollState. An edge counts only if 300ms
 * have passed since the last edge was detected. Inside that window the position is treated as
 * neither edge, so no callback fires.
 */
package com.talvavan.elrevan.lib.system.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {

    public boolean atTop = true;
    public boolean atBottom = false;
    /**
     * Set when the view is created, so edge hits within its first 300ms are ignored.
     */
    public long lastScrollTime = System.currentTimeMillis();
    public ScrollListener scrollListener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // An edge hit updates lastScrollTime, so the 300ms window starts again from each detected
        // edge.
        if (getScrollY() == 0 && System.currentTimeMillis() - lastScrollTime >= 300) {
            lastScrollTime = System.currentTimeMillis();
            atTop = true;
            atBottom = false;
        } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight() && System.currentTimeMillis() - lastScrollTime >= 300)) {
            lastScrollTime = System.currentTimeMillis();
            atTop = false;
            atBottom = true;
        } else {
            atTop = false;
            atBottom = false;
        }
        notifyScrollState();
    }

    /**
     * Calls at most one callback, and none when no edge is set or no listener is registered.
     */
    public final void notifyScrollState() {
        if (atTop) {
            if (scrollListener != null) {
                scrollListener.onScrollToTop();
            }
        } else if (atBottom) {
            if (scrollListener != null) {
                scrollListener.onScrollToBottom();
            }
        }
    }

    public void setScanScrollChangedListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrollToTop();

        void onScrollToBottom();
    }
}
