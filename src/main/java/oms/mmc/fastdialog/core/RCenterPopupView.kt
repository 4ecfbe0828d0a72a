/*
 * Center popup that inflates a view binding, makes its root the content view and adds it centered
 * in centerPopupContainer.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *
 * 自动添加了ViewBinding，减少模板代码的书写
 */
open class RCenterPopupView<VB : ViewBinding>(context: Context)
    : CenterPopupView(context)
{

    // ViewBinding应该只在view的内部使用。
    protected lateinit var viewBinding: VB

    override fun addInnerContent() {
        // 关联binding和view
        viewBinding = inflateBinding(this, LayoutInflater.from(context), centerPopupContainer)!!

        // 添加view
        // 居中
        contentView = viewBinding.root
        // The cast throws unless the inflated root already carries FrameLayout layout params,
        // which get CENTER gravity before the add.
        val params = contentView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, params)
    }

}
