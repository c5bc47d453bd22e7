/*
 * The same title and URL pair, with both defaulting to empty strings.
 */
package com.seldetia.app.data.entity.reward

data class AgreementsEntity(
    var title:String="",
    var url:String="",
)
