/*
 * Adapts one untyped target to three callback interfaces, and each override casts target to the
 * type it needs. An instance therefore serves only the interface its target fits, and the other
 * overrides throw ClassCastException. The Play Tasks completion logs a rate_gp event and then runs
 * the target lambda.
 */
package app.core

import ads_mobile_sdk.x63
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskRunnerAdapter(val target: Any) : OnCompleteListener<Void?>, O0.i_2.c_2, X3.a_2.a_3 {
    override fun onComplete(task: Task<Void?>) {
        AnalyticsLogger.logEvent("rate_gp", null)
        val callback = target as () -> Unit
        callback.invoke()
    }

    override fun execute(): Any? {
        (target as V3.r_2).let { obj ->
            for (entry in obj.b.G()) {
                obj.c.a(entry, 1)
            }
        }
        return null
    }

    override fun onSuccess(taskResult: O0.l_2) {
        Handler(Looper.getMainLooper()).post(O0.h_2(0x0, target as x63<Any?>, taskResult))
    }
}
