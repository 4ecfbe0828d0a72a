package pullrefresh;

import android.view.View;

import oms.mmc.widget.refresh.PtrFrameLayout;

/** Tells a pull-to-refresh frame whether a pull may refresh now, and loads when it does. */
public interface PullRefreshHandler {
    boolean checkCanRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
