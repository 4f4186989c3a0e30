// Stand-in for an outside SDK's shared default state under its R8 name (not served), which
// app.core.ProviderFactory's other kinds hand out; it holds nothing.
package state

class StateDefaults private constructor() {
    companion object {
        @JvmField
        val DEFAULT = StateDefaults()
    }
}
