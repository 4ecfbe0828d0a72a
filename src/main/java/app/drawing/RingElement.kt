/*
 * Draws a particle as a circle outline whose radius, colour and stroke width come from the motion
 * data, centred on its position; these are set on the shared paint each draw, and it throws if
 * data is null.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import f1.Particle
import f1.ParticleMotion
import particle2.ParticlePath

class RingElement : Particle {
    override var data: ParticleMotion? = null
    override var order: Int = 0
    override var tint: Int = 0
    override var centerX: Int = 0
    override var centerY: Int = 0
    override var rotation: Float = 0f
    override var animation: ParticlePath? = null

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = data!!.color
        paint.strokeWidth = data!!.strokeWidth
        paint.style = Paint.Style.STROKE
        val r = data!!.radius
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), r, paint)
    }
}
