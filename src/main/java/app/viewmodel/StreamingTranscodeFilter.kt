package app.viewmodel

import remote.common.media.local.image.ImageItem

/**
 * Returns true for empty items and for streaming transcode files.
 */
val filter: (ImageItem) -> Boolean = { item ->
    when {
        // Size zero matches regardless of title; the title check is case-sensitive.
        item.size != 0 -> item.getTitle().startsWith("streaming_transcode_", false)
        else -> true
    }
}
