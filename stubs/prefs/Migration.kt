// Stand-in for the preferences-DataStore migration callbacks (AndroidX internals under other names; not public) as DispatchAction names them.
package prefs

object MigrationKeys {
    val all: Set<String> = emptySet()
}

class ShouldRunMigration(val keys: Set<String>, val continuation: Any?)

class MigrateFunction(val kind: Int, val continuation: Any?)
