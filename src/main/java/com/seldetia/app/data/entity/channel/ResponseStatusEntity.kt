/*
 * Carries a nullable success flag; showToast sits in the body, so equals, hashCode and copy ignore
 * it.
 */
package com.seldetia.app.data.entity.channel

data class ResponseStatusEntity(
    var success: Boolean?,
) {
    var showToast = true
}
