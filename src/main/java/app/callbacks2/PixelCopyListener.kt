/*
 * Passes a finished PixelCopy request's result code, together with the stored reference and
 * helper, on to Qa.a.
 */
package app.callbacks2

import android.view.PixelCopy
import com.inmobi.media.Qa
import kotlin.jvm.internal.Ref

class PixelCopyListener(
    val destination: Ref.ObjectRef<*>,
    val helper: Qa,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(step: Int) {
        Qa.a(destination, helper, step)
    }
}
