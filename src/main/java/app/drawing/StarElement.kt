/*
 * Draws a particle as an outlined five-pointed star: ten points alternate between the data radius
 * and an inner radius, going clockwise from straight up, and the finished path is rotated about
 * the centre. Sines and cosines of the vertex angles are computed once per instance, prepare
 * derives the inner radius from the data radius, and draw builds the path from both, so prepare
 * must run before draw; until it does, innerRadius stays -1.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import f1.Particle
import f1.ParticleMotion
import particle2.ParticlePath
import kotlin.math.cos
import kotlin.math.sin

class StarElement : Particle {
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
     * Each pair holds the sine and cosine of one vertex angle in radians, so x = centre + r·sin
     * and y = centre − r·cos step clockwise from the top in screen coordinates, where y grows
     * downward.
     */
    private val sin36 = sin(0.6283185307179586).toFloat()
    private val cos36 = cos(0.6283185307179586).toFloat()

    private val sin72 = sin(1.2566370614359172).toFloat()
    private val cos72 = cos(1.2566370614359172).toFloat()

    private val sin108 = sin(1.8849555921538759).toFloat()
    private val cos108 = cos(1.8849555921538759).toFloat()

    private val sin144 = sin(2.5132741228718345).toFloat()
    private val cos144 = cos(2.5132741228718345).toFloat()

    private val sin180 = sin(3.141592653589793).toFloat()
    private val cos180 = cos(3.141592653589793).toFloat()

    private val sin216 = sin(3.7699111843077517).toFloat()
    private val cos216 = cos(3.7699111843077517).toFloat()

    private val sin252 = sin(4.39822971502571).toFloat()
    private val cos252 = cos(4.39822971502571).toFloat()

    private val sin288 = sin(5.026548245743669).toFloat()
    private val cos288 = cos(5.026548245743669).toFloat()

    private val sin324 = sin(5.654866776461628).toFloat()
    private val cos324 = cos(5.654866776461628).toFloat()

    private var innerRadius: Float = -1f

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = data!!.color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = data!!.strokeWidth
        val outer = data!!.radius.toFloat()
        val centerXf = centerX.toFloat()
        val centerYf = centerY.toFloat()

        drawMatrix.reset()
        drawMatrix.postRotate(rotation, centerXf, centerYf)

        drawPath.reset()
        drawPath.moveTo(centerXf, centerYf - outer)
        drawPath.lineTo(centerXf + innerRadius * sin36, centerYf - innerRadius * cos36)
        drawPath.lineTo(centerXf + outer * sin72, centerYf - outer * cos72)
        drawPath.lineTo(centerXf + innerRadius * sin108, centerYf - innerRadius * cos108)
        drawPath.lineTo(centerXf + outer * sin144, centerYf - outer * cos144)
        // The point at 180 degrees lies straight below the centre, so its coordinates are written
        // directly.
        drawPath.lineTo(centerXf, centerYf + innerRadius)
        drawPath.lineTo(centerXf + outer * sin216, centerYf - outer * cos216)
        drawPath.lineTo(centerXf + innerRadius * sin252, centerYf - innerRadius * cos252)
        drawPath.lineTo(centerXf + outer * sin288, centerYf - outer * cos288)
        drawPath.lineTo(centerXf + innerRadius * sin324, centerYf - innerRadius * cos324)
        drawPath.close()

        drawPath.transform(drawMatrix)
        canvas.drawPath(drawPath, paint)
    }

    override fun prepare() {
        val r = data!!.radius.toFloat()
        // Equals r·cos72/cos36, the radius where lines joining outer points cross; r = 100 gives
        // about 100 × 0.309 / 0.809 ≈ 38.2.
        innerRadius = r * cos36 - r * sin36 * sin36 / cos36
    }
}
