package app.ads

import billing.BillingResultCode
import billing.CastSettings

class StatusListener : CastSettings.Listener {
    override fun onEvent(event: BillingResultCode?, param: Any) {
        // Only STATUS events are fanned out, and null entries are skipped.
        if (event === BillingResultCode.STATUS) AdManager.listeners.forEach { it?.onChanged() }
    }
}
