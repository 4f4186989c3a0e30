/*
 * On a billing STATUS event, tells every registered AdManager listener to update, skipping null
 * entries; other events and param are ignored.
 */
package app.ads

import app.billing.BillingResultCode
import app.billing.CastSettings

class StatusListener : CastSettings.Listener {
    override fun onEvent(event: BillingResultCode, param: Any) {
        if (event === BillingResultCode.STATUS) AdManager.listeners.forEach { it?.onUpdate() }
    }
}
