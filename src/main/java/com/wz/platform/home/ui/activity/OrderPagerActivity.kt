/*
 * Shows one CommonOrderFragment as the root of base_container for the "moduleName" extra and
 * forwards activity results to it. The fragment reference is kept so onActivityResult can reach
 * it.
 */
package com.wz.platform.home.ui.activity

import android.content.Intent
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.home.R
import com.wz.platform.home.databinding.ActivityOrderPagerBinding
import com.wz.platform.home.ui.fragment.CommonOrderFragment
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fast.base.BaseFastActivity

/**
 * description ：订单列表
 */
class OrderPagerActivity : BaseFastActivity<ActivityOrderPagerBinding>() {

    private var orderFragment: SupportFragment? = null

    override fun initView() {
        StatusBarHelper.applyStatusBarStyle(this)
        val moduleName = intent.getStringExtra("moduleName") ?: ""
        // Whatever arguments newInstance put on the fragment are replaced by the whole intent
        // extras, which still include moduleName.
        orderFragment = CommonOrderFragment.newInstance(moduleName).apply {
            arguments = intent.extras
        }
        loadRootFragment(R.id.base_container, orderFragment)
    }

    override fun createViewBinding(): ActivityOrderPagerBinding =
        ActivityOrderPagerBinding.inflate(layoutInflater)

    // 将结果转发给订单列表 fragment
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Before initView has run, orderFragment is null and the result only goes to the base
        // class.
        orderFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
