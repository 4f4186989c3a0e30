// Stand-in for Google datatransport's wall-time Clock under its obfuscated name (C2.LazyFactory): the current time.
package C2

class LazyFactory {
    fun getTime(): Long = System.currentTimeMillis()
}
