/*
 * Extends the web media item with a page URL, quality label, downloadable and live flags and a map
 * of extra request headers. It passes the base fields to WebMediaItem but keeps its own copies for
 * its getters. Its writeToParcel serialises all fifteen fields itself rather than calling the
 * parent's version. Booleans travel as ints, and the header map travels as a count followed by
 * alternating key and value strings. WebsiteMediaItemCreator reads this same layout back, so both
 * sides must change together.
 */
package remote.common.media.web

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * 网站媒体项
 */
open class WebsiteMediaItem(
    private val mediaId: Long,
    private val title: String,
    private val mimeType: String,
    private val sourceType: Int,
    private val url: String,
    var duration: Long,
    private val width: Int,
    private val height: Int,
    val coverUrl: String,
    private val format: String,
    /** 页面URL */
    private val pageUrl: String,
    /** 画质信息 */
    val quality: String,
    val isDownloadable: Boolean,
    val isLive: Boolean,
    /** 额外请求头 */
    private val extraHeaders: Map<String, String>
) : WebMediaItem(mediaId, title, mimeType, sourceType, url, duration, width, height, coverUrl, format),
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebsiteMediaItem> = WebsiteMediaItemCreator()
    }

    override fun getId(): Long {
        return mediaId
    }

    override fun getMimeType(): String {
        return mimeType
    }

    override fun getTitle(): String {
        return title
    }

    override fun getFormat(): String {
        return format
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getUrl(): String {
        return url
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(mediaId)
            writeString(title)
            writeString(mimeType)
            writeInt(sourceType)
            writeString(url)
            // Writes this class's mutable duration, so a value changed after construction is what
            // the receiver gets, while the copy given to WebMediaItem keeps the original.
            writeLong(duration)
            writeInt(width)
            writeInt(height)
            writeString(coverUrl)
            writeString(format)
            writeString(pageUrl)
            writeString(quality)
            // Both flags are stored as ints, true as 1 and false as 0; the reader maps any
            // non-zero value back to true.
            writeInt(if (isDownloadable) 1 else 0)
            writeInt(if (isLive) 1 else 0)
            // 写入extraHeaders
            writeInt(extraHeaders.size)
            // Entries follow the map's iteration order, so {A=1, B=2} is written as 2, A, 1, B, 2;
            // an empty map writes only 0, and the reader's loop then runs zero times.
            for ((key, value) in extraHeaders) {
                writeString(key)
                writeString(value)
            }
        }
    }

    class WebsiteMediaItemCreator : Parcelable.Creator<WebsiteMediaItem> {
        override fun createFromParcel(parcel: Parcel): WebsiteMediaItem {
            return parcel.run {
                WebsiteMediaItem(
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readLong(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    // 读取extraHeaders
                    run {
                        // The count read first sizes the map and bounds the loop, and
                        // LinkedHashMap keeps the entries in the order they were written.
                        val size = readInt()
                        val headers = LinkedHashMap<String, String>(size)
                        repeat(size) {
                            val key = readString()!!
                            val value = readString()!!
                            // A repeated key would overwrite the earlier value, leaving fewer
                            // entries than the count.
                            headers[key] = value
                        }
                        headers
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<WebsiteMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
