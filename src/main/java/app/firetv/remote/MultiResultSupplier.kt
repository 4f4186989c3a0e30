/*
 * A no-argument supplier that runs one of three jobs chosen by chain. Job 0 hands a pair of
 * strings to RemoteController.postTask. Job 1 builds a map from every alternative JSON name on a
 * descriptor's elements to that element's index. Any other value clears the connect screen's
 * pending device and reports the device as removed. The file-level suppressions give job 1 access
 * to internal kotlinx.serialization helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class)

package app.firetv.remote

import device.control.DeviceManager
import com.dalvevan.samsung.remote.ui.ConnectActivity
import device3.DeviceInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy

class MultiResultSupplier(
    val chain: Int,
    val chain_slice: Any?,

    val chain_1: Any?
) : () -> Any {

    override fun invoke(): Any {
        when (chain) {
            0 -> {
                RemoteController.postTask(chain_slice as String, chain_1 as String)
                return Unit
            }
            1 -> {
                // Entries are inserted in element-index order. For example, element 0 with
                // @JsonNames("a","b") and element 2 with @JsonNames("c") give {a=0, b=0, c=2}.
                val map = LinkedHashMap<String, Int>()
                val json = chain_1 as Json
                val descriptor = chain_slice as SerialDescriptor
                // The naming strategy is looked up before the alternative names are gathered.
                descriptor.namingStrategy(json)

                val elementsCount = descriptor.elementsCount
                for (i1 in 0 until elementsCount) {
                    val list = descriptor.getElementAnnotations(i1).filterIsInstance<JsonNames>()
                    // only a single @JsonNames annotation is taken into account
                    val jsonName = if (list.size == 1) list[0] else null

                    if (jsonName != null) {
                        for (name in jsonName.names) {
                            val entity =
                                if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name claimed by two elements is rejected with an error naming both
                            // of them. A name repeated within one annotation also fails this
                            // check, against its own index.
                            if (map.containsKey(name)) throw JsonException(
                                "The suggested name '$name' for $entity " +
                                        "${descriptor.getElementName(i1)} is already one of the names for " +
                                        "$entity " +
                                        "${descriptor.getElementName(map.getValue(name))} in $descriptor"
                            )
                            map[name] = i1
                        }
                    }
                }
                // An empty result is returned as emptyMap instead of the empty LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                val activity = chain_slice as ConnectActivity
                // The pending device is cleared before listeners are told of the removal.
                activity.pendingDevice = null
                DeviceManager.notifyDeviceRemoved(chain_1 as DeviceInfo)
                return Unit
            }
        }
    }
}
