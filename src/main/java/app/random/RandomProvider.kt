/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom, which gives doubles in the
 * range [0, 1).
 */
package app.random

import random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : PlatformRandom() {

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble(1.0)

    override fun javaRandom(): Random = ThreadLocalRandom.current()

}
