/*
 * Loads local images or videos, chosen by showImages, into a categorized list for display.
 * loadMedia starts a coroutine that runs a LoadMediaBlock on the IO dispatcher, passing a
 * column-to-type projection and a callback. The callback calls groupItems, caches each category
 * and posts the result. Init also registers an ad update listener, which onCleared removes, and
 * sets static comparators and repository updaters. As a result, the settings of the most recently
 * created instance apply to all items. showImages must be set before loadMedia is called.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.category.CategorizedMediaList
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import imageloader.ImageRepository
import interstitial.InterstitialAdFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import medialoader.LoadMediaBlock
import sorting.MediaComparator
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import videoloader.VideoRepository

class MediaBrowseViewModel : ViewModel() {

    /**
     * Selects images (true) or videos (false) for loadMedia and for the grouping rules in
     * groupItems. It is read again when the callback runs, so changing it during a load changes
     * how that result is grouped.
     */
    var showImages = false
    /**
     * Last grouped result, written by the load callbacks just before they post to mediaResults.
     */
    var mediaResult: CategorizedMediaList<LocalMediaItem>? = null
    val mediaResults = MutableLiveData<CategorizedMediaList<LocalMediaItem>>()

    val imageRepository: ImageRepository
    val videoRepository: VideoRepository
    val categoryName: String

    val lastUpdate = MutableLiveData<Long>()
    val tickListener: AdManager.Listener

    init {
        imageRepository =
            ImageRepository(SamsungApplication.instance)
        videoRepository =
            VideoRepository(SamsungApplication.instance)
        // Name of the catch-all category, which receives every item that groupItems keeps.
        categoryName = SamsungApplication.instance.getString(R.string.same_size)

        tickListener = object : AdManager.Listener {
            override fun onUpdate() {
                lastUpdate.postValue(System.currentTimeMillis())
            }
        }

        AdManager.addListener(tickListener)
        imageRepository.updater = ImageCacheUpdate()
        videoRepository.updater = InterstitialAdFetcher(1)

        // These comparators are static, so they apply to every ImageItem and VideoItem, not only
        // to this view model's items.
        ImageItem.comparator = imageItemComparator
        VideoItem.comparator = MediaComparator(1)
    }

    override fun onCleared() {
        AdManager.removeListener(tickListener)
    }

    fun loadMedia() {
        if (showImages) {
            viewModelScope.launch { loadImages() }
        } else {
            viewModelScope.launch { loadVideos() }
        }
    }

    private suspend fun loadImages() {
        val repository = imageRepository
        val callback = ImageLoadCallback(this)
        // Column name to value type for the media query
        val projectionPairs = arrayOf(
            Pair("_data", String::class.java),
            Pair("_id", java.lang.Long.TYPE),
            Pair("_display_name", String::class.java),
            Pair("bucket_display_name", String::class.java),
            Pair("mime_type", String::class.java),
            Pair("_size", Integer.TYPE),
            Pair("date_added", Integer.TYPE),
            Pair("year", Integer.TYPE),
            Pair("width", Integer.TYPE),
            Pair("height", Integer.TYPE),
            Pair("height", Integer.TYPE),
            Pair("orientation", Integer.TYPE)
        )
        // The pairs are spread into a map keyed by column name, from which the loader takes the
        // columns to read and their value types.
        val projectionMap = mapOf(*projectionPairs)
        val mediaLoader = LoadMediaBlock(repository, callback, projectionMap, null)
        // Runs the loader block on the IO dispatcher and suspends until it finishes. Results reach
        // the UI only through the callback's postValue.
        withContext(Dispatchers.IO, mediaLoader)
    }

    private suspend fun loadVideos() {
        val repository = videoRepository
        val callback = VideoLoadCallback(this)
        // Column name to value type for the media query
        val projectionPairs = arrayOf(
            Pair("_data", String::class.java),
            Pair("_id", java.lang.Long.TYPE),
            Pair("_display_name", String::class.java),
            Pair("album", String::class.java),
            Pair("duration", java.lang.Long.TYPE),
            Pair("mime_type", String::class.java),
            Pair("_size", Integer.TYPE),
            Pair("date_added", Integer.TYPE),
            Pair("year", Integer.TYPE),
            Pair("width", Integer.TYPE),
            Pair("height", Integer.TYPE)
        )
        val projectionMap = mapOf(*projectionPairs)
        val mediaLoader = LoadMediaBlock(repository, callback, projectionMap, null)
        withContext(Dispatchers.IO, mediaLoader)
    }

    companion object {
        internal fun groupItems(
            viewModel: MediaBrowseViewModel,
            items: MutableList<out LocalMediaItem>
        ): CategorizedMediaList<LocalMediaItem> {
            // Both branches sort newest first by timestamp. The cast lets the out-projected list
            // be sorted in place.
            if (viewModel.showImages) {
                (items as MutableList<LocalMediaItem>).sortWith(compareByDescending { it.getTimestamp() })
            } else {
                (items as MutableList<LocalMediaItem>).sortWith(compareByDescending { it.getTimestamp() })
            }

            val result = CategorizedMediaList<LocalMediaItem>()

            for (item in items) {
                // In video mode, clips without a duration are skipped
                if (!viewModel.showImages && item is VideoItem) {
                    // Only VideoItem entries are checked, so other item types pass in video mode
                    // too, and image mode keeps every item. A duration of exactly 0 is skipped.
                    if (item.duration == 0L) {
                        continue
                    }
                }
                val categoryName = viewModel.categoryName
                // The catch-all category is created once, on the first kept item, so it always
                // comes first. Empty or fully filtered input yields a list with no categories.
                if (result.categories.isEmpty()) {
                    result.categories.add(Pair(categoryName, ArrayList()))
                }
                result.addItem(categoryName, item)

                val album = item.getAlbum()
                // An item with a non-empty album is also added under that album name, so it is
                // listed twice. For example, an item in "Camera" appears under the catch-all
                // category and under "Camera".
                if (album.length > 0) {
                    result.addItem(album, item)
                }
            }

            return result
        }
    }
}
