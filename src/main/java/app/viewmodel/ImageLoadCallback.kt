/*
 * Receives the loaded images and groups them through MediaBrowseViewModel.groupItems. It stores
 * the grouped list on the view model and copies each category's items into the primary memory
 * cache under the category name. Only then does it post the list to mediaResults.
 */
package app.viewmodel

import java.util.ArrayList
import app.core.MemoryCache
import medialoader.MediaLoader
import remote.common.media.local.image.ImageItem

internal class ImageLoadCallback(private val viewModel: MediaBrowseViewModel) : MediaLoader.Callback<ImageItem> {
    override fun onLoaded(result: ArrayList<ImageItem>) {
        val items = result.toMutableList()
        val mediaList = MediaBrowseViewModel.groupItems(viewModel, items)
        viewModel.mediaResult = mediaList
        val categoryNames = mediaList.getCategoryNames()
        for (name in categoryNames) {
            val items = mediaList.getItems(name)
            if (items != null) {
                MemoryCache.primaryCache.put(name, items)
            }
        }
        viewModel.mediaResults.postValue(mediaList)
    }
}
