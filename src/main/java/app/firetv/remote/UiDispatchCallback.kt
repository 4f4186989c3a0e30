/*
 * PopUpDispatchCallback is a one-argument callback whose kind picks one of four behaviours, with
 * target cast to that kind's type. Kind 0 posts a volume-capability event for a device id. Kind 1
 * forwards a CorruptionException to a java.util.function.Function and returns its result. Kind 2
 * tints a view tagged as a loading placeholder, and any other kind asks a splash screen to show an
 * open ad. Only kind 1 can return something other than Unit.
 */
package app.firetv.remote

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.datastore.core.CorruptionException
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper
import com.dalvevan.samsung.remote.ui.SplashActivity
import device3.CustomEvent
import device3.DeviceEvent
import java.util.function.Function

class PopUpDispatchCallback(
    private val target: Any,
    private val kind: Int // Used to differentiate between different lambda logic
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val source = p1 as Boolean

                RemoteController.postEvent(
                    target as String,
                    DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT,
                    CustomEvent.DeviceCustomEventType.VOLUME_CAPABILITY,
                    source
                )
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = target as Function<CorruptionException, Any?>
                return function1.apply(p1 as CorruptionException)
            }
            2 -> {
                val isParentNotNull = p1 as View
                // Views with any other tag keep their current background.
                if (isParentNotNull.tag == "loadingPlaceholder") {
                    isParentNotNull.background =
                        ColorDrawable((target as LoadingAnimationWrapper).tintColor)
                }
                return Unit
            }
            else -> {
                val source = p1 as Boolean
                if (source) {
                    (target as SplashActivity).tryShowOpenAd(true)
                }
                return Unit
            }
        }

    }
}
