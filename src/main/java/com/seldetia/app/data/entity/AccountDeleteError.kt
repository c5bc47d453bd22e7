/*
 * Describes why an account cannot be logged off through three blocking flags, written to and read
 * back from a Parcel in the same fixed order. Wallet and island details are attached afterwards as
 * mutable fields.
 */
package com.seldetia.app.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.seldetia.app.data.entity.reward.WalletAccountEntity

/***
 * @description 账户注销失败信息
 */
data class AccountDeleteError(
    val hasIsland: Boolean,
    val hasMileage: Boolean,
    val hasBell: Boolean
) : Parcelable {

    /**
     * True only when all three flags are false; for example, hasBell alone set to true gives
     * false.
     */
    fun canLogoff(): Boolean {
        return !(hasIsland || hasMileage || hasBell)
    }

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * The byte order must match the secondary constructor, and walletAccountEntity and mineIslands
     * are not parcelled, so they come back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (hasIsland) 1 else 0)
        parcel.writeByte(if (hasMileage) 1 else 0)
        parcel.writeByte(if (hasBell) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDeleteError> {
        override fun createFromParcel(parcel: Parcel): AccountDeleteError {
            return AccountDeleteError(parcel)
        }

        override fun newArray(size: Int): Array<AccountDeleteError?> {
            return arrayOfNulls(size)
        }
    }


    var walletAccountEntity: WalletAccountEntity? = null
    var mineIslands: List<JoinedIslandV2VO>? = null
}
