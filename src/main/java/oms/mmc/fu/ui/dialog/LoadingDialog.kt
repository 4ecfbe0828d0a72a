/*
 * Shows a centered popup whose single ImageView plays the amulet_loading drawable through Glide
 * once the popup content is created.
 */
package oms.mmc.fu.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fu.R

class LoadingDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // The view comes from fy_loading_dialog, so this lookup only works after super.onCreate().
        val ivLoading = findViewById<ImageView>(R.id.LoadingDialogIvLoading)
        Glide.with(context)
            .asDrawable()
            .load(R.drawable.amulet_loading)
            .into(ivLoading!!)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fy_loading_dialog
    }
}
