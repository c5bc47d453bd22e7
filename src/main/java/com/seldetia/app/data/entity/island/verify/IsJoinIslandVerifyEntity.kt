/*
 * Holds one ConfigVOEntity under the field name configVO and stores nothing else.
 */
package com.seldetia.app.data.entity.island.verify

data class IsJoinIslandVerifyEntity(
    var configVO: ConfigVOEntity,
)
