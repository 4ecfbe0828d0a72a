/*
 * Moves a particle outward from the center in a random direction: the distance is speed times
 * positionFactor, split by the cosine and sine of the angle.
 */
package particle2

import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * 径向粒子
 */
open class RadialParticle : ParticlePath {
    open val speed = Random.nextInt(150, 800)
    val angle = Random.nextDouble(Math.PI * 2)

    override fun positionAt(positionFactor: Float, time: Long): Pair<Int, Int> {
        val x = (speed * positionFactor) * cos(angle)
        val y = (speed * positionFactor) * sin(angle)
        return Pair(x.toInt(), y.toInt())
    }
}
