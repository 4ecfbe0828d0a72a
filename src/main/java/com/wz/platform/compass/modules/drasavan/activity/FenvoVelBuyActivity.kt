/*
 * Shows the locked 锦囊 screen. The three strings passed in the starting Intent appear as the tip,
 * degree and direction, and the buy button asks SettlementManager to unlock the dorrorel_tip item.
 * On a successful payment it starts FenvoVelDetailActivity with the same extras and finishes
 * itself, so going back skips the purchase screen.
 */
package com.wz.platform.compass.modules.drasavan.activity

import android.content.Intent
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.databinding.ActivityFenvovelBuyBinding
import com.wz.platform.pay.user.SettlementManager
import pay.ui.PayResultListener

/**
 * 锦囊购买页（未解锁）：实景页传来的游星与方位，解锁“dorrorel_tip”后转到锦囊详情
 */
class FenvoVelBuyActivity : BaseWzFastActivity<ActivityFenvovelBuyBinding>() {

    override fun createViewBinding(): ActivityFenvovelBuyBinding {
        return ActivityFenvovelBuyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        StatusBarHelper.applyStatusBarColor(this)
        getViewBinding().tvTip.text = intent.getStringExtra("extra_data")
        getViewBinding().tvDegree.text = intent.getStringExtra("extra_data_2")
        getViewBinding().tvDirection.text = intent.getStringExtra("extra_data_3")
        getViewBinding().btnBuy.setOnClickListener {
            SettlementManager.getInstance().unlock(this, "dorrorel_tip", object : PayResultListener {
                override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {
                    // putExtras(intent) copies all of this Intent's extras, so the detail screen
                    // reads the same extra_data, extra_data_2 and extra_data_3 keys.
                    startActivity(Intent(this@FenvoVelBuyActivity, FenvoVelDetailActivity::class.java).putExtras(intent))
                    finish()
                }

                override fun onPayFailed(order: PayOrderModel?, message: String?) {
                }
            })
        }
    }
}
