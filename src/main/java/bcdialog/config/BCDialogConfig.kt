package bcdialog.config

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import com.lzy.okgo.cache.CacheMode
import oms.mmc.bcdialog.BCDialog
import oms.mmc.bcdialog.R
import callback.DialogCallbackBase
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.repository.dto.model.BCData

/**
 * Settings of the server-configured dialogs of one occasion ([content], e.g. "wz_home_index"):
 * who asks, what they do when shown, tapped or closed, and the app-wide switches and hooks.
 */
open class BCDialogConfig {
    var content: String = ""
    var version: String = ""
    var stringSupplier: (() -> String?)? = null
    var listener: BCDialogListener? = null
    /** Set when a tap on the dialog closed it. */
    var closeOnAction = false
    var onBindListener: ((BCDialog, ConstraintLayout) -> Unit)? = null
    var extraConfig: Any? = null
    val cacheMode: CacheMode = CacheMode.NO_CACHE
    private var cancelable = true
    private var autoDismiss = true

    fun isCancelable() = cancelable

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun isAutoDismiss() = autoDismiss

    /** Whether a tap on a dialog also closes it. */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun getCloseIconRes(): Int = R.drawable.bc_view_close

    /** The older editions' names: the occasion is its position key, the user id's supplier its provider. */
    fun setPositionKey(key: String) {
        content = key
    }

    fun setUserIdProvider(provider: () -> String?) {
        stringSupplier = provider
    }

    /** An older edition's queue callback: hears each dialog shown, tapped and closed. */
    fun setCallback(callback: DialogCallbackBase) {
        listener = object : BCDialogListener() {
            override fun onShow(data: BCData) = callback.onDialogShow(data)
            override fun onClick(data: BCData) = callback.onDialogClick(data)
            override fun onClose(data: BCData) = callback.onDialogEnd(data)
        }
    }

    /** Told of a tap on an ad block (index -1) or on one of its contents. */
    var adClickListener: ((AdBlockModel, Int, AdContentModel?) -> Unit)? = null

    fun setOnAdClickListener(listener: (AdBlockModel, Int, AdContentModel?) -> Unit) {
        adClickListener = listener
    }

    companion object {
        const val DOMAIN = "bc.platform-one.example"

        @JvmField
        var globalEnabled = true

        @JvmField
        var isDebug = false

        @JvmField
        var globalStringCallback: (() -> String?)? = null

        /** Opens what a tapped dialog points at. */
        @JvmField
        var globalDialogHook: ((Activity?, BCData) -> Unit)? = null
    }
}

/** Told when a configured dialog is shown, tapped or closed. */
abstract class BCDialogListener {
    open fun onShow(data: BCData) {}
    open fun onClick(data: BCData) {}
    open fun onClose(data: BCData) {}
}
