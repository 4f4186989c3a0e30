/*
 * Supplies fallback values when the session config store is corrupt, and ranks devices by brand
 * ordinal.
 */
package app.core

import android.util.Log
import androidx.datastore.core.CorruptionException
import Y5.SessionConfigsDefaults
import device3.DeviceInfo

object SessionDataStoreHandler : Function1<CorruptionException, Any> {
  override fun invoke(ex: CorruptionException): Any {
    Log.w(
      "FirebaseSessions", "CorruptionException in session configs DataStore", ex
    )
    // Returning defaults lets the store recover instead of failing the read.
    return SessionConfigsDefaults.DEFAULT
  }
}

/** Sort priority of a device by its type; unlisted types go last. */
internal object DeviceTypeSortKey : Function1<DeviceInfo, Int> {
  /**
   * Ordinals 1 and 7 share priority 1, and 3 and 8 share priority 2. Any other ordinal, such as 6,
   * gets 99.
   */
  override fun invoke(info: DeviceInfo): Int = when (info.brand.ordinal) {
    0 -> 3
    1, 7 -> 1
    2 -> 4
    3, 8 -> 2
    4 -> 5
    5 -> 6
    else -> 99
  }
}
