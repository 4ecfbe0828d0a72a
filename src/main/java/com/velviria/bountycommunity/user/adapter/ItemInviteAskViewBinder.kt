/*
 * Binds one teacher row in the invite list: avatar, name, intro, and an invite button whose state
 * comes from item.isInvited(). Once the teacher is invited, the button is disabled, drawn with the
 * cancel background and labelled as invited; otherwise it is enabled and labelled invite. A button
 * tap passes the bean and its current position to callback so the caller can update that row, and
 * a row tap opens the teacher home page.
 */
package com.velviria.bountycommunity.user.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import binder.BaseBindingItem
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.TeacherInviteBean
import com.velviria.bountycommunity.databinding.ItemInviteAskLayoutBinding
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.setOnClickLambda

/**
 * # 描述
 *    邀请老师列表条目
 */
class ItemInviteAskViewBinder(
    val context: Context?,
    private val callback: (TeacherInviteBean, Int) -> Unit
) : BaseBindingItem<TeacherInviteBean, ItemInviteAskLayoutBinding>() {

    override fun onCreateViewBinding(context: Context, parent: ViewGroup): ItemInviteAskLayoutBinding {
        return ItemInviteAskLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindViewHolder(
        vb: ItemInviteAskLayoutBinding?, item: TeacherInviteBean, holder: RViewHolder
    ) {
        val binding: ItemInviteAskLayoutBinding = vb ?: return

        ImageLoaderHolder.getInstance().loader
            ?.loadImageInto(context as Activity?, item.avatar, binding.vInviteAskAvatar, R.drawable.community_identity_user)

        binding.vInviteAskName.text = item.name

        binding.vInviteAskIntro.text = item.intro()

        // Disabling blocks a second invite to the same teacher; the background and label below
        // follow the same flag.
        binding.vInviteAskBtn.isEnabled = !item.isInvited()

        binding.vInviteAskBtn.setBackgroundResource(
            if (item.isInvited()) R.drawable.community_common_cancel_btn_bg else R.drawable.community_common_btn_bg
        )

        binding.vInviteAskBtn.text = SpanUtils.getStringRes(
            if (item.isInvited()) R.string.community_has_invite else R.string.community_invite
        )

        // layoutPosition is read at click time, so it reflects moves since binding.
        binding.vInviteAskBtn.setOnClickListener { callback(item, holder.layoutPosition) }

        holder.itemView.setOnClickLambda {
            CommunityIntentHelper.goTeacherHome(
                context, item.teacherUserId
            )
        }
    }

}
