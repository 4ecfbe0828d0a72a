/*
 * A suspend bitmap transformation for a target size; cacheKey names it.
 */
package image.transform

import android.graphics.Bitmap
import coil.size.g_2

interface ImageTransformation {
    val cacheKey: String

    suspend fun transform(bitmap: Bitmap, size: g_2): Bitmap
}
