/*
 * Builds and saves a screenshot of a view with a share QR image below it and a tiled watermark on
 * top. capture rejects an unmeasured view, and loadShareQrCode fetches the QR image and reports
 * null on failure. saveScreenshot draws the view, the QR image scaled to the view's width and the
 * watermark onto a new RGB_565 bitmap, then saves it and hands it to the callback. If the QR image
 * fails to load, only a failure toast is shown and the callback is never called.
 */
package com.wz.platform.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import config.ApiClient
import com.wz.platform.base.R
import app.pay.ToastHelper
import oms.mmc.util.ImageSaver
import image.ImageLoader
import image.ShareListener
import app.config3.AppHolder

object ScreenshotHelper {

    /**
     * 截图
     *
     * @param view 要截图的View
     */
    fun capture(view: View, callback: ((Bitmap?) -> Unit)) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // is refused up front.
        if (view.width <= 0 || view.height <= 0) {
            ToastHelper.showToastRes(view.context, R.string.base_jietu_fail)
            return
        }

        val context = view.context
        loadShareQrCode(context) { bitmap ->
            saveScreenshot(view, view, callback, bitmap)
        }
    }

    /**
     * 加载分享二维码，失败时回调null
     */
    private fun loadShareQrCode(context: Context, callback: ((Bitmap?) -> Unit)) {
        val iconQRCode = if (AppHolder.instance.isTargetChannel()) {
            "https://img-fe.example/image/5ae5345a4bfbf5091ca1e8ec954ce56d-750x264.png"
        } else {
            "https://img-fe.example/image/bad637f3b325ae33852c61a28468b687-750x264.png"
        }

        ApiClient.getInstance().getString("share_app_qr_code", iconQRCode).apply {
            // The view's context must be an Activity itself, or this cast throws.
            ImageLoader.getInstance().loadShareImage(context as Activity, this,
                object : ShareListener {
                    override fun onSuccess(bitmap: Bitmap) {
                        callback(bitmap)
                    }
                    override fun onFailure() {
                        callback(null)
                    }
                })
        }
    }

    /**
     * @param qrBitmap 可空
     */
    private fun saveScreenshot(captureView: View, contextView: View, callback: ((Bitmap?) -> Unit), qrBitmap: Bitmap?) {
        if (qrBitmap != null) {
            // E.g. a view width of 1080 and a 750x264 QR image give scale 1.44 and qrHeight 380,
            // so the bitmap is 380 px taller than the view.
            val scale = captureView.width / (qrBitmap.width * 1f)
            val qrHeight = (scale * qrBitmap.height).toInt()

            val path = "bazipan_${System.currentTimeMillis()}.png"

            val bitmap = Bitmap.createBitmap(captureView.width, captureView.height + qrHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)

            // Fills the areas the view leaves transparent, since RGB_565 has no alpha channel.
            canvas.drawColor(Color.parseColor("#F5F5F5"))
            captureView.draw(canvas)

            val src = Rect(0, 0, qrBitmap.width, qrBitmap.height)
            val dst = Rect(0, captureView.height, captureView.width, captureView.height + qrHeight)

            canvas.drawBitmap(qrBitmap, src, dst, Paint())

            val context = contextView.context
            // Drawn last, so the watermark also covers the QR image.
            drawWatermark(context, canvas, bitmap)
            ImageSaver.saveBitmap(captureView.context, bitmap, path)
            ToastHelper.showToastRes(captureView.context, R.string.base_jietu_success)
            callback(bitmap)
        } else {
            // callback is not called on this path, so a caller waiting on it gets nothing.
            ToastHelper.showToastRes(captureView.context, R.string.base_jietu_fail)
        }
    }

    private fun drawWatermark(context: Context, canvas: Canvas, bitmap: Bitmap) {
        //水印
        val watermark = if (AppHolder.instance.isTargetChannel()) {
            BitmapFactory.decodeResource(context.resources, R.drawable.base_common_watermark_elrevan)
        } else {
            BitmapFactory.decodeResource(context.resources, R.drawable.base_common_watermark_bazi)
        }
        // Tiles rows until y passes the height and columns for each x step. E.g. a 1080x2300
        // bitmap with a 300x200 watermark gets 4 columns by 12 rows, with the edge tiles clipped
        // by the canvas.
        var yIndex = 0
        var y = 0
        while (y < bitmap.height) {
            var xIndex = 0
            for (x in 0 until bitmap.width step watermark.width) {
                val paint = Paint()
                val src = Rect(0, 0, watermark.width, watermark.height)
                val dstX = watermark.width * xIndex
                val dstY = watermark.height * yIndex
                val dst = Rect(dstX, dstY, dstX + watermark.width, dstY + watermark.height)
                canvas.drawBitmap(watermark, src, dst, paint)
                xIndex++
            }
            yIndex++
            y += watermark.height
        }
    }
}
