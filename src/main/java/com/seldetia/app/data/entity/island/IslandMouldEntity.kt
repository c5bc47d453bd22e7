/*
 * Carries a mould's cover URL, description, id and title so that it can pass through an Android
 * Parcel. writeToParcel writes the fields in declaration order, and the Parcel constructor reads
 * them back in that same order, so the two must change together. CREATOR rebuilds instances
 * through that constructor.
 */
package com.seldetia.app.data.entity.island

import android.os.Parcel
import android.os.Parcelable

data class IslandMouldEntity(
    val coverUrl: String?,
    val description: String?,
    val islandMouldId: Int,
    val title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        // Zero means no special objects, such as file descriptors, are flattened into the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        parcel.writeString(description)
        parcel.writeInt(islandMouldId)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<IslandMouldEntity> {
        override fun createFromParcel(parcel: Parcel): IslandMouldEntity {
            return IslandMouldEntity(parcel)
        }

        override fun newArray(size: Int): Array<IslandMouldEntity?> {
            // Gives the Parcelable framework an all-null array of the requested size to fill.
            return arrayOfNulls(size)
        }
    }

}
