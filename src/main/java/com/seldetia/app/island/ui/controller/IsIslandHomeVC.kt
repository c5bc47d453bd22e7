/*
 * Drives one island's home screen: the header, banner and toolbar, and a RecyclerView of groups,
 * channels and gadgets that responds to taps, long presses and pushed messages. Data goes from
 * islandLogic.loadIslandWhole into refreshCallback, which hands the result to the
 * IslandStateManager; its open and close callbacks call showIslandAll, which sets the membership
 * and permission flags and then runs applyIsland to draw the header and rebuild entryList for the
 * adapter. Loads start from refreshIfStale, switchIslandTo and many EventBus and LiveEventBus
 * subscribers, and each subscriber reloads only when its event names the current islandId;
 * reloadIsland and refreshIfStale save the scroll position first so that applyIsland can restore
 * it. initViews has to run before any result arrives, because it creates headerHelper and the
 * adapter that applyIsland dereferences, and every load returns early while islandId is still 0.
 * In embedded mode the controller skips several toasts and activity finishes.
 */
package com.seldetia.app.island.ui.controller

import app.analytics.AnalyticsFacade
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.BitmapUtils
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.api.WebLinkStatistics
import com.seldetia.app.common.ApplyHelper
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.InviteFeatureStatus
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandGadgetEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.IslandJoinResultEntity
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.IslandWholeResultEntity
import com.seldetia.app.data.entity.island.UserInviteInfo
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.verify.IsJoinIslandConfigEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.control.IslandCache
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.activity.ChannelManagerActivity
import com.seldetia.app.island.ui.adapter.IslandEntryAdapter
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.ui.dialog.CustomAttachPopup
import com.seldetia.app.island.ui.dialog.IsChannelTypeChoiceListDialog
import com.seldetia.app.island.ui.dialog.IslandInviteDialog
import com.seldetia.app.island.ui.dialog.IslandMgrDialog
import com.seldetia.app.island.ui.dialog.IslandPluginDialog
import com.seldetia.app.island.ui.dialog.IslandQuestionVerifyDialog
import com.seldetia.app.island.ui.helper.IslandEntryListHelper
import com.seldetia.app.island.ui.helper.IslandStateManager
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.ChannelSubscribeChecker
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.view.WelcomePopup
import com.seldetia.app.island.vo.IslandEntryGroupVO
import com.seldetia.app.island.vo.IslandEntryGroupVOListWapper
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.logic.upload.MediaUploadLogic
import com.seldetia.app.message.island.IsChannelActionMsg
import com.seldetia.app.message.island.IslandActiveChangeMsg
import com.seldetia.app.message.island.IslandBaseMsg
import com.seldetia.app.message.island.IslandCmtMsg
import com.seldetia.app.message.island.IslandDismissMsg
import com.seldetia.app.message.island.IslandJoinAuditMsg
import com.seldetia.app.message.island.IslandLiveMsg
import com.seldetia.app.message.island.IslandPermissionChangeMsg
import com.seldetia.app.message.island.IslandPostMsg
import com.seldetia.app.message.island.IslandRemoveMemberMsg
import com.seldetia.app.message.island.IslandSortMsg
import com.seldetia.app.message.island.IslandUpdateMsg
import com.seldetia.app.message.mqtt.event.MqttStateChangeEvent
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.base.BaseViewController
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.view.divline.GridBottomSpacingDecoration
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.ui.xpopup.enums.PopupPosition
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.island.config.IslandConstants
import app.conversation.ConversationManager
import app.ui.binding.RadiusCardBinding
import events.ChannelAddedEvent
import events.ChannelChangedEvent
import app.island.state.ChannelDeletedEvent
import app.island.state.ChannelUpdateEvent
import events.CreateChannelEvent
import events.GadgetChangedEvent
import app.island.state.GroupChangedEvent
import app.island.state.GroupCreatedEvent
import app.island.state.GroupUpdateEvent
import events.IslandActionEvent
import app.island.state.IslandDismissedEvent
import events.IslandInfoChangedEvent
import events.IslandJoinedEvent
import app.island.state.IslandMemberChangedEvent
import events.IslandQuitEvent
import events.IslandRefreshEvent
import events.IslandSettingChangedEvent
import event.IslandInfoChangedEvent as IslandShareInfoEvent
import events.MemberRemovedEvent
import events.OpenChannelManagerEvent
import events.OpenIslandDataEvent
import events.OpenIslandSettingEvent
import events.OpenPluginDialogEvent
import events.UnreadResetEvent
import app.island2.IslandExposureTracker
import app.helper.AppUtils
import image.ImageLoader
import image.ThumbnailUrlLoader
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupBuilderHost
import watcher.PopupImageWatcher
import util.DelayUtils
import skeleton.LoadingDialog
import skeleton.LoadingDialogBuilder
import toast.ToastUtils2
import app.annotation.Label
import app.transform.BlurTransformation
import views.ViewUtils

/**
 * Because it implements IslandEntryAdapter.IslandEntryListener, the adapter's click, long-press
 * and expand callbacks land in the override methods further down; the embedded flag is fixed at
 * construction.
 */
