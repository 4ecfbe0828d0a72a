/*
 * Supplies the parts a list fragment base asks for when it assembles a RecyclerView list screen: a
 * sticky-header linear layout manager, a swipe-refresh presenter over the pull layout, and a
 * common adapter wrapped for headers and footers. It also supplies a list delegate, the content
 * layout and a sticky item holder. The adapter draws its data source, item factory, config and
 * listener from the fragment's getters. The two ready hooks and bindViewHolder are left empty for
 * subclasses.
 */
package oms.mmc.android.fast.framwork.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataAdapter;

import delegate.ListDelegate;
import delegate.ListDelegateImpl;

import oms.mmc.android.fast.framwork.R;
import oms.mmc.android.fast.framwork.widget.pull.SwipePullRefreshLayout;
import oms.mmc.android.fast.framwork.widget.rv.adapter.CommonRecyclerViewAdapter;
import oms.mmc.android.fast.framwork.widget.rv.adapter.HeaderFooterDataAdapter;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.RecyclerViewListCallback;
import oms.mmc.android.fast.framwork.widget.rv.manager.sticky.FastScrollStickyHeadersLinearLayoutManager;
import oms.mmc.helper.widget.ScrollableRecyclerView;

import refresh.Presenter;
import refresh.PresenterView;
import refresh.SwipeRefreshPresenter;

import scroll.ScrollableViewHolder;

import sticky.StickyItemCallback;

public abstract class BaseFastRecyclerViewListFragment<P extends Presenter, V extends ScrollableRecyclerView> extends BaseFastListFragment<P, V> implements RecyclerViewListCallback {

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Built on getContext(), so this must run while the fragment is attached.
        return new FastScrollStickyHeadersLinearLayoutManager<>(getContext());
    }

    @Override
    public PresenterView<P> createPresenter(P list) {
        // The list handed in must be a SwipePullRefreshLayout; any other type fails with
        // ClassCastException.
        return new SwipeRefreshPresenter<>((SwipePullRefreshLayout) list);
    }

    @Override
    public DataAdapter<BaseItemData> createDataAdapter() {
        // The list view must be a ScrollableRecyclerView, and this fragment is passed as the
        // adapter's callback.
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter(getActivity(),
                getListDataSource(), (ScrollableRecyclerView) getListView(), getItemViewFactory(), this, getAdapterConfig(), getAdapterListener());
        // Callers receive the header/footer wrapper, not the inner adapter.
        return new HeaderFooterDataAdapter<>(adapter);
    }

    @Override
    public ListDelegate<P, V> createListDelegate() {
        // This fragment fills all three constructor roles at once.
        return new ListDelegateImpl<>(this, this, this);
    }

    @Override
    public void onPresenterReady(PresenterView<P> list, P presenter) {

    }

    @Override
    public void onListReady() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the container argument is not used and the layout root's
        // XML layout params are not resolved here.
        return inflater.inflate(R.layout.fragment_base_fast_recycler_view_list, null);
    }

    @Override
    public void bindViewHolder(StickyItemCallback item) {
    }

    @Override
    public StickyItemCallback<V> createViewHolder() {
        // Wraps the same list view the adapter uses, so it must also be a ScrollableRecyclerView.
        return new StickyItemCallback<>(new ScrollableViewHolder((ScrollableRecyclerView) getListView()));
    }
}
