/*
 * Centered popup for picking a bounty amount from four option views. The amounts come from a
 * comma-separated config value, and each one is shown on its matching view. Tapping an option
 * disables that view, re-enables the others and records its amount. Confirm dismisses and reports
 * the recorded amount to confirmCallback.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import config.ApiClient
import app.resource.SpanUtils
import api.BountyUrls
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.R

class QuestionRewardDialog(
    context: Context, private val confirmCallback: (reward: Int) -> Unit
) : CenterPopupView(context), View.OnClickListener {

    /**
     * optionViews and amountOptions are matched by index: view i shows and selects
     * amountOptions[i].
     */
    private val optionViews = ArrayList<TextView>(4)
    private val amountOptions = ArrayList<Int>(4)
    /**
     * If confirm is pressed before any option is tapped, 10 is reported whatever the configured
     * options are.
     */
    private var selectedAmount = 10

    override fun getImplLayoutId(): Int = R.layout.dialog_question_reward_confirm

    override fun onCreate() {
        super.onCreate()

        val tvItem1 = findViewById<TextView>(R.id.QuestionRewardDialogTvItem1)
        val tvItem2 = findViewById<TextView>(R.id.QuestionRewardDialogTvItem2)
        val tvItem3 = findViewById<TextView>(R.id.QuestionRewardDialogTvItem3)
        val tvItem4 = findViewById<TextView>(R.id.QuestionRewardDialogTvItem4)

        optionViews.add(tvItem1)
        optionViews.add(tvItem2)
        optionViews.add(tvItem3)
        optionViews.add(tvItem4)

        optionViews.forEach { it.setOnClickListener(this) }

        findViewById<TextView>(R.id.QuestionRewardDialogTvConfirm).setOnClickListener(this)

        // 从 ApiClient 获取悬赏金额选项，默认 "10,20,50,100"，逐项解析为整数（无法解析的按 10 处理）并填入 optionViews
        val optionsStr = ApiClient.getInstance().getConfig(BountyUrls.getRewardAmountsKey(), "10,20,50,100")!!
        // For example, "5,x,30" becomes [5, 10, 30]. The fourth view then keeps its layout text,
        // and tapping it leaves selectedAmount unchanged.
        val values = optionsStr.split(",").toList()
            .map { it.toIntOrNull() ?: 10 }
        amountOptions.clear()
        amountOptions.addAll(values)
        optionViews.forEachIndexed { index, view ->
            if (index < amountOptions.size) {
                view.text = SpanUtils.formatString(R.string.question_reward_answer_amount_tip, amountOptions[index])
            }
        }
    }

    /**
     * The option ids map to indexes 0–3 in the same order optionViews was filled.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.QuestionRewardDialogTvItem1 -> selectOption(0)
            R.id.QuestionRewardDialogTvItem2 -> selectOption(1)
            R.id.QuestionRewardDialogTvItem3 -> selectOption(2)
            R.id.QuestionRewardDialogTvItem4 -> selectOption(3)
            R.id.QuestionRewardDialogTvConfirm -> {
                // Confirm reports the amount recorded at the last option tap.
                dismiss()
                confirmCallback(selectedAmount)
            }
        }
    }

    private fun selectOption(index: Int) {
        // Tapping index 1 disables the second view and enables views 0, 2 and 3, so the disabled
        // view marks the current choice.
        optionViews.forEachIndexed { i, view ->
            view.isEnabled = index != i // 禁用被点击的，启用其余选项
        }
        if (index < amountOptions.size) {
            selectedAmount = amountOptions[index]
        }
    }
}
