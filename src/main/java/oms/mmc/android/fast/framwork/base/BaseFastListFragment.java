/*
 * Builds a list screen lazily: createLazyView keeps the view from createContentView, and
 * onLazyViewCreated runs onInit. onInit wires the list view, the refresh presenter, the layout
 * manager, the data source, the adapter, the sticky callback and the list delegate, in that order,
 * and then asks the delegate for the first page. Loaded pages come back through onDataLoaded. A
 * refresh replaces the adapter's rows and shows or hides an empty view, while a further page is
 * appended. getItemViewFactory turns the subclass's view-type-to-class map into template instances
 * for the adapter.
 */
package oms.mmc.android.fast.framwork.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.DataAdapter;
import datasource.ListDataSource;
import delegate.ListDelegate;
import delegate.ViewDelegate;
import handler.ItemClickHandler;
import loadview.LoadViewFactory;
import je.ItemConfig;
import je.ItemFactory;
import oms.mmc.android.fast.framwork.R;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;
import oms.mmc.helper.widget.ScrollableRecyclerView;
import refresh.Presenter;
import refresh.PresenterView;
import sticky.StickyItemCallback;

/**
 * A list page: once it is shown, its content view's pull-to-refresh layout (id base_refresh_layout)
 * and list (id base_list_view) are set up with the page's layout manager, adapter and list
 * delegate, and the first page is loaded. Rows are shown by the templates of getItemTplClasses.
 */
public abstract class BaseFastListFragment<P extends Presenter, V extends ScrollableRecyclerView> extends CommonOperationDelegateFragment {
    public View contentView;
    public V listView;
    public PresenterView<P> presenterView;
    public ListDataSource<BaseItemData> listDataSource;
    public DataAdapter<BaseItemData> dataAdapter;
    public ListDelegate<P, V> listHelper;

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract PresenterView<P> createPresenter(P list);

    public abstract DataAdapter<BaseItemData> createDataAdapter();

    public abstract ListDelegate<P, V> createListDelegate();

    public abstract void onPresenterReady(PresenterView<P> list, P presenter);

    public abstract void onListReady();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void bindViewHolder(StickyItemCallback item);

    public abstract StickyItemCallback<V> createViewHolder();

    public abstract ListDataSource<BaseItemData> createListDataSource();

    public abstract HashMap<Integer, Class> getItemTplClasses();

    @Override
    public View createPlaceholderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = createContentView(inflater, container);
        return contentView;
    }

    @Override
    public void onLazyViewCreated(View lazyView, @Nullable Bundle savedInstanceState) {
        onInit();
    }

    @SuppressWarnings("unchecked")
    public void onInit() {
        // contentView must already be set by createLazyView, and the layout must contain
        // base_list_view; otherwise listView is null and setLayoutManager below throws a
        // NullPointerException.
        listView = (V) contentView.findViewById(R.id.base_list_view);
        // The refresh layout is cast to P unchecked and handed to the subclass, which wraps it in
        // the PresenterView used by the rest of the page.
        presenterView = createPresenter((P) contentView.findViewById(R.id.base_refresh_layout));
        onPresenterReady(presenterView, presenterView.getPresenter());
        listView.setLayoutManager(createLayoutManager());
        // The data source is assigned before createDataAdapter runs, so a subclass can pass
        // getListDataSource() into its adapter.
        listDataSource = createListDataSource();
        dataAdapter = createDataAdapter();
        // The sticky callback goes to the adapter before the adapter is set on the list, so every
        // template the adapter creates receives it.
        StickyItemCallback<V> viewHolder = createViewHolder();
        bindViewHolder(viewHolder);
        dataAdapter.setStickyCallback(viewHolder);
        listView.setAdapter((RecyclerView.Adapter) dataAdapter);
        // The delegate is created only after the list, adapter and data source exist, so it can
        // read them through the getters.
        listHelper = createListDelegate();
        onListReady();
        // The refresh comes last, once everything it loads into is in place.
        listHelper.refresh();
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return new ViewDelegate() {
            @Override
            public View getContentRoot() {
                return contentView;
            }
        };
    }

    /**
     * A refreshed page replaces the rows, a further page adds to them.
     */
    public void onDataLoaded(DataAdapter<BaseItemData> adapter, ArrayList<BaseItemData> entities, boolean isRefresh, boolean hasData) {
        // "No more" is read from the data source's own state, not from the size of this page.
        boolean noMore = !listDataSource.hasMore();
        if (isRefresh) {
            // The empty view is only updated on a refresh; an empty further page leaves it as it
            // is.
            showEmptyView(entities.isEmpty());
            adapter.setData(entities, true, noMore);
        } else {
            adapter.addData(entities, noMore, false);
        }
    }

    public void onItemClick(View view, BaseTpl tpl, int position) {
    }

    /** The view shown over an empty list (none by default). */
    public LoadViewFactory createLoadViewFactory() {
        return null;
    }

    private View emptyView;

    private void showEmptyView(boolean empty) {
        // The empty view is made once, and only the first time a refresh comes back empty while
        // container is set. If the factory is null or returns null, creation is tried again on the
        // next empty refresh.
        if (emptyView == null && empty && container != null) {
            LoadViewFactory factory = createLoadViewFactory();
            emptyView = factory == null ? null : factory.createEmptyView(getActivity());
            if (emptyView != null) container.addView(emptyView);
        }
        // After a non-empty refresh, an existing empty view is hidden with GONE.
        if (emptyView != null) emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public ItemFactory<BaseItemData> getItemViewFactory() {
        final HashMap<Integer, Class> classes = getItemTplClasses();
        return new ItemFactory<BaseItemData>() {
            @Override
            public BaseTpl create(int viewType) {
                try {
                    // An unknown view type gives null from the map, and the resulting
                    // NullPointerException becomes the IllegalStateException below. For example,
                    // view type 3 with a map holding only 1 and 2 fails here. Each class needs a
                    // public no-argument constructor for newInstance.
                    return (BaseTpl) classes.get(viewType).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("no template for view type " + viewType, e);
                }
            }
        };
    }

    public ItemConfig getAdapterConfig() {
        return null;
    }

    public ItemClickHandler<BaseItemData> getAdapterListener() {
        return null;
    }

    public Presenter getRefreshPresenter() {
        // presenterView is only set in onInit, so calling this earlier throws a
        // NullPointerException.
        return presenterView.getPresenter();
    }

    public ListDataSource<BaseItemData> getListDataSource() {
        return listDataSource;
    }

    public V getListView() {
        return listView;
    }

    public PresenterView<P> getPresenterView() {
        return presenterView;
    }

    public DataAdapter<BaseItemData> getDataAdapter() {
        return dataAdapter;
    }

    public ListDelegate<P, V> getListHelper() {
        return listHelper;
    }
}
