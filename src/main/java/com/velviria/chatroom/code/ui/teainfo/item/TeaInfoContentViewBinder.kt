/*
 * Binds a TeaInfoResult to the introduction section of a teacher info page through view binding.
 * createBinding inflates the layout. onBindViewHolder shows the trimmed intro, or a default string
 * when it is blank. It shows an edit icon only to the signed-in user who owns the record while
 * status is 1, and it opens EditIntroDialog with editCallback or GuaranteeIntroDialog from two
 * icons.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binder.BaseBindingItem
import com.velviria.bountycommunity.R
import com.velviria.chatroom.code.dialog.EditIntroDialog
import com.velviria.chatroom.code.dialog.GuaranteeIntroDialog
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import com.velviria.chatroom.databinding.ChatRoomTeaInfoContentItemBinding
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.TextViewUtils
import user.UserSession

class TeaInfoContentViewBinder(val editCallback: () -> Unit)
    : BaseBindingItem<TeaInfoResult, ChatRoomTeaInfoContentItemBinding>() {

    override fun onBindViewHolder(
        binding: ChatRoomTeaInfoContentItemBinding?,
        item: TeaInfoResult,
        holder: RViewHolder
    ) {
        // When binding is null, none of the views are touched.
        binding?.apply {
            // Both the owner check and status 1 are needed; in every other case the edit icon is
            // hidden.
            if (item.userId == UserSession.getInstance().getUserId() && item.status == 1) {
                vTeaInfoEditIcon.visibility = View.VISIBLE
                TextViewUtils.setOnClickLambda(vTeaInfoEditIcon) {
                    // The dialog starts from the trimmed intro, the same text shown in
                    // vInfoContent.
                    EditIntroDialog(it.context, item.intro.trim(), editCallback).show()
                }
            } else {
                vTeaInfoEditIcon.visibility = View.GONE
            }

            // An intro of only spaces trims to an empty string, counts as blank and shows the
            // default resource string.
            vInfoContent.text = item.intro.trim().let {
                if (it.isBlank()) {
                    SpanUtils.getStringRes(R.string.community_tea_intro_empty_set_default)
                } else {
                    it
                }
            }

            // The guarantee icon is wired on every bind, whoever is viewing.
            TextViewUtils.setOnClickLambda(vTeaInfoGuaranteeImg) {
                GuaranteeIntroDialog(it.context).show()
            }
        }
    }

    override fun createBinding(
        context: Context,
        parent: ViewGroup
    ): ChatRoomTeaInfoContentItemBinding {
        val inflater = LayoutInflater.from(context)
        return ChatRoomTeaInfoContentItemBinding.inflate(inflater, parent, false)
    }


}
