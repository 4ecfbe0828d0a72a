package particle2

import kotlin.random.Random

/**
 * 水平粒子
 */
open class HorizontalParticle : RadialParticle() {
    override val speed = Random.nextInt(800)
    val offsetX = Random.nextInt(-300, 300)
    override fun positionAt(positionFactor: Float, time: Long): Pair<Int, Int> {
        // x stays fixed at offsetX; y grows as positionFactor × speed.
        val y = positionFactor * speed
        return Pair(offsetX, y.toInt())
    }
}
