package oms.mmc.fortunetelling.independent.elrevan.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.util.AppContextHolder

object BitmapUtils {
    /** The picture at [uri] (a content or file address), null when it can't be read. */
    @JvmStatic
    fun decode(uri: String): Bitmap? = runCatching {
        AppContextHolder.getInstance().context.contentResolver.openInputStream(Uri.parse(uri))?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
