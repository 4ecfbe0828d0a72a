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
}
