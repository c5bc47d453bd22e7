/*
 * Answer text with a correctness flag, made Parcelable by hand, so the Parcel constructor must
 * read the fields in the same order that writeToParcel writes them.
 */
package com.seldetia.app.data.entity.island.verify

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AnswerEntity(
    var content: String = "",
    var correct: Boolean = false
) : Parcelable {

    /**
     * Reads content first and then one byte, and any nonzero byte counts as true.
     */
    constructor(parcel: Parcel) : this(parcel.readString().toString(), parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // The Boolean is stored as a single byte, 1 or 0, which the constructor reads back.
        parcel.writeByte(if (correct) 1 else (0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerEntity> {
        override fun createFromParcel(parcel: Parcel): AnswerEntity {
            return AnswerEntity(parcel)
        }

        override fun newArray(size: Int): Array<AnswerEntity?> {
            return arrayOfNulls(size)
        }
    }

}
