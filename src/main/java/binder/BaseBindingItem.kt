package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder
import convert.ClassTypeToken
import oms.mmc.fast.multitype.RViewHolder
import java.lang.reflect.ParameterizedType

/**
 * A MultiType item binder over a view or data binding VB of the item layout: the binding is made
 * once per holder (VB.bind(view), or the app's data binding mapper, or the subclass's createBinding when it gives no
 * layout) and handed to the subclass's
 * hook (bindItem, bind, bindData or onBindViewHolder(binding, item, holder)).
 */
abstract class BaseBindingItem<T, VB : ViewBinding> : ItemViewBinder<T, RViewHolder>() {

    open fun getLayoutId(): Int = 0
    open fun getLayoutRes(): Int = 0

    private fun layout(): Int = getLayoutId().takeIf { it != 0 } ?: getLayoutRes()

    /** The item's binding made by the subclass itself (for binders that give no layout id). */
    open fun createBinding(context: android.content.Context, parent: ViewGroup): VB? = null
    open fun onCreateViewBinding(context: android.content.Context, parent: ViewGroup): VB? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        if (layout() != 0) return RViewHolder(inflater.inflate(layout(), parent, false))
        val made = createBinding(parent.context, parent) ?: onCreateViewBinding(parent.context, parent)
            ?: error("${javaClass.name} gives no item layout")
        made.root.setTag(TAG_BINDING, made)
        registerTypes(made)
        return RViewHolder(made.root)
    }

    @Suppress("UNCHECKED_CAST")
    private fun binding(view: View): VB? {
        (view.getTag(TAG_BINDING) as? ViewBinding)?.let { return it as VB }
        val type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(1)
            ?: ClassTypeToken.typeArgument(javaClass, BaseBindingItem::class.java)
        val cls = (type as? Class<*>) ?: (type as? ParameterizedType)?.rawType as? Class<*>
        val made = try {
            cls?.getMethod("bind", View::class.java)?.invoke(null, view) as? VB
        } catch (e: Exception) {
            null
        } ?: DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(view, layout()) as? VB
        made?.let {
            view.setTag(TAG_BINDING, it)
            registerTypes(it)
        }
        return made
    }

    override fun onBindViewHolder(holder: RViewHolder, item: T) {
        val vb = binding(holder.itemView)
        bindItem(vb, item, holder)
        bind(vb, item, holder)
        bindData(vb, item, holder)
        onBindViewHolder(vb, item, holder)
    }

    /** Once per made binding, before its first bind: registers the item types of lists inside the item. */
    open fun registerTypes(binding: VB) {}

    open fun bindItem(vb: VB?, item: T, holder: RViewHolder) {}
    open fun bind(binding: VB?, item: T, holder: RViewHolder) {}
    open fun bindData(binding: VB?, item: T, holder: RViewHolder) {}
    open fun onBindViewHolder(binding: VB?, item: T, holder: RViewHolder) {}

    private companion object {
        /** A view tag key of the app's own id range, unused by layouts. */
        const val TAG_BINDING = 0x7f7ffffe
    }
}
