/*
 * Sends friend-page analytics events through AnalyticsFacade with the app-wide context. Each
 * method pairs a fixed or caller-given event name with a small map of ids. The object keeps no
 * state, so calls can come in any order and each report stands alone.
 */
package stats

import app.analytics.AnalyticsFacade
import app.base.AppContext

object FriendReporter {

    /**
     * A fromGroupId of 0, the default, means there is no source group, so only groupId and userId
     * are sent. For example, reportEvent("x", 5, 7) sends {groupId=5, userId=7}, while adding
     * fromGroupId=3 also sends fromgroupId=3, spelled with a lowercase g.
     */
    fun reportEvent(eventId : String , groupId : Long , userId : Long, fromGroupId : Long = 0L){
        AnalyticsFacade.trackEventWithParams(AppContext.context, eventId, if(fromGroupId == 0L)mapOf(
            "groupId" to groupId,
            "userId" to userId
        )else mapOf(
            "groupId" to groupId,
            "userId" to userId,
            "fromgroupId" to fromGroupId
        ) )
    }

    /**
     * 离开好友详情 事件
     */
    fun reportDetailLeave(groupId : Long , userId : Long, time : Long){
        AnalyticsFacade.trackEventWithParams(AppContext.context , "friend_detail_leave",
            mapOf(
                "groupId" to groupId,
                "userId" to userId,
                "time" to time
            ))
    }

    /**
     * 点击编辑 事件
     */
    fun reportEditClick(groupId : Long){
        AnalyticsFacade.trackEventWithParams(AppContext.context, "friend_edit_click", mapOf(
            "groupId" to groupId
        ))
    }

    /**
     * 编辑点击完成 事件
     */
    fun reportEditFinishClick(groupId : Long){
        AnalyticsFacade.trackEventWithParams(AppContext.context, "friend_edit_finish_click", mapOf(
            "groupId" to groupId
        ))
    }

    /**
     * 编辑步骤访问 事件
     */
    fun reportEditStepVisit(groupId : Long, step:Int){
        AnalyticsFacade.trackEventWithParams(AppContext.context, "friend_edit_step_visit", mapOf(
            "groupId" to groupId,
            "step" to step
        ))
    }
    /**
     * 编辑页访问 事件
     */
    fun reportEditVisit(groupId : Long, from:Int){
        AnalyticsFacade.trackEventWithParams(AppContext.context, "friend_edit_visit", mapOf(
            "groupId" to groupId,
            "from" to from
        ))
    }
}
