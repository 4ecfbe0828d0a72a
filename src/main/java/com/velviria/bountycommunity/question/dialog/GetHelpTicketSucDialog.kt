/*
 * Centered dialog that shows a loaded image. Tapping the image records an analytics event and
 * opens the bounty publish screen, while the dialog stays open. showNow first asks the image
 * loader for the image and shows the popup only from the loader's result callback.
 */
package com.velviria.bountycommunity.question.dialog

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import app.resource.setOnClickLambda
import app.imageloader.ImageLoaderHolder

class GetHelpTicketSucDialog(val activity: FragmentActivity) : CenterPopupView(activity) {

    companion object {}

    override fun onCreate() {
        super.onCreate()
        // An analytics event is recorded each time the dialog is created, before anything is
        // tapped.
        Analytics.trackEvent("")
        val vDialogHelpTicketImg = findViewById<ImageView>(R.id.vDialogHelpTicketImg)
        val loader = ImageLoaderHolder.getInstance().loader
        loader?.loadImageImmediate(
            activity,
            "",
            vDialogHelpTicketImg
        )
        vDialogHelpTicketImg.setOnClickLambda {
            Analytics.trackEvent("")
            CommunityIntentHelper.goBountyPublish(activity)
        }
    }

    // Only shows once the image has been loaded
    override fun showNow() {
        val loader = ImageLoaderHolder.getInstance().loader
        // If the loader instance is null, no request is made and the popup never appears.
        loader?.loadImageWithResult(
            activity,
            ""
        ){ super.showNow() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_help_ticket
    }


}
