/*
 * Bundles a phone number, country code and verification code into a Parcelable so they can be
 * passed between Android components.
 */
package com.seldetia.app.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ParamUpdatePhoneNumber(
    var phoneNumber:String,
    var countryCode:String,
    var verifyCode:String,
):Parcelable{

    /**
     * Reads the three strings in the order writeToParcel writes them: phone number, country code,
     * then verification code. Changing the order on only one side would swap the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(countryCode)
        parcel.writeString(verifyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParamUpdatePhoneNumber> {
        override fun createFromParcel(parcel: Parcel): ParamUpdatePhoneNumber {
            return ParamUpdatePhoneNumber(parcel)
        }

        override fun newArray(size: Int): Array<ParamUpdatePhoneNumber?> {
            return arrayOfNulls(size)
        }
    }
}
