// Stand-in for the InMobi SDK entry (not served): never initialized, consent updates are dropped.
package com.inmobi.sdk

object InMobiSdk {
    const val IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available"

    @JvmStatic fun isSDKInitialized(): Boolean = false
    @JvmStatic fun updateGDPRConsent(consent: org.json.JSONObject?) {}
    @JvmStatic fun b() {}
    @JvmStatic fun c(listener: SdkInitializationListener?, accountId: String?) {}
}
