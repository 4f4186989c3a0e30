/*
 * Reacts to the consent form being closed: it clears the stored form, logs the outcome, then
 * applies the user's current consent and notifies the callback, unless the error message says the
 * activity was destroyed.
 */
package app.core

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

object ConsentFormDismissHandler : ConsentForm.OnConsentFormDismissedListener {
  override fun onConsentFormDismissed(error: FormError?) {
    GdprUtil.consentForm = null
    val hasConsent = GdprUtil.hasUserConsent()
    LogUtils.i("GDPRUtil -- form dismiss, canRequestAds: ${GdprUtil.consentInformation?.canRequestAds()}, user: $hasConsent, ${error?.errorCode} ${error?.message}")
    if (error?.message?.contains("Activity is destroyed", ignoreCase = true) == true) {
      return
    }
    GdprUtil.applyConsent(hasConsent)
    GdprUtil.notifyCallback()

  }
}
