package app.connect

import app.core.LogUtils

/** The cast code's log line (debug level, the app's tag). */
fun log(msg: String) = LogUtils.d(msg)
