/*
 * Attach popup that inflates its view binding into attachPopupContainer and adds the root there;
 * the protected constructor means only subclasses create it.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.lxj.xpopup.core.AttachPopupView

/**
 *
 * 自动添加了ViewBinding，减少模板代码的书写
 */
open class RAttachPopupView<VB : ViewBinding> protected constructor(context: Context)
    : AttachPopupView(context)
{

    /**
     * Set only in addInnerContent; reading it earlier throws.
     */
    protected lateinit var viewBinding: VB

    override fun addInnerContent() {
        // 关联binding和view
        viewBinding = inflateBinding(this, LayoutInflater.from(context), attachPopupContainer)!!

        // 添加view
        attachPopupContainer.addView(viewBinding.root)
    }

}
