package task

import app.dispatch.SerialUtils
import com.dalvevan.samsung.remote.ui.RemoteFragment

/** Two seconds after a power press (kind 13): the debug flag the press switched on is off again. */
class PowerResetTask(private val fragment: RemoteFragment, private val kind: Int) : Runnable {
    override fun run() {
        SerialUtils.debugMode = false
    }
}
