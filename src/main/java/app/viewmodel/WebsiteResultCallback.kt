/*
 * Converts the media entries found on a web page into WebsiteMediaItems on WebVideoViewModel. Each
 * call first clears websites. Only a final call refills it, choosing and ordering entries by
 * history type, and then a fresh copy is posted to websiteLiveData. A non-final call therefore
 * posts an empty list. onResult and onEntriesChanged both forward to handleResults.
 */
package app.viewmodel

import java.util.ArrayList
import browse.HistoryEntry
import history.HistoryType
import remote.common.media.web.WebsiteMediaItem

class WebsiteResultCallback(private val viewModel: WebVideoViewModel) {
    fun handleResults(isFinal: Boolean, results: List<HistoryEntry>, type: HistoryType?) {
        // Clearing first means results never pile up across calls. Each post reflects only the
        // current call.
        viewModel.websites.clear()
        if (isFinal) {
            // For Youtube and Vimeo, this keeps entries whose preview is "mp4" or that are
            // starred, sorts them tallest first and keeps at most two. For example, heights 720,
            // 1080 and 360 leave 1080 and 720.
            val sorted = if (type == HistoryType.Youtube || type == HistoryType.Vimeo) {
                val mp4List = mutableListOf<HistoryEntry>()
                for (item in results) {
                    if ("mp4" == item.preview || item.starred) {
                        mp4List.add(item)
                    }
                }
                val mp4Items = mp4List.toMutableList()
                mp4Items.sortWith(compareByDescending { it.height })
                mp4Items.subList(0, Math.min(2, mp4Items.size))
            } else {
                // Entries between 1 byte and 1 MB are left out
                val filtered = mutableListOf<HistoryEntry>()
                for (item in results) {
                    val mediaType = item.mediaType
                    // Entries whose mediaType is 0 or below, or at least 0x100000, are kept. For
                    // example, 500000 is dropped and 2000000 is kept.
                    if (mediaType in 1..0x000FFFFF) {
                        continue
                    }
                    filtered.add(item)
                }
                val filteredList = filtered.toMutableList()
                // Largest mediaType first. Unlike the Youtube and Vimeo branch, this one sets no
                // cap on the count.
                filteredList.sortWith(compareByDescending { it.mediaType })
                filteredList
            }

            val existingItems = mutableListOf<WebsiteMediaItem>()
            // Each chosen entry is copied field by field. The source is the view model's
            // sourceName, and a null description or preview becomes an empty string.
            for (item in sorted) {
                val date = item.createdAt
                val title = item.title
                val width = item.width
                val height = item.height
                val cover = item.coverUrl
                val source = viewModel.sourceName
                val desc = item.description.orEmpty()
                val mime = item.mimeType
                val mediaType = item.mediaType
                val filePath = item.url
                val modified = item.lastModified
                val preview = item.preview.orEmpty()
                val starred = item.starred
                val pinned = item.pinned
                val wrapped = WebsiteMediaItem(
                    date,
                    title,
                    mime,
                    mediaType,
                    filePath,
                    modified,
                    width,
                    height,
                    cover,
                    preview,
                    source,
                    desc,
                    starred,
                    pinned,
                    emptyMap()
                )
                existingItems.add(wrapped)
            }
            viewModel.websites.addAll(existingItems)
        }
        val list = ArrayList<WebsiteMediaItem>()
        // Posts a new list rather than websites itself, so a later clear of websites does not
        // change what observers already received.
        val posted: MutableList<WebsiteMediaItem> = list
        if (!viewModel.websites.isEmpty()) {
            posted.addAll(viewModel.websites)
        }
        viewModel.websiteLiveData.postValue(posted)
    }

    /** The detector's and the sniffers' name for [handleResults]. */
    fun onResult(isFinal: Boolean, results: List<HistoryEntry>, type: HistoryType?) = handleResults(isFinal, results, type)

    fun onEntriesChanged(isFinal: Boolean, results: List<HistoryEntry>, type: HistoryType?) = handleResults(isFinal, results, type)
}
