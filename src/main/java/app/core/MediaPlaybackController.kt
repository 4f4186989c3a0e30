package app.core

import remote.common.media.MediaItem
import java.util.Vector

/**
 * Cast bookkeeping: the items that started on the TV in this run, the one being cast and how
 * many casts the user asked for. A start is recorded once per item: [isBusy]
 * (and [isEnabled], its image-side name) stays set until the item ends or another one is chosen.
 */
object MediaPlaybackController {
    val playQueue = Vector<MediaItem>()
    var castingItem: MediaItem? = null
    var castCount = 0
    var isBusy = false

    val isEnabled: Boolean get() = isBusy

    /** The TV reported the item as started (or, with false, as failed). */
    fun startPlayback(item: MediaItem, success: Boolean, tag: String) {
        isBusy = true
        castingItem = item
        if (success) playQueue.add(item)
    }

    fun updateSession(item: MediaItem, success: Boolean, tag: String) = startPlayback(item, success, tag)

    /** The item's cast ended (stopped by the user, by a TV key, or left for another screen). */
    fun onStop(item: MediaItem) {
        if (item == castingItem) castingItem = null
        isBusy = false
    }

    fun stop(item: MediaItem) = onStop(item)

    fun release(item: MediaItem) = onStop(item)

    fun prepare(item: MediaItem) = onStop(item)

    fun reset() {
        isBusy = false
    }

    fun stopLocalPlayback() = reset()

    fun prepareNavigation() = reset()

    fun notifyItemChanged() = reset()

    fun setCurrentItem(item: MediaItem) {
        castingItem = item
    }

    fun recordCastStart(item: MediaItem) {
        setCurrentItem(item)
        reset()
    }

    fun increaseCastCount() {
        castCount++
    }
}
