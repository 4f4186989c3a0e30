package ads.internal

/** String helpers the app's threads use. */
object Strings {
    /** A thread name unique enough to tell threads apart: the prefix and a number. */
    fun getRandomThreadName(seed: Long, prefix: String): String = prefix + seed
}
