package app.common

import android.content.Context

/** The application context for toasts, and when the last throttled toast was shown. */
object AppContextHolder {
    lateinit var appContext: Context
    var lastToastTime = 0L
}
