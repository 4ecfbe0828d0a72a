/*
 * Connects a BaseFastListFragment's pull-to-refresh and its list's scrolling to the fragment's
 * ListDataSource, and hands each page it gets to the RecyclerViewListCallback. The constructor
 * registers both triggers. refresh and loadMore both end in load, and the loading flag lets only
 * one load run at a time. The presenter's refresh indicator is shown before a refresh and hidden
 * when any load ends. The lifecycle owner decides whether a finished page is still delivered.
 */
package delegate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wz.platform.base.util.AppExecutors;

import java.util.ArrayList;

import datasource.ListDataSource;
import oms.mmc.android.fast.framwork.base.BaseFastListFragment;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.RecyclerViewListCallback;
import oms.mmc.helper.widget.ScrollableRecyclerView;
import refresh.Presenter;

/**
 * Loads the list's pages off the main thread, one load at a time: a pull or refresh() loads the
 * first page, scrolling to the end loads the next while the data source has more. Each page goes to
 * the page's onDataLoaded; a load that fails leaves the list as it was.
 */
public class ListDelegateImpl<P extends Presenter, V extends ScrollableRecyclerView> implements ListDelegate<P, V> {
    public BaseFastListFragment<P, V> list;
    public RecyclerViewListCallback callback;
    public LifecycleOwner owner;
    /**
     * Set when load starts and cleared only in the result task, so a refresh or load-more that
     * arrives in between is dropped, not queued.
     */
    public boolean loading;

    public ListDelegateImpl(BaseFastListFragment<P, V> list, RecyclerViewListCallback callback, LifecycleOwner owner) {
        this.list = list;
        this.callback = callback;
        this.owner = owner;
        list.getPresenterView().setOnRefreshListener(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        list.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 leaves out upward scrolls and layout passes (dy 0);
                // canScrollVertically(1) is false once the last row is fully shown.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void refresh() {
        load(true);
    }

    @Override
    public void loadMore() {
        // Checked here as well as in load, so a source with no more pages starts no work at all.
        if (!loading && list.getListDataSource().hasMore()) {
            load(false);
        }
    }

    public void load(final boolean isRefresh) {
        if (loading) {
            return;
        }
        loading = true;
        // The presenter and source are read before the load is handed off, so the result task uses
        // the same ones the load began with.
        final Presenter presenter = list.getPresenterView().getPresenter();
        if (isRefresh) {
            presenter.showRefresh();
        }
        final ListDataSource<BaseItemData> source = list.getListDataSource();
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<BaseItemData> data = null;
                try {
                    data = isRefresh ? source.refresh() : source.loadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<BaseItemData> loaded = data;
                // When the source threw, loaded is null: the flag is still cleared and the
                // indicator hidden, but onDataLoaded is not called.
                AppExecutors.execute(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        presenter.hideRefresh();
                        // Once the owner is DESTROYED the page is dropped, so it never reaches a
                        // view that is already gone.
                        if (loaded != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                            // The last argument says whether more may follow: a page of 0 items
                            // says there is no more, and a page of 20 says there may be more.
                            callback.onDataLoaded(list.getDataAdapter(), loaded, isRefresh, !loaded.isEmpty());
                        }
                    }
                });
            }
        });
    }
}
