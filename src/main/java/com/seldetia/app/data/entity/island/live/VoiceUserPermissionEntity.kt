/*
 * Carries one permission value as text, empty by default.
 */
package com.seldetia.app.data.entity.island.live

data class VoiceUserPermissionEntity(
    var allow: String = ""
)
