package com.wz.platform.compass.settlement.ui.activity

import android.app.Activity
import android.content.Intent

import com.talvavan.pay.PayActivity

import user.UserSession

class FslpPayActivity  : PayActivity() {
    private var exitHintShown = false

    override fun onBackPressed() {
        // finishWithResult sets c to true before calling onBackPressed again, so that second call
        // takes this branch to the default handling instead of recursing.
        if (c) {
            super.onBackPressed()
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

        c0()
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
        c = true
        activity.setResult(Activity.RESULT_OK, Intent()
            .putExtra("pay_status", 4))
        onBackPressed()
    }


}
