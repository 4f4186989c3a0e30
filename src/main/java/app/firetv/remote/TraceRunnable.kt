package app.firetv.remote

import com.common.impl.amazon.https.TokenCache

/** Kind 0: checks the stored client token with the Fire TV; the answer goes to the callback. */
class TraceRunnable(
    private val ip: String,
    private val token: String,
    private val callback: TokenCheckCallback,
    private val kind: Int
) : Runnable {
    override fun run() {
        val adapter = BiCallbackAdapter(callback, 0)
        HttpRequester.instance.sendRequest(
            true,
            "https://$ip:8080/v1/FireTV",
            mapOf(
                "Content-Type" to "application/json; charset=utf-8",
                "x-client-token" to TokenCache.getToken(token),
                "x-api-key" to RemoteController.apiKey
            ),
            null,
            { response, e -> adapter(response, e) }
        )
    }
}
