package adapter;

import java.util.ArrayList;

import handler.ItemClickHandler;
import sticky.StickyItemCallback;

/**
 * A list adapter fed by its page's data: a refresh sets the rows, a further page adds to them.
 */
public interface DataAdapter<T> {
    void setData(ArrayList<T> data, boolean isClearData, boolean isShowNoMore);

    void addData(ArrayList<T> data, boolean isShowNoMore, boolean isClearData);

    void addOnItemClickListener(ItemEventListeners.OnItemClickListener onItemClickListener);

    void removeOnItemClickListener(ItemEventListeners.OnItemClickListener onItemClickListener);

    void addOnItemLongClickListener(ItemEventListeners.OnItemLongClickListener onItemLongClickListener);

    void removeOnItemLongClickListener(ItemEventListeners.OnItemLongClickListener onItemLongClickListener);

    void setItemClickHandler(ItemClickHandler<T> itemClickHandler);

    void setStickyCallback(StickyItemCallback stickyCallback);

    int getDataCount();

    boolean isEmpty();
}
