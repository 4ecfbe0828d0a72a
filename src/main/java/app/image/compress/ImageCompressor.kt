package app.image.compress

import android.graphics.BitmapFactory
import id.zelory.compressor.b_2
import image.compress.Constraint
import java.io.File

class ImageCompressor(private val maxSizeKb: Int) : Constraint {

    private var compressed = false
    private var sampleSize = 1

    // The limit is in kilobytes; a non-positive limit always counts as exceeded.
    private fun exceedsSizeLimit(limitKb: Int, file: File): Boolean {
        if (limitKb <= 0) return true
        // shl 10 converts kilobytes to bytes, so 200 becomes 204800. A file that does not exist
        // never exceeds the limit.
        return file.exists() && file.length() > (limitKb shl 10)
    }

    override fun compress(imageFile: File): File {
        // After one pass, needsCompression reports that no more work is needed, so compression
        // runs at most once.
        compressed = true
        return b_2.h(
            imageFile,
            b_2.f(imageFile, ServiceConfig.decodeBitmap(imageFile, sampleSize)),
            b_2.c(imageFile),
            60
        )
    }

    // True when no further compression is needed.
    override fun needsCompression(imageFile: File): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        // compress uses this stored value, so this check must run before it.
        sampleSize = ServiceConfig.calculateSampleSize(options)
        return sampleSize <= 1 || compressed || !exceedsSizeLimit(maxSizeKb, imageFile)
    }
}
