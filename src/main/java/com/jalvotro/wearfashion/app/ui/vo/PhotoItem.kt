/*
 * Holds one photo's display data (address, size, alt text, update time, and like, favorite and
 * follow flags) and flattens it to and from an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.jalvotro.wearfashion.app.ui.vo

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 图片展示 item
 */
data class PhotoItem(
    var photoId: String,
    var url: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var alt: String? = null,
    var updateTime: Date? = null,
    var like: Boolean = false,
    var favorite: Boolean = false,
    var follow: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints, 1 for true and 0 for false. createFromParcel reads them back as
     * nonzero checks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoId)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(alt)
        // The nullable Date goes through serialization and is cast back to Date? on read.
        parcel.writeSerializable(updateTime)
        parcel.writeInt(if(like) 1 else 0)
        parcel.writeInt(if(favorite) 1 else 0)
        parcel.writeInt(if(follow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PhotoItem> {
        override fun createFromParcel(parcel: Parcel): PhotoItem {
            // Arguments follow the write order exactly; a null photoId makes the !! throw.
            return PhotoItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PhotoItem?> {
            return arrayOfNulls(size)
        }
    }
}
