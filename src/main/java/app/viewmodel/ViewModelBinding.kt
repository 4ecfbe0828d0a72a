package app.viewmodel

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.multitype.RAdapter

/**
 * ViewModelBinding
 */
class ViewModelBinding(
    val viewModel: ViewModel,
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null,
    val decoration: RecyclerView.ItemDecoration? = null,
) {
    /**
     * Hold values of any type per integer key; a key stored with a null value reads back as null.
     */
    val cache = SparseArray<Any?>()
    
    // key 不存在时才缓存
    fun cacheIfAbsent(key: Int, value: Any?): ViewModelBinding {
        // A key whose cached value is null counts as absent, so a later call overwrites it.
        if (cache[key] == null) {
            cache.put(key, value)
        }
        return this
    }

    /**
     * Puts these on the page as a data-binding layout's variables would: the page's first list gets the adapter and
     * decoration, and each list that the view model publishes (a LiveData of a List) fills an RAdapter.
     */
    fun bindTo(owner: LifecycleOwner, root: View) {
        val list = findList(root) ?: return
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(root.context)
        decoration?.let { list.addItemDecoration(it) }
        list.adapter = adapter
        val items = adapter as? RAdapter ?: return
        viewModel.javaClass.declaredFields.filter { LiveData::class.java.isAssignableFrom(it.type) }.forEach { field ->
            field.isAccessible = true
            (field.get(viewModel) as LiveData<*>).observe(owner) { value ->
                if (value is List<*>) items.refreshList(value.filterNotNull(), null)
            }
        }
    }

    /** Hands the view model and the cached params to [binding] when it takes variables. */
    fun bindVariables(owner: LifecycleOwner, binding: Any?) {
        val target = binding as? BindingVariables ?: return
        target.setVariable(VIEW_MODEL, viewModel, owner)
        for (i in 0 until cache.size()) target.setVariable(cache.keyAt(i), cache.valueAt(i), owner)
    }

    companion object {
        const val VIEW_MODEL = 0
    }

    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }
}

/** A page binding with a data-binding layout's variables: the view model's (ViewModelBinding.VIEW_MODEL) and each cached param's by its key. */
interface BindingVariables {
    fun setVariable(id: Int, value: Any?, owner: LifecycleOwner)
}
