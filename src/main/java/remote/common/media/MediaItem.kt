/*
 * Parcelable media record holding a timestamp, size, title and MIME type, where the timestamp also
 * serves as the ID. writeToParcel and the nested creator share one field order, so an item rebuilt
 * from a parcel carries the same values.
 */
package remote.common.media

import android.os.Parcel
import android.os.Parcelable

open class MediaItem (
        private val timestamp: Long,
        val size: Int,
        private val title: String,
        private val mimeType: String) : Parcelable {
    open fun getTimestamp(): Long {
        return timestamp
    }

    open fun getId(): Long {
        return timestamp
    }

    open fun getMimeType(): String {
        return mimeType
    }
    open fun getTitle(): String {
        return title
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Order is timestamp, title, MIME type, size; createFromParcel reads in this same sequence,
     * and any reordering would misread the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = MediaItemCreator()
    }
    class MediaItemCreator : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            val timestamp = parcel.readLong()
            // The non-null assertions throw if a string field comes back null.
            val title = parcel.readString()!!
            val mimeType = parcel.readString()!!
            val size = parcel.readInt()
            return MediaItem(timestamp, size, title, mimeType)
        }
        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
