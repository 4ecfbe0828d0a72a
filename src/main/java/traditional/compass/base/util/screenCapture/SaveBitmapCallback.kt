/*
 * Saves each captured bitmap through ImageSaver as a PNG named with the current time in
 * milliseconds, then runs savedAction once the save call returns.
 */
package traditional.compass.base.util.screenCapture

import android.graphics.Bitmap

import oms.mmc.util.ImageSaver

class SaveBitmapCallback internal constructor(
  private val manager: ScreenCaptureManager, private val savedAction: () -> Unit
) : BitmapCallback {
  override suspend fun onCaptured(bitmap: Bitmap) {
    val fileName = "smart_compass_screenshot_%s.png".replace("%s", System.currentTimeMillis().toString())
    ImageSaver.saveBitmap(manager.context, bitmap, fileName)
    savedAction.invoke()
  }
}
