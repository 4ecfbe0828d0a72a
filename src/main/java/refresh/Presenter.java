package refresh;

/**
 * A pull-to-refresh view: its refreshing indicator and whether a pull starts a refresh.
 */
public interface Presenter {
    boolean isRefreshingNow();

    void enablePull();

    void showRefresh();

    void disablePull();

    void hideRefresh();

    boolean isPullEnabled();
}
