// Stand-in for Tink internals bundled in the Google Mobile Ads SDK under obfuscated names (not served): key parameters, keys and the two factories DeeplinkListener calls; they make plain objects and no crypto.
package ads_mobile_sdk

import ads.internal.J8
import ads.internal.S1_2

open class j72

open class wk2

open class i72

open class e8_2 : S1_2()

object ka1 {
    @JvmStatic
    fun a(parameters: j72): J8 = J8()
}

object o8_2 {
    @JvmStatic
    fun a(key: e8_2, extra: wk2): i72 = i72()
}
