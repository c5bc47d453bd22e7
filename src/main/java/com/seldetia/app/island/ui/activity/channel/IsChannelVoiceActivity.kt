/*
 * Shows a voice channel screen for the channel held by the shared IsLiveManager, embedding one
 * VoiceChannelFragment under the tag "VoiceChannelFragment" in extraLayout5. initView installs
 * social-pattern helpers on the manager and sets channelEntity, or finishes the activity when the
 * channel id is null or 0; bindEvents then reads channelEntity for the navbar. Touches and finish
 * are forwarded to the fragment, and both id methods report the fragment's channel id. From
 * onStart until onDestroy it receives EventBus messages for airdrops, promotion buttons and
 * explore questions. In social pattern it forces the night theme on create and restores the
 * earlier theme on finish.
 */
package com.seldetia.app.island.ui.activity.channel

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.fragment.ChannelBackgroundHelper
import com.seldetia.app.island.ui.fragment.VoiceChannelFragment
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.island.voicechannel.common.GuestsListHelper
import com.seldetia.app.island.voicechannel.common.VoiceCommonDialogHelper
import com.seldetia.app.island.voicechannel.common.VoiceLightOnHelper
import com.seldetia.app.island.voicechannel.dialog.ExploreQADialog
import com.seldetia.app.common.util.Logger
import com.seldetia.app.message.island.IslandPoapAirMsg
import com.seldetia.app.message.island.VoiceExploreQuestionChangeMsg
import com.seldetia.app.message.island.social.PromotionSetChangeMsg
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.binding.VoiceEntranceBinding
import app.nav.AppNavigator
import app.helper.ThemeManager

/**
 * getId and getActivityId both fulfil IdentifiableActivity with the embedded fragment's channel
 * id, or 0 when there is none.
 */
class IsChannelVoiceActivity : BaseMvvmActivity(R.layout.voice_entrance), IslandCacheManager.IdentifiableActivity {

    val vb by viewBinding(VoiceEntranceBinding::bind)
    private val viewModel by viewModels<IslandViewModel>()

    /**
     * Stays null when initView finds no valid channel, so the navbar edit action and queryAirPoap
     * do nothing; onNewIntent replaces it with the manager's latest channel.
     */
    private var channelEntity: IslandChannelEntity? = null

    /**
     * bindEvents looks this fragment up by tag, so a recreated activity reuses the restored
     * fragment instead of adding a second one.
     */
    private var channelFragment: VoiceChannelFragment? = null

    /**
     * Assigned in initView; onNewIntent and onDestroy read it and would throw
     * UninitializedPropertyAccessException if initView had not run.
     */
    private lateinit var mLiveMgr: IsLiveManager

    /**
     * 刷新嘉宾列表
     */
    private fun refreshGuestsList() {
        // Does nothing without a GuestsListHelper; initView installs one only for social-pattern
        // channels.
        val guestsListHelper = IsLiveManager.getInstance().guestsListHelper
        guestsListHelper?.also {
            val voiceData = IsLiveManager.getInstance().getLiveChannelData()
            it.fetchGuests(this, voiceData?.getChannelId())
        }
    }

