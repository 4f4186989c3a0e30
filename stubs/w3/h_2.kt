// Stand-in for an obfuscated ad-SDK holder of the last consent JSON (not served).
package w3

object h_2 {
    @JvmField var a: org.json.JSONObject? = null
}
