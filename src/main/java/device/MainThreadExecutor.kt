package device

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs work on the main thread: at once when already there, else posted to its handler. */
object MainThreadExecutor : Executor {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
    }

    @JvmStatic
    fun post(command: Runnable) = handler.post(command)
}
