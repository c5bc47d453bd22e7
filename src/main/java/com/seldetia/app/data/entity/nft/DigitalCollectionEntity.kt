/*
 * Describes one collection item with its ids, display strings, owning uid, and create and update
 * times. It is Parcelable so it can be passed between Android components, and only hide can be
 * changed after construction. The Parcel constructor reads twelve values in exactly the order
 * writeToParcel writes them: a long, two ints, seven strings, an int and a long.
 */
package com.seldetia.app.data.entity.nft

import android.os.Parcel
import android.os.Parcelable

data class DigitalCollectionEntity(
    val createTime: Long,
    val id: Int,
    var hide: Int,
    val image: String?,
    val link: String?,
    val name: String?,
    val nftId: String?,
    val plat: String?,
    val platName: String?,
    val issuer: String?,
    val uid: Int,
    val updateTime: Long
) : Parcelable {
    /**
     * Reads by position. A new field needs its read and its write added at the same position in
     * both this constructor and writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeInt(hide)
        parcel.writeString(image)
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(nftId)
        parcel.writeString(plat)
        parcel.writeString(platName)
        parcel.writeString(issuer)
        parcel.writeInt(uid)
        parcel.writeLong(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalCollectionEntity> {
        override fun createFromParcel(parcel: Parcel): DigitalCollectionEntity {
            return DigitalCollectionEntity(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills when it unparcels typed arrays.
         */
        override fun newArray(size: Int): Array<DigitalCollectionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
