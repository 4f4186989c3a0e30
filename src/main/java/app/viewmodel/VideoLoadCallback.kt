/*
 * Receives the loaded videos and groups them through MediaBrowseViewModel.groupItems, where
 * zero-length clips are dropped. It stores the grouped list on the view model and fills the
 * secondary memory cache per category name. Only then does it post the list to mediaResults.
 */
package app.viewmodel

import java.util.ArrayList
import app.core.MemoryCache
import medialoader.MediaLoader
import remote.common.media.local.video.VideoItem

internal class VideoLoadCallback(private val viewModel: MediaBrowseViewModel) : MediaLoader.Callback<VideoItem> {
    override fun onLoaded(result: ArrayList<VideoItem>) {
        val items = result.toMutableList()
        val mediaList = MediaBrowseViewModel.groupItems(viewModel, items)
        viewModel.mediaResult = mediaList
        val categoryNames = mediaList.getCategoryNames()
        for (name in categoryNames) {
            val items = mediaList.getItems(name)
            if (items != null) {
                MemoryCache.secondaryCache.put(name, items)
            }
        }
        viewModel.mediaResults.postValue(mediaList)
    }
}
