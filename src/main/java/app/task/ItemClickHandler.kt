package app.task

import remote.common.media.local.LocalMediaItem

/** What a media grid page does with a tapped item; the browse screen sets it on every page. */
fun interface ItemClickHandler {
    fun invoke(item: LocalMediaItem)
}
