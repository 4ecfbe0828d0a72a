/*
 * Draws a particle as a bitmap stretched to the motion data's width and height, centred on its
 * position and rotated about it; prepare must run after data is set, since draw reuses the scale
 * prepare stores.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import f1.Particle
import f1.ParticleMotion
import particle2.ParticlePath

class BitmapElement : Particle {
    override var data: ParticleMotion? = null
    override var order: Int = 0
    override var tint: Int = 0
    override var centerX: Int = 0
    override var centerY: Int = 0
    override var rotation: Float = 0f
    override var animation: ParticlePath? = null

    private var drawMatrix: Matrix = Matrix()
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f

    override fun draw(canvas: Canvas, paint: Paint) {
        val motion = data!!
        motion.bitmap?.let { bm ->
            drawMatrix.reset()
            // Centring the bitmap on the origin first makes scaling act about its middle, not its
            // top-left corner.
            drawMatrix.postTranslate(-bm.width / 2f, -bm.height / 2f)
            drawMatrix.postScale(scaleX, scaleY)
            drawMatrix.postTranslate(centerX.toFloat(), centerY.toFloat())
            drawMatrix.postRotate(rotation, centerX.toFloat(), centerY.toFloat())
            canvas.drawBitmap(bm, drawMatrix, paint)
        }
    }

    override fun prepare() {
        data!!.bitmap?.let { bm ->
            scaleX = data!!.width.toFloat() / bm.width
            scaleY = data!!.height.toFloat() / bm.height
        }
    }
}
