/*
 * Binding adapters that attach an adapter and a single item decoration to a RecyclerView and push
 * new lists into it; bindRefreshList acts only when the RecyclerView's adapter is an RAdapter.
 */
package app.binding.adapters

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.multitype.RAdapter

object RecyclerBindingAdapters {
    @JvmStatic
    @BindingAdapter("adapter")
    fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        // A null adapter leaves the current one in place instead of clearing it.
        if (adapter != null) {
            recyclerView.adapter = adapter
        }
    }

    @JvmStatic
    @BindingAdapter("itemDecoration")
    fun bindItemDecoration(recyclerView: RecyclerView, newItemDecoration: RecyclerView.ItemDecoration?) {
        if (newItemDecoration != null) {
            // 先移除已有的分割线，避免重复添加
            if (recyclerView.itemDecorationCount != 0) {
                // Removes from the last index down so the remaining indices stay valid: with a
                // count of 2, index 1 goes first, then index 0.
                var i: Int = recyclerView.itemDecorationCount - 1
                while (-1 < i) {
                    recyclerView.removeItemDecorationAt(i)
                    --i
                }
            }

            recyclerView.addItemDecoration(newItemDecoration)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["refreshList", "diffCallback", "notifyListChange"], requireAll = false)
    fun bindRefreshList(
        recyclerView: RecyclerView,
        list: List<Any>?,
        callback: RAdapter.DiffCallback?,
        notifyListChange: Boolean?
    ) {
        if (list != null) {
            val adapter = recyclerView.adapter
            if (adapter is RAdapter) {
                // True forces setList followed by a full notifyDataSetChanged. False or null goes
                // through refreshList with the given callback, which may itself be null.
                if (notifyListChange == true) {
                    adapter.setList(list)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.refreshList(list, callback)
                }
            }
        }
    }
}
