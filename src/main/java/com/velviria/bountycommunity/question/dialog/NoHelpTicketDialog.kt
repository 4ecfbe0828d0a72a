/*
 * Centered dialog with an image and a button. The button closes the dialog and opens the screen
 * for getting a help ticket. Showing is deferred: showNow asks the image loader for the image and
 * calls the base showNow only from the loader's result callback.
 */
package com.velviria.bountycommunity.question.dialog

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda
import app.imageloader.ImageLoaderHolder

class NoHelpTicketDialog(val activity: FragmentActivity) : CenterPopupView(activity) {

    companion object {}

    override fun onCreate() {
        super.onCreate()
        val vDialogNoHelpTicketImg = findViewById<ImageView>(R.id.vDialogNoHelpTicketImg)
        val loader = ImageLoaderHolder.getInstance().loader
        loader?.loadImageImmediate(
            activity,
            "",
            vDialogNoHelpTicketImg
        )
        // The dialog is dismissed before navigating, so it is gone when the next screen opens.
        findViewById<View>(R.id.vDialogNoHelpTicketBtn).setOnClickLambda {
            dismiss()
            CommunityIntentHelper.goGetHelpTicket(activity)
        }
    }

    // Only shows once the image has been loaded
    override fun showNow() {
        val loader = ImageLoaderHolder.getInstance().loader
        // If the loader instance is null, no request is made and the popup never appears.
        loader?.loadImageWithResult(
            activity,
            ""
        ) { super.showNow() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_no_help_ticket
    }


}
