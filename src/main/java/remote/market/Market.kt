/*
 * Market-level startup entry that hands the context to the install-referrer upload.
 */
package remote.market

import android.content.Context
import remote.market.google.InstallReferrerUploader

object Market {
    fun init(context: Context, paramsMap: Map<String, String>) {
        InstallReferrerUploader.uploadInstallReferrer(context)
    }
}
