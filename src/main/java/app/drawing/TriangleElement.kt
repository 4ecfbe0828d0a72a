/*
 * Draws a particle as an outlined isosceles triangle filling a box of the motion data's width and
 * height, apex at the top centre and base along the bottom. The triangle is rotated about the
 * particle's centre, reusing one Path and Matrix per draw.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import f1.Particle
import f1.ParticleMotion
import particle2.ParticlePath

class TriangleElement : Particle {
    override var data: ParticleMotion? = null
    override var order: Int = 0
    override var tint: Int = 0
    override var centerX: Int = 0
    override var centerY: Int = 0
    override var rotation: Float = 0f
    override var animation: ParticlePath? = null

    private val drawPath: Path = Path()
    private val drawMatrix: Matrix = Matrix()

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
        // With w 40, h 30 and centre (100, 100), the corners are (100, 85), (80, 115) and (120,
        // 115).
        drawPath.moveTo(centerXf, centerYf - h / 2f)
        drawPath.lineTo(centerXf - w / 2f, centerYf + h / 2f)
        drawPath.lineTo(centerXf + w / 2f, centerYf + h / 2f)
        drawPath.close()

        // Transforming after the path is built makes the rotation act about the centre point set
        // in postRotate.
        drawPath.transform(drawMatrix)
        canvas.drawPath(drawPath, paint)
    }
}
