// Stand-in for Fyber's ad manager (not served): the GDPR consent goes nowhere.
package com.fyber.inneractive.sdk.external

object InneractiveAdManager {
    @JvmStatic fun setGdprConsent(consent: Boolean) {}
    @JvmStatic fun setGdprConsentString(consent: String?) {}
}
