package app.viewmodel

import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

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
}
