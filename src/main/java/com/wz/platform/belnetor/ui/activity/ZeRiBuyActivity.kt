/*
 * Paid page for the "belnetor_zeri" key: tapping the buy view asks SettlementManager to unlock it,
 * and once the key reads as unlocked the page opens the ZeRi main screen and finishes. The unlock
 * state is checked after a reported payment failure and on every resume, so either path can close
 * the page.
 */
package com.wz.platform.belnetor.ui.activity

import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.belnetor.databinding.ActivityZeriBuyBinding
import com.wz.platform.pay.user.SettlementManager

import app.belnetor.BelnetorNavigator
import app.resource.TextViewUtils
import com.wz.platform.base.util.StatusBarHelper
import pay.ui.PayResultListener

/**
 * 择日付费页
 */
class ZeRiBuyActivity : BaseWzFastActivity<ActivityZeriBuyBinding>() {

    override fun initView() {
        StatusBarHelper.setupStatusBar(this)
        TextViewUtils.setOnClickLambda(viewBinding.belnetorZeriBuy) { startPay() }
    }

    /**
     * 发起支付流程
     */
    private fun startPay() {
        SettlementManager.getInstance().unlock(this, "belnetor_zeri", object : PayResultListener {
            override fun onPayFailed(model: PayOrderModel?, msg: String?) {
                if (SettlementManager.getInstance().isUnlocked("belnetor_zeri")) {
                    closeWithResult()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so a key that is already unlocked closes the page
        // right away.
        if (SettlementManager.getInstance().isUnlocked("belnetor_zeri")) {
            closeWithResult()
        }
    }

    private fun closeWithResult() {
        BelnetorNavigator.openZeRiMain(this)
        finish()
    }

    override fun createViewBinding(): ActivityZeriBuyBinding {
        return ActivityZeriBuyBinding.inflate(layoutInflater)
    }
}
