package je;

import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData;
import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl;

/**
 * Makes the template that shows a list row of a view type.
 */
public interface ItemFactory<T extends BaseItemData> {
    BaseTpl create(int viewType);
}
