// Stand-in for protobuf-lite's enum lookup by wire number (Internal.EnumLiteMap, bundled in the ad SDK; not served).
package ads.internal

interface EnumLookup {
    fun findByNumber(number: Int): Any
}
