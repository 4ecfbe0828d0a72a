package oms.mmc.actresult.launcher

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.view.Gravity
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import oms.mmc.R

/**
 * A permission request launcher with its tip (why the app asks, shown on top while the system
 * asks) and the default dialogs for a denial (offer the settings page) and for a rationale
 * (explain, then ask again).
 */
open class BaseRequestPermissionLauncher<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) : ActivityLauncher<I, O>(caller, contract) {
    private var tip: PopupWindow? = null

    fun launchForResult(input: I, callback: (O) -> Unit) {
        launchWithInput(input) { callback(it) }
    }

    fun hasPermissions(vararg permissions: String): Boolean = PermissionChecker.hasPermissions(context, *permissions)

    /** Shows [msg] at the top of the screen until [dismissTip]. */
    fun showTip(vararg permissions: String, msg: String) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return
        dismissTip()
        val text = TextView(activity).apply {
            text = msg
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC333333.toInt())
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        tip = PopupWindow(text, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).also {
            activity.window.decorView.post { if (!activity.isFinishing) it.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0) }
        }
    }

    fun dismissTip() {
        tip?.dismiss()
        tip = null
    }

    /** Tells that [permissions] were refused and offers the app's settings page. */
    fun defaultDeniedHandler(): (List<String>, AppSettingsLauncher) -> Unit = { _, settings ->
        dialog(R.string.oms_mmc_permission_denied) { settings.launch() }
    }

    /** Explains why [permissions] are needed; confirming runs the retry. */
    fun defaultRationaleHandler(): (List<String>, () -> Unit) -> Unit = { _, retry ->
        dialog(R.string.oms_mmc_permission_rationale) { retry() }
    }

    private fun dialog(message: Int, onConfirm: () -> Unit) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.oms_mmc_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.oms_mmc_cancel, null)
            .show()
    }
}
