package oms.mmc.android.fast.framwork.widget.rv.base;

/**
 * A list row's data of any type, with the view type that picks its template.
 */
public class ItemDataWrapper extends BaseItemData {
    private final Object data;

    public ItemDataWrapper(int viewType, Object data) {
        super(viewType);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
