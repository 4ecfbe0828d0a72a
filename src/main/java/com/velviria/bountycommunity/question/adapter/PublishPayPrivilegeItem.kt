/*
 * Binds a privilege row by passing the constructor's activity and the row's
 * BountyQuestionPublishPrivilegeBean to the layout's binding variables, activity first; when the
 * holder has no binding, the bind returns before setting either.
 */
package com.velviria.bountycommunity.question.adapter

import android.app.Activity
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionPublishPrivilegeBean
import com.velviria.bountycommunity.databinding.ItemBountyPublishPayPrivilegeBinding
import binder.BaseBindingItem
import oms.mmc.fast.multitype.RViewHolder

class PublishPayPrivilegeItem(
    private val activity: Activity
) : BaseBindingItem<BountyQuestionPublishPrivilegeBean, ItemBountyPublishPayPrivilegeBinding>() {
    override fun getLayoutId() = R.layout.item_bounty_publish_pay_privilege

    override fun bindItem(
        binding: ItemBountyPublishPayPrivilegeBinding?,
        item: BountyQuestionPublishPrivilegeBean,
        holder: RViewHolder
    ) {
        binding ?: return
        binding.setActivity(activity)
        binding.setBean(item)
    }
}
