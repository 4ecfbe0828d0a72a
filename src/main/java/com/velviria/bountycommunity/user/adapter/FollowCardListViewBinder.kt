/*
 * Renders a follow card whose body is a horizontal list of teachers who can be invited. The outer
 * binder receives a FollowListBean and builds a fresh RAdapter for the nested RecyclerView on
 * every bind. It registers InviteTeacherViewBinder with the same context and callback it was
 * given, so a tap on any row's invite button reaches the callback supplied by whoever creates this
 * binder. The nested binder sets the button's enabled state, background and label from each
 * TeacherInviteBean's invited flag.
 */
package com.velviria.bountycommunity.user.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import binder.BaseBindingItem
import app.binding.adapters.RecyclerBindingAdapters
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.FollowListBean
import com.velviria.bountycommunity.bean.TeacherInviteBean
import com.velviria.bountycommunity.databinding.ItemFollowCardLayoutBinding
import com.velviria.bountycommunity.databinding.ItemFollowCardListLayoutBinding
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fastlist.view.StatusView
import app.resource.SpanUtils

/**
 * The context is only passed on to the nested binder, which casts it to Activity for image
 * loading, so it should be an Activity or null.
 */
class FollowCardListViewBinder(private val context: Context?,
                               private val callback: ((TeacherInviteBean) -> Unit)) :
    BaseBindingItem<FollowListBean, ItemFollowCardListLayoutBinding>() {

    override fun createBinding(context: Context, parent: ViewGroup): ItemFollowCardListLayoutBinding {
        return ItemFollowCardListLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }


    override fun bindItem(binding: ItemFollowCardListLayoutBinding?, item: FollowListBean, holder: RViewHolder) {
        binding?.run {

            //创建Adapter
            val adapter = RAdapter()
            adapter.register(TeacherInviteBean::class.java, InviteTeacherViewBinder(context, callback))
            //初始化视图Adapter
            vInviteTeacherListRv.adapter = adapter
            // Items are spaced 15dp apart in a horizontal linear layout, with no outer padding.
            RecyclerBindingAdapters.bindItemDecoration(
                vInviteTeacherListRv,
                ItemDecoration(
                    0, 0, 0, 0,
                    "linear_horizontal_type",
                    SpanUtils.dpToPxInt(15)
                )
            )
            // An empty list switches the status view to its empty state and hides that state's
            // action button, and the adapter gets no data.
            if (item.list.isEmpty()) {
                //无数据时显示空状态并隐藏按钮
                vStatusView.showEmpty()

                vStatusView.findViewById<TextView>(R.id.vStatusViewBtn)?.visibility = View.GONE
            } else {
                vStatusView.showContent()
                //添加数据源
                adapter.refreshList(item.list, null)
            }
        }
    }

    class InviteTeacherViewBinder(private val context: Context?,
                                  private val callback: ((TeacherInviteBean) -> Unit)) : BaseBindingItem<TeacherInviteBean, ItemFollowCardLayoutBinding>() {

        override fun createBinding(context: Context, parent: ViewGroup): ItemFollowCardLayoutBinding {
            return ItemFollowCardLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        override fun bindItem(binding: ItemFollowCardLayoutBinding?, item: TeacherInviteBean, holder: RViewHolder) {
            binding?.run {
                ImageLoaderHolder.getInstance().loader?.loadImageInto(context as Activity?, item.avatar, vFollowItemAvatarIv, R.drawable.community_identity_user)
                vFollowItemNameTv.text = item.name

                // An invited teacher gets a disabled button, the cancel-style background and the
                // already-invited label; a disabled button receives no taps, so the callback below
                // in practice fires only for teachers not yet invited.
                vFollowCardInviteBtn.isEnabled = !item.isInvited
                vFollowCardInviteBtn.setBackgroundResource(if (item.isInvited) R.drawable.community_common_cancel_btn_bg else R.drawable.community_common_btn_bg)
                vFollowCardInviteBtn.text = SpanUtils.getStringRes(if (item.isInvited) R.string.community_has_invite else R.string.community_invite)
                vFollowCardInviteBtn.setOnClickListener{
                    callback.invoke(item)
                }
            }
        }
    }

}
