package imageloader

import android.content.Context
import android.provider.MediaStore
import medialoader.MediaLoader
import remote.common.media.local.image.ImageItem

/** The device's photos. */
class ImageRepository(context: Context) : MediaLoader<ImageItem>(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
