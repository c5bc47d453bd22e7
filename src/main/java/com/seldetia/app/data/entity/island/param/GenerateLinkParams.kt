/*
 * Parameter object holding one mutable bot uid string; as a data class, it compares by value.
 */
package com.seldetia.app.data.entity.island.param

data class GenerateLinkParams(
    var botUid: String
)
