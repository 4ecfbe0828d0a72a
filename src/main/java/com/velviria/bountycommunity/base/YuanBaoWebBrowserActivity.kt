/*
 * Web browser activity whose top-left button calls WebBrowserActivity's onBackPressed directly.
 */
package com.velviria.bountycommunity.base

import android.widget.Button
import oms.mmc.app.WebBrowserActivity

class YuanBaoWebBrowserActivity : WebBrowserActivity() {

    companion object {}

    override fun setupTopLeftBottom(button: Button) {
        button.setOnClickListener {
            super.onBackPressed()
        }
    }
}
