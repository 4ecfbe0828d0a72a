package oms.mmc.android.fast.framwork.widget.rv.base;

import android.view.View;

import java.util.ArrayList;

import adapter.DataAdapter;
import delegate.ExtrasSetter;
import refresh.Presenter;

/**
 * A list page as its adapter and list delegate see it.
 */
public interface RecyclerViewListCallback extends ExtrasSetter {
    Presenter getRefreshPresenter();

    void onItemClick(View view, BaseTpl tpl, int position);

    void onDataLoaded(DataAdapter<BaseItemData> adapter, ArrayList<BaseItemData> entities, boolean isRefresh, boolean hasData);
}
