/*
 * Image entry built on LocalMediaItem that adds rotation, duration and flags and can be sorted and
 * parceled. Sorting uses a comparator shared through the companion when one is set, and otherwise
 * compares titles. writeToParcel and ImageItemCreator must keep the same twelve-field order,
 * because the creator passes values straight into the constructor as it reads them.
 */
package remote.common.media.local.image

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

open class ImageItem (
        private val timestamp: Long,
        private val title: String,
        private val mimeType: String,
        size: Int,
        private val album: String,
        width: Int,
        height: Int,
        private val localUri: Uri,
        private val localPath: String,
        private val rotation: Int,
        private val duration: Int,
        private val flags: Int
) : LocalMediaItem(timestamp, title, mimeType, size, album, width, height, localUri, localPath, false, ""), Comparable<Any> {

    final override fun getAlbum(): String {
        return album
    }
    final override fun getLocalPath(): String {
        return localPath
    }
    final override fun getLocalUri(): Uri {
        return localUri
    }
    /**
     * Throws ClassCastException when other is not an ImageItem; with no comparator, titles compare
     * by String.compareTo, so "B" sorts before "b".
     */
    final override fun compareTo(other: Any): Int {
        val image = other as ImageItem
        val c = comparator
        return c?.compare(this, image) ?: title.compareTo(image.title)
    }
    final override fun describeContents(): Int {
        return 0
    }
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(size)
        dest.writeString(album)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeParcelable(localUri, flags)
        dest.writeString(localPath)
        dest.writeInt(this.rotation)
        dest.writeInt(duration)
        // this.flags is needed here because the parameter named flags hides the field.
        dest.writeInt(this.flags)
    }

    final override fun getTimestamp(): Long {
        return timestamp
    }

    final override fun getMimeType(): String {
        return mimeType
    }

    final override fun getTitle(): String {
        return title
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = ImageItemCreator()

        /**
         * Shared and mutable: setting it changes how every ImageItem compares until it is reset to
         * null.
         */
        var comparator: Comparator<ImageItem>? = null
    }
    class ImageItemCreator: Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            // Arguments are read left to right in writer order; the URI is read with this class's
            // class loader and cast to Uri.
            return ImageItem(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readParcelable<Parcelable?>(ImageItem::class.java.classLoader) as Uri, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
        }
        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
