/*
 * Serializable pair of a related ID and its type string, as held in
 * CreateChannelPermissionListParam.relatedIds.
 */
package com.seldetia.app.data.entity.channel.req

import java.io.Serializable

data class RelatedId(val relatedId: String, val type: String): Serializable
