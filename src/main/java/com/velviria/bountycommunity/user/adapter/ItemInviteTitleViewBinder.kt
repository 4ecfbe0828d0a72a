/*
 * Binds the header above the invite teacher list, showing the bean's title and an invite-all
 * control only when showInviteAll is set. Tapping that control calls callback with no arguments,
 * leaving the caller to invite every teacher.
 */
package com.velviria.bountycommunity.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binder.BaseBindingItem
import com.velviria.bountycommunity.bean.InviteTitleBean
import com.velviria.bountycommunity.databinding.ItemInviteTeacherTitleLayoutBinding
import oms.mmc.fast.multitype.RViewHolder
import app.resource.setOnClickLambda

/**
 * # 描述
 *    邀请老师标题
 */
class ItemInviteTitleViewBinder(
    val callback: () -> Unit
) : BaseBindingItem<InviteTitleBean, ItemInviteTeacherTitleLayoutBinding>() {

    override fun onCreateViewBinding(context: Context,
            parent: ViewGroup
    ): ItemInviteTeacherTitleLayoutBinding {
        return ItemInviteTeacherTitleLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindViewHolder(
        vb: ItemInviteTeacherTitleLayoutBinding?, item: InviteTitleBean, holder: RViewHolder
    ) {
        val binding: ItemInviteTeacherTitleLayoutBinding = vb ?: return

        binding.vInviteTeacherTitle.text = item.title
        // GONE removes the control from layout, so the title can take its space.
        binding.vInviteTeacherInviteAll.visibility = if (item.showInviteAll) View.VISIBLE else View.GONE

        // 一键邀请
        binding.vInviteTeacherInviteAll.setOnClickLambda {
            // The listener is set even when the control is hidden; a hidden view receives no taps.
            callback()
        }
    }

}
