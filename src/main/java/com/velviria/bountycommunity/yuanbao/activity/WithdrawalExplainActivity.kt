/*
 * Gives the common community container the fragment class that explains withdrawing; this activity
 * holds no state.
 */
package com.velviria.bountycommunity.yuanbao.activity

import com.velviria.bountycommunity.base.BaseCommunityCommonActivity
import com.velviria.bountycommunity.yuanbao.fragment.WithdrawalExplainFragment

/** How withdrawing earned coins works. */
class WithdrawalExplainActivity : BaseCommunityCommonActivity() {
    override fun getFragmentClass(): Class<*> = WithdrawalExplainFragment::class.java
}
