// Stand-in for the ad SDK's JSON key lookup (not served): the key under which a holder's value is written is its own name.
package json

object JsonKeys {
    @JvmStatic
    fun keyOf(name: String): String = name
}
