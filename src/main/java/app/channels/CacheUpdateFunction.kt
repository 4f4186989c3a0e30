/*
 * With kind 0 the argument is a flat ChannelInfo list that rebuilds ChannelManager.cacheGroups,
 * grouped by deviceId and sorted per device through sortAndCount, and Unit is returned. Any other
 * kind takes a VideoItem and returns true for category 0, else whether its title starts with the
 * fixed prefix.
 */
package app.channels

import app.connect.CastManager
import device3.ChannelInfo
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.media.local.video.VideoItem

// Kind 0 regroups cached channels per device; any other kind checks whether a video item is kept.
class CacheUpdateFunction(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when(kind) {
            0 -> (p as List<ChannelInfo>).let {
                val map = ChannelManager.cacheGroups

                try {
                    // Clearing first drops devices absent from the new list; an exception midway
                    // is only printed, so the map can stay partly refilled.
                    map.clear()

                    for(ci in p) {
                        if(!map.containsKey(ci.deviceId))
                            map[ci.deviceId] = CopyOnWriteArrayList()

                        map[ci.deviceId]?.add(ci)
                    }

                    for((_, list) in map)
                        ChannelManager.sortAndCount(list)

                    "-------onGetCacheApps- $map"
                } catch(ex: Exception) {
                    ex.printStackTrace()
                }
            }

            else -> (p as VideoItem).let {
                return if (it.category != 0) {
                    CastManager.getPlayer().run {
                        it.getTitle().startsWith("streaming_transcode_")
                    }
                } else true
            }
        }

        return Unit
    }
}
