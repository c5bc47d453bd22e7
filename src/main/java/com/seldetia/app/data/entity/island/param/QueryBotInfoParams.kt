/*
 * Parameter object holding one mutable client id string; as a data class, it compares by value.
 */
package com.seldetia.app.data.entity.island.param

data class QueryBotInfoParams(
    var clientId: String
)
