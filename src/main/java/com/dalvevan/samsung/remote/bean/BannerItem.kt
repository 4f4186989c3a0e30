/*
 * Extends the media item with every constructor field set to zero or empty, orders banners by
 * media timestamp, and writes them to a Parcel as one int, which the creator reads back before
 * returning a new default BannerItem.
 */
package com.dalvevan.samsung.remote.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

open class BannerItem : LocalMediaItem(
    0, "", "", 0, "", 0, 0,
    Uri.EMPTY, "", false, ""
), Parcelable, Comparable<Any> {

    /** Banners sort by their media time, as media lists do. */
    val sortKey: Long get() = getTimestamp()

    final override fun compareTo(other: Any): Int {
        // Any other type throws ClassCastException here.
        other as BannerItem
        return sortKey.compareTo(other.sortKey)
    }

    class BannerItemCreator : Parcelable.Creator<BannerItem> {
        override fun createFromParcel(parcel: Parcel): BannerItem {
            // Reads the int that writeToParcel writes, keeping the parcel's read position in step;
            // its value is ignored.
            parcel.readInt()
            return BannerItem()
        }

        override fun newArray(size: Int) = arrayOfNulls<BannerItem>(size)
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // No item fields are written, so the restored item has only the default constructor
        // values.
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BannerItem> = BannerItemCreator()
    }
}
