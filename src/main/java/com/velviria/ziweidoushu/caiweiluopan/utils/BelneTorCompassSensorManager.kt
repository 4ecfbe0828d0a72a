/*
 * Extends BaseCompassSensorManager and replaces its unsupported-device tip with a dialog. The
 * dialog is built from the exit-dialog layout, with one button hidden and the other relabelled as
 * exit. The dialog cannot be cancelled and is sized to 80% of the display width.
 */
package com.velviria.ziweidoushu.caiweiluopan.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.velviria.ziweidoushu.caiweiluopan.R

import com.wz.platform.common.util.BaseCompassSensorManager

import oms.mmc.util.UiUtils

class BelneTorCompassSensorManager(activity: Activity) : BaseCompassSensorManager(activity) {

    /**
     * Holds the constructor's activity so the dialog, inflater and window manager all come from
     * it.
     */
    private lateinit var hostActivity: Activity

    init {
        this.hostActivity = activity
    }

    /**
     * 显示不支持的提示
     */
    override fun showUnsupportedTip() {
        val unSupportDialog = Dialog(hostActivity, R.style.alc_yueli_jishi_style)
        val view = hostActivity.layoutInflater.inflate(R.layout.alc_layout_yueli_exit_dialog, null)

        UiUtils.findView<TextView>(view, R.id.alc_yueli_exit_text).setText(R.string.alc_dorrorel_title_unsupport)

        val mShareBtn: Button =
            UiUtils.findViewWithClick<Button>(view, R.id.alc_yueli_exit_waive_btn) {
                unSupportDialog.dismiss()
            }
        // The view is found as a Button but held as a TextView, which Button extends.
        val mQuitBtn: TextView =
            UiUtils.findViewWithClick<Button>(view, R.id.alc_yueli_exit_cancel_btn) {
                unSupportDialog.dismiss()
            }

        mShareBtn.setText(R.string.alc_title_share)
        // GONE takes the share button out of the layout, leaving the exit button as the only
        // action.
        mShareBtn.setVisibility(View.GONE)
        mQuitBtn.setText(R.string.alc_dorrorel_exit)

        // Back presses and outside taps do not close the dialog, so the exit button is the only
        // way out.
        unSupportDialog.setCancelable(false)
        unSupportDialog.setContentView(
            view, LinearLayout.LayoutParams(
                (hostActivity.windowManager.defaultDisplay.width * 0.8).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        unSupportDialog.show()
    }
}
