package common

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ErrorListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Posts a command error to its listener on the main thread; a null listener drops it.
 */
object CommandErrorHelper {
    @JvmStatic
    fun postCommandError(code: Int, message: String?, payload: Any?, listener: ErrorListener?) {
        Util.postError(listener, ServiceCommandError(code, message, payload))
    }
}
