/*
 * Bottom popup that inflates a view binding into bottomPopupContainer and can show itself through
 * an XPopup builder on its own context.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

open class RBottomPopupView<VB : ViewBinding>(context: Context)
    : BottomPopupView(context)
{

    protected lateinit var viewBinding: VB

    override fun addInnerContent() {
        // A null result from inflateBinding throws here instead of leaving viewBinding unset.
        viewBinding = inflateBinding(this, LayoutInflater.from(context), bottomPopupContainer)!!
        bottomPopupContainer.addView(viewBinding.root)
    }

    /** Shows this popup over its context. */
    open fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

}
