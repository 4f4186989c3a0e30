// Stand-in for the Google Mobile Ads SDK's internal component holder and defaults (not served): the members SerialUtils reads; no SDK runs.
package ads_mobile_sdk

import app.network.NetworkClient
import java.util.function.Supplier

object SdkHolder {
    val runtime: Lazy<Any> = lazy { SdkContainer() }
}

class SdkContainer {
    val providers: Supplier<ClientFactory> = Supplier { ClientFactory { object : NetworkClient {} } }

    fun interface ClientFactory {
        fun create(): NetworkClient
    }
}

object SdkDefaults {
    val settings: Map<String, Any> = emptyMap()
}
