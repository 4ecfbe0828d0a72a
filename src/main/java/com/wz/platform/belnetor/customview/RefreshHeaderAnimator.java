package com.wz.platform.belnetor.customview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull header's motion: the spinner grows in as the list is pulled down. */
public class RefreshHeaderAnimator {

    public void applyTo(SwipeRefreshLayout layout) {
        layout.setProgressViewEndTarget(true, layout.getProgressViewEndOffset());
    }
}
