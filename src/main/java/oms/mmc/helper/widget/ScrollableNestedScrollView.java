/*
 * A NestedScrollView whose only addition is the ScrollableMarker interface, so code that checks
 * for that marker can recognise it; both constructors pass straight to the parent.
 */
package oms.mmc.helper.widget;

import scrollable.ScrollableMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ScrollableNestedScrollView extends NestedScrollView implements ScrollableMarker {

    public ScrollableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
