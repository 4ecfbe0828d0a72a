package com.wz.platform.base.ext

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.util.AppContextHolder

private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs block on the receiver on the main thread: at once there, else posted. */
fun <T : Any> T.runOnUi(block: T.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else uiHandler.post { block() }
}

/** Runs block on the main thread after delayMillis. */
fun Any.runOnUiDelay(delayMillis: Long, block: () -> Unit) {
    uiHandler.postDelayed(block, delayMillis)
}

/** Shows the string resource as a short toast. */
fun Any.showToastRes(@StringRes resId: Int) {
    val context = AppContextHolder.instance.context
    Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
}

@JvmName("showToastResOf")
fun showToastRes(owner: Any?, @StringRes resId: Int) {
    (owner ?: Unit).showToastRes(resId)
}

fun Any.toast(text: CharSequence?) {
    Toast.makeText(AppContextHolder.instance.context, text, Toast.LENGTH_SHORT).show()
}

/** The query parameter of this URL, or null. */
fun String?.getQueryParam(key: String): String? = this?.let { Uri.parse(it).getQueryParameter(key) }

/** The items joined by separator; a null item is left out. */
fun List<Any?>?.joinWithSeparator(separator: String): String = this?.filterNotNull()?.joinToString(separator) ?: ""
