/*
 * A WebView that takes part in nested scrolling as a child. On each vertical drag it first offers
 * the distance to a scrolling parent, then scrolls its own content with what is left, and then
 * hands any leftover back to the parent. Every NestedScrollingChild method is passed to one
 * NestedScrollingChildHelper. Between events, onTouchEvent keeps the last touch Y and the window
 * shift the parent has added up, so deltas stay consistent while the view itself moves on screen.
 */
package com.velviria.lib.jieyizhuanqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Created in initChildHelper from each constructor. Every nested-scroll method goes through
     * it, so it must exist before any of them is called.
     */
    public NestedScrollingChildHelper childHelper;

    /**
     * Total window offset the parent has applied during the current gesture. It is reset on
     * ACTION_DOWN and added to each event's location, so coordinates read as if the view had not
     * moved.
     */
    public int nestedOffsetY;

    /**
     * Reused output arrays filled by the helper. Index 1 holds the vertical distance the parent
     * consumed and this view's vertical shift in the window.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    /**
     * Y of the previous touch, adjusted by the parent's offsets and used to compute each move's
     * delta.
     */
    public int lastTouchY;


    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }


    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }

    public final void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        // Enabled here so that a parent can be found as soon as a gesture begins.
        this.setNestedScrollingEnabled(true);
    }


    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        // The WebView scrolls itself with this copy, so its location can be shifted by the
        // parent's offsets without touching the caller's event. The copy is recycled before
        // returning.
        final MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0; // reset
        }
        // Read before offsetLocation, so eventY is the raw position while the original event is
        // shifted by the running offset.
        final int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);


        switch (action) {
            //按下时，开始新的滚动
            case MotionEvent.ACTION_DOWN:
                lastTouchY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            //手指移动时，每次滚动前先调用dispatchNestedPreScroll()方法，判断父类是否优先消耗，没有或消耗结束后自己消耗
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves up. For example, lastTouchY 500 and
                // eventY 460 give deltaY 40, a request to scroll the content down by 40 pixels.
                int deltaY = lastTouchY - eventY;
                //先询问parent是否要处理这次滚动事件 处理一部分滚动距离,并填充对应的偏移量scrollConsumed和scrollOffset
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent takes 15 of those 40, then 25 remain for this view. The
                    // parent's window shift is applied to the tracked event and added to the
                    // running total.
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                int oldY = getScrollY();
                // Subtracting the parent's shift keeps the next delta in the view's own frame even
                // though the view moved on screen.
                lastTouchY = eventY - scrollOffset[1];
                // Own scrolling is clamped only at zero. At scrollY 10 with deltaY -30, newScrollY
                // is 0, dyConsumed is -10 and dyUnconsumed is -20, which is offered to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                //滚动结束，允许parent再处理剩下的距离
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // parent未消耗且无偏移时, 交给WebView自己处理
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    result = super.onTouchEvent(trackedEvent);
                } else {
                    result = false;
                }

                break;

            //结束滚动
            case MotionEvent.ACTION_UP:
            // A second finger, a lift or a cancel ends the nested scroll. The unshifted-copy path
            // is not used here: the original event goes to the WebView.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
            default:
                // Any other action is not passed to the WebView and reports not handled.
                result = false;
                break;
        }

        trackedEvent.recycle();
        return result;
    }


}
