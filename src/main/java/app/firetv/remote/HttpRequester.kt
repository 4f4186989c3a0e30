package app.firetv.remote

import okhttp3.internal.Util
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

internal class HttpRequester private constructor() {
    /**
     * Sends an HTTP request.
     *
     * @param isGetRequest true for GET, otherwise the body (or an empty one) is sent
     * @param url          Request URL
     * @param headers      HTTP headers map (can be null)
     * @param body         Request body (can be null)
     * @param callback     Response callback
     */
    @Synchronized
    fun sendRequest(
        isGetRequest: Boolean,
        url: String,
        headers: Map<String, String>?,
        body: G7.H_2?,
        callback: ((G7.J_2?, IOException?) -> Unit)?
    ) {
        if (client == null) {
            client = createClient()
        }
        val request = G7.E_2.a_2()
        request.g(url)

        // Add headers if provided
        if (headers != null) {
            for ((key, value) in headers) {
                request.a(key, value)
            }
        }

        var call: G7.f_2? = null
        if (isGetRequest) {
            request.d("GET", null)
        } else if (body != null) {
            request.e(body)
        } else {
            request.e(G7.I_2.a_2.c(G7.I_2.Companion, null, ByteArray(0), 0, 12))
        }
        if (client != null) {
            call = client!!.a(request.b())
        }
        if (call != null) {
            call.enqueue(CallbackAdapter(callback))
        }
    }

    companion object {
        var client: G7.C_2? = null

        private val instance = HttpRequester()

        /**
         * Creates HTTP client with timeouts and trust settings.
         *
         * @return Configured HTTP client
         */
        private fun createClient(): G7.C_2 {
            val builder = G7.C_2.a_2()
            // Set timeouts
            builder.c(10, TimeUnit.SECONDS)
            builder.z = Util.checkDuration("timeout", 30L, TimeUnit.SECONDS)
            builder.f(30, TimeUnit.SECONDS)
            builder.b(60, TimeUnit.SECONDS)

            val trustManager: TrustManager = TrustAllManager()
            var sslSocketFactory: SSLSocketFactory? = null
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                sslSocketFactory = sslContext.socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (sslSocketFactory != null) {
                builder.g(sslSocketFactory, trustManager as X509TrustManager)
            }

            // Disable hostname verification
            builder.d(object : HostnameVerifier {
                override fun verify(hostname: String?, session: SSLSession?): Boolean {
                    return true
                }
            })

            return G7.C_2(builder)
        }

        fun getInstance(): HttpRequester {
            return instance
        }
    }

    /**
     * Trust manager that accepts all certificates.
     */
    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            // Accept all clients
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            // Accept all servers
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
}
