/*
 * Handles a failed consent form load by logging the error code, reporting result code 4 and
 * notifying the callback.
 */
package app.core

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener

object ConsentFormFailureHandler : OnConsentFormLoadFailureListener {
  override fun onConsentFormLoadFailure(p0: FormError) {
    LogUtils.i("GDPRUtil -- Consent load Error, ${p0.errorCode}: ${p0.message}")
    GdprUtil.reportLoadResult(4)
    GdprUtil.notifyCallback()
  }
}
