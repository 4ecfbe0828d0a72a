/*
 * Lets the user reward a teacher by picking a preset amount from a list or typing an amount.
 * Picking an item or typing both feed the choice into the view model through selectAmount or
 * selectPosition, and the button sends it with submit. The selected list row is kept in a static
 * companion field. The item binder, the adapter callback and the text watcher all read or write
 * that field, and initData resets it before the rewards load.
 */
package com.velviria.chatroom.code.ui.pay

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.viewmodel.ViewModelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.RewardInfoResult
import com.velviria.chatroom.code.viewModel.RewardYuanBaoViewModel
import com.velviria.chatroom.databinding.ChatRoomActivityRewardYuanbaoBinding
import com.velviria.chatroom.databinding.ChatRoomRewardYuanbaoItemBinding
import com.velviria.chatroom.util.ImageLoadHelper
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

@Route(path = "/chatroom/reward_teacher")
class RewardYuanBaoActivity : BaseFastActivity<ChatRoomActivityRewardYuanbaoBinding>() {

    private val viewModel by viewModels<RewardYuanBaoViewModel>()

    override fun createViewModelBinding(): ViewModelBinding {
        // The view model is attached to this activity before being placed in the binding with the
        // adapter.
        viewModel.attach(this)
        return ViewModelBinding(viewModel, getAdapter())
    }

    private fun getAdapter(): RAdapter {
        return RAdapter().apply {
            register(
                RewardInfoResult::class.java,
                RewardListViewBinder { oldPosition, curPosition ->
                    if (oldPosition == curPosition) return@RewardListViewBinder

                    // Clearing the typed amount fires onTextChanged with an empty string, which
                    // calls selectPosition. By then the binder has already stored the new row in
                    // selectedPosition, so the list choice wins.
                    viewBinding.vSelectedAmount.setText("")
                    val selectedBean = items.getOrNull(curPosition)
                    if (selectedBean is RewardInfoResult) {
                        // If the item's number is not numeric, the amount becomes 0.
                        viewModel.selectAmount(selectedBean.number.toFloatOrNull() ?: 0f)
                    }

                    // Only the old and new rows are redrawn, because each row reads
                    // selectedPosition when it is bound.
                    notifyItemChanged(oldPosition)
                    notifyItemChanged(curPosition)
                }
            )
        }
    }

    override fun initView() {
        viewModel.handleIntent(intent)
        StatusBarUtils.applyToWindow(this@RewardYuanBaoActivity)
        viewBinding.vTopBarView.applyStyle()
        ImageLoadHelper.loadIdentityImage(viewBinding.ivAvatar, viewModel.avatarUrl)
        viewBinding.tvTeacherName.text = viewModel.title
        viewBinding.vSelectedAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, "12.5" selects 12.5 and "0" parses but changes nothing. Text such
                // as "" or "." gives null.
                val amount = s.toString().toFloatOrNull()
                if (amount != null) {
                    if (amount > 0f) {
                        viewModel.selectAmount(amount)
                    }
                } else {
                    // Without a valid typed amount, fall back to the selected list item
                    viewModel.selectPosition(RewardListViewBinder.selectedPosition)
                }

                // The field is highlighted whenever it has any text, even text that was not
                // accepted as an amount.
                if (s.toString().isNotEmpty()) {
                    viewBinding.vSelectedAmount.setBackgroundResource(R.drawable.chat_reward_list_item_selected_bg)
                } else {
                    viewBinding.vSelectedAmount.setBackgroundResource(R.drawable.chat_bg_10corner_f5f5f5)
                }
            }


            override fun afterTextChanged(s: Editable?) = Unit
        })
        viewBinding.vRewardTeaBtn.setOnClickLambda {
            viewModel.submit(this@RewardYuanBaoActivity)
        }
    }

    override fun initData() {
        super.initData()
        // The companion field outlives this activity instance, so without this reset a row picked
        // on an earlier visit would stay selected.
        RewardListViewBinder.selectedPosition = 0
        viewModel.loadRewards()
    }

    override fun createViewBinding() =
        ChatRoomActivityRewardYuanbaoBinding.inflate(layoutInflater)

    /**
     * Highlights the selected row and reports each tap to the callback as the previous and new
     * positions.
     */
    class RewardListViewBinder(
        val callback: (oldPosition: Int, currentPosition: Int) -> Unit
    ) : BaseBindingItem<RewardInfoResult, ChatRoomRewardYuanbaoItemBinding>() {

        override fun getLayoutId(): Int = R.layout.chat_room_reward_yuanbao_item

        override fun onBindViewHolder(
            binding: ChatRoomRewardYuanbaoItemBinding?,
            item: RewardInfoResult,
            holder: RViewHolder
        ) {
            if (binding == null) return
            binding.item = item
            // The row is highlighted when its current layout position equals the shared
            // selectedPosition.
            val layoutPosition = holder.layoutPosition
            if (layoutPosition == selectedPosition) {
                binding.clItemRoot.setBackgroundResource(R.drawable.chat_reward_list_item_selected_bg)
                binding.tvRewardYuanBaoLabel.setTextColor(SpanUtils.getColorRes(R.color.c_6f4a22))
                binding.tvRewardYuanBaoNumber.setTextColor(SpanUtils.getColorRes(R.color.c_6f4a22))
            } else {
                binding.clItemRoot.setBackgroundResource(R.drawable.chat_reward_list_item_normal_bg)
                binding.tvRewardYuanBaoLabel.setTextColor(SpanUtils.getColorRes(R.color.c_333333))
                binding.tvRewardYuanBaoNumber.setTextColor(SpanUtils.getColorRes(R.color.c_333333))
            }
            // The listener is set again on every bind. It reads holder.layoutPosition at tap time,
            // so it gets the row's position when tapped, not when bound.
            holder.itemView.setOnClickLambda {
                val oldPosition = selectedPosition
                selectedPosition = holder.layoutPosition
                callback(oldPosition, selectedPosition)
            }
        }

        companion object {
            /**
             * Static and shared by every binder instance and by the activity's text watcher. It
             * starts at 0, so the first row is selected by default.
             */
            var selectedPosition: Int = 0
        }

    }

}