    /**
     * Used by onNewIntent: commitNow removes the old instance synchronously, then replace puts a
     * fresh fragment under the same tag.
     */
    private fun showChannelFragment() {
        channelFragment?.also {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }

        channelFragment = VoiceChannelFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.extraLayout5, channelFragment!!, "VoiceChannelFragment")
            .commit()

    }


    override fun initView() {
        mLiveMgr = IsLiveManager.getInstance()
        val voiceData = mLiveMgr.getLiveChannelData()
        var channel : IslandChannelEntity? = null
        //频道类型
        if(voiceData?.channel?.isVoicePatternSocial() == true){
            // Social pattern gets a background helper, a light-on helper bound to this activity
            // and a guest list helper, and guests are fetched at once; other patterns clear the
            // manager's fragment helper.
            mLiveMgr.fragment = ChannelBackgroundHelper()
            mLiveMgr.lightOnHelper = VoiceLightOnHelper(this)
            mLiveMgr.guestsListHelper = GuestsListHelper()
            refreshGuestsList()
        }else{
            mLiveMgr.fragment = null
        }
        channel = mLiveMgr.getLiveChannelData()?.channel
        // A missing or zero id counts as bad data: toast and finish, leaving channelEntity null.
        if (channel?.id == null || channel.id == 0L) {
           showToast("频道数据有误!")
           finish()
        }else{
           channelEntity = channel
        }
    }

    override fun initData2() {

    }

    override fun bindEvents() {
        val navbarChannel = vb.navbarChannel
        // If initView finished the activity, channelEntity is null here, so the title is null and
        // the edit click does nothing.
        navbarChannel.setTitle(channelEntity?.title)
        navbarChannel.setOnRightOneClickListener {
            channelEntity?.also { toEditChannel(it)}
        }
        navbarChannel.getVb().coverImage.setDebouncedClickListener {
            finish()
        }

        var transaction = supportFragmentManager.beginTransaction()
        // After recreation the FragmentManager has already restored the tagged fragment, so it is
        // only shown; otherwise a new one is added under the tag that later lookups rely on.
        channelFragment = supportFragmentManager.findFragmentByTag("VoiceChannelFragment") as? VoiceChannelFragment
        channelFragment?.also {
            transaction.show(it)
        }?: kotlin.run {
            channelFragment = VoiceChannelFragment.newInstance()
            transaction.add(R.id.extraLayout5, channelFragment!!, "VoiceChannelFragment")
        }
        transaction.commit()
    }

    override fun setupStatusBarWithToolbar() {
        super.setupStatusBarWithToolbar()
        // Dark status-bar font is used only when dark mode is not active.
        val b = !ThemeManager.isDarkModeActive(this)
        ImmersionBar.with(this)
            .titleBarMarginTop(vb.navbarChannel.getVb().contentLayout)
            .statusBarDarkFont(b)
            .keyboardEnable(true)
            .init()
    }

    private fun toEditChannel(channelEntity: IslandChannelEntity) {
        val islandData = IsLiveManager.getInstance().getLiveChannelData()
        val islandUid: Long
        // Falls back to 0 when the manager has no island data or uid.
        islandUid = islandData?.island?.uid?: 0L
        AppNavigator.getInstance().gotoIsChannelEdit(this, channelEntity, null, islandUid)
    }

    fun hideRightEntrance() {
        vb.entranceView.hideView()
    }

    /**
     * Requests the open airdrop for this channel. On success the data is posted as an
     * IslandPoapAirMsg, which this activity's own handler shows on entranceView. On failure a
     * toast appears only if there is a non-null error message.
     */
    fun queryAirPoap() {
        channelEntity?.also { channelInfo ->
            viewModel.getIslandOpenAirDrop(channelInfo.islandId, channelInfo.id){ result ->
                when (result) {
                    is ApiSuccessResponse -> {
                        result.data?.also {
                            EventBus.getDefault().post(IslandPoapAirMsg.createOpenAirEvent(it, channelInfo.islandId, channelInfo.id))
                        }
                    }
                    is ApiFailedResponse -> {
                        result.errorMsg?.also {
                            showToast(it)
                        }
                    }
                }
            }
        }
    }

    fun showRightEntrance() {
        vb.entranceView.showView()
    }

    fun setRootBackground(res:Int) {
        vb.root.background = getDrawable(res)
    }

    fun setToolbarTitle(text:String) {
        vb.navbarChannel.setTitle(text)
    }

    /**
     * The fragment sees every touch before normal dispatch. The result still comes from the
     * default dispatch, so the fragment cannot consume events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { channelFragment?.handleMotionEvent(it) }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Hides the fragment's text and bottom menu and restores the theme before super.finish runs.
     */
    override fun finish() {
        channelFragment?.hideTextAndBottomMenu()
        refreshThemeOnFinish()
        super.finish()
    }

    /**
     * Gives the same result as getActivityId: the fragment's channel id, or 0 when there is no
     * fragment or no id.
     */
    override fun getId(): Long {
        channelFragment?.also {
            val id = it.getChannelId()
            id?.also {  return id }
        }
        return 0
    }

    override fun getActivityId(): Long {
        return channelFragment?.getChannelId()?: 0L
    }


    /**
     * Social pattern only: sets the "night" theme and forces dark mode. When setCurrentTheme
     * returns true, a themeSwitchPageRefreshEvent is posted on LiveEventBus.
     */
    private fun refreshThemeOnCreate() {
        if(!IsLiveManager.getInstance().isSocialPattern){
            return
        }
        val isNightMode = ThemeManager.setCurrentTheme(this, "night")
        ThemeManager.setDarkModeConfig(this, AppCompatDelegate.MODE_NIGHT_YES)
        if(isNightMode){
            LiveEventBus.get<Any>("themeSwitchPageRefreshEvent").post(true)
        }else{
            Log.i("baize_theme", "无需刷新...")
        }
    }

    /**
     * Reverses refreshThemeOnCreate. It chooses "night" if the system is in night mode, otherwise
     * the stored theme name, and sets dark mode back to follow the system.
     */
    private fun refreshThemeOnFinish() {
        if(!IsLiveManager.getInstance().isSocialPattern){
            return
        }
        val themeName = if (ThemeManager.isSystemNightMode(this)) "night" else ThemeManager.getCurrentThemeName(this)
        val isNightMode = ThemeManager.setCurrentTheme(this, themeName)
        ThemeManager.setDarkModeConfig(this, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        if(isNightMode){
            LiveEventBus.get<Any>("themeSwitchPageRefreshEvent").post(true)
        }else{
            Log.i("baize_theme", "无需刷新...")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme and dark mode are set before the base class
        // builds the activity.
        refreshThemeOnCreate()
        super.onCreate(savedInstanceState)
        IsLiveManager.getInstance().showPendingToastDelayed()
    }

    override fun onStart() {
        super.onStart()
        val eventBus = EventBus.getDefault()
        // The guard is needed because onStart runs on every return to the foreground, while
        // unregistering happens only in onDestroy.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debugTagged("jing"," IsChannelVoiceActivity#onNewIntent")
        // If the manager has no channel, the old channelEntity and fragment stay as they are.
        val voiceData = mLiveMgr.getLiveChannelData()
        voiceData?.also {
            val channel = it.channel
            channel?.also {
                channelEntity = channel
                showChannelFragment()
            }
        }
    }


    /**
     * Shows airdrops on the main thread, including those posted by queryAirPoap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandPoapAirMsg) {
        vb?.entranceView?.showAirdrop(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PromotionSetChangeMsg) {
        vb?.entranceView?.updatePromotionButtons(event.config)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceExploreQuestionChangeMsg) {
        // Ignored unless the channel is both the manager's current channel and this activity's
        // channel, and a question is present.
        if(!IsLiveManager.getInstance().isCurrentChannel(event.channelId) || event.channelId != getActivityId() || event.question == null){
            return
        }
        var exploreQADialog =
            supportFragmentManager.findFragmentByTag("ExploreQADialog") as? ExploreQADialog

        Logger.debugTagged("baize_explore", "探索问题变化mqtt：${event}  问答弹窗:${exploreQADialog} isShowing:${exploreQADialog?.isShowing()}")
        // An ExploreQADialog that is already open just switches to the new question.
        if (null != exploreQADialog && exploreQADialog.isShowing() ) {
            Logger.debugTagged("baize_explore","弹窗正在展示，直接选择指定问题！")
            exploreQADialog.selectQuestion(event.question!!)
            return
        }
        // While any common dialog is showing, the explore dialog is not opened and this question
        // is dropped.
        if(VoiceCommonDialogHelper.getDialogShown()){
            Logger.debugTagged("baize_explore","弹窗正在展示，直接选择指定问题！")
            Logger.error("jing:VoiceCommonDialogHelper.isShowNoticeDialog true has dialog showing")
            return
        }
        Logger.debugTagged("baize_explore","问答弹窗未开，创建问答弹窗...")
        // A dialog that was found but is not showing is dismissed before a new one opens for this
        // channel and question.
        exploreQADialog?.dismissAllowingStateLoss()
        ExploreQADialog.newInstanceWithQuestion(getActivityId(), event.question!!).show(this)

    }
    override fun onDestroy() {
        Logger.error("jing:onDestroy:this:$this")
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // Unregisters from EventBus, then asks the manager to clear its helpers, including those
        // set in initView.
        mLiveMgr.clearHelpers()

        super.onDestroy()
    }

}
