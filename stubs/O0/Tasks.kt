// Stand-in for the obfuscated task-result types (O0.*) of an outside SDK (not served) that TaskRunnerAdapter and SwitchRunnable name: a result, its listener and the runnable that hands it to a callback.
package O0

import ads_mobile_sdk.x63

class l_2

class i_2 {
    interface c_2 {
        fun onSuccess(taskResult: l_2)
    }
}

class h_2(val kind: Int, val target: x63<Any?>, val result: l_2) : Runnable {
    override fun run() {
        target.onSuccess(result)
    }
}
