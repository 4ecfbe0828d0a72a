package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the view binding that [owner]'s class names as its type argument (as in `RCenterPopupView<DialogXBinding>`),
 * through the binding's `inflate(LayoutInflater, ViewGroup, Boolean)`, not attached to [parent]; null when the class
 * names none.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB? {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            val bindingClass = superType.actualTypeArguments
                .filterIsInstance<Class<*>>()
                .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
            if (bindingClass != null) {
                val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                return inflate.invoke(null, inflater, parent, false) as VB
            }
        }
        type = type.superclass
    }
    return null
}
