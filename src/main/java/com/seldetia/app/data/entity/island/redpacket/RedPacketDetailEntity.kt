/*
 * Serializable red packet detail that formats its own summary and roles text, reading the
 * grabbable and isExpire flags as true only when equal to 1.
 */
package com.seldetia.app.data.entity.island.redpacket

import com.seldetia.app.data.entity.ac.UserFilterEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import java.io.Serializable

data class RedPacketDetailEntity(
	// 红包id
	val id: Long = 0L,
	// 红包描述
	val blessing: String = "",
	// 红包类型
	val type: Int = 1,
	// 频道id
	val channelId: Long = 0L,
	// 岛id
	val islandId: Long = 0L,
	// 是否可抢 1:可抢
	val grabbable: Int = 0,
	// 不能抢红包原因
	val grabStatus: Int = 0,
	// 不能抢红包原因
	val grabDesc: String = "",
	// 领取时我的金额，该值为0，说明领取失败
	val myMoney: String = "",
	// 红包总个数
	val total: Int = 0,
	// 总领取人数
	val receiverCount: Int = 0,
	// 红包总金额
	val amount: String = "",
	// 总领取金额
	val grabbedMoney: String = "",
	// 是否过期 1:过期
	val isExpire: Int = 0,
	// 红包拥有者
	val owner: UserFilterEntity? = null,
	// 领取人
	val receivers: List<ReceiversUserEntity>? = null,
	// 门禁角色
	val roles: List<DoRoleEntity>? = null,
): Serializable{
	fun displayText(): String {
		// If all packets are taken, show the total and amount; otherwise, e.g. 3 of 5, show 3/5
		// and claimed/total money, prefixed by a note when expired.
		return if (receiverCount == total) {
			"${total}个红包，共${amount}元"
		} else {
			"${if (isExpired()) "（红包已过期）" else ""}已领取${receiverCount}/${total}个，共${grabbedMoney}/${amount}元"
		}
	}

	// 是否可抢 1:可抢
	fun isGrabbable(): Boolean {
		return grabbable == 1
	}

	// 是否过期 1:过期
	fun isExpired(): Boolean {
		return isExpire == 1
	}

	fun getRolesText(): String {
		var msg = ""
		roles?.forEach {
			msg += "${it.title}、"
		}
		// Removes the trailing separator; null or empty roles give an empty string.
		msg = msg.dropLast(1)
		return msg
	}
}
