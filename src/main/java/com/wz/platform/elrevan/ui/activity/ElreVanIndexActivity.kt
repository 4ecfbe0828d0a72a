/*
 * Hosts ElreVanIndexFragment, the class that getFragmentClass returns, and after the base initView
 * sets up the immersive status bar and its text style; isImmersive returns false.
 */
package com.wz.platform.elrevan.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.elrevan.ui.fragment.ElreVanIndexFragment
import com.wz.platform.base.util.StatusBarHelper

/**
 * 紫微首页 Activity
 */
class ElreVanIndexActivity : BaseWzCommonActivity() {
    
    override fun initView() {
        super.initView()
        
        StatusBarHelper.applyImmersiveBar(this)
        StatusBarHelper.applyBarTextStyle(this)
    }

    override fun getFragmentClass(): Class<*> = ElreVanIndexFragment::class.java
    
    override fun isImmersive(): Boolean = false
}
