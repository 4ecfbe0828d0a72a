package com.wz.platform.compass.settlement.ui.activity

import android.app.Activity
import android.content.Intent

import com.wz.platform.base.pay.WzCommonPayActivity

import user.UserSession

class FslpPayActivity  : WzCommonPayActivity() {
    private var exitHintShown = false
    private var leaving = false

    override fun onBackPressed() {
        // finishWithResult sets leaving before calling onBackPressed again, so that second call
        // takes this branch and leaves instead of recursing.
        if (leaving) {
            finish()
            return
        }

        if (canShowExitHint()) {
            val userInfo = UserSession.getInstance().getUserInfo()
            // Only users with no user info, or who are not VIP, get the two-press exit.
            if (userInfo == null || !userInfo.isVip) {
                finishWithResult()
                return
            }
        }

        super.onBackPressed()
    }

    private fun canShowExitHint(): Boolean {
        return true
    }

    // The first back press only arms the flag; the next one leaves with the pay status set.
    private fun finishWithResult() {
        if (!exitHintShown) {
            exitHintShown = true
            return
        }
        leaving = true
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("pay_status", 4))
        onBackPressed()
    }


}
