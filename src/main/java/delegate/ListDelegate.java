package delegate;

/**
 * Loads a list page's data: the first page on refresh, the next one on load-more.
 */
public interface ListDelegate<P, V> {
    void refresh();

    void loadMore();
}
