/*
 * Stores a duration reported by the Connect SDK on the item being played, treating it as a web
 * item; errors are ignored.
 */
package app.connect

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.MediaItem
import remote.common.media.web.WebsiteMediaItem

class DurationCallback(val mediaItem: MediaItem) : MediaControl.DurationListener {
    override fun onSuccess(`object`: Long?) {
        val duration = `object`
        log("DurationListener onSuccess duration= $duration")
        // A null duration leaves the item's stored duration unchanged.
        duration ?: return
        (mediaItem as WebsiteMediaItem).duration = duration
    }

    override fun onError(error: ServiceCommandError?) = Unit
}
