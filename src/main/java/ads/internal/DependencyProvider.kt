/*
 * Returns one dependency per get call, chosen by providerId. 0 gives a new SessionTracker, 1 a new
 * single-thread scheduled executor, 2 a random UUID string, 3 NoOpLogger, and any other id a new
 * ContextHolder.
 */
package ads.internal

import ads_mobile_sdk.SessionTracker
import ads_mobile_sdk.NoOpLogger
import java.util.UUID
import java.util.concurrent.Executors

class DependencyProvider(
  @JvmField val providerId: Int
) : Provider<Any> {
  override fun get(): Any {
    return when (providerId) {
      0 -> SessionTracker()
      1 -> {
        val service = Executors.newSingleThreadScheduledExecutor()
        NativeAdUtils.checkProvidesNotNull(service)
        service
      }
      2 -> UUID.randomUUID().toString()
      3 -> NoOpLogger
      else -> ContextHolder()
    }
  }
}
