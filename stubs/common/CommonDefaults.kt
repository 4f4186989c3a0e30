// Stand-in for an outside SDK's shared default instance under its R8 name (not served), which
// app.core.ProviderFactory kind 1 hands out; it holds nothing.
package common

class CommonDefaults private constructor() {
    companion object {
        @JvmField
        val DEFAULT = CommonDefaults()
    }
}
