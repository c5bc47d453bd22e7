/*
 * Holds a single mutable Boolean flag, openPoap, with no other state or behavior.
 */
package com.seldetia.app.data.entity.island.verify

data class PoapIsOpenEntity(
    var openPoap: Boolean
)
