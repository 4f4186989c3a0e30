/*
 * Lifecycle observer whose only override, onDestroy, just calls the default implementation.
 */
package remote.common.tester

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TesterMenuObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
