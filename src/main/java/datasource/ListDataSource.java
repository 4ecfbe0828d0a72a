package datasource;

import java.util.ArrayList;

/**
 * A list's pages: the first page on refresh, the next one on load-more while there are more.
 */
public interface ListDataSource<T> {
    ArrayList<T> refresh() throws Exception;

    ArrayList<T> loadMore() throws Exception;

    boolean hasMore();
}
