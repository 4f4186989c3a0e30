package remote.common.media.local

import android.net.Uri
import remote.common.media.MediaItem

/**
 * A photo or video on the device: album, size in pixels, content uri and file path. isLocalFile
 * with path marks an item served from a plain file path instead of localPath.
 */
open class LocalMediaItem(
    timestamp: Long,
    title: String,
    mimeType: String,
    size: Int,
    private val album: String,
    open val width: Int,
    open val height: Int,
    private val localUri: Uri,
    private val localPath: String,
    val isLocalFile: Boolean,
    val path: String
) : MediaItem(timestamp, size, title, mimeType) {

    open fun getAlbum(): String {
        return album
    }

    open fun getLocalPath(): String {
        return localPath
    }

    open fun getLocalUri(): Uri? {
        return localUri
    }
}
