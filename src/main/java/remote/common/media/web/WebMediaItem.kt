/*
 * Describes a media item reached by URL, carrying size, duration, cover URL and format, and hands
 * id, source type, title and MIME type to MediaItem. It is Parcelable: writeToParcel writes ten
 * fields in a fixed order and WebMediaItemCreator rebuilds the item by reading them in that same
 * order. getFormat and getUrl are open so that WebsiteMediaItem can override them.
 */
package remote.common.media.web

import android.os.Parcel
import android.os.Parcelable
import remote.common.media.MediaItem

open class WebMediaItem(
    private val mediaId: Long,
    private val title: String,
    private val mimeType: String,
    private val sourceType: Int,
    private val url: String,
    private val duration: Long,
    private val width: Int,
    private val height: Int,
    private val coverUrl: String,
    private val format: String
) : MediaItem(mediaId, sourceType, title, mimeType),
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebMediaItem> = WebMediaItemCreator()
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

    open fun getFormat(): String {
        return format;
    }

    override fun describeContents(): Int {
        return 0
    }

    open fun getUrl(): String {
        return url;
    }

    /**
     * This order is the wire format; changing it without changing createFromParcel shifts every
     * later read onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(mediaId)
            writeString(title)
            writeString(mimeType)
            writeInt(sourceType)
            writeString(url)
            writeLong(duration)
            writeInt(width)
            writeInt(height)
            writeString(coverUrl)
            writeString(format)
        }
    }

    class WebMediaItemCreator : Parcelable.Creator<WebMediaItem> {
        /**
         * Reads are positional, so argument order must match the write order; swapping width and
         * height here would silently swap them on the receiving side.
         */
        override fun createFromParcel(parcel: Parcel): WebMediaItem {
            return parcel.run {
                WebMediaItem(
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
                )
            }
        }

        override fun newArray(size: Int): Array<WebMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
