// Stand-in for Firebase Sessions' default session configs under their R8 package (not served), which
// app.core.SessionDataStoreHandler gives in place of a corrupt store; it holds no settings.
package Y5

class SessionConfigsDefaults private constructor() {
    companion object {
        @JvmField
        val DEFAULT = SessionConfigsDefaults()
    }
}
