/*
 * Wraps SwipeRefreshLayout as a refresh Presenter: enabling or disabling the pull sets both a flag
 * and the view's enabled state, and showing or hiding the spinner maps to setRefreshing.
 */
package oms.mmc.android.fast.framwork.widget.pull;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import refresh.Presenter;

/**
 * 可控制是否允许下拉的SwipeRefreshLayout
 */
public class SwipePullRefreshLayout extends SwipeRefreshLayout implements Presenter {

    /**
     * Starts false even though a view is enabled by default, so isPullEnabled reports false until
     * enablePull or disablePull brings the flag and the view's state into line.
     */
    public boolean pullEnabled = false;

    public SwipePullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isRefreshingNow() {
        return isRefreshing();
    }

    @Override
    public void enablePull() {
        pullEnabled = true;
        setEnabled(true);
    }

    @Override
    public void showRefresh() {
        setRefreshing(true);
    }

    @Override
    public void disablePull() {
        pullEnabled = false;
        setEnabled(false);
    }

    @Override
    public void hideRefresh() {
        setRefreshing(false);
    }

    @Override
    public boolean isPullEnabled() {
        return pullEnabled;
    }
}
