package oms.mmc.fast.multitype

import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter

/**
 * The multi-type list adapter of the fast pages: items are bound by the binder registered for
 * their class.
 */
open class RAdapter(items: List<Any> = ArrayList()) : MultiTypeAdapter(items) {

    /** Tells whether two list items stand for the same entry and look the same. */
    abstract class DiffCallback : DiffUtil.ItemCallback<Any>()

    /** Puts in [list] in place of the items (the caller tells the list view). */
    fun setList(list: List<Any>) {
        items = list
    }

    /** Puts in [list] and tells the list view what changed, found by [callback]; everything, without one. */
    fun refreshList(list: List<Any>, callback: DiffCallback?) {
        if (callback == null) {
            items = list
            notifyDataSetChanged()
            return
        }
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areItemsTheSame(old[oldPosition], list[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areContentsTheSame(old[oldPosition], list[newPosition])
        })
        items = list
        diff.dispatchUpdatesTo(this)
    }
}
