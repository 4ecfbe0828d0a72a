/*
 * Binds one followed teacher or fan row: it loads the avatar, name and intro, then sets up the
 * action button, tap and long-press from two flags read on every bind, the IM switch from remote
 * config and whether the host list shows fans. Button taps and the unfollow confirmation report to
 * callback with an action code (1 unfollow, 2 invite, 3 consult) plus the row's bean. Row taps
 * open a teacher page and pass onFollowResult along so the list can react to follow changes. The
 * host activity must be a FollowListActivity, since its view model decides the list mode.
 */
package com.velviria.bountycommunity.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import api.BountyUrls
import binder.BaseBindingItem
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.TeacherInviteBean
import com.velviria.bountycommunity.databinding.ItemFollowLayoutBinding
import com.velviria.bountycommunity.user.activity.FollowListActivity
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.bountycommunity.utils.showConfirmDialog
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.util.JsonUtils
import config.ApiClient
import user.UserSession
import app.resource.SpanUtils
import app.resource.setOnClickLambda

/**
 * # 描述
 *    关注老师界面
 */
class ItemFollowViewBinder(
    val context: FragmentActivity,
    val onFollowResult: () -> Unit,
    private val callback: (Int, TeacherInviteBean) -> Unit
) : BaseBindingItem<TeacherInviteBean, ItemFollowLayoutBinding>() {

    override fun onCreateViewBinding(context: Context, parent: ViewGroup): ItemFollowLayoutBinding {
        return ItemFollowLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindViewHolder(
        vb: ItemFollowLayoutBinding?, item: TeacherInviteBean, holder: RViewHolder
    ) {
        // A null binding leaves the row untouched.
        val binding: ItemFollowLayoutBinding = vb ?: return

        // 是否支持IM
        val timEnable: Boolean = JsonUtils.getBoolean(ApiClient.getInstance().getKey(BountyUrls.getImConfigKey(), "{\"timEnable\":true}"), "timEnable", false)

        ImageLoaderHolder.getInstance().loader
            ?.loadImageInto(context, item.avatar, binding.vFollowAvatar, R.drawable.community_identity_user)

        binding.vFollowName.text = item.name
        binding.vFollowIntro.text = item.intro()

        // 是否为老师
        val isTeacher = UserIdentityManager.getInstance().isTeacher()
        // 是否为粉丝列表
        val isFansList =
            (context as FollowListActivity).getViewModel().isFansList()

        // When IM is off, every viewer is offered invite; when it is on, only teachers are, so
        // timEnable true with a non-teacher viewer gives consult.
        val showInvite = if (timEnable) isTeacher else true

        // 如果是粉丝列表
        if (isFansList) {
            // In the fans list, teacher rows get no button and other rows offer consult, whatever
            // showInvite is.
            if (item.isTeacher()) {
                binding.vFollowBtn.visibility = View.GONE
            } else {
                binding.vFollowBtn.visibility = View.VISIBLE
                binding.vFollowBtn.text = SpanUtils.getStringRes(R.string.community_consult)
            }
        } else {
            binding.vFollowBtn.visibility = View.VISIBLE
            if (showInvite) {
                binding.vFollowBtn.text = SpanUtils.getStringRes(R.string.community_invite)
            } else {
                binding.vFollowBtn.text = SpanUtils.getStringRes(R.string.community_consult)
            }
        }

        // The code sent here matches the label set above: invite only outside the fans list when
        // showInvite holds, consult otherwise, including fan rows.
        binding.vFollowBtn.setOnClickListener {
            callback(
                // 非粉丝列表且显示邀请时为邀请，否则为咨询
                if (!isFansList && showInvite) {
                    // 邀请
                    2
                } else {
                    // 咨询
                    3
                }, item
            )
        }

        holder.itemView.setOnClickLambda {
            // Fan rows identify the person by userId, while followed rows use teacherUserId; in
            // the fans list a tap does nothing unless IM is on and the fan is a teacher.
            if (isFansList) {
                // 如果支持IM并且为老师，查看老师介绍页面
                if (timEnable && item.isTeacher()) {
                    CommunityIntentHelper.goTeacherHomeForFollowStatus(
                        context, item.userId, onFollowResult
                    )
                }
            } else {
                // 如果支持IM，查看老师介绍页
                if (timEnable) {
                    CommunityIntentHelper.goTeacherHomeForFollowStatus(
                        context, item.teacherUserId, onFollowResult
                    )

                    // 如果不支持IM，查看老师个人中心
                } else {
                    // isMine tells the master center whether the viewer is opening their own page.
                    val teaId = item.teacherUserId
                    val isMine = UserSession.getInstance().getUserId() == teaId
                    CommunityIntentHelper.goMasterCenterForFollowStatus(
                        context, teaId, isMine, onFollowResult
                    )
                }
            }
        }

        // Returning true consumes the long press in both modes, so in the fans list it is handled
        // but does nothing.
        holder.itemView.setOnLongClickListener {
            // 非粉丝列表时可取消关注
            if (!isFansList) {
                showConfirmDialog(
                    context, "是否取消关注老师"
                ) {
                    // Code 1 is sent only after the user confirms the dialog.
                    callback(1, item)
                }
            }
            true
        }
    }

    companion object

}
