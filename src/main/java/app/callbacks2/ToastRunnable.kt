/*
 * Runs one of two actions, chosen by the constructor that built it. Kind 0 passes the resource id
 * and payload to A_2.b. Kind 1 resolves a string resource with the given Context and shows it as a
 * short toast on the application context. The toast is throttled through a timestamp shared on
 * AppContextHolder.
 */
package app.callbacks2

import android.content.Context
import android.widget.Toast
import com.inmobi.media.A_2
import com.inmobi.media.G1_2
import app.common.AppContextHolder

class ToastRunnable : Runnable {
        val kind: Int
        val resId: Int
        val payload: Any

        constructor(resId: Int, payload: G1_2) {
            this.kind = 0
            this.resId = resId
            this.payload = payload
        }

        constructor(payload: Context, resId: Int) {
            this.kind = 1
            this.resId = resId
            this.payload = payload
        }

        override fun run() {
            when (kind) {
                0 -> A_2.b(resId, payload as G1_2)
                else -> {
                    val msg = (payload as Context).getString(resId)
                    val long = false
                    val now = System.currentTimeMillis()
                    val last = AppContextHolder.lastToastTime
                    // A toast is dropped if the last one was under 2000 ms ago. For example, with
                    // the last toast at 10000, a call at 11500 is skipped and a call at 12000
                    // shows.
                    if (now - last >= 2000) {
                        AppContextHolder.lastToastTime = System.currentTimeMillis()
                        Toast.makeText(
                            AppContextHolder.appContext,
                            msg,
                            if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
    }
