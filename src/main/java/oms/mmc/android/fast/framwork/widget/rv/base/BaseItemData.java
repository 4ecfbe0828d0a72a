package oms.mmc.android.fast.framwork.widget.rv.base;

/**
 * A list row's data with the view type that picks its template.
 */
public class BaseItemData {
    public int viewType;

    public BaseItemData(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
