/*
 * Holds a single count; being a var, it can change after construction.
 */
package com.seldetia.app.data.entity.island.channel

data class ComplainCountEntity(
    var count: Int
)
