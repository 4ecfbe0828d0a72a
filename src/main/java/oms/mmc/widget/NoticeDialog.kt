package oms.mmc.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import oms.mmc.R

/**
 * The SDK's notice that this copy of the app could not be verified (MmcChecker refused); the button closes it.
 */
class NoticeDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mmc_notice_dialog)
        findViewById<android.view.View>(R.id.mmc_notice_close)!!.setOnClickListener { dismiss() }
    }
}
