/*
 * Horizontal attach popup that inflates a view binding into attachPopupContainer and adds its root
 * there.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.lxj.xpopup.core.HorizontalAttachPopupView

open class RHorizontalAttachPopupView<VB : ViewBinding>(context: Context)
    : HorizontalAttachPopupView(context)
{

    /**
     * Assigned only in addInnerContent, so reading it before then throws.
     */
    protected lateinit var viewBinding: VB

    override fun addInnerContent() {
        // 关联binding和view
        viewBinding = inflateBinding(this, LayoutInflater.from(context), attachPopupContainer)!!

        // 添加view
        attachPopupContainer.addView(viewBinding.root)
    }

}
