/*
 * Runs after consent info updates successfully and makes two independent checks. If ads may
 * already be requested, it reports code 3 and notifies the callback. If the user has not
 * consented, it loads the consent form, whose outcome goes to the loader or failure handler.
 */
package app.core

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.dalvevan.samsung.remote.SamsungApplication

object GDPRListener : ConsentInformation.OnConsentInfoUpdateSuccessListener {
  override fun onConsentInfoUpdateSuccess() {
    val hasConsent = GdprUtil.hasUserConsent()
    LogUtils.i("GDPRUtil -- 2nd check Load gdpr: can = ${GdprUtil.consentInformation?.canRequestAds()}, user: $hasConsent")
    if (GdprUtil.consentInformation?.canRequestAds() == true) {
      GdprUtil.reportLoadResult(3)
      GdprUtil.notifyCallback()
    }
    // This runs even when the branch above already notified, so both paths can fire in one update.
    if (!hasConsent) {
      UserMessagingPlatform.loadConsentForm(
        SamsungApplication.instance,
        ConsentFormLoader,
        ConsentFormFailureHandler
      )
    }
  }
}
