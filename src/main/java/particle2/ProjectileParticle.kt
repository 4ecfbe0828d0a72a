/*
 * Traces a parabolic particle path from a random launch. The velocity components are fixed once at
 * construction, and each position call then evaluates ballistic motion at a scaled time.
 */
package particle2

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

/**
 * 抛物线粒子
 */
open class ProjectileParticle : ParticlePath {
    var velocityX: Double = 0.0
    var velocityY: Double = 0.0
    var gravity = 1000
        private set
    var startX = Random.nextInt(-800, 800)
        private set
    var angle = Random.nextDouble(Math.PI)
        private set

    init {
        velocityX = startX * cos(angle)
        velocityY = startX * sin(angle)
    }

    override fun positionAt(positionFactor: Float, time: Long): Pair<Int, Int> {
        // Scaled time, for example time 2000 at factor 0.5 gives t = 1.
        val t = time * positionFactor / 1000
        val x = velocityX * t
        val y = velocityY * t - 0.5f * gravity * t.pow(2).toFloat()
        // y is negated on return, so a rising particle yields a negative y offset.
        return Pair(x.toInt(), -y.toInt())
    }
}
