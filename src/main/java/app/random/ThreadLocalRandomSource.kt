/*
 * Random source that returns the calling thread's ThreadLocalRandom, so threads share no generator
 * state.
 */
package app.random

import app.random.base.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase() {
    override fun currentRandom(): Random = ThreadLocalRandom.current()
}
