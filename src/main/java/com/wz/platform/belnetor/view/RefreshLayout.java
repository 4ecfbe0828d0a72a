package com.wz.platform.belnetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wz.platform.belnetor.customview.RefreshHeaderAnimator;

/** Pull to refresh around a list that may sit deeper than its direct child (beside empty and error views). */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header takes the animator's motion; a pull starts only when the list is at its top. */
    public void setAnimator(RefreshHeaderAnimator animator, View scrollTarget) {
        animator.applyTo(this);
        setOnChildScrollUpCallback((parent, child) -> scrollTarget.canScrollVertically(-1));
    }
}
