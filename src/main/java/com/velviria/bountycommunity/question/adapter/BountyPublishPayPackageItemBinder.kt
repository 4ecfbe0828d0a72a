/*
 * Draws one reward package option on the publish screen with single-choice selection, and warns
 * when a help-ticket package is chosen without tickets. The tile at selectedPosition gets the
 * selected background, and the ticket tip shows only for packages that are not help-ticket types.
 * A tap updates the selection and reports (previous, current, item) to callback. For help-ticket
 * packages it then reads ask_help_coupon_count from the extend data, caching the JSON on the item,
 * and a count below one opens NoHelpTicketDialog.
 */
package com.velviria.bountycommunity.question.adapter

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import binder.BaseBindingItem
import com.google.gson.Gson
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionPublishPackageBean
import com.velviria.bountycommunity.databinding.ItemBountyPublishPayMoneyBinding
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.question.dialog.NoHelpTicketDialog
import model.json.JsonHolder
import oms.mmc.fast.multitype.RViewHolder
import org.json.JSONObject
import app.resource.setOnClickLambda

class BountyPublishPayPackageItemBinder(val activity: FragmentActivity, callback: (Int, Int, BountyQuestionPublishPackageBean) -> Unit) : BaseBindingItem<BountyQuestionPublishPackageBean, ItemBountyPublishPayMoneyBinding>() {

    var callback: (Int, Int, BountyQuestionPublishPackageBean) -> Unit = callback
        private set

    override fun getLayoutId(): Int = R.layout.item_bounty_publish_pay_money

    private var selectedPosition = 0 // 选中的item位置
    /**
     * Both start at 0, so the first tap reports 0 as the previous row.
     */
    private var previousPosition = 0 // 上一个选中的item位置

    override fun onBindViewHolder(binding: ItemBountyPublishPayMoneyBinding?, item: BountyQuestionPublishPackageBean, holder: RViewHolder) {
        if (binding != null) {
            binding.item = item
            if (selectedPosition == holder.layoutPosition) {
                binding.ivBackground.setImageResource(R.drawable.question_answer_reward_item_selected_bg)
            } else {
                binding.ivBackground.setImageResource(R.drawable.question_answer_reward_item_normal_bg)
            }
            if (HelpTicket.isHelpTicket(item.type)) {
                binding.ticketTip.visibility = View.GONE
            } else {
                binding.ticketTip.visibility = View.VISIBLE
            }

            holder.itemView.setOnClickLambda {
                selectedPosition = holder.layoutPosition
                // callback runs before the ticket check, so the package stays selected even when
                // the dialog then opens.
                callback.invoke(previousPosition, selectedPosition, item)  // 上一个no选中，和当前item选中
                previousPosition = selectedPosition

                if (HelpTicket.isHelpTicket(item.type)) {
                    // 从扩展数据中读取求助券数量，读取不到时按0处理
                    var num: Number = 0.0
                    if (item.json == null) {
                        item.json = JsonHolder()
                    }
                    // Serialised once and kept on the item, so later taps reuse this text instead
                    // of serialising extend again.
                    if (item.extendText == null) {
                        item.extendText = Gson().toJson(item.extend)
                    }
                    val jsonHolder = item.json
                    if (jsonHolder != null) {
                        val extendText = item.extendText
                        var count: Double? = null
                        if (!TextUtils.isEmpty(extendText)) {
                            try {
                                // Parsed only once per item; a failed parse is logged and leaves
                                // count null, which then counts as zero tickets.
                                if (jsonHolder.json == null) {
                                    jsonHolder.json = JSONObject(extendText)
                                }
                                val jsonObject = jsonHolder.json
                                if (jsonObject != null) {
                                    // optDouble gives NaN when the key is missing, and NaN
                                    // converts to Int 0, so the dialog opens.
                                    count = jsonObject.optDouble("ask_help_coupon_count")
                                }
                            } catch (e: Exception) {
                                Log.e(JsonHolder::class.java.simpleName, e.message ?: "")
                            }
                        }
                        if (count != null) {
                            num = count
                        }
                    }
                    // The count is truncated before the comparison: 2.7 becomes 2 and passes,
                    // while 0.5 becomes 0 and opens the dialog.
                    if (num.toDouble().toInt() <= 0) {
                        NoHelpTicketDialog(activity).show()
                    }
                }
            }
        }
    }

    /**
     * Sets both positions without calling callback, so the next tap reports this row as previous.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        previousPosition = position
    }

}
