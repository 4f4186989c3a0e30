package app.cast

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

/**
 * The failure handler for the shared cast context lookup.
 */
class ChromecastInitListener : OnFailureListener {
    override fun onFailure(exception: java.lang.Exception) {
        // A null throwable logs only the message, without a stack trace.
        Log.e("ChromecastController", "CastContext.getSharedInstance failed with exception " + exception.message, null)
    }
}
