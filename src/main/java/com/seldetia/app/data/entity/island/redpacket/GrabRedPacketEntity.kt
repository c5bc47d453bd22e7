package com.seldetia.app.data.entity.island.redpacket

/**
 * 抢红包返回
 */
data class GrabRedPacketEntity(
	// 领取金额
	var receive: String = "",
)
