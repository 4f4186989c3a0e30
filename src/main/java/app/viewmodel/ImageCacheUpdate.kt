/*
 * Builds an ImageItem from a MediaStore row map. Each missing or wrongly typed column gets a
 * default, and the item's content URI is built from the row id.
 */
package app.viewmodel

import android.content.ContentUris
import android.provider.MediaStore
import remote.common.media.local.image.ImageItem

/** One MediaStore photo row (the columns MediaBrowseViewModel asks for) as an ImageItem. */
class ImageCacheUpdate : (Map<String, Any?>) -> ImageItem? {
    override fun invoke(row: Map<String, Any?>): ImageItem? {
        // Without a Long _id no URI can be built, so the row gives null.
        val id = row["_id"] as? Long ?: return null
        return ImageItem(
            id,
            row["_display_name"] as? String ?: "",
            row["mime_type"] as? String ?: "image/*",
            row["_size"] as? Int ?: 0,
            row["bucket_display_name"] as? String ?: "",
            row["width"] as? Int ?: 0,
            row["height"] as? Int ?: 0,
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
            row["_data"] as? String ?: "",
            row["orientation"] as? Int ?: 0,
            0,
            0
        )
    }
}
