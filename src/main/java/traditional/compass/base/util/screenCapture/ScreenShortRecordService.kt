/*
 * Captures one non-blank screen frame through MediaProjection and hands it to a BitmapCallback.
 * startProjection must be called first: it posts the foreground notification, turns the permission
 * result intent into a MediaProjection and, 400 ms later, calls startCapture to mirror the display
 * into a one-image ImageReader. Each new frame goes to onImageAvailable, where the saving flag
 * lets only one frame be processed at a time. savePicTask builds the Bitmap on the IO dispatcher,
 * then on the main dispatcher either discards a blank frame or delivers it and stops the
 * projection.
 */
package traditional.compass.base.util.screenCapture

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.Image
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import java.nio.ByteBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import oms.mmc.bcview.R

class ScreenShortRecordService : Service() {
  private var projectionManager: MediaProjectionManager? = null
  private var projection: MediaProjection? = null
  private var imageReader: ImageReader? = null
  private var callback: BitmapCallback? = null
  private val displayName = "ScreenShortRecordService"
  private val channelId = "oms.mmc.compass.MediaService"
  private val channelName = "oms.mmc.compass.channel_name"
  private val channelDesc = "oms.mmc.compass.channel_desc"
  private var recorder: MediaRecorder? = null

  /**
   * SupervisorJob keeps one failed coroutine from cancelling the scope, so later frames can still
   * be processed.
   */
  private val job = SupervisorJob()
  private val scope = CoroutineScope(job)

  @SuppressLint("WrongConstant")
  fun startCapture() {
    val metrics = resources.displayMetrics
    // Sized to the full display in pixels; with maxImages of 1, a frame must be closed before
    // another can be acquired.
    val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 1)
    // With a null handler, the listener runs on the looper of the thread calling startCapture.
    reader.setOnImageAvailableListener({ onImageAvailable(it) }, null)
    // If startProjection has not set a projection, no virtual display is created and the reader
    // never receives frames.
    projection?.createVirtualDisplay(displayName, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, reader.surface, null, null)
    imageReader = reader
  }

  // True when the bitmap equals an empty bitmap of the same size and config.
  fun Bitmap.isBlankBitmap(): Boolean {
    // A null config falls back to ARGB_8888; a full-size comparison bitmap is allocated on every
    // call.
    val blank = Bitmap.createBitmap(this.width, this.height, this.config ?: Bitmap.Config.ARGB_8888)
    return this.sameAs(blank)
  }

  fun startForegroundNotification() {
    // Below Android O no channel or notification is created and startForeground is not called.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      // Create Pending Intents.
      val intent = Intent(this, ScreenShortRecordService::class.java)
      // Android S and later require an explicit mutability flag, so FLAG_IMMUTABLE is used there.
      val pendingIntent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
          PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        else -> PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
      }

      // Create Notification
      val notification = NotificationCompat.Builder(this, channelId).apply {
        setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
        setSmallIcon(R.drawable.ic_launcher)
        setContentTitle("Starting Service")
        setContentText("Starting monitoring service")
        setContentIntent(pendingIntent)
      }.build()

      // Create Channel
      val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
        description = channelDesc
      }

      // Register Channel
      val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      // The channel must be registered before startForeground posts a notification on channelId.
      notificationManager.createNotificationChannel(channel)

      // Start Service by notification.
      startForeground(1, notification)

    }
  }

  fun startProjection(intent: Intent, callback: BitmapCallback) {
    this.startForegroundNotification()
    // Resetting saving lets the first frame of a new projection be processed.
    this.saving = false
    this.callback = callback
    this.projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    // The intent is the data returned by the screen-capture permission request, passed with
    // RESULT_OK as its result code.
    this.projection = projectionManager?.getMediaProjection(Activity.RESULT_OK, intent)
    // Looper.myLooper() is non-null only on a looper thread, so this must be called from one, such
    // as the main thread.
    Handler(Looper.myLooper()!!).postDelayed({ startCapture() }, 400)
  }

  /**
   * Set while a frame is being processed; it stays true after a successful capture, so later
   * frames are ignored.
   */
  private var saving = false

  private fun onImageAvailable(reader: ImageReader) {
    if (!saving) {
      saving = true
      savePicTask(reader)
    }
  }

  @SuppressLint("WrongConstant")
  private fun savePicTask(reader: ImageReader) {
    scopeIo {
      var image: Image? = null
      try {
        // acquireLatestImage may return null; reading its width then throws, and the catch block
        // clears saving.
        image = reader.acquireLatestImage()
        val width: Int = image.width
        val height: Int = image.height
        val plane: Image.Plane = image.planes[0]
        val buffer: ByteBuffer = plane.buffer
        val pixelStride: Int = plane.pixelStride
        val rowStride: Int = plane.rowStride
        // Example: width 1080, pixelStride 4, rowStride 4352 gives rowPadding 32 bytes, so the
        // bitmap is 1088 pixels wide to match the buffer's row layout.
        val rowPadding = rowStride - pixelStride * width
        val bitmap: Bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buffer)
        // Closing here releases the single image slot before work moves to the main thread.
        image.close()
        scopeMain {
          // A frame equal to an empty bitmap is discarded, and clearing saving lets the next frame
          // be tried.
          if (bitmap.isBlankBitmap()) {
            saving = false
            return@scopeMain
          }

          callback?.onCaptured(bitmap)
          // After delivery, the foreground notification is removed and the projection stopped
          // while saving stays true.
          stopForeground(true)
          projection?.stop()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        image?.close()
        saving = false
      } finally {
        try {
          // Errors from this second close are ignored by the surrounding try.
          if (saving) {
            image?.close()
          }
        } catch (ignored: Exception) {
        }
      }
    }
  }

  /**
   * Both helpers launch into the shared scope, so their coroutines run under the same
   * SupervisorJob.
   */
  private fun scopeIo(block: suspend CoroutineScope.() -> Unit): Job {
    return scope.launch(Dispatchers.IO, block = { block() })
  }

  private fun scopeMain(block: suspend CoroutineScope.() -> Unit): Job {
    return scope.launch(Dispatchers.Main, block = { block() })
  }

  override fun onBind(intent: Intent): IBinder {
    // Each bind returns a new LocalBinder, which declares no members of its own.
    return LocalBinder()
  }

  override fun onUnbind(intent: Intent): Boolean {
    // Releases the projection and reader when a client unbinds; errors from recorder.stop() and
    // release() are caught and ignored.
    projection?.stop()
    imageReader?.close()
    try {
      recorder?.stop()
      recorder?.release()
      recorder = null
    } catch (e: Exception) {
    }
    return super.onUnbind(intent)
  }

  inner class LocalBinder : Binder()
}
