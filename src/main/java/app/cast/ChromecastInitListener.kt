package app.cast

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar

/**
 * One object serves as the failure handler for the shared cast context lookup and as a component
 * factory.
 */
class ChromecastInitListener : OnFailureListener, ComponentFactory<Any> {
    override fun create(componentContainer: ComponentContainer?): Any? {
        return ExecutorsRegistrar.b.get()
    }

    override fun onFailure(exception: java.lang.Exception) {
        // A null throwable logs only the message, without a stack trace.
        Log.e("ChromecastController", "CastContext.getSharedInstance failed with exception " + exception.message, null)
    }
}
