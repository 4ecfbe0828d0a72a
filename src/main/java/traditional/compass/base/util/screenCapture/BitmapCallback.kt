/*
 * Receives a captured screen bitmap; onCaptured is a suspend function, so implementations may do
 * slow work.
 */
package traditional.compass.base.util.screenCapture

import android.graphics.Bitmap

interface BitmapCallback {
  suspend fun onCaptured(bitmap: Bitmap)
}
