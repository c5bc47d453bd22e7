package com.seldetia.app.data.entity.island.req

/**
 * Mutable and defaulted, so it can be built empty and filled field by field.
 */
class IsPostTempCopyrightParam(
    var creationType: Int = 0,
    var copyright: String? = null,
    var originalLink: String? = null,
)
