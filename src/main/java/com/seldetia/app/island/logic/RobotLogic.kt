/*
 * Wraps two REST requests, an invite check and a bot info query, and passes each resulting
 * observable with the caller's callback to the base class's addSubscription; the companion object
 * builds instances from a Context.
 */
package com.seldetia.app.island.logic

import android.content.Context
import com.seldetia.app.common.Factory
import com.seldetia.app.data.entity.bot.BotInfoEntity
import com.seldetia.app.data.entity.bot.RespInviteCheck
import com.seldetia.app.logic.BaseLogic
import com.seldetia.app.logic.ResultCallback

class RobotLogic(context: Context) : BaseLogic(context) {

    fun checkInvite(params: Map<String, String>, callback: ResultCallback<RespInviteCheck>) {
        // The params map goes to the REST client unchanged.
        val observable = mRestClient.inviteCheck(params)
        addSubscription(observable, callback)
    }

    fun loadBotInfo(params: Map<String, String>, callback: ResultCallback<BotInfoEntity>) {
        val observable = mRestClient.queryBotInfo(params)
        addSubscription(observable, callback)
    }

    companion object : Factory<RobotLogic, Context>(::RobotLogic)
}
