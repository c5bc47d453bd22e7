/*
 * Mutable role-member record; expiry is kept both as a String and a Long.
 */
package com.seldetia.app.data.entity.island

data class RoleMemberChange(
  var createTime: Long = 0,
  var expireTime: String = "",
  var expireTimeMs: Long = 0,
  var id: Long = 0,
  var islandId: Long = 0,
  var lastUpdateTime: Long = 0,
  var roleId: Long = 0,
  var roleLevel: Int = 0,
  var status: Int = 0,
  var uid: Long = 0
)
