/*
 * Offers, in a centered popup, to open the YuanBao main screen through
 * CommunityIntentHelper.goYuanBaoMain and relays what that screen returns to the
 * PayResultListener. The confirm view waits for that result before closing, while the cancel view
 * reports onPayCancel and closes at once.
 */
package com.velviria.bountycommunity.yuanbao.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda
import listener.PayResultListener

class YuanBaoNotEnoughDialog(private val context: FragmentActivity, private val listener: PayResultListener) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_yuanbao_not_enough
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.vYuanBaoNotEnoughSureTv).setOnClickLambda {
            // Only result code 10086 with non-null data is read. A pay_status of 2 passes
            // yuanbao_balance (0.0 if absent) to onBalanceUpdated, and 4 calls onPayCancel. Any
            // other status, including a missing one read as 0, calls onPayFailed. Every other
            // result counts as a cancel, and the popup dismisses after each result.
            CommunityIntentHelper.goYuanBaoMain(context, true) { resultCode, data ->
                if (resultCode == 10086 && data != null) {
                    val status = data.getIntExtra("pay_status", 0)
                    when (status) {
                        2 -> {
                            val balance = data.getDoubleExtra("yuanbao_balance", 0.0)
                            listener.onBalanceUpdated(balance)
                        }

                        4 -> {
                            listener.onPayCancel()
                        }
                        else -> {
                            listener.onPayFailed()
                        }
                    }

                } else {
                    listener.onPayCancel()
                }
                dismiss()
            }
        }

        findViewById<View>(R.id.vYuanBaoNotEnoughCancelTv).setOnClickLambda {
            listener.onPayCancel()
            dismiss()
        }
    }
}
