/*
 * Popup that shows the score gained by one record, a randomly chosen tip and a button whose label
 * and action depend on the result. A score of exactly "1000%" disables the button and shows the
 * maximum tip; any other score makes a click dismiss the popup and then run the callback. The
 * button label is then replaced, either at once for VIP users whose times is below 3, or later
 * from a price request.
 */
package com.lorneto.caishen.ui

import android.content.Context
import android.graphics.Paint

import com.lorneto.caishen.R
import com.lorneto.caishen.bean.CaiShenRecordBean
import com.lorneto.caishen.databinding.DialogRecordCaiShenValueBinding

import account.AccountHelper
import of.StringResUtils
import of.onClick
import tips.CaiShenTipUtils
import toast.ToastUtil

import oms.mmc.fastdialog.core.RCenterPopupView
import oms.mmc.fortunetelling.independent.base.utils.AnalyticsUtils

import kotlin.random.Random

/**
 * @desc : 记录财神值弹窗
 */
class RecordCaiShenValueDialog(
    context: Context,
    var data: CaiShenRecordBean,
    var callback: () -> Unit
) :
    RCenterPopupView<DialogRecordCaiShenValueBinding>(context) {

    companion object

    override fun getImplLayoutId(): Int = R.layout.dialog_record_cai_shen_value

    override fun onCreate() {
        super.onCreate()

        // 显示增加的财神值
        viewBinding.vCaiShenDialogTvValue.text =
            "+${data.score}"

        // 如果已经是最大值，显示不同的提示
        if (data.score == "1000%") {
            // Score is matched as the literal string, so the maximum is recognised only in exactly
            // this form.
            viewBinding.vCaiShenDialogBtn.isEnabled = false
            viewBinding.vCaiShenDialogBtn.text =
                StringResUtils.getString( R.string.caishen_value_max_tip)
        }

        viewBinding.vCaiShenDialogBtn.onClick {
            if (data.score == "1000%") {
                ToastUtil.show( context,StringResUtils.getString( R.string.caishen_value_max_tip))
                dismiss()
            } else {
                dismiss()
                // 关闭当前对话框并触发回调
                callback()
            }
        }

        val paint = viewBinding.vCaiShenDialogTvUnderline.paint
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        paint.isAntiAlias = true

        // 获取财运提示
        getCaiYunTips()


        // Either branch replaces the maximum-score label set above; the price branch does so once
        // its request answers.
        if (isVipUser()&&data.times<3) {
            viewBinding.vCaiShenDialogBtn.text =
                StringResUtils.getString(R.string.caishen_ying_cai_shen_again_vip)
        }else{
            getYingCaiYunPrice()
        }


    }

    /**
     * 是否是vip用户
     */
    fun isVipUser(): Boolean {
        val accountDataEventBus = AccountHelper.getInstance()
        return accountDataEventBus != null && accountDataEventBus.getUserInfo() != null && accountDataEventBus.getUserInfo().isVip()
    }


    /**
     * 获取每日财运提示
     */
    private fun getCaiYunTips() {
        // The answer can arrive after dismissal, so the tip is written only while the dialog is
        // showing and the list is non-empty, which also keeps nextInt away from a zero bound.
        CaiShenTipUtils.requestTips { tips ->
            if (tips.isNotEmpty() && dialog.isShowing) {
                // 随机取一条财运提示展示
                val totalNumber = tips.size
                // nextInt(n) returns 0 through n-1; with 3 tips the index is 0, 1 or 2.
                val randomIndex = Random.nextInt(totalNumber)
                val selectedTip = tips[randomIndex]


                // 设置提示内容
                viewBinding.vCaiShenDialogTvTip.text =
                    StringResUtils.formatString(R.string.caishen_cai_yun_tip_tip, selectedTip)

            }
        }
    }

    /**
     * 获取下次迎财神价格
     */
    private fun getYingCaiYunPrice() {

        // A null price is shown as 1, and toInt truncates a fractional one, so 2.9 is shown as 2.
        AnalyticsUtils.requestPrice(
            context,
            "102150025",
            "",
            ""
        ) { price ->
            viewBinding.vCaiShenDialogBtn.text =
                StringResUtils.formatString(R.string.caishen_ying_cai_shen_again, price?.toInt() ?: 1)

        }
    }

}
