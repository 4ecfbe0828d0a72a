package oms.mmc.actresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Picks one picture from the phone's gallery; registered when its page is made. */
class PickImageLauncher(caller: ActivityResultCaller) {
    private var callback: ((Uri?) -> Unit)? = null
    private val launcher: ActivityResultLauncher<String> =
        caller.registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> callback?.invoke(uri) }

    /** Opens the picker ([message] tells why the pictures are needed); [callback] gets the picture, or null. */
    fun launch(message: String, callback: (Uri?) -> Unit) {
        this.callback = callback
        launcher.launch("image/*")
    }

    fun unregister() {
        launcher.unregister()
    }
}