class IsIslandHomeVC(context: Context, embedded: Boolean) : BaseViewController(context),
    IslandEntryAdapter.IslandEntryListener {
    /**
     * onGroupSwitched is called from switchIslandTo only when the id really changes, with the new
     * id first and before any data for it loads; onIslandLoaded is called on every applyIsland
     * pass, cached or fresh, after entryList has been rebuilt.
     */
    interface IslandHomeListener {
        fun onIslandLoaded()

        fun onGroupSwitched(newId: Long, oldId: Long)
    }

    /**
     * Assigned once in the init block at the end of the class; getView hands its root to the host.
     */
    val binding: RadiusCardBinding

    /**
     * Opens the channel-type picker for a group, or for no group when called from
     * onCreateGuideClick; it reads island and the owner and admin flags at call time, and it does
     * nothing unless the current activity is a FragmentActivity.
     */
    private val createChannelListener: (IslandGroupEntity?) -> Unit = { group ->
        val activity = MyApplication.currentActivity
        if (activity is FragmentActivity) {
            val dialog: BaseBottomDialogFragment = IsChannelTypeChoiceListDialog.newInstance()
                .configure(this.island, group)
                .setPaid(isOwner || isAdmin)
            dialog.show(activity)
        }
    }

    /** 是否为嵌入模式 */
    private val isEmbedded: Boolean

    /**
     * Stays null until initViews builds it, so adapter-dependent paths run only after initViews.
     */
    private var adapter: IslandEntryAdapter? = null

    /**
     * Holds the in-flight whole-island request; loadIslandData cancels the old one before storing
     * a new one, and onDestroy cancels it.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Only refreshIfStale writes this, so loads started by reloadIsland or switchIslandTo do not
     * push back the next stale check.
     */
    private var lastRefreshTime = 0L
    /**
     * Thirty-second default that refreshIfStale uses whenever the caller passes a threshold of
     * zero or less.
     */
    private val refreshIntervalMillis: Long = 30000L

    /** 保存的 RecyclerView 布局状态（用于刷新时恢复滚动位置） */
    private var savedLayoutState: Parcelable? = null

    /**
     * Copied from each result in applyIslandAll and only passed on to the management dialog.
     */
    private var isColorChoose = false
    /** 当前用户在组织内的权限 */
    private var eventPermission = PermissionBits()
    /**
     * Set from each result in applyIslandAll, and changed between loads by the join and quit event
     * handlers.
     */
    private var isMember = false

    /** 组织信息 */
    var island: IslandEntity? = null
        /**
         * Only applyIsland assigns it, and it does so only when the result carries an island
         * entity.
         */
        private set

    /** 列表数据 */
    private val entryList: MutableList<IslandEntryGroupVO> = ArrayList()

    /** 组织ID */
    var islandId: Long = 0L
        /**
         * 0 means no island is selected, and loadIslandData does nothing for values of 0 or less;
         * only switchIslandTo changes it, and it also copies the value into IslandIdHolder.
         */
        private set

    /**
     * Last MQTT state shown; since it starts at 0, a first event with state 0 changes nothing in
     * setMoreButtonMode.
     */
    private var moreButtonMode = 0

    /**
     * Created in initViews; bindEvents, applyIsland and the IslandActiveChangeMsg handler read it,
     * so all of them need initViews to have run first.
     */
    lateinit var headerHelper: IsIslandHomeHeaderViewHelper

    /**
     * Created on first use and registered with addLogicFunc then, so the registration happens once
     * per controller.
     */
    private val islandLogic: IslandLogic by lazy {
        val logic = IslandLogic(context)
        addLogicFunc(logic)
        logic
    }
    /**
     * Holds the current whole-island entity that refreshChannel, pushEntryList and onClickMoreInfo
     * read; onOpened and onClosed redraw through showIslandAll, while onUpdated only clears the
     * permission bits and does not redraw.
     */
    private val islandOwner: IslandStateManager by lazy {
        return@lazy IslandStateManager.create(object : IslandStateManager.IslandStateListener {
            override fun onOpened(id: Long, entity: IslandWholeResultEntity?) {
                this@IsIslandHomeVC.showIslandAll(entity)
            }

            override fun onUpdated(id: Long, entity: IslandWholeResultEntity?) {
                this@IsIslandHomeVC.eventPermission.clearBits()
            }

            override fun onClosed(id: Long, entity: IslandWholeResultEntity?) {
                this@IsIslandHomeVC.showIslandAll(entity)
            }
        })
    }

    /** 是否组织拥有者 */
    private var isOwner: Boolean = false
    /** 是否为管理员 */
    private var isAdmin: Boolean = false
    /** 是否拥有添加频道的权限 */
    private var canAddChannel: Boolean = false
    /** 是否拥有添加插件的权限 */
    private var canAddGadget: Boolean = false

    /**
     * Copied from each result and passed to the management dialog.
     */
    private var member: IslandMemberEntity? = null

    /**
     * Goes through the staleness check, so coming back to the screen within thirty seconds of the
     * last stale-check load does not start another load.
     */
    override fun onStart() {
        refreshIsland()
    }

    /**
     * Used by the event handlers: it keeps the scroll position and fetches fresh data without
     * showing cached data first.
     */
    private fun reloadIsland() {
        // 保存滚动位置
        savedLayoutState = binding.recyclerList.layoutManager?.onSaveInstanceState()
        // false skips openFromCache, so the screen changes only when the network callback delivers
        // a result.
        loadIslandData(false)
    }

    /**
     * With needRequest true, the cached island is handed to the state manager first, so its
     * listener can draw the cached data before the network result replaces it.
     */
    private fun loadIslandData(needRequest: Boolean) {
        // Guards against the unselected state, so nothing is fetched before switchIslandTo has set
        // an id.
        if (islandId <= 0L) return

        if (needRequest) {
            // 显示缓存数据
            islandOwner.openFromCache(islandId)
        }

        // 拉取最新数据
        DelayUtils.cancel(this.refreshDisposable)
        // The previous request is cancelled through DelayUtils before the new one is stored, so
        // only the newest request is held in refreshDisposable.
        this.refreshDisposable =
            islandLogic.loadIslandWhole(islandId, refreshCallback)
    }

    /**
     * Passing 0 makes refreshIfStale use the default thirty-second interval.
     */
    private fun refreshIsland() {
        refreshIfStale(0)
    }

    /**
     * Returns true only when it started a load. For example, with thresholdMs 0 and the last load
     * 10,000 ms ago, diff 10000 is not above 30000, so it returns false and loads nothing; at
     * 31,000 ms it records the new time, saves the scroll state and loads with the cache shown
     * first.
     */
    fun refreshIfStale(thresholdMs: Long): Boolean {
        val ts = System.currentTimeMillis()
        val diff = ts - lastRefreshTime
        val threshold = if (thresholdMs > 0) thresholdMs else refreshIntervalMillis
        // The comparison is strict, so a call exactly at the threshold does not reload; the first
        // call always loads, because lastRefreshTime starts at 0.
        if (diff > threshold) {
            lastRefreshTime = ts
            // 保存滚动位置
            savedLayoutState = binding.recyclerList.layoutManager?.onSaveInstanceState()
            loadIslandData(true)
            return true
        }
        return false
    }

    /**
     * updateHeaderVisibility sets these same two views again, so this only lasts until the next
     * result is applied.
     */
    fun hideHeaderButtons() {
        binding.levelImage.visibility = View.GONE
        binding.frameContainer.visibility = View.GONE
    }

    /**
     * Prefers cached data and does not force a reload when the id is unchanged.
     */
    fun switchIsland(id: Long) {
        switchIslandTo(id, true, false)
    }

    /**
     * 切换到指定组织
     *
     * @param id           新的组织ID
     * @param useCache     是否优先使用缓存数据
     * @param force        是否强制重新拉取（即使 ID 相同）
     */
    fun switchIslandTo(id: Long, useCache: Boolean, force: Boolean) {
        // Clearing the saved state makes the new island start at the top, and applyIsland then
        // resets scrollOffset to 0.
        savedLayoutState = null
        // Nothing happens for the same id unless force is set, so a repeated switch to the current
        // island is ignored.
        if (force || id != islandId) {
            val oldId = islandId

            if (id != oldId) {
                // The old session is closed before islandId moves, so the state manager is not
                // left holding the previous island.
                islandOwner.closeIfSameId(oldId)
                islandId = id
                // Global copy of the current id, cleared again in onDestroy and onUserLogout.
                IslandIdHolder.islandId = id
                listener?.onGroupSwitched(islandId, oldId)
            }

            // The skeleton is shown only when no cached island can fill the screen at once, either
            // because the cache is not wanted or because it has no entry for this id.
            if (!useCache || !IslandCache.getInstance().hasIsland(this.islandId)) {
                showSkeleton()
            }
            // needRequest is !force && useCache. For example, switchIsland(7) passes useCache true
            // and force false, so the cache is opened and then a fetch starts; a forced reload of
            // the current id skips the cache and only fetches.
            loadIslandData(!force && useCache)
        }
    }

    private fun showSkeleton() {
        skeletonScreen.show()
    }

    override fun onStop() {
    }

    override fun getView(): View {
        return this.binding.root
    }

    override fun onCreate() {
        ButterKnife.bind(this, this.binding.root)
    }

    /**
     * Closes the state-manager session, clears the global id and cancels any request still in
     * flight, so no late callback reaches a destroyed controller.
     */
    override fun onDestroy() {
        islandOwner.closeSession()
        IslandIdHolder.islandId = 0L
        DelayUtils.cancel(this.refreshDisposable)
    }

    /**
     * Re-enables the adapter's reserved flag and reloads, because ownership, membership and
     * permissions depend on the user.
     */
    override fun onUserChanged() {
        adapter?.setReserved(true)
        reloadIsland()
    }

    /**
     * Only resets the global id and the adapter flag; the island is not reloaded here.
     */
    override fun onUserLogout() {
        IslandIdHolder.islandId = 0L
        adapter?.setReserved(false)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun hideSkeleton() {
        skeletonScreen.hide()
    }

    /**
     * Mode 0 shows countText and hides subtitleText; modes 1 and 2 show subtitleText, hide
     * countText and set the matching tip text and leading icon on countText; a call with the
     * current mode returns at once.
     */
    private fun setMoreButtonMode(mode: Int) {
        if (this.moreButtonMode == mode) {
            return
        }

        this.moreButtonMode = mode
        ViewUtils.setVisible(this.binding.countText, mode == 0)
        ViewUtils.setVisible(this.binding.subtitleText, mode != 0)
        when (mode) {
            1 -> {
                this.binding.countText.setText(R.string.is_tips_mqtt_connecting)
                // Each icon is loaded from resources on first use and then reused for later
                // switches.
                if (modeOneIcon == null) {
                    modeOneIcon =
                        getContext().getResources().getDrawable(R.drawable.ic_home_mqtt_connecting, null)
                }
                this.binding.countText.setCompoundDrawablesWithIntrinsicBounds(
                    modeOneIcon,
                    null,
                    null,
                    null
                )
            }

            2 -> {
                this.binding.countText.setText(R.string.is_tips_mqtt_disconnect)
                if (modeTwoIcon == null) {
                    modeTwoIcon =
                        getContext().getResources().getDrawable(R.drawable.ic_home_mqtt_disconnect, null)
                }
                this.binding.countText.setCompoundDrawablesWithIntrinsicBounds(
                    modeTwoIcon,
                    null,
                    null,
                    null
                )
            }
        }
    }

    private var modeOneIcon: Drawable? = null
    private var modeTwoIcon: Drawable? = null

    /**
     * Replaced on every invite tap before the request is made, so the callback uses the dialog
     * created for that tap.
     */
    private lateinit var inviteDialog: IslandInviteDialog
    /**
     * Kept so that a second tap while the dialog is showing can be ignored.
     */
    private var mgrDialog: IslandMgrDialog? = null

    /**
     * island must already be set, since it is dereferenced with !!. The join tap shows to a
     * non-member; invite and menu only to a logged-in owner, admin or member.
     */
    private fun updateHeaderVisibility() {
        // The title text is visible only to the owner, an admin or a member.
        ViewUtils.setVisible(this.binding.titleText, isOwner || this.isAdmin || this.isMember)
        // A member always gets true; a non-member gets true when the island does not need view
        // authorization and false when it does. The list is shown when the value is false, and
        // infoLayout when it is true.
        val isPrivacy = if (this.isMember) true else !this.island!!.needViewAuth()
        ViewUtils.setVisible(this.binding.recyclerList, !isPrivacy)
        ViewUtils.setVisible(this.binding.infoLayout, isPrivacy)
        // levelImage and frameContainer are shown only when the user is not both logged in and the
        // owner, an admin or a member.
        val authed = isLoggedIn() && (isOwner || this.isAdmin || this.isMember)
        ViewUtils.setVisible(this.binding.levelImage, !authed)
        ViewUtils.setVisible(this.binding.frameContainer, !authed)
    }

    /**
     * Driven by the red-point LiveEventBus key that bindEvents observes; the divider is shown or
     * hidden to match.
     */
    private fun onRedPointChanged(isShow: Boolean) {
        binding.divider.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Only works for an Activity context; when it is the app's only open activity, the home screen
     * is opened before the activity finishes, otherwise it just finishes.
     */
    @OnClick(R.id.cover)
    fun onClickBack() {
        val ctx = getContext()
        if (ctx is Activity) {
            val myApp = (ctx.getApplication() as MyApplication)
            if (myApp.activityCount == 1) {
                AppNavigator.getInstance().gotoHome(ctx)
            }
            ctx.finish()
        }
    }

    /**
     * Opens the island home page for the current id.
     */
    @OnClick(R.id.tintImage)
    fun onClickHome() {
        AppNavigator.getInstance().gotoIslandHomeById(getContext(), islandId)
    }

    /**
     * The analytics event is sent before the login check, so it is recorded even when the tap then
     * stops for login.
     */
    @OnClick(R.id.levelImage)
    fun onClickInvite() {
        AnalyticsFacade.trackEvent(getContext(), "group_invite_click")
        // When requireLogin() returns true the tap ends here, and no dialog or request is made.
        if (requireLogin()) {
            return
        }

        inviteDialog = IslandInviteDialog(getContext())
        islandLogic.getInviteFeatureStatus(
            islandId,
            object : ResultCallback<InviteFeatureStatus> {
                override fun onFinish(entity: InviteFeatureStatus?) {
                    // A closed or missing feature status removes the cached invite string, so
                    // loadInviteCode fetches it again later; the dialog still opens, with the open
                    // flag false.
                    if (entity == null || !entity.isOpen()) {
                        IslandCacheManager.getInstance().removeCachedString(islandId)
                    }
                    inviteDialog.showInvite(
                        island, islandId, entity != null && entity.isOpen(), getUserUid()
                    )
                }

                // On error only the tip is shown; the invite dialog is not opened.
                override fun onError(code: Int, tip: String) {
                    ToastUtils2.show(tip)
                }
            })
    }

    /**
     * Two views share this handler; both lead to the same join flow.
     */
    @OnClick(R.id.titleText21, R.id.extraText5)
    fun onClickJoin() {
        if (requireLogin()) {
            return
        }
        // The tap is ignored until an island has been loaded.
        val g = this.island ?: return
        // An island whose join config asks questions has them answered first; the answers go as the join's reason.
        islandLogic.getJoinConfig(islandId, object : ResultCallback<IsJoinIslandConfigEntity> {
            override fun onFinish(entity: IsJoinIslandConfigEntity?) {
                val config = entity?.configVO
                // With no config or with joinType 1 there is no question dialog: the join goes out
                // at once with the invite code from DeepLinkRouter as the reason and no dialog to
                // close.
                if (config == null || config.joinType == 1) {
                    join(g, DeepLinkRouter.getInstance().getInviteCode(islandId.toString()), null, null, null)
                    return
                }
                // The question list is copied into a new mutable list for the dialog, so the
                // config's own list is not handed over.
                val dialog = IslandQuestionVerifyDialog.create2().setIsland(g).setQuestionConfig(config)
                    .setQuestionList(config.questionList?.toMutableList()).setUploadLogic(MediaUploadLogic(getContext()))
                dialog.setSubmitListener(object : IslandQuestionVerifyDialog.OnSubmitListener {
                    // The submit passes the dialog along, so join can show the quiz result in it
                    // or close it.
                    override fun onSubmit(answer: String, resource: String, replyParams: String) = join(g, answer, resource, replyParams, dialog)
                }).show(getContext() as FragmentActivity)
            }

            override fun onError(code: Int, tip: String) {
                ToastUtils2.show(tip)
            }
        })
    }

    /**
     * joinIslandV4 adds the link's invite code; without a member in the answer the join waits for the owner.
     * A quiz's answer carries its pass mark: its dialog stays and shows the score, pass or fail.
     */
    private fun join(g: IslandEntity, reason: String?, resource: String?, replyParams: String?, dialog: IslandQuestionVerifyDialog?) {
        islandLogic.joinIslandV4(islandId, reason, resource, replyParams, 0L, 0, object : ResultCallback<IslandJoinResultEntity> {
            override fun onFinish(entity: IslandJoinResultEntity) {
                // A positive passNum marks a quiz: for example passNum 3 leaves the dialog open
                // with the score shown, while passNum 0 closes it.
                val quiz = entity.passNum > 0
                if (quiz) dialog?.showJoinResult(entity) else dialog?.dismiss()
                // A result without a member means the request is pending; a toast about the audit
                // appears only when no quiz result is already shown in the dialog.
                if (entity.member == null) {
                    if (!quiz) ToastUtils2.show(R.string.island_join_after_audit)
                    return
                }
                // Falls back to the island that was tapped when the result has none.
                val joined = entity.island ?: g
                // This controller's own IslandJoinedEvent handler also receives the event, so it
                // sets isMember and reloads the island.
                EventBus.getDefault().post(IslandJoinedEvent(joined))
                // The welcome popup opens only when the island has welcome text, using its
                // hashtags, avatar and nickname.
                if (StringUtils.isNotEmpty(joined.welcomeContent)) {
                    PopupBuilderHost.PopupBuilder(getContext()).asCustom(WelcomePopup(getContext(), joined.welcomeContent,
                        joined.welcomeHashtagJson, false, joined.avatarUrl, joined.nickName)).show()
                }
            }

            // joinIslandV4 has shown the server's message.
            override fun onError(code: Int, tip: String) {
            }
        })
    }

    /**
     * Opens the management dialog with the current island, the member and the role flags.
     */
    @OnClick(R.id.frameContainer4)
    fun onClickMoreInfo() {
        // A second tap while the dialog is showing is ignored, so only one dialog exists at a
        // time.
        if (mgrDialog != null && mgrDialog!!.isDialogShowing) {
            return
        }

        AnalyticsFacade.trackEvent(getContext(), "group_more_click")
        mgrDialog = IslandMgrDialog(getContext())
        // The owner-or-admin flag goes in as one argument, and the points value is 0 when the
        // state manager holds no entity yet.
        mgrDialog!!.updateData(
            island,
            member,
            isMember,
            isOwner || isAdmin,
            isColorChoose,
            islandId,
            this.islandOwner.entity?.point ?: 0L
        )
    }

    /**
     * The MQTT connection state is passed straight to setMoreButtonMode as the mode number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MqttStateChangeEvent) {
        setMoreButtonMode(event.state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandRefreshEvent) {
        // Both conditions must hold: the event names this island and its refresh flag is set.
        if (event.islandId == islandId && event.refresh) {
            reloadIsland()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandJoinedEvent) {
        // Events without an island are dropped.
        val joined = event.island ?: return
        if (islandId == joined.id) {
            // The success toast appears only outside embedded mode; the member flag, header and
            // reload are applied in both modes.
            if (!isEmbedded) {
                ToastUtils2.show(R.string.is_tips_island_join_success)
            }
            isMember = true
            updateHeaderVisibility()
            reloadIsland()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandPermissionChangeMsg) {
        // A permission change for this island reloads it, so the role flags are recomputed from
        // the new result.
        if (event.island.id == islandId) {
            reloadIsland()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandQuitEvent) {
        val quitId = event.islandId
        // Ids of 0 or less and embedded mode are ignored; the header is updated at once, with no
        // reload.
        if (quitId > 0L && !isEmbedded && quitId == islandId) {
            isMember = false
            updateHeaderVisibility()
        }
    }

    /**
     * Delivered on a background thread per its annotation; only a non-embedded controller showing
     * the dismissed island finishes its activity.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: IslandDismissedEvent) {
        val dismissedId = event.islandId
        if (dismissedId > 0L && !isEmbedded && dismissedId == islandId && getContext() is Activity) {
            (getContext() as Activity).finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandInfoChangedEvent) {
        val changed = event.island
        // Events with no island, or with another island, are ignored.
        if (changed != null && changed.id == islandId) {
            reloadIsland()
        }
    }

    /**
     * Like the other group, setting, channel-update, gadget and member handlers here, it reloads
     * the whole island with the saved scroll position, and only for the current island.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupChangedEvent) {
        if (event.islandId != islandId) {
            return
        }
        reloadIsland()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupCreatedEvent) {
        if (event.islandId != islandId) {
            return
        }
        reloadIsland()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandSettingChangedEvent) {
        if (event.islandId != islandId) {
            return
        }
        reloadIsland()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelAddedEvent) {
        // Events without a channel are ignored even when the island id matches.
        if (event.channel != null && islandId == event.islandId) {
            reloadIsland()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelUpdateEvent) {
        if (event.channel != null && islandId == event.islandId) {
            reloadIsland()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupUpdateEvent) {
        if (islandId != event.islandId) {
            return
        }
        reloadIsland()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnreadResetEvent) {
        // Ids of 0 or less are ignored; otherwise only that row's unread mark is cleared, with no
        // reload.
        val channelId = event.channelId
        if (channelId <= 0L) {
            return
        }
        adapter!!.clearUnread(channelId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelChangedEvent) {
        // Matching uses the channel's own islandId, and only that one row is updated, with no full
        // reload.
        val channel = event.channel
        if (channel != null && islandId == channel.islandId) {
            refreshChannel(channel)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GadgetChangedEvent) {
        if (event.gadget != null && islandId == event.islandId) {
            reloadIsland()
        }
    }

    /**
     * Does the same work as the delete_channel LiveEventBus observer in bindEvents, so either
     * delivery path removes the row without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelDeletedEvent) {
        if (islandId != event.islandId) {
            return
        }
        val channelId = event.channelId
        // Ids of 0 or less are ignored.
        if (channelId > 0L) {
            adapter?.removeChannel(channelId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandMemberChangedEvent) {
        if (islandId != event.islandId) {
            return
        }
        reloadIsland()
    }

    /**
     * Dispatches by message subtype; a null message matches no branch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: IslandBaseMsg?) {
        when (msg) {
            is IslandCmtMsg -> {
                val cmt = msg.cmt ?: return
                if (cmt.islandId != islandId) {
                    return
                }
                val channelId = cmt.islandChannelId
                if (msg.isAdd()) {
                    if (cmt.uid != ConversationManager.getInstance().getCurrentUid()) {
                        adapter?.onNewMessage(channelId, cmt.id)
                    }
                } else if (msg.isDelete()) {
                    adapter?.onMessageDeleted(channelId, cmt.id)
                }
            }

            is IslandUpdateMsg -> {
                val updated = msg.island
                if (updated != null && updated.id == islandId) {
                    reloadIsland()
                }
            }

            is IsChannelActionMsg -> {
                // Updates only the matching row and skips channels of other islands.
                if (msg.channel != null && msg.channel.islandId == islandId) {
                    refreshChannel(msg.channel)
                    // For voice channels the change is posted again as a ChannelChangedEvent; that
                    // reaches the other subscribers and also this controller's own handler, which
                    // updates the row once more.
                    if (msg.channel.isVoiceType()) {
                        EventBus.getDefault().post(ChannelChangedEvent(islandId, msg.channel))
                    }
                }
            }

            is IslandSortMsg -> {
                // A sort change needs a full reload, because the order of the list comes from the
                // server.
                if (msg.islandId == islandId) {
                    reloadIsland()
                }
            }

            is IslandPostMsg -> {
                // A new post marks its channel in the adapter, with no check of who wrote it.
                val post = msg.post ?: return
                if (post.islandId != islandId) {
                    return
                }
                adapter?.onNewMessage(post.channelId, post.id)
            }

            is IslandDismissMsg -> {
                val dismissedId = msg.islandId
                // In embedded mode the dismissal is posted again for any island id, and this
                // controller's own IslandDismissedEvent handler ignores embedded mode, so other
                // subscribers handle it.
                if (isEmbedded) {
                    EventBus.getDefault().post(IslandDismissedEvent(dismissedId))
                } else if (dismissedId == islandId) {
                    ToastUtils2.show(R.string.is_tips_island_dismiss)
                    val ctx = getContext()
                    if (ctx is Activity) {
                        ctx.finish()
                    }
                }
            }

            is IslandRemoveMemberMsg -> {
                // Only removals of the current user are handled; removals of other members are
                // ignored.
                if (msg.uid != getUserUid()) {
                    return
                }
                // The removal event is posted for any island, before the check on the current
                // island.
                EventBus.getDefault().post(MemberRemovedEvent(msg.islandId, msg.uid))
                val removedId = msg.islandId
                // The condition comes down to a non-embedded controller showing the island the
                // user was removed from, and only then with an Activity context.
                if ((!isEmbedded || removedId != islandId) && removedId == islandId && getContext() is Activity) {
                    (getContext() as Activity).finish()
                }
            }

            is IslandJoinAuditMsg -> {
                // Only embedded mode reloads the joined-islands list after an audit message.
                if (isEmbedded) {
                    IslandCacheManager.getInstance().loadJoinedIslands(true, false, null)
                }
            }

            is IslandLiveMsg -> {
                val user = msg.user
                // Join and quit actions update the voice users only for this island and only while
                // the current user is not in a voice channel.
                if (msg.isActionJoinOrQuit() && user != null && user.islandId == islandId &&
                    !IsLiveManager.getInstance().isInVoiceChannel()
                ) {
                    // Subtype 4 passes true and subtype 5 passes false to updateVoiceUser; other
                    // subtypes change nothing.
                    when (msg.subType) {
                        4 -> adapter?.updateVoiceUser(user, true)
                        5 -> adapter?.updateVoiceUser(user, false)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandActionEvent) {
        if (event is OpenChannelManagerEvent) {
            // pushEntryList checks the channel and gadget permissions itself, so this branch has
            // no check of its own.
            pushEntryList()
        } else if (event is OpenPluginDialogEvent) {
            // When the channel manager screen is in front, the event is passed to it through
            // LiveEventBus instead of opening a dialog here.
            if (MyApplication.currentActivity is ChannelManagerActivity) {
                LiveEventBus.get<Any>("open_plugin_in_channel_mgr_page").post(event)
            } else if (isAdmin || eventPermission.hasBit1()) {
                updatePluginDialog(event.editMode, event.group)
            }
        } else if (event is CreateChannelEvent) {
            // Channel creation goes through the delayed group dialog, with its restriction and
            // island checks.
            scheduleGroupDialog(event.group)
        } else if (event is OpenIslandSettingEvent) {
            // Settings open for the owner or when any of permission bits 1, 2, 4 or 8 is set.
            val hasPermission = eventPermission.hasBit2() || eventPermission.hasBit1() ||
                    eventPermission.hasBit4() || eventPermission.hasBit8()
            if (isOwner || hasPermission) {
                AppNavigator.getInstance().gotoIsIslandManage(getContext(), islandId, island)
            }
        } else if (event is OpenIslandDataEvent && isAdmin && getContext() != null && getContext() is FragmentActivity) {
            val ctx = getContext()
            AppNavigator.getInstance().gotoIslandStatistics(ctx as? FragmentActivity, islandId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandActiveChangeMsg) {
        // Forwarded to the header helper as is; this needs initViews to have created it.
        headerHelper.onIslandActiveChanged(event)
    }

    fun onRecycle() {}

    /**
     * Must run before the first result is applied: it creates headerHelper and the adapter, hooks
     * the adapter's callbacks to this controller and wires the list.
     */
    fun initViews() {
        val widthPx = AppUtils.dp2px(getContext(), 170f)
        val radiusPx = AppUtils.dp2px(getContext(), 140f)
        val heightPx = AppUtils.dp2px(getContext(), 48f)
        // The helper gets a lambda, so it reads the current islandId each time instead of the id
        // at creation, and it shares createChannelListener with the adapter callbacks.
        headerHelper = IsIslandHomeHeaderViewHelper(getContext(), { islandId }, createChannelListener)
        headerHelper.setFixedView(binding.divider)
        // The cover image is hidden in embedded mode.
        binding.coverImage.visibility = if (!isEmbedded) View.VISIBLE else View.GONE

        // The adapter gets entryList itself, so applyIsland only has to change this list and
        // notify; replacing the field with another list would break the link.
        val adapter = IslandEntryAdapter(this.getContext(), this.entryList)
        adapter.setListener(this)
        adapter.setReserved(isLoggedIn())
        this.adapter = adapter
        val headerView = headerHelper.generateHomeView2()
        // The header takes the first adapter positions, so data indexes are offset by
        // headerLayoutCount, as in refreshChannel.
        adapter.addHeaderView(headerView)
        // bindEvents reads headerHelper.tvViolationPrompt, so it must come after the helper is
        // created above.
        bindEvents()

        // RecyclerView
        val recyclerView = binding.recyclerList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this.adapter
        // With no item animator, rows change without animation on notifyDataSetChanged and
        // notifyItemChanged.
        recyclerView.itemAnimator = null
        val bottomSpace = recyclerView.context.resources.getDimension(R.dimen.isd_sidebar_item_space)
        recyclerView.addItemDecoration(GridBottomSpacingDecoration(bottomSpace))
        binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // scrollOffset adds up the vertical scroll deltas to estimate how far the list is
                // from the top.
                scrollOffset += dy
                // The running total can drift, so on small or upward moves it is reset to 0 once
                // the list can no longer scroll up; for example, after scrolling down 120 px and
                // back up to the top, it returns to 0.
                if (dy < 10) {
                    if (!binding.recyclerList.canScrollVertically(-1)) {
                        scrollOffset = 0
                    }
                }
                // Past defaultMargin, 15 dp in pixels, the toolbar switches to the blurred style
                // 2; at or below it, it returns to the plain style 0, and setToolbarStyle skips
                // repeats.
                if (defaultMargin < scrollOffset) {
                    setToolbarStyle(2, false)
                } else {
                    setToolbarStyle(0, false)
                }
            }
        })
        // Hooks the exposure tracker to the same list and adapter.
        IslandExposureTracker.getInstance(getContext()).attachScrollListener(binding.recyclerList, this.adapter)
        binding.avatarImage.setOnClickListener { view: View -> this.onVerifiedIconClick(view) }
    }

    /**
     * The observers are tied to owner, so they end with it; this needs headerHelper to exist,
     * since it sets the violation prompt's click.
     */
    fun bindEvents() {
        LiveEventBus.get(
            "delete_channel",
            ChannelDeletedEvent::class.java
        ).observe(owner, object : Observer<ChannelDeletedEvent> {
            // Mirrors the EventBus ChannelDeletedEvent handler: rows are removed only for this
            // island and for ids above 0.
            override fun onChanged(event: ChannelDeletedEvent) {
                if (islandId != event.islandId) {
                    return
                }
                if (event.channelId > 0L) {
                    adapter?.removeChannel(event.channelId)
                }
            }
        })
        // The red-point key toggles the header divider through onRedPointChanged.
        LiveEventBus.get(
            "event_island_home_red_point",
            Boolean::class.java
        ).observe(
            owner, { isShow: Boolean ->
                onRedPointChanged(
                    isShow
                )
            })
        // The violation prompt opens the punishment publicity page for the current island.
        headerHelper.tvViolationPrompt.setOnClickListener { v: View -> this.openMemberList(v) }
    }

    private fun openMemberList(view: View) {
        AppNavigator.getInstance().gotoIsPunishmentPublicity(getContext(), islandId)
    }

    fun isSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Does nothing when no island is loaded or it has no verified title; a tap while the popup is
     * showing closes it instead of opening another.
     */
    private fun onVerifiedIconClick(view: View) {
        val tag = this.island ?: return
        val verifiedTitle = tag.verifiedTitle ?: return
        if (this.verifiedPopup != null && this.verifiedPopup!!.isShow) {
            this.verifiedPopup?.dismiss()
            return
        }
        // The popup sits below the avatar icon, closes on an outside touch and has no shadow; the
        // new instance is kept so the next tap can close it.
        this.verifiedPopup = PopupBuilderHost.PopupBuilder(getContext())
            .hasShadowBg(false)
            .atView(binding.avatarImage)
            .dismissOnTouchOutside(true)
            .popupPosition(PopupPosition.Bottom)
            .setPopupCallback(PopupImageWatcher(binding.avatarImage))
            .asCustom(CustomAttachPopup(getContext()).setText3(verifiedTitle))
            .show()
    }

    /**
     * Closes the popup only if it is showing; otherwise nothing happens.
     */
    fun dismissVerifiedPopup() {
        if (this.verifiedPopup != null && this.verifiedPopup!!.isShow) {
            verifiedPopup?.dismiss()
        }
    }

    /**
     * Routes a channel tap by type, then clears that channel's unread mark.
     */
    override fun onChannelClick(channel: IslandChannelEntity?) {
        if (channel == null) {
            return
        }
        // 管理员不需要订阅
        if (!this.isAdmin && ChannelSubscribeChecker.needsSubscribeTip(channel) && channel.type != 2) {
            AppNavigator.getInstance()
                .gotoChannelSubscribe(getContext() as Activity, channel.id, null)
            return
        }

        // 按频道类型跳转
        val type = channel.type
        // Types 1, 4, 5, 6 and 2 each have their own branch; every other type opens the plain
        // channel activity.
        when (type) {
            1 -> {
                AppNavigator.getInstance()
                    .gotoChannelActivityNew(getContext(), islandId, channel.id, 0L)
            }

            4 -> AppNavigator.getInstance().gotoIsPost(getContext(), islandId, channel.id)
            5 -> {
                val act = getContext() as Activity
                // The link is handled, an enter report with source 3 is sent and the link
                // parameters go to WebLinkStatistics.
                IslandLinkHelper.handleLink(act, channel.jumpUrl, false, channel)
                AppReportEventUtil
                    .reportChannelEnter(getContext(), channel.islandId, channel.id, 3)
                // 点击外部链接，上报统计
                val params: MutableMap<String, String> = HashMap<String, String>()
                params.put("source", "3")
                params.put("channelId", channel.id.toString() + "") // 频道ID
                params.put("groupId", islandId.toString() + "") // 组织ID
                params.put("webLink", channel.jumpUrl) // 跳转链接
                WebLinkStatistics.reportWebLinkParams(params.toMap())
            }

            6 -> {
                // Builds the channel's share URL and adds user parameters only for a logged-in
                // user.
                val shareUrl = IslandConstants.shareUrl(channel.islandId, channel.id)
                var webUrl = shareUrl
                // 已登录时添加用户参数
                if (AuthManager.isLogined(getContext())) {
                    webUrl = IslandLinkHelper.appendUserParams(getContext(), shareUrl)
                }
                AppNavigator.getInstance().gotoWebPage(getContext(), channel.title, webUrl, channel, island!!.uid)
                AppReportEventUtil
                    .reportChannelEnter(getContext(), channel.islandId, channel.id, 4)
            }

            2 -> {
                // A channel not in subscription mode only shows a toast; a non-owner who has not
                // subscribed gets a confirm dialog that leads to the subscribe page; the owner or
                // a subscriber gets the live dialog.
                if (!channel.isSubscriptionPattern()) {
                    ToastUtils2.show("加入失败，暂不提供免费语音服务")
                } else if (!isOwner && !channel.hasSubscribe) {
                    val act = getContext() as Activity
                    SimpleDialogUtils.showConfirmDialog(
                        act, "订阅后即可参与互动",
                        "取消", "订阅", { dialog: MaterialDialog? ->
                            AppNavigator.getInstance().gotoChannelSubscribe(getContext() as Activity, channel.id, null)
                            dialog?.dismiss()
                        },
                        { dialog: MaterialDialog? -> dialog?.dismiss() })
                } else {
                    IsLiveManager.getInstance().showLiveDialog(channel)
                }
            }

            else -> AppNavigator.getInstance().gotoChannelActivity(
                getContext(),
                islandId, channel.id
            )
        }
        // 重置未读状态
        if (channel.unread) {
            channel.unread = false
            // The cleared flag is written to the cache and the whole list is redrawn.
            IslandCacheManager.getInstance().cacheChannel(channel)
            this.adapter!!.notifyDataSetChanged()

            // Passes every channel in the adapter, so the island is marked read only when none of
            // them is unread.
            IslandCacheManager.getInstance().markIslandReadIfAllChannelsRead(
                islandId, adapter!!.getAllChannels()
            )
        }
    }

    /**
     * Opens the group edit page for the tapped group.
     */
    override fun onGroupMore(
        group: IslandGroupEntity?
    ) {
        AppNavigator.getInstance().gotoIsGroupEdit(getContext(), islandId, group)
    }

    /**
     * Restricted accounts are stopped first; a plugin long press opens the channel manager only
     * with the channel permission.
     */
    override fun onPluginLongClick(plugin: IslandGadgetEntity?) {
        if (ConversationManager.getInstance()
                .isRestricted(R.string.sys_msg_account_ban_retry_tips)
        ) {
            return
        }
        if (!canAddChannel) {
            return
        }
        pushEntryList()
    }

    /**
     * A group long press needs the channel or the gadget permission; pushEntryList checks the same
     * again.
     */
    override fun onGroupLongClick(group: IslandEntryGroupVO?) {
        if (ConversationManager.getInstance()
                .isRestricted(R.string.sys_msg_account_ban_retry_tips)
        ) {
            return
        }
        if (!canAddChannel && !canAddGadget) {
            return
        }
        pushEntryList()
    }

    /**
     * Same checks as the group long press, for a channel row.
     */
    override fun onChannelLongClick(channel: IslandChannelEntity?) {
        if (ConversationManager.getInstance()
                .isRestricted(R.string.sys_msg_account_ban_retry_tips)
        ) {
            return
        }
        if (!canAddChannel && !canAddGadget) {
            return
        }
        pushEntryList()
    }

    override fun onPluginClick(plugin: IslandGadgetEntity?) {
        // Plugins without a jump URL, and non-Activity contexts, are ignored.
        val link = plugin?.jumpUrl ?: return
        val ctx = getContext()
        if (ctx is Activity) {
            IslandLinkHelper.handleLinkDefault(ctx, link)
        }
    }

    /**
     * Restricted accounts are stopped; otherwise the group dialog is scheduled once an island is
     * loaded.
     */
    override fun onGroupSelect(group: IslandGroupEntity?) {
        if (ConversationManager.getInstance()
                .isRestricted(R.string.sys_msg_account_ban_retry_tips)
        ) {
            return
        }
        if (this.island != null) scheduleGroupDialog(group)
    }

    override fun onCreateGuideClick() {
        // Opens the channel-type picker with no group.
        createChannelListener.invoke(null)
    }

    /**
     * Only group rows store their state, saved per island and group in the cache manager; other
     * rows are ignored.
     */
    override fun onGroupExpandChanged(vo: IslandEntryGroupVO?, expanded: Boolean) {
        if (vo == null) {
            return
        }
        if (vo.isGroup()) {
            val groupId = vo.group.id
            IslandCacheManager.getInstance().setExpandState(islandId, groupId, expanded)
        }
    }

    /**
     * 更新组织和频道列表
     */
    @Label("island_ShowIsland")
    private fun showIsland(entity: IslandWholeResultEntity) {
        // Hands off to applyIsland, which does the drawing.
        this.applyIsland(entity)
    }

    /**
     * Needs the role flags set by applyIslandAll; a result without an island changes nothing.
     */
    private fun applyIsland(entity: IslandWholeResultEntity) {
        val islandTag = entity.island ?: return
        this.island = islandTag
        // Edit mode follows the owner and admin flags from applyIslandAll.
        adapter!!.setEditMode(isOwner || isAdmin)
        val restrict = entity.restrict
        // With no restrict data the violation prompt keeps its current visibility.
        if (restrict != null) {
            headerHelper.tvViolationPrompt.visibility =
                if (restrict.hasRestrict) View.VISIBLE else View.GONE
        }

        // 背景图
        val curBannerUrl = StringUtils.nullToEmpty(islandTag.getShowBannerUrl(this.getUserUid()))
        if (StringUtils.isNotEmpty(curBannerUrl)) {
            // The image is reloaded only when the URL differs from bannerUrl; for example, two
            // results with the same banner load it once.
            if (curBannerUrl != bannerUrl) {
                // Cached bitmaps go through the cached loader, others through the default loader.
                if (BitmapUtils.isCached(curBannerUrl)) {
                    ImageLoader.loadBitmapCached(
                        getContext(),
                        headerHelper.ivTopBg,
                        curBannerUrl
                    )
                } else {
                    ImageLoader.loadDefault(getContext(), curBannerUrl, headerHelper.ivTopBg)
                }
                bannerUrl = curBannerUrl
                BitmapUtils.isCached(curBannerUrl)
            }
        } else {
            // With no banner the default picture is set and bannerUrl is cleared, so a later real
            // URL counts as changed.
            headerHelper.ivTopBg.setImageResource(R.drawable.bg_isd_island_banner_default)
            bannerUrl = ""
        }

        // 设置子标题
        setToolbarStyle(this.toolbarStyle, true)
        binding.subtitleText.text = StringUtils.nullToEmpty(islandTag.getShowTitle(this.getUserUid()))

        // Needs island, which was assigned at the top of this method.
        updateHeaderVisibility()

        // 刷新列表数据
        IslandEntryListHelper.refreshEntryList(islandId, this.entryList, entity)

        // 更新权限
        updatePermissions(islandTag)

        // An empty list with the channel permission shows the header's guide content instead of an
        // add-group row.
        if (this.canAddChannel && this.entryList.isEmpty()) {
            headerHelper.setContentVisible(true)
        } else {
            headerHelper.setContentVisible(false)
            if (this.canAddChannel) {
                // 新建分组入口放在第一个分组之前，没有分组时放在末尾
                var addedGroupIndex = this.entryList.indexOfFirst { it.isGroup() }
                if (addedGroupIndex == -1) {
                    addedGroupIndex = this.entryList.size
                }
                (this.entryList as? ArrayList<IslandEntryGroupVO>)?.add(
                    addedGroupIndex,
                    IslandEntryGroupVO.sIslandEntryGroupVo
                )
            }
        }
        // A full redraw, because rows may have been added, removed or reordered.
        adapter!!.notifyDataSetChanged()

        // 恢复滚动位置
        if (savedLayoutState != null) {
            binding.recyclerList.layoutManager!!.onRestoreInstanceState(savedLayoutState)
            savedLayoutState = null
        } else {
            scrollOffset = 0
        }

        // The invite code is fetched only for an active session and a member.
        if (this.islandOwner.isActive() && entity.isMember) {
            loadInviteCode()
        }
        if (listener != null) {
            listener!!.onIslandLoaded()
        }

        // 认证标志
        binding.avatarImage.visibility =
            if (!islandTag.isOfficialVerify()) View.GONE else View.VISIBLE
        // Loads the verified icon URL into the avatar view through the safe loader.
        ThumbnailUrlLoader.loadSafe(islandTag.verifiedIconUrl, binding.avatarImage)
        // 组织状态信息
        headerHelper.setData(entity, curBannerUrl)
    }

    /**
     * One callback object is created on first use and reused for every whole-island request.
     */
    private val refreshCallback: ResultCallback<IslandWholeResultEntity> by lazy {
        object : ResultCallback<IslandWholeResultEntity> {
            override fun onFinish(entity: IslandWholeResultEntity?) {
                if (entity != null) {
                    // Gadgets are filtered before anything else reads the result.
                    entity.gadgetList = filterGadgetList(entity.gadgetList)
                }

                // The channel-list report is sent for every successful callback, even a null
                // result.
                AppReportEventUtil.reportChannelListEnter(getContext(), islandId)
                if (entity != null && entity.island != null) {
                    val island = entity.island
                    // A share-info event with the user-specific cover, title and banner is posted
                    // only when the result has an island.
                    EventBus.getDefault().post(
                        IslandShareInfoEvent(
                            island.id,
                            island.getShowCoverUrl(getUserUid()),
                            island.getShowTitle(getUserUid()),
                            island.getShowBannerUrl(getUserUid())
                        )
                    )
                }

                // 激活组织
                islandOwner.onEntityChanged(islandId, entity)
                // 频道管理页在栈中时同步列表数据
                if (MyApplication.getActivityTracker().isActivityInStack(ChannelManagerActivity::class.java)) {
                    val vos = IslandEntryListHelper.buildEntryList(islandOwner.entity, false)
                    LiveEventBus.get<IslandEntryGroupVOListWapper?>("home_island_channel_refreshed")
                        .post(IslandEntryGroupVOListWapper(vos))
                }
            }

            /**
             * Only the tip is shown; none of this controller's state changes on error.
             */
            override fun onError(code: Int, tip: String) {
                ToastUtils2.show(tip)
            }
        }
    }

    /**
     * Fetches the invite code only when none is cached for this island, so later loads reuse the
     * stored one.
     */
    private fun loadInviteCode() {
        val code = IslandCacheManager.getInstance().getCachedString(islandId)
        if (StringUtils.isEmpty(code)) {
            islandLogic.getUserInviteInfo(islandId, object : ResultCallback<UserInviteInfo?> {
                override fun onFinish(entity: UserInviteInfo?) {
                    // The code is cached as returned, even when the entity or its code is null.
                    IslandCacheManager.getInstance().cacheString(islandId, entity?.inviteCode)
                }

                override fun onError(code: Int, tip: String?) {
                    ToastUtils2.show(tip)
                }
            })
        }
    }

    /**
     * Last banner URL loaded into the header, used by applyIsland to skip repeat loads.
     */
    private var bannerUrl: String? = null

    /** 顶部toolbar的背景图 */
    private var toolbarBgUrl: String? = null

    // 当前Toolbar的样式
    // 0=无背景
    // 2=模糊背景
    private var toolbarStyle = 0

    // 频道列表的滚动距离
    private var scrollOffset: Int = 0

    /**
     * The scroll offset above which the toolbar switches to its blurred style.
     */
    private val defaultMargin = dpToPx(15f)

    /** 插件弹窗 */
    private val pluginDialog: IslandPluginDialog by lazy {
        return@lazy IslandPluginDialog(context, islandLogic)
    }

    /**
     * Both flags need a login: channel editing for the owner, an admin or bit 1, gadget editing
     * for bit 2; sort mode follows the channel flag.
     */
    private fun updatePermissions(entity: IslandEntity?) {
        this.canAddChannel = isLoggedIn() && (isOwner || this.isAdmin || this.eventPermission.hasBit1())
        this.canAddGadget = isLoggedIn() && this.eventPermission.hasBit2()
        adapter?.setSortMode(this.canAddChannel)
    }

    private val permissionHelper = PermissionBits()

    /**
     * The island type defaults to 0 when no island is loaded.
     */
    private fun updatePluginDialog(editMode: Boolean, entity: IslandGroupEntity?) {
        pluginDialog.setEditModel(editMode)
        pluginDialog.setGroup(entity)
        pluginDialog.showForGroup(this.islandId, island?.type ?: 0)
    }

    /**
     * 打开频道管理页
     */
    private fun pushEntryList() {
        // Needs the channel or gadget permission and a state-manager entity; otherwise nothing
        // opens.
        if (!this.canAddChannel && !this.canAddGadget) return

        if (this.islandOwner.entity == null) return
        // A new list is built from the entity instead of passing entryList, which can hold the
        // inserted add-group row.
        val entryList: List<IslandEntryGroupVO> =
            IslandEntryListHelper.buildEntryList(this.islandOwner.entity, false)
        AppNavigator.getInstance()
            .gotoChannelManager(getContext(), islandId, island?.uid ?: 0L, entryList)
    }

    /**
     * Without force a repeat of the current style returns at once, so scrolling does not redo the
     * work.
     */
    private fun setToolbarStyle(style: Int, force: Boolean) {
        if (!force && this.toolbarStyle == style) {
            return
        }

        this.toolbarStyle = style
        if (style == 0) {
            // Style 0 clears the bar background, hides the blurred image and uses the clear
            // divider.
            this.binding.tagLayout.setBackgroundResource(0)
            this.binding.badgeImage.hideView()
            this.binding.footerDivider.setBackgroundResource(R.drawable.bg_home_toolbar_divider_clear)
        } else if (style == 2) {
            // Style 2 shows the blurred image over the home background and uses the solid divider.
            val islandBanner = StringUtils.nullToEmpty(island?.getShowBannerUrl(this.getUserUid()))
            val imageView = this.binding.badgeImage
            imageView.showView()
            binding.tagLayout.setBackgroundResource(com.seldetia.app.data.R.color.home_island_bg)
            // With no banner the default picture is blurred; a banner is loaded only when it
            // differs from toolbarBgUrl.
            if (StringUtils.isEmpty(islandBanner)) {
                ImageLoader.loadResWithOption(
                    getContext(),
                    imageView,
                    R.drawable.bg_isd_island_banner_default,
                    BlurTransformation(25, 8),
                    true
                )
            } else if (islandBanner != toolbarBgUrl) {
                ImageLoader.loadCachedOrPlain(
                    getContext(),
                    imageView,
                    islandBanner,
                    BlurTransformation(25, 8),
                    true
                )
                toolbarBgUrl = islandBanner
            }
            binding.footerDivider.setBackgroundResource(R.drawable.bg_home_toolbar_divider_solid)
        }
    }

    private fun applyIslandAll(entity: IslandWholeResultEntity?) {
        // A null result changes nothing; an existing result without an island only shows a
        // not-exist tip.
        if (entity == null) {
            return
        }
        val islandEntity = entity.island
        if (islandEntity == null) {
            ToastUtils2.show(R.string.is_tips_island_not_exist)
            return
        }

        // 校验组织ID
        if (islandEntity.id != islandId) {
            return
        }
        // 检查组织是否解散
        if (islandEntity.isDismiss()) {
            ToastUtils2.show(R.string.is_tips_island_dismiss)
            val ctx = getContext()
            if (!isEmbedded && ctx is Activity) ctx.finish()
            return
        }

        // Role and member state are set before showIsland, which reads them for edit mode and
        // permissions.
        this.isMember = entity.isMember
        this.isColorChoose = entity.isColorChoose
        // Ownership comes from comparing the island's uid with the current user's uid.
        this.isOwner = islandEntity.uid == getUserUid()
        this.member = entity.member

        // The parsed server permission replaces the bits, and admin status is bit 8 of the result.
        eventPermission.setBits(PermissionUtils.parsePermission(entity.permission))
        this.isAdmin = eventPermission.hasBit8()

        // 隐藏骨架屏
        hideSkeleton()

        this.showIsland(entity)
    }

    @Label("island_ShowIslandAll")
    private fun showIslandAll(entity: IslandWholeResultEntity?) {
        // Hands off to applyIslandAll.
        this.applyIslandAll(entity)
    }

    /**
     * While ApplyHelper.isApplying() is true, gadgets with ids 36 and 39 are left out of a new
     * list. Otherwise the input is returned as is, and a null list always passes through.
     */
    private fun filterGadgetList(list: List<IslandGadgetEntity>?): List<IslandGadgetEntity>? {
        var result = list
        Logger.error("ApplyHelper:island handleApply")

        if (ApplyHelper.isApplying()) {
            if (result != null) {
                // A new list is built instead of changing the one passed in.
                val temp = ArrayList<IslandGadgetEntity>()
                for (item in result) {
                    if (item.gadgetId == 36L || item.gadgetId == 39L) {
                        continue
                    }
                    temp.add(item)
                }
                result = temp
            }
        }

        return result
    }

    /**
     * Kept so the next tap on the avatar icon can close the popup instead of opening another.
     */
    private var verifiedPopup: BasePopupView? = null

    /**
     * The restriction and island checks run now, and the picker opens 100 ms later through
     * DelayUtils with the group passed in.
     */
    private fun scheduleGroupDialog(i: IslandGroupEntity?) {
        if (ConversationManager.getInstance()
                .isRestricted(R.string.sys_msg_account_ban_retry_tips)
        ) {
            return
        }
        if (this.island == null) {
            return
        }
        DelayUtils.delay(
            100L,
            TimeUnit.MILLISECONDS
        ) { _ -> createChannelListener.invoke(i) }
    }

    /**
     * Writes the changed channel into the state manager's channel list, then redraws only its row:
     * for example, data index 3 with one header view becomes adapter position 4, while a missing
     * channel (index -1) redraws nothing.
     */
    private fun refreshChannel(n: IslandChannelEntity) {
        IslandEntryListHelper.updateChannelInList(n, this.islandOwner.entity.channelList)
        val adapter = this.adapter
        if (adapter != null) {
            val index = IslandEntryListHelper.findChannelPosition(n, adapter.data)
            if (index >= 0) {
                val pos = index + adapter.headerLayoutCount
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Set by the host; both callbacks are skipped while it is null.
     */
    private var listener: IslandHomeListener? = null

    fun setListener(listener: IslandHomeListener?) {
        this.listener = listener
    }

    /**
     * Runs after the property initializers declared above it; binding and isEmbedded get their
     * values only here.
     */
    init {
        this.isEmbedded = embedded
        this.binding = RadiusCardBinding.inflate(LayoutInflater.from(context))
        if (context is LifecycleOwner) {
            // Ties the controller to the host's lifecycle only when the context is a
            // LifecycleOwner.
            bindLifecycle(context)
        }
    }

    /**
     * Built on first use with the adapter at that moment, so the first showSkeleton should come
     * after initViews; it shows placeholder rows over the list.
     */
    private val skeletonScreen: LoadingDialog by lazy {
        LoadingDialogBuilder.bind(this.binding.recyclerList)
            .adapter(adapter)
            .shimmer(true)
            .angle(30)
            .frozen(true)
            .duration(1200)
            .count(8)
            .colors(intArrayOf(R.layout.layout_skeleton_island_header, R.layout.layout_skeleton_island))
            .build()
    }
}
