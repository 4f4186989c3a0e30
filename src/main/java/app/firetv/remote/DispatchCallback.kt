/*
 * A single one-argument callback whose behaviour is chosen by the integer kind, with target cast
 * to the type that kind expects. Kind 0 forwards a boolean as a volume-capability custom event for
 * a device id. Kinds 1 and 2 react to a boolean result in the connect screen or the media-browse
 * screen. Any other kind fills in a class descriptor for a polymorphic serializer. Every branch
 * returns Unit, and a mismatched kind, target and argument fails with a ClassCastException.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.firetv.remote

import android.Manifest
import android.content.Intent
import android.os.Build
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity
import device3.CustomEvent
import device3.DeviceEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class DispatchCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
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
                val activity = target as ConnectActivity
                if (p1 as Boolean) {
                    // True broadcasts one action. False first finishes the activity and then
                    // broadcasts another. Both broadcasts are limited to the app's own package by
                    // setPackage.
                    val intent = Intent("ACTION_CONNECT_SUCCESS_SHOW_INTER_AD")
                    intent.setPackage(activity.packageName)
                    activity.sendBroadcast(intent)
                } else {
                    activity.finish()
                    val intent = Intent("ACTION_CONNECT_SUCCESS_BOOST_SAMSUNG")
                    intent.setPackage(activity.packageName)
                    activity.sendBroadcast(intent)
                }
                return Unit
            }
            2 -> {
                val activity = target as MediaBrowseActivity
                if (p1 as Boolean) {
                    // The notification permission request is launched only on API 33 and above,
                    // where POST_NOTIFICATIONS is a runtime permission. Below that, a true result
                    // does nothing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        activity.permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                    }
                } else {
                    activity.bindItemClick()
                }
                return Unit
            }
            else -> {
                // Builds two elements: a string "type" and a contextual "value" whose serial name
                // embeds the base class's simple name. For example, base class Foo gives
                // "kotlinx.serialization.Polymorphic<Foo>".
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )

                // the polymorphic serializer carries no class annotations
                builder.annotations = emptyList()
                return Unit
            }
        }

    }
}
