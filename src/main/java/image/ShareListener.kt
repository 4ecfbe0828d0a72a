package image

import android.graphics.Bitmap

/** Told when an image for sharing starts loading, then of its bitmap or of the failure. */
interface ShareListener {
    fun onStart() {}

    fun onSuccess(bitmap: Bitmap)

    fun onFailure() {}
}
