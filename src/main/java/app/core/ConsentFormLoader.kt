/*
 * Handles a loaded consent form by reporting result code 0, storing the form on GdprUtil and
 * calling the callback's onConsentDenied.
 */
package app.core

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener

object ConsentFormLoader : OnConsentFormLoadSuccessListener {
  override fun onConsentFormLoadSuccess(p0: ConsentForm) {
    GdprUtil.reportLoadResult(0)
    GdprUtil.consentForm = p0

    LogUtils.i("GDPRUtil -- Consent load Success, ${p0.hashCode()}")
    GdprUtil.callback?.onConsentDenied()
  }
}
