/*
 * Carries a question and its nullable answer list across Android Parcels; writeToParcel and the
 * Parcel constructor must handle the fields in the same order, with the list first and then the
 * question.
 */
package com.seldetia.app.data.entity.island.verify

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class IsItemQuestionEntity(
    var answerList: List<AnswerEntity>?,
    var question: String?
) : Parcelable {
    /**
     * createTypedArrayList returns null when writeTypedList wrote a null list, so answerList can
     * come back null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        answerList = parcel.createTypedArrayList(AnswerEntity.CREATOR),
        question = parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(answerList)
        parcel.writeString(question)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IsItemQuestionEntity> {
        override fun createFromParcel(parcel: Parcel): IsItemQuestionEntity {
            return IsItemQuestionEntity(parcel)
        }

        override fun newArray(size: Int): Array<IsItemQuestionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
