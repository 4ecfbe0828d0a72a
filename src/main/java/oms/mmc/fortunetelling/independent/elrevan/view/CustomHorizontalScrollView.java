/*
 * A horizontal scroll view that calls an optional listener on each touch move event, before its
 * normal scroll handling runs.
 */
package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 重写HorizontalScrollView
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    public OnStarScrollListener scrollListener;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE events fire the callback; down and up events pass through silently, and
        // a null listener is simply skipped.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollListener != null) {
                scrollListener.onScrolled();
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnStarScrollListener {
        void onScrolled();
    }

    public void setOnStarScrollListener(OnStarScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
