/*
 * Shows the withdrawal explanation layout with no listeners or data binding, so everything on
 * screen comes from the inflated layout itself.
 */
package com.velviria.bountycommunity.yuanbao.fragment

import com.velviria.bountycommunity.base.BaseCommunityFragment
import com.velviria.bountycommunity.databinding.FragmentWithdrawalExplainBinding

class WithdrawalExplainFragment : BaseCommunityFragment<FragmentWithdrawalExplainBinding>() {

    override fun initView() {
    }

    override fun inflateBinding(): FragmentWithdrawalExplainBinding  = FragmentWithdrawalExplainBinding.inflate(layoutInflater)


}
