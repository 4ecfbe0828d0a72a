package refresh;

/**
 * A list page's pull-to-refresh view with the action a pull starts.
 */
public interface PresenterView<P extends Presenter> {
    P getPresenter();

    void setOnRefreshListener(Runnable onRefresh);
}
