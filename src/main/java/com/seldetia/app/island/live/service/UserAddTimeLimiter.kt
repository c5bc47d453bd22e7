/*
 * Gates adding a user on a value threshold and a per-uid cooldown. The times are set only by
 * recordAddUserTime, which callers must call after an add, and one shared instance holds them.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.common.util.Logger

class UserAddTimeLimiter {
	private val userAddTimes = mutableMapOf<Long, Long>()

	// A user may be added only for values above 25 and at least 3 s after the last add
	fun canAddUser(uid: Long, value: Int): Boolean {
		Logger.debug("jing isCanAddUser：uid:$uid:value:$value:time interval:" + (System.currentTimeMillis() - (userAddTimes[uid] ?: 0L)))
		// An unrecorded uid defaults to 0, so only the value test applies to it. For example,
		// value 26 with the last add 2 s ago returns false.
		return !isBelowThreshold(value) && System.currentTimeMillis() - (userAddTimes[uid] ?: 0L) >= 3000L
	}

	fun isBelowThreshold(value: Int?): Boolean {
		if (value == null) {
			return true
		}
		return value <= 25
	}

	fun recordAddUserTime(uid: Long) {
		userAddTimes[uid] = System.currentTimeMillis()
		Logger.debug("jing updateAddUserTime：uid:$uid:System.currentTimeMillis():${userAddTimes[uid]}")
	}

	companion object {
		@Volatile
		private var instance: UserAddTimeLimiter? = null

		fun getInstance(): UserAddTimeLimiter {
			return instance ?: synchronized(this) {
				instance ?: UserAddTimeLimiter().also { instance = it }
			}
		}
	}
}
