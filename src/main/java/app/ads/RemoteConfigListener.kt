/*
 * Applies fetched remote config to AdManager only on success, so a failed fetch keeps the current
 * values.
 */
package app.ads

import remote.market.config.OnFetchResultListener

class RemoteConfigListener : OnFetchResultListener {

    override fun onFetchResult(result: Boolean) {
        if (result) {
            AdManager.applyRemoteConfig()
        }
    }

}
