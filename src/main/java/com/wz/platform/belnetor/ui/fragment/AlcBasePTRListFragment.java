/*
 * Adds pull-to-refresh, a "more" footer, and empty and error views to the list base, using the
 * alc_base_listview_ptr layout. Subclasses load data in onRefresh and loadMore and report back
 * through finishRefresh. finishRefresh stores the page numbers, hides the footer on the last page,
 * clears the loading flag and stops the spinner after 200 ms. When scrolling stops with the footer
 * as the last visible row, no load in flight and pages remaining, loadMore is called with the
 * current page. Tapping the error view reruns onRefresh.
 */
package com.wz.platform.belnetor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.customview.RefreshHeaderAnimator;
import com.wz.platform.belnetor.view.RefreshLayout;

import oms.mmc.util.FyLogger;

public abstract class AlcBasePTRListFragment<T> extends AlcBaseListFragment<T>
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener
{
    public RefreshLayout refreshLayout;

    private View footerMoreView;

    private View emptyView;
    private View errorView;

    /**
     * Both page values are set only by finishRefresh.
     */
    private int currentPage = 1;
    private int pageCount = 1;

    /**
     * Set true by the scroll handler before loadMore runs, and cleared by finishRefresh or
     * setLoadingMore, so no second load starts while one is pending.
     */
    private boolean loadingMore = false;

    private boolean hasMore = true;

    protected void setLoadingMore(boolean is) {
        loadingMore = is;
    }

    protected void finishRefresh(int currentPage, int pageCount) {
        FyLogger.log("MainLog", "onRefreshCompleted" + refreshLayout.isRefreshing());
        this.currentPage = currentPage;
        this.pageCount = pageCount;

        // finishRefresh(2, 5) keeps the footer shown and hasMore true, whereas finishRefresh(5, 5)
        // hides the footer and stops further loads.
        setFooterVisible(currentPage == pageCount);
        setLoadingMore(false);

        setRefreshingDelayed(false, 200);

        FyLogger.log("MainLog", "onRefreshCompleted end" + refreshLayout.isRefreshing());
    }

    protected abstract void loadMore(AbsListView view, int page);

    /**
     * Passing true makes the footer INVISIBLE, keeping its space in the list, and records that no
     * pages remain. Passing false shows the footer and allows more loads.
     */
    protected void setFooterVisible(boolean visible) {
        footerMoreView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        hasMore = !visible;
    }

    protected void setRefreshingDelayed(final boolean refreshing, long delayed) {
        // Posting on the layout applies the change on the UI thread once the delay has passed.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
                FyLogger.log("MainLog", "setRefreshing--" + refreshLayout.isRefreshing());
            }
        }, delayed);
    }

    protected void setEmptyState(boolean isEmpty) {
        int stateType = isEmpty ? View.VISIBLE : View.GONE;
        // Returns early when the empty view is already in the requested state; after any change,
        // the list and the empty view always have opposite visibility.
        if (emptyView.getVisibility() == stateType) {
            return;
        }

        emptyView.setVisibility(stateType);
        getListView().setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alc_base_listview_ptr, null);
    }

    @Override
    protected View createFooterView(ListView parent, LayoutInflater inflater) {
        footerMoreView = inflater.inflate(R.layout.alc_base_listview_footer_more, null);
        return footerMoreView;
    }

    @Override
    public void onItemViewClick(View view, T item) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.alc_base_swipelayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(oms.mmc.R.color.oms_mmc_red));

        emptyView = view.findViewById(R.id.alc_base_emptyview);
        errorView = view.findViewById(R.id.alc_base_errorview);
        errorView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with the footer hidden and hasMore false until a finishRefresh call reports pages
        // left.
        setFooterVisible(true);
        getListView().setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setAnimator(new RefreshHeaderAnimator(), getListView());
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (vId == R.id.alc_base_errorview) {
            onRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loadingMore && hasMore) {
            try {
                // getPositionForView gives INVALID_POSITION when the footer is not a descendant of
                // the list, so the match succeeds only when the footer is the last visible row.
                // Any exception from this block is ignored.
                int lastPosition = view.getLastVisiblePosition();
                int footerMoreIndex = view.getPositionForView(footerMoreView);
                if (lastPosition == footerMoreIndex) {
                    // The flag is set before loadMore runs, so a scroll event during the load
                    // cannot start another one.
                    loadingMore = true;
                    loadMore(view, currentPage);
                }
            } catch (Exception e) {
            }
        }
    }
}
