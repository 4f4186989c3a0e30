/*
 * Supplies a Boolean from configAccessor for the "gads:topics_signal:enabled" key, passing false
 * and uk0.l alongside; a non-Boolean result throws ClassCastException.
 */
package ads.internal

import ads_mobile_sdk.uk0

class TopicsEnabledSupplier(
    private val configAccessor: uk0,
) : () -> Boolean {

    override fun invoke(): Boolean =
        configAccessor.a(
            "gads:topics_signal:enabled",
            false,
            uk0.l,
        ) as Boolean
}
