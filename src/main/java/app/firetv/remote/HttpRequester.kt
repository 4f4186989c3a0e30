package app.firetv.remote

import okhttp3.RequestBody.Companion.toRequestBody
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

class HttpRequester private constructor() {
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
        body: okhttp3.RequestBody?,
        callback: ((okhttp3.Response?, IOException?) -> Unit)?
    ) {
        if (client == null) {
            client = createClient()
        }
        val request = okhttp3.Request.Builder()
        request.url(url)

        // Add headers if provided
        if (headers != null) {
            for ((key, value) in headers) {
                request.addHeader(key, value)
            }
        }

        var call: okhttp3.Call? = null
        if (isGetRequest) {
            request.method("GET", null)
        } else if (body != null) {
            request.post(body)
        } else {
            request.post(ByteArray(0).toRequestBody(null, 0, 0))
        }
        if (client != null) {
            call = client!!.newCall(request.build())
        }
        if (call != null) {
            call.enqueue(CallbackAdapter(callback))
        }
    }

    companion object {
        var client: okhttp3.OkHttpClient? = null

        @JvmField val instance = HttpRequester()

        /**
         * Creates HTTP client with timeouts and trust settings.
         *
         * @return Configured HTTP client
         */
        private fun createClient(): okhttp3.OkHttpClient {
            val builder = okhttp3.OkHttpClient.Builder()
            // Set timeouts
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.callTimeout(30L, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(60, TimeUnit.SECONDS)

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
                builder.sslSocketFactory(sslSocketFactory, trustManager as X509TrustManager)
            }

            // Disable hostname verification
            builder.hostnameVerifier(object : HostnameVerifier {
                override fun verify(hostname: String?, session: SSLSession?): Boolean {
                    return true
                }
            })

            return builder.build()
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
