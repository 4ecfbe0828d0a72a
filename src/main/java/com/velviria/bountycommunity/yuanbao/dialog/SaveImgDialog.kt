/*
 * Shows a bottom popup with a save option and a cancel option; each tap reports its choice to
 * callBack, true for save and false for cancel, and then dismisses.
 */
package com.velviria.bountycommunity.yuanbao.dialog

import android.app.Activity
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda

class SaveImgDialog(activity: Activity, private val callBack: (flag: Boolean) -> Unit) :
    BottomPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_img
    }

    override fun onCreate() {
        super.onCreate()

        // The callback runs before dismiss, and closing the popup any other way reports nothing.
        findViewById<View>(R.id.vSaveImgTv).setOnClickLambda {
            callBack(true)
            dismiss()
        }


        findViewById<View>(R.id.vSaveImgCancelTv).setOnClickLambda {
            callBack(false)
            dismiss()
        }

    }
}
