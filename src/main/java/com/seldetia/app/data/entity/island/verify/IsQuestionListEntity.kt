/*
 * Wraps a list of IsItemQuestionEntity items; @Keep stops the shrinker from stripping or renaming
 * it.
 */
package com.seldetia.app.data.entity.island.verify

import androidx.annotation.Keep

@Keep
data class IsQuestionListEntity(
    var questionList: List<IsItemQuestionEntity>,
)
