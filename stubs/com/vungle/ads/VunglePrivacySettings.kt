// Stand-in for Vungle's privacy settings (not served): the CCPA status goes nowhere.
package com.vungle.ads

object VunglePrivacySettings {
    @JvmStatic fun setCCPAStatus(optIn: Boolean) {}
}
