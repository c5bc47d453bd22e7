/*
 * Sends analytics events through AnalyticsFacade and reports voice-speaking state over RestClient.
 * The companion keeps `commonParams`, which persists across calls: recordIntentSource fills it
 * from a launch link, and reportUserAuth later sends a snapshot of it. Several events read a
 * per-group `isMember%d` flag from SPUtils. VoiceSpeakReportHelper holds mutable state shared by
 * its calls, which run in this order: setReportIds and startReport, then recordReportStatus
 * repeatedly, then flushReport to send the changed key set, and finally stopReport to reset
 * everything.
 */
package com.seldetia.app.island.util

import app.analytics.AnalyticsFacade
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.net.RestClient
import com.seldetia.app.island.ui.activity.IsChannelActivityNew
import com.seldetia.app.island.ui.activity.post.IsPostActivity
import com.seldetia.app.ui.activity.ChatActivity
import com.seldetia.app.ui.activity.HomeActivity
import com.seldetia.app.ui.activity.chat.InteractMsgActivity
import com.seldetia.app.ui.activity.user.MyCollectionListActivity
import com.google.gson.JsonArray
import com.luck.picture.lib.tools.SPUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据上报工具类
 */
class AppReportEventUtil {
    companion object {
        /**
         * Starts with sourcePage "0" and is mutated in place, so values from earlier launch links
         * stay until overwritten.
         */
        @JvmStatic
        val commonParams: HashMap<String, Any> = hashMapOf("sourcePage" to "0")
        /**
         * Maps a page class to the fromPage code. Lookups use the exact runtime class, so a
         * subclass of one of these activities does not match.
         */
        val activitySourceMap: Map<Class<*>, Int> = mapOf(
            IsPostActivity::class.java to 1,
            ChatActivity::class.java to 2,
            InteractMsgActivity::class.java to 3,
            IsChannelActivityNew::class.java to 4,
            HomeActivity::class.java to 5,
            MyCollectionListActivity::class.java to 6
        )
        /**
         * Holds timings between putDuration and takeDuration.
         */
        private val durationCache = HashMap<String, Long>()

        /**
         * 识别应用启动渠道信息，从跳转链接中解析参数记录到公共参数中，并上报app_start_source。
         */
        @JvmStatic
        fun recordIntentSource(context: Context, intentUri: String) {
            // Everything is in one try, so a parse failure or a URI that getQueryParameter rejects
            // skips both the update and the report.
            try {
                val uri: Uri = Uri.parse(intentUri);
                // getQueryParameter returns null for an absent parameter, so only parameters
                // present in the link change commonParams.
                val id = uri.getQueryParameter("id");
                val sourcePage = uri.getQueryParameter("sourcePage");

                val from = uri.getQueryParameter("from");
                val channelId = uri.getQueryParameter("channelId");
                val postsId = uri.getQueryParameter("postsId");
                val promotionId = uri.getQueryParameter("promotionId");

                // Keys persist across calls. If a first link carries from=a and a second link has
                // no from, "from" stays "a".
                id?.let {
                    commonParams["islandId"] = id;
                }
                sourcePage?.let {
                    commonParams["sourcePage"] = sourcePage;
                }
                from?.let {
                    commonParams["from"] = from;
                }
                channelId?.let {
                    commonParams["channelId"] = channelId;
                }
                postsId?.let {
                    commonParams["postsId"] = postsId;
                }
                promotionId?.let {
                    commonParams["promotionId"] = promotionId;
                }
                if (commonParams.size > 0) {  // 只有有参数的才触发
                    // toMap() passes a snapshot, so later edits to commonParams do not reach this
                    // event.
                    AnalyticsFacade.trackEventWithParams(
                        context,
                        "app_start_source",
                        commonParams.toMap()
                    )
                    Logger.info("ClientApiActivity  intentAppSource 11");
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        /**
         * [具体场景]再进入文章页面的时候进行上报
         * [业务逻辑]从全局Activity栈中倒序查找第一个匹配的 Activity，作为fromPage上报。
         */
        @JvmStatic
        fun reportArticleEnter(
            context: Context,
            articleId: Long,
            groupId: Long,
            channelId: Long
        ) {
            // Returns the code of the first tracked page found by resolveFromSource, or 7 when
            // none is on the stack.
            val fromPage = resolveFromSource(activitySourceMap, 7)
            // Absent flags read as non-member here.
            val isMember =
                if (SPUtils.getInstance()
                        .getBoolean(String.format("isMember%d", groupId), false)
                ) 1 else 0
            AnalyticsFacade.trackEventWithParams(context,
                "enter_article_info_page",
                mapOf(
                    "articleId" to articleId,
                    "groupId" to groupId,
                    "channelId" to channelId,
                    "isMember" to isMember,
                    "fromPage" to fromPage
                )
            )
        }

        /**
         * Boxes the type into a one-entry map and passes a read-only copy.
         */
        fun reportCreateChannelClick(context: Context, channelType: Int) {
            val params = HashMap<String, Any>()
            params["channelType"] = channelType
            AnalyticsFacade.trackEventWithParams(context, "create_channel_click", params.toMap())
        }

        fun reportCreateChannelByType(
            context: Context, channelType: Int?, postType: Int,
        ) {
            // Only types 1, 2, 4 and 5 send anything. A null or any other value is silently
            // ignored, and postType is used only for type 4.
            when (channelType) {
                1 -> AnalyticsFacade.trackEvent(context, "create_channel_talk")
                2 -> AnalyticsFacade.trackEvent(context, "create_channel_voice")
                4 -> {
                    val params = HashMap<String, Any>()
                    params["postType"] = postType
                    AnalyticsFacade.trackEventWithParams(
                        context, "create_channel_post", params.toMap()
                    )
                }
                5 -> AnalyticsFacade.trackEvent(context, "create_channel_link")
            }
        }

        /**
         * [具体场景]跳转到频道页面的时候触发
         */
        @JvmStatic
        fun reportChannelEnter(
            context: Context,
            groupId: Long,
            channelId: Long,
            pageType: Int
        ) {
            // Unlike the other membership reads in this file, an absent flag here defaults to
            // true, so a group with no stored flag reports isMember 1.
            val isMember =
                if (SPUtils.getInstance()
                        .getBoolean(String.format("isMember%d", groupId), true)
                ) 1 else 0
            AnalyticsFacade.trackEventWithParams(context,
                "enter_channel_page",
                mapOf(
                    "groupId" to groupId,
                    "channelId" to channelId,
                    "pageType" to pageType,
                    "isMember" to isMember
                )
            )
        }

        fun reportConsoleEnter(context: Context, sourcePage: Int) {
            AnalyticsFacade.trackEventWithParams(context, "enter_console", mapOf("openRecommend" to sourcePage))
        }

        fun reportChannelListEnter(context: Context, groupId: Long) {
            // Membership is sent as 1L or 0L here, not as an Int as in the other events.
            val isMember = SPUtils.getInstance().getBoolean(String.format("isMember%d", groupId), false)
            AnalyticsFacade.trackEventWithParams(context, "enter_channel_list",
                mapOf("groupId" to groupId, "isMember" to if (isMember) 1L else 0L))
        }

        fun reportNftPageEnter(context: Context, sourcePage: Int, islandID: Long) {
            // sourcePage goes out under "openRecommend" and islandID under "OwnerId".
            AnalyticsFacade.trackEventWithParams(context, "enter_nft_page",
                mapOf("openRecommend" to sourcePage, "OwnerId" to islandID))
        }

        fun reportAudioChatroomExit(context: Context, channelId: Long, groupId: Long, duration: Long) {
            // The duration is sent under "ut". Its unit is whatever the caller supplies.
            AnalyticsFacade.trackEventWithParams(context, "exit_audio_chatroom",
                mapOf("groupId" to groupId, "channelId" to channelId, "ut" to duration))
        }

        fun reportArticleShare(
            context: Context, articleId: String, groupId: Long,
            channelId: Long, shareType: Int,
        ) {
            // shareType is sent under the "channelType" key.
            val isMember = if (SPUtils.getInstance().getBoolean(String.format("isMember%d", groupId), false)) 1 else 0
            AnalyticsFacade.trackEventWithParams(context, "article_share",
                mapOf("articleId" to articleId, "groupId" to groupId, "channelId" to channelId,
                    "channelType" to shareType, "isMember" to isMember))
        }

        fun reportGroupFormworkCreate(context: Context, visitorGroupId: Int) {
            val params = HashMap<String, Any>()
            // The argument is sent as "formworkID".
            params["formworkID"] = visitorGroupId
            AnalyticsFacade.trackEventWithParams(context, "create_group_formwork", params.toMap())
        }

        fun reportAudioChatroomJoin(context: Context, groupId: Long, channelId: Long) {
            AnalyticsFacade.trackEventWithParams(context, "join_audio_chatroom",
                mapOf("groupId" to groupId, "channelId" to channelId))
        }

        /**
         * [具体场景]加入群组的时候触发
         */
        @JvmStatic
        fun reportGroupJoin(context: Context, groupId: Long) {
            AnalyticsFacade.trackEventWithParams(context, "join_group", mapOf("groupId" to groupId))
        }

        /**
         * [具体场景]当用户点击帖子列表中的帖子时触发
         * @param context 上下文环境
         * @param isSimplePost 布尔值，表示帖子是否为简单帖子 true-简单帖子，false-完整帖子
         */
        @JvmStatic
        fun reportPostSimpleClick(context: Context, isSimplePost: Boolean) {
            // A false value sends the "discover_post_intact_click" event, not a channel-based one.
            AnalyticsFacade.trackEvent(context, if (isSimplePost) "channel_post_simple_click" else "discover_post_intact_click")
        }

        /**
         * [具体场景]当用户点击收藏按钮时触发 如果收藏则上报收藏点击，如果取消收藏则上报收藏取消。
         * @param context 上下文环境
         * @param isCollect 布尔值，表示是否待收藏 如果为true，表示用户点击了收藏按钮 否则表示用户取消了收藏。
         */
        @JvmStatic
        fun reportPostCollect(context: Context, isCollect: Boolean) {
            AnalyticsFacade.trackEvent(context, if (isCollect) "post_collect_click" else "post_collect_cancel")
        }

        fun reportVoiceTurnOn(context: Context, groupId: Long, channelId: Long) {
            AnalyticsFacade.trackEventWithParams(context, "turnon_voice",
                mapOf("groupId" to groupId, "channelId" to channelId))
        }

        /**
         * [具体场景]当用户点击群摘要摘要的时候进行上报
         * @param context 上下文对象，用于发送统计事件
         * @param groupId 群组ID，用于标识特定的群组
         * @param isCurrentGroupMember 布尔值，表示当前用户是否是群组成员 如果为 null，则从 SPUtils 中获取用户是否为群成员的状态
         */
        @JvmStatic
        fun reportGroupSummaryView(
            context: Context, groupId: Long, isCurrentGroupMember: Boolean?,
        ) {
            // An explicit true or false from the caller wins. Only null falls back to the stored
            // flag, which defaults to false.
            val isMember = isCurrentGroupMember ?: SPUtils.getInstance().getBoolean(String.format("isMember%d", groupId), false)
            AnalyticsFacade.trackEventWithParams(context,
                if (isMember) "view_group_summary_member" else "view_group_summary_visitor",
                mapOf("groupId" to groupId))
        }

        /**
         * 事件上报: the event alone, or with its params.
         */
        @JvmStatic
        @JvmOverloads
        fun reportEvent(context: Context, eventId: String, params: Map<String, Any>? = null) {
            // @JvmOverloads gives Java callers a two-argument form that passes null and sends a
            // bare event.
            if (params == null) AnalyticsFacade.trackEvent(context, eventId)
            else AnalyticsFacade.trackEventWithParams(context, eventId, params)
        }

        /**
         * 通用页面浏览上报
         */
        @JvmStatic
        fun reportPageView(context: Context, pageName: String, extras: Map<String, Any>? = null) {
            // Extras are added after pageName, so an extras entry keyed "pageName" replaces the
            // page name. Without @JvmOverloads, Java callers must pass extras explicitly.
            val params: MutableMap<String, Any> = mutableMapOf("pageName" to pageName)
            extras?.let { params.putAll(it) }
            AnalyticsFacade.trackEventWithParams(context, "view_page", params)
        }

        /**
         * 用户注册/登录上报
         */
        @JvmStatic
        fun reportUserAuth(context: Context, isRegister: Boolean) {
            // Sends whatever commonParams holds at this moment, including values left by earlier
            // launch links.
            AnalyticsFacade.trackEventWithParams(context,
                if (isRegister) "user_register" else "user_login",
                commonParams.toMap())
        }

        /**
         * 解析跳转来源
         */
        private fun resolveFromSource(
            activitySourceMap: Map<Class<*>, Int>, defaultSource: Int,
        ): Int {
            // Walks the tracker's list from the highest index down and returns on the first class
            // found in the map. For example, the list [HomeActivity, IsChannelActivityNew, some
            // page] gives 4. An empty list, or one with no tracked class, gives defaultSource.
            val activityStack = MyApplication.getActivityTracker().activities
            for (i in activityStack.indices.reversed()) {
                val activity = activityStack[i];
                if (activitySourceMap.containsKey(activity.javaClass)) {
                    Logger.info("FromActivity 跳转来源：${activity.javaClass.simpleName}")
                    // The key was just confirmed to exist, so the elvis branch only matters if the
                    // map is changed between the two lookups.
                    return activitySourceMap[activity.javaClass] ?: defaultSource
                }
            }
            return defaultSource
        }

        /**
         * 计时数据缓存，取出后即移除
         */
        fun putDuration(key: String, timeMs: Long) {
            // A second put with the same key replaces the earlier time.
            durationCache[key] = timeMs
        }

        fun takeDuration(key: String): Long {
            // A missing key yields 0, which cannot be told apart from a stored 0. The entry is
            // removed either way, so a second take returns 0.
            val timeMs = durationCache[key] ?: 0L;
            durationCache.remove(key)
            return timeMs
        }
    }

    /**
     * 语音发言状态上报帮助类
     */
    object VoiceSpeakReportHelper {
        /**
         * The client is created on first use with the application context.
         */
        private val client by lazy { RestClient.getInstance(MyApplication.getAppContext()) }
        /**
         * Holds the key set sent by the last flush. flushReport compares the pending set against
         * it.
         */
        private val lastReportStatusData by lazy { ConcurrentHashMap<Long, Int>() }
        /**
         * Pending channel ids with their latest qualifying count. Only the keys are ever sent.
         */
        private val reportStatusData by lazy { ConcurrentHashMap<Long, Int>() }
        private var reportGroupId: Long = 0
        private var reportChannelId: Long = 0
        private var reportDisposable: Disposable? = null
        /**
         * Null or empty means not reporting. It is passed with every request.
         */
        @Volatile
        private var towerChannelId: String? = null
        private var handler: Handler? = null

        private fun sendReport(data: String) {
            // Runs the request on the IO scheduler and delivers the result on the main thread. The
            // subscription is kept so that stopReport can dispose of it.
            reportDisposable = client.towerSpeakReport(
                data,
                reportGroupId.toString(),
                reportChannelId.toString(),
                towerChannelId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity -> onReportSuccess(data, entity) }) { e ->
                    onReportFailure(data, e)
                }
        }

        private fun onReportSuccess(data: String, entity: EmptyDataEntity) {
            Logger.info("VoiceSpeakReport report success ->$data")
        }

        private fun onReportFailure(data: String, e: Throwable) {
            Logger.error(e, "VoiceSpeakReport report fail! ->$data")
        }

        /**
         * Record a status value for the given id.
         * Values below 50 are ignored.
         *
         * @param channelId key of the status entry
         * @param count status value
         */
        fun recordReportStatus(channelId: Long, count: Int) {
            // A count of 49 is dropped, while 50 or more stores or overwrites the entry. A low
            // count never removes an entry that is already recorded.
            if (count >= 50) {
                reportStatusData[channelId] = count
            }
        }

        /**
         * Set current group and channel IDs for reporting
         */
        fun setReportIds(groupId: Long, channelId: Long) {
            // These are plain fields read when a request is built, so set them before flushReport.
            reportGroupId = groupId
            reportChannelId = channelId
        }

        /**
         * Check if currently reporting
         */
        fun isReporting(): Boolean = !TextUtils.isEmpty(towerChannelId)

        /**
         * Start reporting for a tower channel ID
         */
        fun startReport(towerChannelId: String?) {
            Logger.info("VoiceSpeakReport startReport:$towerChannelId")
            // The value is stored even when null or empty, which leaves isReporting false.
            VoiceSpeakReportHelper.towerChannelId = towerChannelId
            if (TextUtils.isEmpty(towerChannelId)) {
                Logger.warn("VoiceSpeakReport report error : towerChannelId is null!")
            }
        }

        /**
         * 停止上报
         */
        fun stopReport() {
            Logger.info("VoiceSpeakReport stopReport...")
            // Clearing both maps means the first flush after a restart is compared against an
            // empty set.
            towerChannelId = null
            reportStatusData.clear()
            lastReportStatusData.clear()
            reportDisposable?.dispose()
            reportDisposable = null
            // Clears any pending callbacks before dropping the handler.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }

        /**
         * Reports the recorded keys when they differ from the last reported set
         */
        fun flushReport() {
            // The sets are equal only when the sizes match and every last key is still pending.
            // For example, last {10, 11} against pending {10, 12} triggers a flush because 11 is
            // missing.
            val lastSize = lastReportStatusData.keys.size
            val newSize = reportStatusData.keys.size
            val needFlush = (lastSize != newSize) || lastReportStatusData.keys.any { key ->
                !reportStatusData.keys.contains(key)
            }
            // When the sets match, nothing is sent and the pending entries are kept. If both maps
            // are empty, there is no send.
            if (needFlush) {
                val jsonArray = JsonArray();
                for (key in reportStatusData.keys) {
                    // Longs are added as JSON numbers, so the pending set {10, 12} is sent as
                    // [10,12]. If the pending set is empty and the last set is not, "[]" is sent
                    // once.
                    jsonArray.add(key)
                }
                val data = jsonArray.toString()
                sendReport(data)
                // After the request starts, the sent set becomes the baseline and the pending map
                // starts empty for the next round.
                lastReportStatusData.clear()
                lastReportStatusData.putAll(reportStatusData)
                reportStatusData.clear()
            }
        }
    }
}
