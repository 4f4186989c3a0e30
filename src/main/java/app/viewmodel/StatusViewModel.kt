/*
 * Relays billing events from CastSettings into LiveData. The first result code posts a timestamp
 * to lastUpdate, and the second and third post the code with its data to statusEvents. The
 * listener is added to CastSettings.listeners in init only if it is absent, and onCleared removes
 * it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingResultCode
import app.billing.CastSettings

class StatusViewModel : ViewModel() {
    val statusEvents = MutableLiveData<Pair<BillingResultCode, Any>>()
    val lastUpdate = MutableLiveData<Long>()
    val statusListener: CastSettings.Listener

    init {
        statusListener = object : CastSettings.Listener {
            override fun onEvent(type: BillingResultCode, data: Any) {
                // Routing uses the ordinal of BillingResultCode, so reordering that enum changes
                // the routing; ordinals above 2 are ignored.
                when (type.ordinal) {
                    0 -> lastUpdate.postValue(System.currentTimeMillis())
                    1 -> statusEvents.postValue(Pair(type, data))
                    2 -> statusEvents.postValue(Pair(type, data))
                }
            }
        }

        val listener = statusListener
        val listeners = CastSettings.listeners
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun onCleared() {
        val listener = statusListener
        val listeners = CastSettings.listeners
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
