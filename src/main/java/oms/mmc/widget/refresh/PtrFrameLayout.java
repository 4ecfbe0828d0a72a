package oms.mmc.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pullrefresh.PullRefreshHandler;

/**
 * A pull-to-refresh frame around one content view: a pull down starts a refresh when the handler allows it (the
 * content is at its top), the handler loads, and refreshComplete ends it.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {
    private PullRefreshHandler handler;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (handler != null) handler.onRefreshBegin(this);
        });
        setOnChildScrollUpCallback((parent, child) -> handler == null || !handler.checkCanRefresh(this, getContentView(), null));
    }

    public void setPtrHandler(PullRefreshHandler handler) {
        this.handler = handler;
    }

    /** The refreshed content: the layout's own child, after the spinner that the frame adds first. */
    public View getContentView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /** Starts a refresh as a pull would. */
    public void autoRefresh() {
        if (isRefreshing()) return;
        setRefreshing(true);
        if (handler != null) handler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
