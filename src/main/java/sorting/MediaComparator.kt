package sorting

import remote.common.media.local.video.VideoItem

/**
 * Orders videos by height like the image comparator beside the media view model: order 1 puts the
 * tallest first, -1 the shortest.
 */
class MediaComparator(private val order: Int) : Comparator<VideoItem> {
    override fun compare(item1: VideoItem, item2: VideoItem): Int {
        return order * item2.height.compareTo(item1.height)
    }
}
