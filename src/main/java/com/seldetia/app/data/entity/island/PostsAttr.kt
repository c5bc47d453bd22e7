/*
 * Six feature switches for posts; each defaults to false, so an unset switch stays off.
 */
package com.seldetia.app.data.entity.island

data class PostsAttr(
  var enabledInvite: Boolean = false,//邀请好友
  var enabledInviteMulti: Boolean = false,
  var enabledQueryPoints: Boolean = false,//查询活跃点
  var enabledSignIn: Boolean = false,//每日签到
  var enabledSignInKeep: Boolean = false,
  var enabledTransfer: Boolean = false//赠送
)
