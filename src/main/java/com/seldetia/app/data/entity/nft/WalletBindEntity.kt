/*
 * Parcelable record of an Int status and three nullable strings, so it can be passed in Intents or
 * Bundles.
 */
package com.seldetia.app.data.entity.nft

import android.os.Parcel
import android.os.Parcelable

data class WalletBindEntity(
    var status: Int,
    var message: String?,
    var address: String?,
    var platName: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; reordering either side shifts values into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Only status 1 is success; 0 or any other value yields false.
     */
    fun isSuccess(): Boolean {
        return status == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        parcel.writeString(address)
        parcel.writeString(platName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletBindEntity> {
        override fun createFromParcel(parcel: Parcel): WalletBindEntity {
            return WalletBindEntity(parcel)
        }

        override fun newArray(size: Int): Array<WalletBindEntity?> {
            return arrayOfNulls(size)
        }
    }
}
