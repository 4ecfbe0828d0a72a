package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import oms.mmc.fast.multitype.RViewHolder

/**
 * A MultiType item binder: inflates the item layout into an RViewHolder and hands holder and item
 * to the subclass's bind hook (convert, bind or bindItem; or onBindViewHolder itself).
 */
abstract class ItemBinder<T> : ItemViewBinder<T, RViewHolder>() {

    /** The item layout (subclasses give one of getLayoutId, getLayoutRes, layoutId). */
    open fun getLayoutId(): Int = 0
    open fun getLayoutRes(): Int = 0
    open fun layoutId(): Int = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        val id = getLayoutId().takeIf { it != 0 } ?: getLayoutRes().takeIf { it != 0 } ?: layoutId()
        return RViewHolder(inflater.inflate(id, parent, false))
    }

    override fun onBindViewHolder(holder: RViewHolder, item: T) {
        convert(holder, item)
        bind(holder, item)
        bindItem(holder, item)
    }

    open fun convert(holder: RViewHolder, item: T) {}
    open fun bind(holder: RViewHolder, item: T) {}
    open fun bindItem(holder: RViewHolder, item: T) {}
}
