// Stand-in for Tink key-manager types bundled in the Google Mobile Ads SDK under obfuscated names (not served): the interfaces DeeplinkListener implements and the key and parameter types they pass.
package ads.internal

open class J8

open class S1_2

interface L9 {
    fun a(input: ads_mobile_sdk.j72): J8
}

interface U5_2 {
    fun b(input: S1_2, extra: ads_mobile_sdk.wk2): ads_mobile_sdk.i72
}
