package files

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** A picked picture's file: its path, or a copy of its content in the app's cache. */
object UriUtils {

    /** The file path of [uri]: a file uri's own path, else the media store's DATA column; null when unknown. */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** [uri]'s content as a file (a file uri's own file, else a copy in the cache); null when it cannot be read. */
    fun toFile(uri: Uri, context: Context): File? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path?.let { File(it) }?.takeIf { it.exists() }
        return try {
            val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file
        } catch (e: Exception) {
            null
        }
    }
}
