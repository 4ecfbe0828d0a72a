/*
 * Draws a particle as a solid circle of the motion data's radius and colour at its centre, setting
 * colour and fill style on the shared paint each time; throws if data is null.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import f1.Particle
import f1.ParticleMotion
import particle2.ParticlePath

class FilledCircleElement : Particle {
    override var data: ParticleMotion? = null
    override var order: Int = 0
    override var tint: Int = 0
    override var centerX: Int = 0
    override var centerY: Int = 0
    override var rotation: Float = 0f
    override var animation: ParticlePath? = null

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = data!!.color
        paint.style = Paint.Style.FILL
        val r = data!!.radius
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), r, paint)
    }
}
