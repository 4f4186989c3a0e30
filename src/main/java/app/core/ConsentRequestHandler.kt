/*
 * Handles a failed consent-info update by logging it, notifying the callback first and then
 * reporting result code 2.
 */
package app.core

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

object ConsentRequestHandler : ConsentInformation.OnConsentInfoUpdateFailureListener {
  override fun onConsentInfoUpdateFailure(error: FormError) {
    LogUtils.i("GDPRUtil -- Consent Request Failed, ${error.errorCode}: ${error.message}")
    GdprUtil.notifyCallback()
    GdprUtil.reportLoadResult(2)
  }
}
