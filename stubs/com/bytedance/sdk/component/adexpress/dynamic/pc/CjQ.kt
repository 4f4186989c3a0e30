// Stand-in for a Pangle dynamic-express view node (obfuscated; not served) that DeeplinkListener.isSameValue reads: its value holder and text.
package com.bytedance.sdk.component.adexpress.dynamic.pc

open class CjQ(private val value: Value = Value(null)) {
    class Value(private val text: String?) {
        fun ed(): String? = text
    }

    fun cMH(): Value = value
}
