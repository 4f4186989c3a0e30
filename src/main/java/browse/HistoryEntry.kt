/*
 * Holds one browsing-history record; title, size, description and cover URL can change after
 * creation, while the other stored fields stay fixed.
 */
package browse

class HistoryEntry constructor(
    val createdAt: Long,
    var title: String,
    val mimeType: String,
    val mediaType: Int,
    val url: String,
    pageUrl: String, // required, but not kept
    val lastModified: Long,
    var width: Int,
    var height: Int,
    var description: String?,
    var coverUrl: String,
    val preview: String?,
    val starred: Boolean,
    val pinned: Boolean,
)
