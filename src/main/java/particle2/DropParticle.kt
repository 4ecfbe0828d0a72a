/*
 * Moves a particle straight along y: x stays at a random offset from -300 to 299, while y grows
 * with positionFactor times speed.
 */
package particle2

import kotlin.random.Random

/**
 * 掉落粒子
 */
open class DropParticle : RadialParticle() {
    override val speed = Random.nextInt(800)
    val offsetX = Random.nextInt(-300, 300)
    override fun positionAt(positionFactor: Float, time: Long): Pair<Int, Int> {
        val y = positionFactor * speed
        return Pair(offsetX, y.toInt())
    }
}
