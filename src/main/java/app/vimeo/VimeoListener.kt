package app.vimeo

import handlers.SnifferHandler
import history.HistoryType

/** A Vimeo page whose player config is being fetched: [outer] is the handler that reports its videos, [pageUrl] the page. */
class VimeoListener(val outer: SnifferHandler, val pageUrl: String) {
    /** The config could not be had: no video is found on the page. */
    fun onError() = outer.listener.onResult(false, emptyList(), HistoryType.Vimeo)
}
