/*
 * Inflates a popup's view binding by reflection, using the binding class given as the popup
 * class's generic type argument.
 */
package app.home.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BasePopupView
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BasePopupView.setupViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
): VB? {
    // The direct superclass must be generic, with the binding class as its first argument;
    // otherwise these casts throw outside the try.
    val type = javaClass.genericSuperclass as ParameterizedType
    val parameterizedType = type.actualTypeArguments[0] as Class<*>
    var viewBinding: VB? = null
    try {
        val inflate = parameterizedType.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // inflate is static, so the receiver is null; any reflective failure is printed and null
        // is returned.
        viewBinding = inflate.invoke(null, layoutInflater, parent, false) as VB
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return viewBinding
}
