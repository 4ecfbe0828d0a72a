/*
 * Binds one tea info category row: a header whose intro or manager entry depends on the supplied
 * result, and a horizontal list of categories. The outer binder builds a new RAdapter on every
 * bind and registers the nested item binder, whose click callback reports the old and new
 * positions. The selection is kept in the companion's selectedPosition. The item binder writes it
 * on click, and the outer binder reads it again after the service manager returns.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import user.UserSession
import android.app.Activity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import binder.BaseBindingItem
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R as CommunityR
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import com.velviria.chatroom.databinding.ChatRoomItemTeaInfoSerCategoryBinding
import com.velviria.chatroom.databinding.ChatRoomItemTeaInfoSerCategoryItemBinding
import com.velviria.chatroom.util.ImageLoadHelper
import app.resource.getColorRes
import app.resource.setBoldSpan
import app.resource.setNormalSpan
import app.resource.setOnClickLambda
import app.resource.dpToPxInt
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder

/**
 * resultSupplier is called on every bind, so the header follows the latest result. A null supplier
 * or a null result hides all three header views.
 */
class TeaInfoCategoryViewBinder(
    private val resultSupplier: (() -> TeaInfoResult?)? = null,
    val onCategoryClick: (SerCategoryResult) -> Unit
) :
    BaseBindingItem<SerCategoryListResult, ChatRoomItemTeaInfoSerCategoryBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.chat_room_item_tea_info_ser_category;
    }

    override fun bindItem(
        binding: ChatRoomItemTeaInfoSerCategoryBinding?,
        item: SerCategoryListResult,
        holder: RViewHolder
    ) {
        binding?.run {
            val result = resultSupplier?.invoke()
            if (result != null) {
                val isChecking = result.status == 1
                tvServiceIntroW.isVisible = true
                // The manager entry appears only when the signed-in user owns the result and its
                // status is 1. An owned result with status 2, or any result owned by someone else,
                // shows the intro entry instead.
                if (result.userId == UserSession.getInstance().getUserId() && isChecking) {
                    vTeaInfoSerIntro.isVisible = false
                    vTeaInfoSerManager.isVisible = true
                    vTeaInfoSerManager.setOnClickLambda {
                        CommunityIntentHelper.goServiceManager(
                            it.context as? FragmentActivity, result.userId
                        ) { resultCode, _ ->
                            if (resultCode == Activity.RESULT_OK) {
                                // Reads selectedPosition when the callback fires, so the category
                                // selected at that moment is reported again. Result codes other
                                // than RESULT_OK do nothing.
                                onCategoryClick(item.list[selectedPosition])
                            }
                        }
                    }
                } else {
                    vTeaInfoSerIntro.isVisible = true
                    vTeaInfoSerManager.isVisible = false
                    vTeaInfoSerIntro.setOnClickLambda {
                        CommunityIntentHelper.goServiceIntro()
                    }
                }
            } else {
                tvServiceIntroW.isVisible = false
                vTeaInfoSerIntro.isVisible = false
                vTeaInfoSerManager.isVisible = false
            }

            // The adapter is rebuilt on each bind. Its items are assigned only after the item
            // binder is registered and the adapter is attached.
            val mAdapter = RAdapter()
            mAdapter.register(SerCategoryResult::class.java, TeaInfoCategoryItemViewBinder { previous, pos ->
                mAdapter.notifyItemChanged(previous)
                mAdapter.notifyItemChanged(pos)
                onCategoryClick(item.list[pos])
            })
            vTeaInfoSerCategoryRv.adapter = mAdapter
            // Without this check, a rebound RecyclerView would get another decoration on each
            // bind, and the spacing would keep growing.
            if (vTeaInfoSerCategoryRv.itemDecorationCount == 0) {
                vTeaInfoSerCategoryRv.addItemDecoration(
                    ItemDecoration(15.dpToPxInt(), 0, 15.dpToPxInt(), 0, "linear_horizontal_type", 10.dpToPxInt())
                )
            }
            mAdapter.items = item.list
        }
    }

    class TeaInfoCategoryItemViewBinder(val clickCallback: (Int, Int) -> Unit) :
        BaseBindingItem<SerCategoryResult, ChatRoomItemTeaInfoSerCategoryItemBinding>() {
        override fun getLayoutRes(): Int {
            return R.layout.chat_room_item_tea_info_ser_category_item;
        }

        override fun bindItem(
            binding: ChatRoomItemTeaInfoSerCategoryItemBinding?,
            item: SerCategoryResult,
            holder: RViewHolder
        ) {
            binding?.apply {
                vCategoryName.text = item.name
                // The highlight comes from the shared index, not from a flag on the item, so it
                // changes only when the rows are redrawn.
                if (selectedPosition == holder.layoutPosition) {
                    vCategoryName.setBoldSpan()
                    ivBg.setBackgroundResource(CommunityR.drawable.community_bounty_publish_category_selected)
                    vCategoryName.setTextColor(getColorRes(CommunityR.color.community_color_6F4A22))
                } else {
                    vCategoryName.setNormalSpan()
                    ivBg.setBackgroundResource(CommunityR.drawable.community_white_corner_8)
                    vCategoryName.setTextColor(getColorRes(CommunityR.color.community_color_666))
                }

                ImageLoadHelper.loadPlaceholderImage(ivIcon, item.icon_url)

                holder.itemView.setOnClickLambda {
                    // The old value is saved before it is overwritten, so the callback can redraw
                    // the row that loses the highlight.
                    val previous = selectedPosition
                    selectedPosition = holder.layoutPosition
                    clickCallback.invoke(previous, holder.layoutPosition)
                }
            }
        }
    }

    /**
     * The companion value is static, so it survives rebinds and new adapters. It starts at 0, so
     * the first category is highlighted until a click.
     */
    companion object {
        // Selected category position, shared by all binder instances
        var selectedPosition: Int = 0
    }
}
