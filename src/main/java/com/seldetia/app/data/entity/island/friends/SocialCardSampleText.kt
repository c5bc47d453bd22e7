/*
 * Holds sample text for each social card section and implements java.io.Serializable.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * The five text fields default to empty strings, while both proprietary-information fields must be
 * passed explicitly, may be null, and stay mutable.
 */
data class SocialCardSampleText(
    val tag: String = "",
    val selfDescription: String = "",
    val hobby: String = "",
    val familyBackground: String = "",
    val idealPartner: String = "",
    var proprietaryInformationTitle: String?,
    var proprietaryInformationDesc: String?
) : Serializable
