/*
 * Kotlin Random that sends every call to ThreadLocalRandom.current(), so each calling thread uses
 * its own generator instead of shared seeded state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

// AbstractPlatformRandom is internal to the standard library
class ThreadLocalRandomSource: AbstractPlatformRandom() {
    /**
     * The generator is looked up on each access, not cached, so one instance shared across threads
     * still gives every thread its own generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    /**
     * Delegates directly, so from >= until throws IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
