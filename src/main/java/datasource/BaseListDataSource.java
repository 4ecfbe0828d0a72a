package datasource;

import android.content.Context;

import java.util.ArrayList;

/**
 * Loads page 1 on refresh and the page after currentPage on load-more. A subclass's loadData sets
 * currentPage and hasMoreData; with neither set the list is one page.
 */
public abstract class BaseListDataSource<T> implements ListDataSource<T> {
    public Context context;
    public int currentPage = 1;
    public boolean hasMoreData = false;

    public BaseListDataSource(Context context) {
        this.context = context;
    }

    public abstract ArrayList<T> loadData(int page, boolean isRefresh) throws Exception;

    @Override
    public ArrayList<T> refresh() throws Exception {
        return loadData(1, true);
    }

    @Override
    public ArrayList<T> loadMore() throws Exception {
        return loadData(currentPage + 1, false);
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }
}
