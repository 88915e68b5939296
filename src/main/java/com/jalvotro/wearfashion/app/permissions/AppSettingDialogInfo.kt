/*
 * Carries a theme resource id, four nullable strings and two ints as Parcelable data;
 * writeToParcel flattens them, and the CREATOR companion rebuilds an instance by reading them back
 * in the same order.
 */
package com.jalvotro.wearfashion.app.permissions

import android.os.Parcel
import android.os.Parcelable

internal data class AppSettingDialogInfo(
    var themeResId: Int = 0,
    var rationale: String? = null,
    var title: String? = null,
    var positiveButtonText: String? = null,
    var negativeButtonText: String? = null,
    var requestCode: Int = 0,
    var intentFlags: Int = 0
) : Parcelable {
    /**
     * The write order is the contract: createFromParcel reads positionally, so reordering or
     * adding a field here without mirroring it there shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(themeResId)
        out.writeString(rationale)
        out.writeString(title)
        out.writeString(positiveButtonText)
        out.writeString(negativeButtonText)
        out.writeInt(requestCode)
        out.writeInt(intentFlags)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSettingDialogInfo> {
        override fun createFromParcel(parcel: Parcel) =
            AppSettingDialogInfo(
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt()
            )

        /**
         * Every element starts as null.
         */
        override fun newArray(size: Int): Array<AppSettingDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
