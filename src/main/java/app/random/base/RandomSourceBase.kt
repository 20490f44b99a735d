package app.random.base

import java.util.Random

/** A kotlin Random that draws every value from the java Random [currentRandom] gives at that moment. */
abstract class RandomSourceBase : kotlin.random.Random() {
    abstract fun currentRandom(): Random

    // The top bitCount bits of one int; bitCount 0 gives 0.
    override fun nextBits(bitCount: Int): Int = currentRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = currentRandom().nextInt()

    override fun nextInt(until: Int): Int = currentRandom().nextInt(until)

    override fun nextLong(): Long = currentRandom().nextLong()

    override fun nextBoolean(): Boolean = currentRandom().nextBoolean()

    override fun nextDouble(): Double = currentRandom().nextDouble()

    override fun nextFloat(): Float = currentRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { currentRandom().nextBytes(it) }
}
