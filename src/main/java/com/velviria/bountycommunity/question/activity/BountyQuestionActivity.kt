/*
 * Hosts BountyQuestionFragment in the common community activity, passing flags through the intent
 * extras to show a back icon and to reserve status-bar height.
 */
package com.velviria.bountycommunity.question.activity

import android.os.Bundle

import com.velviria.bountycommunity.base.BaseCommunityCommonActivity
import com.velviria.bountycommunity.question.fragment.BountyQuestionFragment
import com.velviria.bountycommunity.utils.StatusBarUtils

open class BountyQuestionActivity : BaseCommunityCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return BountyQuestionFragment::class.java
    }

    override fun initView() {
        val bundle = Bundle()
        bundle.putBoolean("isShowBackIcon", true)
        bundle.putBoolean("needStatusBarHeight", true)
        // The extras are merged into the intent before super.initView() runs, so the flags are
        // already on it then.
        intent.putExtras(bundle)
        super.initView()
        StatusBarUtils.apply(this)
    }


}
