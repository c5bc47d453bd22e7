/*
 * Carries a phone number, country code, verification code and integer code type as a Parcelable so
 * they can be passed between Android components. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them, or the values land in the wrong properties.
 */
package com.seldetia.app.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CountryCodeAndPhoneNumberEntity(
    var phoneNumber:String,
    var codeType:Int,
    var verifyCode:String,
    var countryCode:String
):Parcelable{
    /**
     * A null from readString() becomes the text "null" through toString() instead of failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readString().toString(),
            parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeInt(codeType)
        parcel.writeString(verifyCode)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryCodeAndPhoneNumberEntity> {

        /**
         * Shared instance with empty strings and code type 0.
         */
        val EMPTY: CountryCodeAndPhoneNumberEntity = CountryCodeAndPhoneNumberEntity("", 0, "" ,"")

        override fun createFromParcel(parcel: Parcel): CountryCodeAndPhoneNumberEntity {
            return CountryCodeAndPhoneNumberEntity(parcel)
        }

        override fun newArray(size: Int): Array<CountryCodeAndPhoneNumberEntity?> {
            return arrayOfNulls(size)
        }
    }
}
