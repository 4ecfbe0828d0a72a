package media

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The picture behind a picked content uri as a file of this app's cache (a file uri is its own
 * file): the result page loads and uploads it by path.
 */
fun Uri.toLocalPath(context: Context): String {
    if (scheme == "file") return path.orEmpty()
    val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
    context.contentResolver.openInputStream(this)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file.absolutePath
}
