package interstitial

import android.content.ContentUris
import android.provider.MediaStore
import remote.common.media.local.video.VideoItem

/** Kind 1: one MediaStore video row (the columns MediaBrowseViewModel asks for) as a VideoItem. */
class InterstitialAdFetcher(private val kind: Int) : (Map<String, Any?>) -> VideoItem? {
    override fun invoke(row: Map<String, Any?>): VideoItem? {
        // Without a Long _id the result is null, and MediaLoader.query then skips the row.
        val id = row["_id"] as? Long ?: return null
        // The content uri appends the id, so id 42 gives the external video uri ending in /42.
        return VideoItem(
            id,
            row["_display_name"] as? String ?: "",
            row["mime_type"] as? String ?: "video/*",
            0,
            row["album"] as? String ?: "",
            row["width"] as? Int ?: 0,
            row["height"] as? Int ?: 0,
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id),
            row["_data"] as? String ?: "",
            row["duration"] as? Long ?: 0L,
            0,
            0,
            0,
            "",
            "",
            0f
        )
    }
}
