/*
 * Holds one selectable choice with an icon resource, background colour, label, value, tips and an
 * enable flag, and implements Parcelable so it can be written to and rebuilt from an Android
 * Parcel. The parcel constructor reads fields in the same order writeToParcel writes them, so both
 * must change together, and CREATOR builds instances through that constructor.
 */
package com.seldetia.app.data.entity.channel

import android.os.Parcel
import android.os.Parcelable

class ItemChoice : Parcelable {
    var iconResId: Int = 0 // Resource id for the icon
    var iconBgColor: Int = 0
    var label: String
    var value: Int
    var enable: Int = 1
    var tips: String

    constructor(iconResId: Int,iconBgColor: Int, label: String, value: Int, tips: String,enable:Int = 1) {
        this.iconResId = iconResId
        this.iconBgColor = iconBgColor
        this.label = label
        this.value = value
        this.tips = tips
        this.enable = enable
    }

    constructor(parcel: Parcel) : this(
        iconResId = parcel.readInt(),
        iconBgColor = parcel.readInt(),
        label = parcel.readString().toString(),
        value = parcel.readInt(),
        tips = parcel.readString().toString(),
        enable = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResId)
        parcel.writeInt(iconBgColor)
        parcel.writeString(label)
        parcel.writeInt(value)
        parcel.writeString(tips)
        parcel.writeInt(enable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemChoice> {
        override fun createFromParcel(parcel: Parcel): ItemChoice {
            return ItemChoice(parcel)
        }

        override fun newArray(size: Int): Array<ItemChoice?> {
            return arrayOfNulls(size)
        }
    }

}
