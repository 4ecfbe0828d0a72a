/*
 * Drawer popup that inflates a view binding into drawerContentContainer and adds the root there,
 * so subclasses read views through viewBinding.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.lxj.xpopup.core.DrawerPopupView

/**
 *
 * 自动添加了ViewBinding，减少模板代码的书写
 */
open class RDrawerPopupView<VB : ViewBinding>(context: Context)
    : DrawerPopupView(context)
{

    /**
     * Unset until addInnerContent runs; earlier reads throw.
     */
    protected lateinit var viewBinding: VB

    override fun addInnerContent() {
        // 关联binding和view
        viewBinding = inflateBinding(this, LayoutInflater.from(context), drawerContentContainer)!!

        // 添加view
        drawerContentContainer.addView(viewBinding.root)
    }

}
