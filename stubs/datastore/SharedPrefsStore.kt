// Stand-in for the preferences-DataStore SharedPreferences migration and its key set (AndroidX internals under other names; not public), as DispatchAction builds them; it migrates nothing.
package datastore

import android.content.Context

class SharedPrefsStore(val context: Context, val name: String, val keys: Set<String>, val shouldRun: Any?, val migrate: Any?)

object StoreKeys {
    val all: Set<String> = emptySet()
}
