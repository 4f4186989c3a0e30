// Stand-in for Firebase Remote Config's instance holder (not served): the member ConfigManagerGP calls.
package configholder

import remoteconfig.FirebaseRemoteConfig

object RemoteConfigHolder {
    private val remoteConfig by lazy { FirebaseRemoteConfig() }

    @JvmStatic
    fun instance(): FirebaseRemoteConfig = remoteConfig
}
