package app.image.compress

import android.graphics.BitmapFactory
import id.zelory.compressor.calculateInSampleSize
import id.zelory.compressor.compressFormat
import id.zelory.compressor.constraint.Constraint
import id.zelory.compressor.determineImageRotation
import id.zelory.compressor.overWrite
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

    override fun satisfy(imageFile: File): File {
        // After one pass, isSatisfied reports that no more work is needed, so compression
        // runs at most once.
        compressed = true
        return overWrite(
            imageFile,
            determineImageRotation(imageFile, BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })),
            imageFile.compressFormat(),
            60
        )
    }

    // True when no further compression is needed.
    override fun isSatisfied(imageFile: File): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        // satisfy uses this stored value, so this check must run before it.
        sampleSize = calculateInSampleSize(options, 612, 816)
        return sampleSize <= 1 || compressed || !exceedsSizeLimit(maxSizeKb, imageFile)
    }
}
