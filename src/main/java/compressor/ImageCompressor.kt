/*
 * Builder-style image compressor: withQuality queues constraints, and compress prepares the file,
 * applies each queued constraint in call order until it is satisfied, calls finish and returns the
 * result, or null after handleError on any exception.
 */
package compressor

import android.content.Context
import compression.BaseCompressor
import id.zelory.compressor.constraint.Constraint
import id.zelory.compressor.constraint.QualityConstraint
import imaging.prepareFile
import java.io.File

class ImageCompressor(private val context: Context, private val imageFile: File) : BaseCompressor<File>() {
    private val steps = mutableListOf<Constraint>()

    companion object {
        fun create(context: Context, imageFile: File): ImageCompressor {
            return ImageCompressor(context, imageFile)
        }
    }

    override fun compress(): File? {
        return try {
            prepare()
            var bitmap = prepareFile(context, imageFile)

            // Apply each constraint repeatedly until it is satisfied
            for (constraint in steps) {
                // A constraint may need several passes; satisfy returns the file for the next
                // check.
                while (!constraint.isSatisfied(bitmap)) {
                    bitmap = constraint.satisfy(bitmap)
                }
            }

            finish(bitmap)

            bitmap
        } catch (e: Exception) {
            handleError(e)
            null
        }
    }

    /**
     * Each call appends another constraint; the quality defaults to 100.
     */
    fun withQuality(quality: Int = 100): ImageCompressor {
        steps.add(
            QualityConstraint(
                quality
            )
        )
        return this
    }
}
