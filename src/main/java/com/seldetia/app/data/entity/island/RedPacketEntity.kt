/*
 * Red packet data whose claimability comes from the integer clickable flag.
 */
package com.seldetia.app.data.entity.island

import java.io.Serializable

data class RedPacketEntity constructor(
  val id: Long = 0,
  val blessing: String //祝福语
  = "",
  var clickable: Int = 0,
  var desc: String = "",
  val type: Int = 0
) : Serializable {

  /**
   * Declared in the body, so equals, hashCode, copy and toString ignore it.
   */
  var cmtId: Long? = null

  /**
   * 是否可领取
   *
   */
  val isClickable: Boolean
    get() = clickable == 1

}
