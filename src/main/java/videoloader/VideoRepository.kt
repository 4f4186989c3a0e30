package videoloader

import android.content.Context
import android.provider.MediaStore
import medialoader.MediaLoader
import remote.common.media.local.video.VideoItem

/** The device's videos. */
class VideoRepository(context: Context) : MediaLoader<VideoItem>(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
