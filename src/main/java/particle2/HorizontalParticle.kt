package particle2

import kotlin.random.Random

/**
 * 水平粒子
 */
open class HorizontalParticle : RadialParticle() {
    override val speed = Random.nextInt(800)
    val offsetX = Random.nextInt(-300, 300)
    override fun positionAt(positionFactor: Float, time: Long): Pair<Int, Int> {
        // y stays fixed at offsetX; x grows as positionFactor × speed.
        val x = positionFactor * speed
        return Pair(x.toInt(), offsetX)
    }
}
