/*
 * Name-value tag that Android can pass between components through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, or the two fields come back swapped.
 */
package com.seldetia.app.data.entity.friend

import android.os.Parcel
import android.os.Parcelable

data class FriendCardTagEntity(
    var name: String = "",
    val value: String = "",
) : Parcelable {
    /**
     * Reads name then value, in the order writeToParcel writes them; a null string read here
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; a null argument gives false.
        if (javaClass != other?.javaClass) return false

        other as FriendCardTagEntity

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Mixes both fields so equal tags hash equally, e.g. 31 * name.hashCode() + value.hashCode().
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<FriendCardTagEntity> {
        override fun createFromParcel(parcel: Parcel): FriendCardTagEntity {
            return FriendCardTagEntity(parcel)
        }

        override fun newArray(size: Int): Array<FriendCardTagEntity?> {
            return arrayOfNulls(size)
        }
    }
}
