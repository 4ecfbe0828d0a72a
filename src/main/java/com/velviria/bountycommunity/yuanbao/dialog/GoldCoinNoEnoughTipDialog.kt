/*
 * Shows a centered notice popup whose confirm view only closes it; nothing is reported back to the
 * caller, so any follow-up must be handled by whoever shows it.
 */
package com.velviria.bountycommunity.yuanbao.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda

class GoldCoinNoEnoughTipDialog(activity: FragmentActivity) : CenterPopupView(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gold_coin_not_enough
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.vGoldCoinNotEnoughSureTv).setOnClickLambda {
            dismiss()
        }

    }
}
