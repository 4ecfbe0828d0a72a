/*
 * Keeps the adapter's pages as children of the frame and shows only the current one. Pages are
 * built lazily when they come within sideBuffer positions of the current page and removed when
 * they move farther away. A fling that is mostly horizontal moves one page. setSelection clamps
 * the position, refreshes that window of pages and tells the attached indicator. setAdapter resets
 * to page 0, and a new side buffer takes effect at the next selection.
 */
package oms.mmc.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Pages through an adapter's views one at a time, a fling left or right going to the next or previous page; the
 * flow indicator follows the page shown. The side buffer is how many pages either side stay built.
 */
public class ViewFlow extends FrameLayout {
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private int sideBuffer = 2;
    private int current;
    /**
     * Index-aligned with the adapter; a null entry is a page that has not been built yet or has
     * been dropped.
     */
    private View[] pages = new View[0];
    private final GestureDetector flingDetector;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, which it
                // needs in order to report a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A mostly vertical fling is left alone and does not change the page.
                if (Math.abs(velocityX) < Math.abs(velocityY)) return false;
                // A fling to the left (negative velocity) advances one page. setSelection clamps
                // at both ends, so a fling past the last page stays on it.
                setSelection(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Sized to the adapter's current count; if the count changes later, setAdapter must be
        // called again.
        pages = new View[adapter == null ? 0 : adapter.getCount()];
        current = 0;
        setSelection(0);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public int getSelectedItemPosition() {
        return current;
    }

    /** Shows page [position] (kept within the pages) and drops the built pages beyond the side buffer. */
    public void setSelection(int position) {
        // With no pages, current is left unchanged and the indicator is not told.
        if (pages.length == 0) return;
        current = Math.max(0, Math.min(pages.length - 1, position));
        for (int i = 0; i < pages.length; i++) {
            // For example, with sideBuffer 2 and current 5, pages 3 through 7 stay built and all
            // others are removed.
            boolean keep = Math.abs(i - current) <= sideBuffer;
            if (keep && pages[i] == null) {
                pages[i] = adapter.getView(i, null, this);
                addView(pages[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else if (!keep && pages[i] != null) {
                removeView(pages[i]);
                pages[i] = null;
            }
            if (pages[i] != null) pages[i].setVisibility(i == current ? VISIBLE : GONE);
        }
        if (indicator != null) indicator.onSwitched(current);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down event is never intercepted, so children still receive their gestures. Every event
        // passes through the detector here, so a fling that starts over a child still switches the
        // page.
        return flingDetector.onTouchEvent(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return flingDetector.onTouchEvent(event);
    }
}
