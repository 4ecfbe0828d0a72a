package app.drawing

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import f1.Particle
import f1.ParticleMotion
import particle2.ParticlePath

class DiamondElement : Particle {
    override var data: ParticleMotion? = null
    override var order: Int = 0
    override var tint: Int = 0
    override var centerX: Int = 0
    override var centerY: Int = 0
    override var rotation: Float = 0f
    override var animation: ParticlePath? = null

    private val drawPath: Path = Path()
    private val drawMatrix: Matrix = Matrix()

    /**
     * Draws a diamond outline through the middles of a w by h box's edges around the centre point and rotates it about that point.
     * Throws if data is null.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = data!!.color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = data!!.strokeWidth
        val w = data!!.width.toFloat()
        val h = data!!.height.toFloat()
        val centerXf = centerX.toFloat()
        val centerYf = centerY.toFloat()

        drawMatrix.reset()
        drawMatrix.postRotate(rotation, centerXf, centerYf)

        drawPath.reset()
        // Corners run top, right, bottom, left, each at an edge's middle. close() adds the last edge.
        drawPath.moveTo(centerXf, centerYf - h / 2f)
        drawPath.lineTo(centerXf + w / 2f, centerYf)
        drawPath.lineTo(centerXf, centerYf + h / 2f)
        drawPath.lineTo(centerXf - w / 2f, centerYf)
        drawPath.close()

        drawPath.transform(drawMatrix)
        canvas.drawPath(drawPath, paint)
    }
}
