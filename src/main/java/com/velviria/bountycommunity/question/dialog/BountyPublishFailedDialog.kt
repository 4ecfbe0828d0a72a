/*
 * Popup shown when publishing a bounty fails; it shows a message and sends the user home on
 * confirm.
 */
package com.velviria.bountycommunity.question.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda

internal class BountyPublishFailedDialog(context: Context, private val msg: String) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val tvTip = findViewById<TextView>(R.id.vDialogContentTip)
        // An empty msg falls back to a fixed notice that the available yuanbao are not enough and
        // the user should top up first.
        tvTip.text = if (msg.isEmpty()) "您可用元宝不足，请先充值" else msg
        val btnConfirm = findViewById<TextView>(R.id.vDialogBtn)
        btnConfirm.setOnClickLambda {
            // The popup is dismissed before navigating home.
            dismiss()
            CommunityIntentHelper.goHome(context)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bounty_publish_failed
    }

}
