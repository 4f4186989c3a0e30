// Stand-in for the preferences-DataStore delegate's config (AndroidX internals under other names; not public) that DispatchAction's last branch reads: the shared preferences name.
package config

class PrefsConfig(val name: String)
