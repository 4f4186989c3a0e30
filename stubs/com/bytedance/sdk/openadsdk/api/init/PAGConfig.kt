// Stand-in for Pangle's config (not served): the GDPR consent goes nowhere.
package com.bytedance.sdk.openadsdk.api.init

object PAGConfig {
    @JvmStatic fun setGDPRConsent(consent: Int) {}
}
