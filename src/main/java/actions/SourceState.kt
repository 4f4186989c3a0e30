package actions

import app.connect.CastManager
import app.core.MediaPlaybackController
import remote.common.media.web.WebsiteMediaItem

/**
 * What the web source dialog picked: the sources found on the page and the position of the one
 * to cast. updateCurrent hands the list to the player and casts that one; invoke picks a single
 * item and casts it.
 */
open class SourceState : (WebsiteMediaItem) -> Unit {
    var sources: List<WebsiteMediaItem> = emptyList()
    var position = 0

    fun setMediaSources(list: MutableList<WebsiteMediaItem>, position: Int) {
        sources = ArrayList(list)
        this.position = position
    }

    open fun updateCurrent() {
        val item = sources.getOrNull(position) ?: return
        val player = CastManager.getPlayer()
        player.setItems(sources)
        MediaPlaybackController.prepareNavigation()
        player.startPlay(item)
    }

    override fun invoke(item: WebsiteMediaItem) {
        setMediaSources(mutableListOf(item), 0)
        updateCurrent()
    }
}
