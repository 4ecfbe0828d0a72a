package oms.mmc.actresult.core

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import activity.result.ActivityResultHelper

/** Starts [intent] for a result; [callback] gets its result code and data. */
fun FragmentActivity.registerForActivityResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
    getResultHelper(this)?.launch(intent) { result -> callback(result.resultCode, result.data) }
}

/** The activity's launcher for results (null when it was not created under [ActResultLifecycleCallbacks]). */
val FragmentActivity.resultLauncher: ActivityResultHelper<Intent, ActivityResult>?
    get() = getResultHelper(this)
