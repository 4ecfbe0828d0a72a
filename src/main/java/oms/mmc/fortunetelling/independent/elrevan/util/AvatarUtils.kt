package oms.mmc.fortunetelling.independent.elrevan.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** A person's photo, kept in the app's files under the person's contact_digest. */
object AvatarUtils {
    private fun file(context: Context, digest: String) = File(File(context.filesDir, "elrevan_avatars"), "$digest.png")

    @JvmStatic
    fun save(context: Context, bitmap: Bitmap, digest: String?) {
        if (digest.isNullOrEmpty()) return
        val file = file(context, digest)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The person's photo, null when none was saved. */
    @JvmStatic
    fun getAvatar(context: Context, digest: String?): Bitmap? {
        if (digest.isNullOrEmpty()) return null
        val file = file(context, digest)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }
}
