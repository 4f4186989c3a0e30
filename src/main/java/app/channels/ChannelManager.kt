/*
 * Holds shared channel state: listeners, cached channels per device and a fixed app catalogue.
 * Device status events go to every listener, while a channel-list event posts a TaskRunner with
 * the first connected device and the list to handler, which must be assigned first. createApps
 * builds entries from the catalogue, and sortAndCount orders one device's channels and sets their
 * priorities.
 */
package app.channels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.core.content.res.ResourcesCompat
import app.firetv.remote.TaskRunner
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import device.control.DeviceManager
import device3.ChannelInfo
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo
import java.util.concurrent.CopyOnWriteArrayList

object ChannelManager {
    lateinit var handler: Handler
    /**
     * Copy-on-write, so dispatchEvent iterates a snapshot and a listener may unregister during its
     * own callback.
     */
    val listeners = CopyOnWriteArrayList<DeviceEventListener>()

    val eventListener = object: DeviceEventListener {
        override fun onEvent(event: DeviceEvent) {
            when(event.type) {
                DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT -> {
                    // Event data that is not a List makes the safe cast yield null, and the event
                    // is ignored.
                    if(event.value == CustomEvent.DeviceCustomEventType.CHANNEL_LIST) {
                        (event.data as? List<*>)?.let {
                            appMap.run {
                                "onFetchedApps ${it.size}"
                                DeviceManager.handler.run {
                                    // Only the first connected device is paired with the list;
                                    // with none connected nothing is posted and the list is
                                    // dropped.
                                    DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED)
                                        .takeIf {l -> l.isNotEmpty()}
                                        ?.let {l ->
                                            // hand the fetched list over to the channel thread
                                            handler.post(TaskRunner(10, l[0] as DeviceInfo, it))

                                            Unit
                                        }
                                }

                                Unit
                            }
                        }
                    }
                }

                DeviceEvent.DeviceEventType.DEVICE_STATUS -> {
                    dispatchEvent(event)
                }

                else -> {}
            }
        }
    }

    val channelThread = HandlerThread("channel_manager", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * Device id to its channels, kept in first-seen order; CacheUpdateFunction kind 0 clears and
     * refills it.
     */
    val cacheGroups = LinkedHashMap<String, CopyOnWriteArrayList<ChannelInfo>>()
    /**
     * Name to a two-element list: app id string at index 0, icon drawable resource at index 1;
     * createApps follows this insertion order.
     */
    val appMap =
            linkedMapOf(Pair("YouTube", listOf("111299001912", R.drawable.ic_youtube)),
            Pair("YouTube kids", listOf("3201611010983", R.drawable.ic_youtube_kids)),
            Pair("NetFix", listOf("3201907018807", R.drawable.ic_netflix)),
            Pair("Disney", listOf("3201901017640", R.drawable.ic_disney)),
            Pair("Browser", listOf("3202010022079", R.drawable.ic_web_browser)),
            Pair("Gallery", listOf("3201710015037", R.drawable.ic_gallery)),
            Pair("Apple TV", listOf("3201807016597", R.drawable.ic_apple_tv)),
            Pair("Plex", listOf("3201512006963", R.drawable.ic_plex)),
            Pair("Amazon Video", listOf("3201910019365", R.drawable.ic_amazon_video)),
            Pair("Amazon Music", listOf("3201710014874", R.drawable.ic_amazon_music)),
            Pair("Kidoodle TV", listOf("3201910019457", R.drawable.ic_kidoodle_tv)),
            Pair("Apple Music", listOf("3201908019041", R.drawable.ic_apple_music)),
            Pair("Spotify", listOf("3201606009684", R.drawable.ic_spotify)),
            Pair("TikTok", listOf("3202008021577", R.drawable.ic_tik_tok))
        )

    fun createApps(deviceId: String): ArrayList<ChannelInfo> {
        val list = arrayListOf<ChannelInfo>()

        for((appName, value) in appMap.entries) {
            val appId = value[0].toString()

            list.add(ChannelInfo(deviceId, appId, appName).run {
                iconBitmap = ResourcesCompat
                    .getDrawable(SamsungApplication.instance.resources, value[1] as Int, null)
                    ?.run {
                        // Draws the icon at its intrinsic size into an ARGB_8888 bitmap; a missing
                        // drawable leaves iconBitmap null.
                        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                            .apply {
                                val canvas = Canvas(this)
                                // Drawables start with empty bounds, so without this nothing would
                                // be painted.
                                setBounds(0, 0, canvas.width, canvas.height)
                                draw(canvas)
                            }
                    }

                this
            })
        }

        return list
    }

    fun dispatchEvent(deviceEvent: DeviceEvent) {
        listeners.forEach {
            it.onEvent(deviceEvent)
        }
    }

    /**
     * Returns -1 for a null or empty list, otherwise the number of enabled entries.
     */
    fun sortAndCount(list: MutableList<ChannelInfo>?): Int {
        if(list.isNullOrEmpty())
            return -1

        val listCheckComparator =
                Comparator { a: ChannelInfo, b: ChannelInfo -> b.enabled.compareTo(a.enabled) }
        val listCreatedComparator =
                Comparator { a: ChannelInfo, b: ChannelInfo -> listCheckComparator.compare(a, b)
                    .takeIf {it != 0} ?: b.timestamp.compareTo(a.timestamp)}
        val listEventNameComparator =
                Comparator { a: ChannelInfo, b: ChannelInfo -> listCreatedComparator.compare(a, b)
                    .takeIf { it != 0 } ?: a.channelName.uppercase().compareTo(b.channelName.uppercase()) }

        // Enabled first, then newer timestamp, then uppercased name, then channelId: enabled A (ts
        // 5, "b"), enabled B (ts 5, "A") and disabled C (ts 9) give B, A, C.
        listEventNameComparator
                .let { list.sortedWith(object :
                        Comparator<ChannelInfo> {
                    override fun compare(a: ChannelInfo, b: ChannelInfo): Int {
                        return it.compare(a, b).takeIf { it != 0 }
                                ?: a.channelId.compareTo(b.channelId)
                    }
                }) }.run {
                    // Refilling the passed list in place lets holders such as a cacheGroups value
                    // see the new order.
                    list.clear()
                    list.addAll(this)
                }

        var enabledCount = 0

        list.forEach {
            if(it.enabled)
                enabledCount++
        }

        list.forEach {
            // Priority is the enabled count, except that with 10 or more enabled the disabled ones
            // get one more: 12 enabled give 12 and 13, 4 enabled give all 4.
            it.priority = if(enabledCount >= 10 && !it.enabled)
                enabledCount + 1
            else
                enabledCount
        }

        return enabledCount
    }
}
