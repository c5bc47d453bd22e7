/*
 * Reports gift analytics in two steps that share state. reportGiftClick stores the click's type
 * and ids and sends gift_click. reportGiftAction then reuses those stored values for
 * gift_action_click, so it reports the latest click. If no click has been reported yet, it sends
 * the fields' initial zero values.
 */
package stats

import app.analytics.AnalyticsFacade
import app.base.AppContext

object GiftReporter {

    private  var giftType = 0
    private  var groupId = 0L
    private  var  channelId = 0L
    private  var  postsId : Long? = 0L
    private  var  messageId = 0L

    @JvmStatic
    fun reportGiftClick(giftType : Int = 0, groupId : Long = -1 ,channelId : Long = -1 , postsId : Long? = -1,
                        messageId : Long = -1 ){
        this.giftType = giftType
        this.groupId = groupId
        this.channelId = channelId
        this.postsId = postsId
        this.messageId = messageId
        val map = mutableMapOf<String , Any>()
        map["type"] = giftType
        map["groupId"] = groupId
        map["channelId"] = channelId
        // A value of -1 means absent, so postsId and messageId are left out when they are -1, and
        // postsId is also left out when null. groupId and channelId are always sent, even when
        // they are -1.
        if(!(postsId == -1L)){
            postsId?.let { map["postsId"] = it }
        }
        if(!(messageId == -1L)){
            map["messageId"] = messageId
        }
        AnalyticsFacade.trackEventWithParams(
            AppContext.context,
            "gift_click",
            map
        )
    }

    fun reportGiftAction(giftId : String , giftNum : Int , userNum : Int) {
        val map = mutableMapOf<String , Any>()
        map["type"] = giftType
        map["groupId"] = groupId
        map["channelId"] = channelId
        if(!(postsId == -1L)){
            postsId?.let { map["postsId"] = it }
        }
        if(!(messageId == -1L)){
            map["messageId"] = messageId
        }
        map["giftId"] = giftId
        map["giftNum"] = giftNum
        map["userNum"] = userNum
        AnalyticsFacade.trackEventWithParams(
            AppContext.context,
            "gift_action_click",
            map
        )
    }

}
