/*
 * Centre popup that inflates lubanchi_explain_dialog and closes when the view with id close is
 * tapped; it has no other actions or callbacks.
 */
package com.wz.platform.compass.modules.lubanruler.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.compass.R

/**
 * 介绍
 *
 */
class LubanChiExplainDialog(context: Context) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.close).setOnClickListener(View.OnClickListener { v: View? -> this.onCloseClick(v) })
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.lubanchi_explain_dialog
    }
}
