/*
 * Adapts a SwipePullRefreshLayout to PresenterView: the layout itself serves as the presenter, and
 * a pull runs the given Runnable.
 */
package refresh;

import oms.mmc.android.fast.framwork.widget.pull.SwipePullRefreshLayout;

/**
 * The pull-to-refresh of a SwipePullRefreshLayout.
 */
public class SwipeRefreshPresenter<P extends Presenter> implements PresenterView<P> {
    public SwipePullRefreshLayout layout;

    public SwipeRefreshPresenter(SwipePullRefreshLayout layout) {
        this.layout = layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        // This cast is unchecked, so the layout must implement P; otherwise a ClassCastException
        // surfaces where the result is used.
        return (P) layout;
    }

    @Override
    public void setOnRefreshListener(final Runnable onRefresh) {
        layout.setOnRefreshListener(onRefresh::run);
    }
}
