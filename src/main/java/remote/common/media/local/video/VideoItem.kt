/*
 * Represents one local video with its playback and codec details, passing the shared fields up to
 * LocalMediaItem while keeping its own copies that the getter overrides return. Sorting goes
 * through compareTo, which uses a companion-level comparator when one is set and otherwise orders
 * by title. The item is Parcelable: writeToParcel emits sixteen fields in a fixed sequence and
 * VideoItemCreator reads them back in exactly that sequence, so the two lists must change
 * together.
 */
package remote.common.media.local.video

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem
import sorting.MediaComparator

open class VideoItem(
    private val mediaId: Long,
    private val title: String,
    private val mimeType: String,
    val category: Int,
    private val album: String,
    override val width: Int,
    override val height: Int,
    private val localUri: Uri,
    private val localPath: String,
    val duration: Long,
    val bitrate: Int,
    val rotation: Int,
    var audioChannels: Int,
    val videoCodec: String,
    val audioCodec: String,
    val frameRate: Float
) : LocalMediaItem(
    mediaId,
    title,
    mimeType,
    category,
    album,
    width,
    height,
    localUri,
    localPath,
    false,
    ""
),
    Comparable<VideoItem>,
    Parcelable {

    companion object {
        /**
         * Shared by every VideoItem, so assigning it changes how all items compare, and setting it
         * back to null restores title order.
         */
        var comparator: MediaComparator? = null

        /**
         * Android finds the creator through a public static CREATOR field, which JvmField exposes
         * instead of a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemCreator()
    }

    override fun getId(): Long {
        return mediaId
    }

    override fun getMimeType(): String {
        return mimeType;
    }

    override fun getTitle(): String {
        return title
    }

    override fun getAlbum(): String {
        return album
    }

    override fun getLocalPath(): String {
        return localPath
    }

    override fun getLocalUri(): Uri? {
        return localUri
    }

    /**
     * Without a comparator this is String.compareTo, which compares character codes and is
     * case-sensitive: "Apple" against "banana" compares 'A' (65) with 'b' (98) and is negative,
     * while "apple" against "Banana" is positive.
     */
    override fun compareTo(other: VideoItem): Int {
        comparator?.let {
            return it.compare(this, other)
        }
        return title.compareTo(other.title);
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(mediaId);
            writeString(title)
            writeString(mimeType)
            writeInt(category);
            writeString(album);
            writeInt(width);
            writeInt(height);
            // Read back with readParcelable and VideoItem's class loader, which must be able to
            // resolve the Uri class.
            writeParcelable(localUri, flags)
            writeString(localPath)
            writeLong(duration)
            writeInt(bitrate)
            writeInt(rotation)
            writeInt(audioChannels)
            writeString(videoCodec)
            writeString(audioCodec)
            writeFloat(frameRate)
        }
    }


    class VideoItemCreator : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // The constructor arguments are read in write order; each readString()!! or
            // readParcelable()!! throws NullPointerException if a null was stored there.
            return VideoItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(VideoItem::class.java.getClassLoader())!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat()
            );
        }

        /**
         * Called by Parcel to build typed arrays; the slots stay null until filled.
         */
        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size);
        }

    }
}
