/*
 * Holds one ConfigQuestionEntity under the field name configVO and stores nothing else.
 */
package com.seldetia.app.data.entity.island.verify

data class IsJoinIslandConfigEntity(
    var configVO: ConfigQuestionEntity,
)
