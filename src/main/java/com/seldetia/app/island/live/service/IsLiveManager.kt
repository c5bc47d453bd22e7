/*
 * Keeps one app-wide record of the voice channel the user has joined and of the channel the voice
 * page shows, and moves the user into and out of channels. A join fetches channel and island info,
 * calls the join API, then starts the RTC engine, a message subscription, IsLiveService and a
 * five-minute heartbeat. Two VoiceChannelData copies carry the state: channelData (mode 1) is the
 * joined channel and liveChannelData (mode 2) is the page's channel, and most updates are applied
 * to each copy whose channel or island id matches. Engine callbacks in VoiceEventCallback and
 * EventBus messages change these copies and post LiveEventBus keys for the page to redraw. Mic and
 * speaker changes go to the server first, with the restored and paused flags set while a request
 * is pending. Obtain the instance through getInstance; release unregisters it and drops the
 * singleton, so the next getInstance builds and registers a fresh one.
 */
package com.seldetia.app.island.live.service

import app.analytics.AnalyticsFacade
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.seldetia.app.R
import events.AppBackgroundEvent
import appevent.HomeResumeEvent
import appevent.LoginEvent
import app.model2.LogoutEvent
import appevent.QuitLiveEvent
import app.helper.UserUtils
import aspect.NeedPermission
import bolts.Continuation
import bolts.Task
import callback.Action
import app.island.voice.VoiceChannelData
import app.helper.FastClickUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.component.log.Logger as ComponentLogger
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.activity.IsChannelActivityVoice
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.island.ui.fragment.ChannelBackgroundHelper
import com.seldetia.app.island.ui.helper.SwipeRateLimiter
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.SoundPlayer
import com.seldetia.app.island.voicechannel.common.GuestsListHelper
import com.seldetia.app.island.voicechannel.common.VoiceChannelSendSeiHelper
import com.seldetia.app.island.voicechannel.common.VoiceLightOnHelper
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.message.island.IslandLiveChangeMsg
import com.seldetia.app.message.island.IslandLiveMicEnableMsg
import com.seldetia.app.message.island.IslandLiveMicSortInviteMsg
import com.seldetia.app.message.island.IslandLiveMoveMsg
import com.seldetia.app.message.island.IslandLiveMsg
import com.seldetia.app.message.island.IslandLiveOpenMicMsg
import com.seldetia.app.message.island.IslandNoticeMsg
import com.seldetia.app.message.island.IslandPermissionChangeMsg
import com.seldetia.app.message.island.ReceiveGiftChangeMsg
import com.seldetia.app.message.island.VoiceLightStageChangeMsg
import com.seldetia.app.message.island.social.GuestsListChangeMsg
import com.seldetia.app.message.island.social.LightOnActionMsg
import com.seldetia.app.message.island.social.VoiceChannelSendSeiMsg
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.activity.HomeActivity
import com.seldetia.app.ui.activity.HomeDialogShowManager
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import floatview.ChannelController
import floatwindow.FloatPermission
import floatwindow.RomUtils
import io.reactivex.rxjava3.disposables.Disposable
import liveevent.ChannelClosedEvent
import app.island.state.ChannelDeletedEvent
import liveevent.ChannelStateEvent
import app.island.state.ChannelUpdateEvent
import app.island.state.IslandLeftEvent
import events.MemberRemovedEvent
import app.model2.IslandRefreshRequestEvent
import app.island.state.IslandUpdateEvent
import app.island.IsLiveService as LiveLogic
import app.nav.AppNavigator
import netquality.NetworkQualityReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.MmkvStore
import voice.VoiceSpeakReport
import app.report.ReportListener
import app.report.SpeakerVolume
import rx.DelayUtils
import toast.ToastUtils2
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 语音频道管理单例：负责进出频道、语音引擎回调以及频道相关消息的处理。
 */
class IsLiveManager private constructor() {
  /**
   * Subscribes to a copy's mqConfig when a channel is joined or the page opens, and unsubscribes
   * when the engine leaves or the page closes.
   */
  private val subscriptions = MqttTopicSubscriptions()
  /**
   * Gates the unstable-network toast in onNetworkQuality through tryAcquire; init sets its
   * interval to 20000 ms and turns its hint off.
   */
  private val voiceMicHelper = SwipeRateLimiter()
  /**
   * Exposed through permissions; clearHelpers zeroes its bits.
   */
  private var permissionHelper = PermissionBits()
  /**
   * Starts at -1; this class only stores it for the get and set pair below.
   */
  private var micSortIndex = -1
  /**
   * Join state read and reset by the user list's refresh; -1 when none is pending.
   */
  var joinState = -1
  /**
   * Set to true by closeChannelActivity and consumed once by reopenVoiceChannel; while true,
   * isSocialPattern reports true whatever the channel's pattern.
   */
  private var autoJoinFlag: Boolean? = false
  /**
   * The number of float-permission prompts left. showLiveDialogIfReady subtracts one per prompt
   * and returns early once it reaches 0, so with the start value of 1 the prompt shows at most
   * once.
   */
  private var floatPermissionRetries = 1
  /**
   * Recent join and leave states of the joined channel, newest first, from which
   * updateVoiceUserList posts the member count.
   */
  private var voiceUserList: MutableList<IsLiveVoiceStateEntity> = ArrayList()
  /**
   * Set to true by showLiveDialogIfActive; nothing here clears it, so callers reset it through
   * getJoinInProgress.
   */
  private var joinInProgress = AtomicBoolean(false)
  /**
   * The heartbeat interval from restartLiveTimer; disposed on leave and before each restart.
   */
  private var timerDisposable: Disposable? = null
  /**
   * Replaced on every join by initVoiceCallback and set as the engine's listener.
   */
  private var mVoiceEventCallback: VoiceEventCallback? = null
  private var volumeListener: VolumeListener? = null
  private var speakerVolumeListener: SpeakerVolumeListener? = null
  /**
   * The channel still joined while a join to another channel completes; checkPreLive sets it and
   * quitPreLive leaves it.
   */
  private var preChannelData: VoiceChannelData? = null
  var fragment: ChannelBackgroundHelper? = null
  var lightOnHelper: VoiceLightOnHelper? = null
  private var sendSeiHelper: VoiceChannelSendSeiHelper? = null
  var guestsListHelper: GuestsListHelper? = null
  /**
   * Shown once, a second later, by showPendingToastDelayed, which then sets it back to null.
   */
  var pendingToast: String? = null
  /**
   * Built lazily by showLiveDialogIfReady and kept after dismissFloatDialog so later calls reuse
   * it.
   */
  var floatPermissionDialog: ChannelController? = null
  /**
   * Once true, showLiveDialogIfReady skips the permission and retry checks; nothing in this class
   * sets it back to false.
   */
  private var floatPermissionPending = false
  /**
   * Set by markRefreshPending after the user is sent to the float-permission settings;
   * onAppResumed consumes it.
   */
  private var refreshPending = false
  /**
   * The System.nanoTime of the last successful speaker close; 0 means no interval is open, and
   * reportLiveDuration resets it to 0.
   */
  private var startNanos: Long = 0
  val context: Context
  val apiService: LiveLogic
  private val islandLogic: IslandLogic
  private val accountLogic: AccountLogic
  /**
   * Nullable, but every method here dereferences it with !!, so enterLiveInternal must never be
   * handed null.
   */
  private var channelData: VoiceChannelData?
  @JvmField var liveChannelData: VoiceChannelData?
  private val rtcEngine: VoiceSpeakReport
  /**
   * Cached account id; 0 means not loaded yet. LogoutEvent sets it to 0, and LoginEvent and
   * getCurrentUserId reload it.
   */
  private var currentUserId: Long

  /**
   * The instance registers with EventBus before any other field is assigned.
   */
  init {
    Logger.debug("lumo IsLiveManager init")
    EventBus.getDefault().register(this)
    context = MyApplication.getAppContext()
    apiService = LiveLogic(context)
    islandLogic = IslandLogic(context)
    accountLogic = AccountLogic(context)
    channelData = VoiceChannelData()
    // Mode 1 marks the joined copy and mode 2 the page copy; enterLiveInternal and showLiveDialog
    // set the same modes again whenever they replace a copy.
    channelData!!.setMode(1)
    liveChannelData = VoiceChannelData()
    liveChannelData!!.setMode(2)
    // The engine belongs to the application, so release only detaches the listener and never frees
    // the engine.
    rtcEngine = MyApplication.getInstance().getVoiceSpeakReport()
    currentUserId = AccountManager.currentUid
    // Unstable-network toasts go through the limiter set up by these two lines.
    voiceMicHelper.intervalMillis = 20000L
    voiceMicHelper.showHint = false
  }

  /**
   * Reloads the account id while the cached value is 0, as after LogoutEvent, so callers get the
   * new id once an account is present.
   */
  fun getCurrentUserId(): Long {
    if (currentUserId == 0L) currentUserId = AccountManager.currentUid
    return currentUserId
  }

  val permissions: PermissionBits get() = permissionHelper
  fun getMicSortIndex(): Int = micSortIndex
  fun setMicSortIndex(index: Int) { micSortIndex = index }
  fun getSendSeiHelper(): VoiceChannelSendSeiHelper? = sendSeiHelper
  fun getVolumeListener(): VolumeListener? = volumeListener
  fun setVolumeListener(volumeListener: VolumeListener?) { this.volumeListener = volumeListener }
  fun getSpeakerVolumeListener(): SpeakerVolumeListener? = speakerVolumeListener
  fun setSpeakerVolumeListener(l: SpeakerVolumeListener?) { this.speakerVolumeListener = l }
  fun getJoinInProgress(): AtomicBoolean = joinInProgress
  fun getChannelData(): VoiceChannelData? = channelData
  fun getLiveChannelData(): VoiceChannelData? = liveChannelData

  /**
   * Null only when the page copy itself is null; otherwise it returns the page copy's voice-state
   * list.
   */
  val liveVoiceUsers: ArrayList<IsLiveVoiceStateEntity>?
    get() {
      val live = liveChannelData
      return if (live == null) null else liveChannelData!!.voiceStates
    }

  val currentChannelEntity: IslandChannelEntity?
    get() = if (channelData != null) channelData!!.channel else null

  /**
   * Wraps the page copy's channel in a fresh result; liveChannelData must be non-null or the !!
   * throws.
   */
  val channelInfo: IslandChannelResultEntity
    get() {
      val result = IslandChannelResultEntity()
      result.channel = liveChannelData!!.channel
      return result
    }

  fun getIslandId(): Long = if (channelData != null) channelData!!.getIslandId() else 0L

  /**
   * Needs the page copy's island loaded, as loadIslandIfNeeded ensures, because island!! throws
   * otherwise.
   */
  val islandResult: IslandResultEntity
    get() {
      val result = IslandResultEntity()
      result.subConfig = liveChannelData!!.mqConfig
      result.isGiftsOpen = liveChannelData!!.island!!.isGiftsOpen
      result.island = liveChannelData!!.island
      return result
    }

  /**
   * Checks the activity stack, not the foreground, so this is still true while another activity
   * covers the voice page.
   */
  val isChannelActivityShown: Boolean
    get() = ActivityUtils.isActivityExistsInStack(IsChannelVoiceActivity::class.java)

  /**
   * Reads the page copy, not the joined copy. Example: a non-social channel with autoJoinFlag true
   * still returns true.
   */
  val isSocialPattern: Boolean
    get() {
      val channelEntity = getInstance().liveChannelData?.channel
      val social = channelEntity != null && channelEntity.isVoicePatternSocial()
      return social || autoJoinFlag == true
    }

  /**
   * Reads the joined copy, so it reflects the channel the user is actually in, whatever the page
   * shows.
   */
  fun isMicOpen(): Boolean = channelData!!.isOnlineWithOpenMic()

  /**
   * Reports the engine's isActive, the same call setOpenSpeaker and the Bluetooth SCO helpers
   * test.
   */
  val isSpeakerOn: Boolean
    get() = rtcEngine.isActive()

  val hasFloatPermission: Boolean
    get() = FloatPermission.hasPermission(MyApplication.getAppContext())

  fun getRtcVolume(): Int = rtcEngine.getVolume()

  /**
   * Both the channel id and an active voice state for the local user are required. A copy that
   * holds only a channel entity, as the page copy has after showLiveDialog's updateChannel, would
   * not count as joined.
   */
  fun isInVoiceChannel(): Boolean = channelData!!.hasChannelId() && channelData!!.hasActiveVoiceState()

  /**
   * Compares against the joined copy, as isCurrentChannel does. A null id never matches.
   */
  fun isLiveChannel(channelId: Long?): Boolean {
    // Both copies are read here: the null check guards the joined copy, and the null channelId
    // case falls through to false.
    if (channelData != null) {
      val id = channelData!!.getChannelId()
      if (channelId != null && id == channelId) return true
    }
    return false
  }

  fun isCurrentChannel(channelId: Long?): Boolean {
    if (channelData != null) {
      val id = channelData!!.getChannelId()
      if (channelId != null && id == channelId) return true
    }
    return false
  }

  /** 频道页已打开且展示的是当前已加入的频道 */
  fun isSameChannelShown(): Boolean {
    // Mirrors updates from the joined copy onto the page copy only when this is true, as in
    // requestMicOn, requestCloseSpeaker and loadUserList. The test reads the joined copy's voice
    // state and id, so callers must run it before that copy is cleaned.
    return isChannelActivityShown && channelData!!.hasActiveVoiceState() &&
        channelData!!.getChannelId() == liveChannelData!!.getChannelId()
  }

  /**
   * True while the joined copy holds a channel entity; the leave and release paths return early
   * when it is false.
   */
  private fun hasVoiceChannel(): Boolean {
    channelData!!.channel
    return channelData!!.channel != null
  }

  /**
   * Engine listener that maps engine events onto both copies. The page copy is touched only while
   * it has a channel id and the voice page is in the stack.
   */
  inner class VoiceEventCallback : ReportListener {

    /**
     * Pushes the volumes of users already known to mode, then adds each unknown speaker other than
     * the local user, after the rate check allows it.
     */
    private fun syncVoiceUsers(mode: VoiceChannelData?, users: Map<Long, Int>, addUsersMap: Map<Long, Int>) {
      mode!!.onVolumeUpdate(users)
      if (addUsersMap.size > 0) {
        for (uid in addUsersMap.keys) {
          val volume = addUsersMap[uid]!!
          if (uid != getCurrentUserId()) {
            // canAddUser decides from the uid and the reported volume. onUserOffline and
            // onUserMuteAudio call recordAddUserTime for the uid, and this check reads that
            // record.
            if (UserAddTimeLimiter.getInstance().canAddUser(uid, volume)) {
              addVoiceUser(uid, mode, 1, volume)
              continue
            }
            Logger.debug("lumo VoiceCallbackHelper.Companion.getInstance().isCanAddUser(uid,volume) false")
          }
        }
      }
    }

    /**
     * Runs only while the report helper is reporting; it records every speaker's volume and then
     * flushes one report per callback.
     */
    private fun reportSpeakers(speakers: Array<SpeakerVolume>, totalVolume: Int) {
      val speakerHelper = AppReportEventUtil.VoiceSpeakReportHelper
      if (speakerHelper.isReporting()) {
        if (currentChannelEntity != null) {
          speakerHelper.setReportIds(currentChannelEntity!!.id, getIslandId())
        }
        for (speaker in speakers) {
          val uid = speaker.uid
          // A uid of 0 is taken as the local user, the same mapping onAudioVolumeIndication
          // applies.
          AppReportEventUtil.VoiceSpeakReportHelper.recordReportStatus(
              if (uid != 0) uid.toLong() else getCurrentUserId(), speaker.volume)
        }
        AppReportEventUtil.VoiceSpeakReportHelper.flushReport()
      }
    }

    /**
     * The user stays in the list with the mic marked closed (micStatus 0); nothing is removed
     * here.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
      Logger.info("lumo updateAddUserTime：onUserOffline:")
      val userId = uid.toLong()
      UserAddTimeLimiter.getInstance().recordAddUserTime(userId)
      if (getChannelData()!!.hasChannelId() && getChannelData()!!.hasActiveVoiceState()) {
        val liveVoiceState = getChannelData()!!.findVoiceState(userId)
        if (liveVoiceState != null) {
          liveVoiceState.micStatus = 0
          getChannelData()!!.replaceVoiceState(liveVoiceState)
        }
      }
      // The page copy is updated only while the voice page is in the stack.
      if (getLiveChannelData()!!.hasChannelId() && isChannelActivityShown) {
        val liveVoiceState = getLiveChannelData()!!.findVoiceState(userId)
        if (liveVoiceState != null) {
          liveVoiceState.micStatus = 0
          getLiveChannelData()!!.replaceVoiceState(liveVoiceState)
        }
      }
    }

    /**
     * rxQuality goes to the volume listener. A value of 4 or more, e.g. 5, may also show the
     * unstable-network toast, but only when a listener is set.
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
      if (getVolumeListener() != null) {
        getVolumeListener()!!.onVolumeChanged(rxQuality)
        if (rxQuality >= 4 && voiceMicHelper.tryAcquire()) {
          ToastUtils2.show(R.string.network_quality_is_unstable)
        }
      }
      // Reported whether or not a listener is set.
      NetworkQualityReporter.report(this@IsLiveManager, uid, txQuality)
    }

    /**
     * Remote users: an unknown user who unmutes is added with the mic open and volume 0, and a
     * known user has micStatus set from the mute flag. The local user (uid 0 or its own id)
     * instead syncs the server's mic state with the engine's.
     */
    override fun onUserMuteAudio(mutedUid: Int, mutedCur: Boolean) {
      Logger.info("lumo updateAddUserTime：onUserMuteAudio:")
      val userId = mutedUid.toLong()
      UserAddTimeLimiter.getInstance().recordAddUserTime(userId)
      if (mutedUid != 0 && userId != getCurrentUserId()) {
        if (getChannelData()!!.hasActiveVoiceState()) {
          val user = getChannelData()!!.findVoiceState(userId)
          if (user == null) {
            if (!mutedCur) {
              // mutedCur is false inside this branch, so the mic status passed is 1.
              addVoiceUser(userId, getChannelData(), if (!mutedCur) 1 else 0, 0)
            }
          } else {
            user.micStatus = if (mutedCur) 0 else 1
            getChannelData()!!.replaceVoiceState(user)
          }
        }
        if (getLiveChannelData()!!.hasChannelId() && isChannelActivityShown) {
          val user = getLiveChannelData()!!.findVoiceState(userId)
          if (user == null) {
            if (!mutedCur) {
              addVoiceUser(userId, getLiveChannelData(), if (!mutedCur) 1 else 0, 0)
            }
          } else {
            user.micStatus = if (mutedCur) 0 else 1
            getLiveChannelData()!!.replaceVoiceState(user)
          }
        }
      } else {
        // 自己的静音状态与服务端不一致时同步麦克风状态
        if (getChannelData()!!.hasActiveVoiceState() && !getChannelData()!!.restored) {
          // Example: the engine reports unmuted (mutedCur false) while the stored state has the
          // mic closed, so requestMicOn(1) runs and the return skips the opposite check. The
          // restored test above skips all of this while a mic request is already pending.
          val liveVoiceState = getChannelData()!!.getVoiceState()
          if (!mutedCur && !liveVoiceState!!.isOpenMic()) {
            requestMicOn(1)
            return
          }
          if (mutedCur && liveVoiceState!!.isOpenMic()) {
            requestMicOn(0)
          }
        }
      }
    }

    /**
     * Splits speakers into known users (voiceUsersMap) and unknown ones (addUsersMap), checked
     * against the joined copy only. The same two maps are then applied to the page copy.
     */
    override fun onAudioVolumeIndication(speakers: Array<SpeakerVolume>, totalVolume: Int) {
      reportSpeakers(speakers, totalVolume)
      val addUsersMap = HashMap<Long, Int>()
      val voiceUsersMap = HashMap<Long, Int>()
      for (speaker in speakers) {
        var uid = speaker.uid.toLong()
        if (uid == 0L) {
          uid = getCurrentUserId()
          // The SpeakerVolume itself is rewritten, so the SEI helper below receives the real id
          // instead of 0.
          speaker.uid = uid.toInt()
        }
        val volume = speaker.volume
        // Without an active voice state in the joined copy both maps stay empty, and the page copy
        // gets only an empty volume update.
        if (getChannelData()!!.hasActiveVoiceState()) {
          if (getChannelData()!!.findVoiceState(uid) == null) {
            addUsersMap[uid] = volume
          } else {
            voiceUsersMap[uid] = volume
          }
        }
      }
      if (getChannelData()!!.hasActiveVoiceState()) {
        getSendSeiHelper()?.updateSpeakers(speakers)
        syncVoiceUsers(getChannelData(), voiceUsersMap, addUsersMap)
      }
      if (getLiveChannelData()!!.hasChannelId() && isChannelActivityShown) {
        syncVoiceUsers(getLiveChannelData(), voiceUsersMap, addUsersMap)
        if (voiceUsersMap.containsKey(getCurrentUserId()) && getSpeakerVolumeListener() != null &&
            voiceUsersMap[getCurrentUserId()] != null) {
          // Converts the local user's Int volume through its string form to a Float; e.g. 120
          // becomes 120.0.
          getSpeakerVolumeListener()!!.onSpeakerVolumeChanged(voiceUsersMap[getCurrentUserId()].toString().toFloat())
        }
      }
    }
  }

  interface VolumeListener {
    fun onVolumeChanged(value: Int)
  }

  interface SpeakerVolumeListener {
    fun onSpeakerVolumeChanged(volume: Float)
  }

  /**
   * Builds a placeholder entity whose nickname is the uid's digits, e.g. "123", with every
   * timestamp set to 0.
   */
  private fun addVoiceUser(uid: Long, modeData: VoiceChannelData?, micStatus: Int, volume: Int) {
    val user = IsLiveVoiceStateEntity()
    user.id = uid
    user.channelId = modeData!!.getChannelId()
    user.uid = uid
    user.islandId = modeData.getIslandId()
    user.micStatus = micStatus
    user.status = 1
    user.createTime = 0L
    user.lastUpdateTime = 0L
    user.startTime = 0L
    user.endTime = 0L
    user.nickName = "" + uid
    user.avatarUrl = ""
    user.level = 0
    user.spkStatus = 0
    user.micSortStatus = 1
    user.volume = volume
    // User info is fetched asynchronously. UserInfoCallback receives the target copy, mic status,
    // volume and uid, so whatever it does with them runs after this method returns.
    accountLogic.getUserInfo(uid, UserInfoCallback(modeData, micStatus, volume, uid))
  }

  /**
   * Called from requestMicOn with true when the server reports micStatus > 0. True disables an
   * active engine and warns when Bluetooth SCO is unavailable off call; false calls
   * stopBluetoothSco, which starts the engine, but only if the engine is inactive.
   */
  private fun setOpenSpeaker(isOpen: Boolean) {
    if (isOpen) {
      if (rtcEngine.isActive()) rtcEngine.setEnabled(false)
      val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      if (!audioManager.isBluetoothScoAvailableOffCall) {
        ToastUtils2.show("当前蓝牙设备不支持SCO协议，无法使用")
      }
    } else if (!rtcEngine.isActive()) {
      stopBluetoothSco()
    }
  }

  /**
   * Starts the engine and returns whether it is active afterwards.
   */
  fun stopBluetoothSco(): Boolean {
    rtcEngine.start()
    return rtcEngine.isActive()
  }

  /**
   * Turns the speaker off on the engine and returns whether it is active.
   */
  fun startBluetoothSco(): Boolean {
    rtcEngine.setSpeakerOn(false)
    return rtcEngine.isActive()
  }

  /**
   * Clears the helpers, leaves the channel locally and unregisters. Setting instance to null last
   * means the next getInstance builds and registers a new manager.
   */
  fun release() {
    Logger.debug("lumo IsLiveManager onDestroy start")
    clearHelpers()
    releaseLiveState()
    EventBus.getDefault().unregister(this)
    rtcEngine.setListener(null)
    instance = null
    Logger.debug("lumo IsLiveManager onDestroy over")
  }

  /**
   * Leaves locally without calling the quit API, unlike quitVoiceChannelIfJoined. The page check
   * runs before clean because isSameChannelShown reads the joined copy's state and id.
   */
  fun releaseLiveState() {
    if (!hasVoiceChannel()) return
    leaveCurrentChannel()
    cancelLiveTimer()
    channelData!!.removeVoiceState(getCurrentUserId())
    if (isSameChannelShown()) {
      exitLiveActivity(true)
    }
    channelData!!.clean()
    dismissFloatDialog()
  }

  /**
   * Called from release; drops the guest and light helpers and zeroes the permission bits.
   */
  fun clearHelpers() {
    guestsListHelper = null
    lightOnHelper = null
    permissionHelper.setBits(0L)
  }

  /**
   * Cleans both copies but leaves the engine, the subscriptions and the service untouched.
   */
  fun clearData() {
    Logger.debug("lumo:IsLiveManager clearData")
    if (channelData != null) channelData!!.clean()
    if (liveChannelData != null) liveChannelData!!.clean()
  }

  /**
   * Runs only when markRefreshPending was called or force is true, and clears the flag first, so
   * one settings visit gives one re-check.
   */
  @Synchronized
  fun onAppResumed(force: Boolean) {
    if (refreshPending || force) {
      refreshPending = false
      if (isInVoiceChannel()) {
        showLiveDialogIfReady()
      } else {
        dismissFloatDialog()
      }
    }
  }

  fun cancelLiveTimer() {
    DelayUtils.dispose(timerDisposable)
  }

  /**
   * Disposes any earlier timer first, so only one heartbeat runs. Each tick reads the channel id
   * at that moment, so after a switch the heartbeat follows the new channel.
   */
  private fun restartLiveTimer() {
    DelayUtils.dispose(timerDisposable)
    timerDisposable = DelayUtils.interval(5L, TimeUnit.MINUTES) { _ ->
      if (channelData != null) {
        sendHeartbeat(channelData!!.getChannelId())
      }
    }
  }

  /**
   * The result is ignored; a failed heartbeat is not retried until the next tick.
   */
  private fun sendHeartbeat(channelId: Long) {
    apiService.fetchEmptyData(channelId, null)
  }

  /**
   * Reports whole seconds since getLiveRecordStart. Example: 90.6 s elapsed gives ut = 90;
   * startNanos then returns to 0 so the same interval is never reported twice.
   */
  private fun reportLiveDuration() {
    if (channelData != null && startNanos != 0L) {
      val map: MutableMap<String, Any> = HashMap()
      map["groupId"] = channelData!!.getIslandId()
      map["channelId"] = channelData!!.getChannelId()
      val now = System.nanoTime()
      val start = startNanos
      map["ut"] = if (start > 0L) TimeUnit.NANOSECONDS.toSeconds(now - start) else 0L
      startNanos = 0L
      AnalyticsFacade.trackEventWithParams(MyApplication.getAppContext(), "agora_online", map)
    }
  }

  /**
   * Called after a successful mic-on and a successful speaker-open, so each reports the interval a
   * speaker-close opened.
   */
  private fun reportAgoraOnline() {
    reportLiveDuration()
  }

  private fun getLiveRecordStart() {
    startNanos = System.nanoTime()
  }

  /**
   * A new callback on every join replaces the engine's previous listener.
   */
  private fun initVoiceCallback() {
    mVoiceEventCallback = VoiceEventCallback()
    rtcEngine.setListener(mVoiceEventCallback)
  }

  /**
   * A null list gives false, but a null element in the list throws at !!.
   */
  fun containsSelf(users: List<IsLiveVoiceStateEntity?>?): Boolean {
    if (users == null) return false
    for (user in users) {
      if (user!!.uid == getCurrentUserId()) return true
    }
    return false
  }

  /** 只保留最新的人数消息，避免乱序到达的人数覆盖新值 */
  private fun updateVoiceUserList(userState: IsLiveVoiceStateEntity) {
    // Holds at most six entries. The incoming state replaces the whole list only when nothing in
    // it is newer; a state older than the newest is dropped, and the newest stored count is posted
    // instead. Example: six entries, the newest at lastUpdateTime 120, and an incoming 100 gives a
    // post of the 120 entry's count.
    if (voiceUserList.size > 5) {
      if (voiceUserList.filter { it.lastUpdateTime > userState.lastUpdateTime }.isEmpty()) {
        LiveEventBus.get<Any>("event_refresh_voice_channel_member_count").post(userState.currentMemberCount)
        voiceUserList.clear()
        voiceUserList.add(userState)
      } else {
        Collections.sort(voiceUserList) { a, b -> java.lang.Long.compare(b.getLastUpdateTime(), a.getLastUpdateTime()) }
        LiveEventBus.get<Any>("event_refresh_voice_channel_member_count").post(voiceUserList[0].currentMemberCount)
      }
    } else {
      // With five or fewer entries every state is kept. The list is sorted newest first and the
      // newest count is posted, so a late, older message posts the current newest count again.
      voiceUserList.add(userState)
      Collections.sort(voiceUserList) { a, b -> java.lang.Long.compare(b.getLastUpdateTime(), a.getLastUpdateTime()) }
      LiveEventBus.get<Any>("event_refresh_voice_channel_member_count").post(voiceUserList[0].currentMemberCount)
    }
  }

  /**
   * Example: no permission, an ordinary ROM and retries 1 shows the settings prompt, sets retries
   * to 0 and returns; the next call returns at once. On a special ROM with retries below 4 the
   * prompt is skipped and the controller is deferred anyway.
   */
  fun showLiveDialogIfReady() {
    if (!floatPermissionPending) {
      if (FloatPermission.hasPermission(MyApplication.getAppContext())) {
        floatPermissionPending = true
      } else {
        if (floatPermissionRetries <= 0) {
          return
        }
        if (!RomUtils.isSpecialRom() || floatPermissionRetries >= 4) {
          showFloatPermissionDialog()
          floatPermissionRetries--
          return
        }
        floatPermissionPending = true
      }
    }
    // The controller is built once; its show listener calls showLiveDialogOnFloat.
    if (floatPermissionDialog == null) {
      floatPermissionDialog = ChannelController(MyApplication.getAppContext())
      floatPermissionDialog!!.setOnShowListener { showLiveDialogOnFloat() }
    }
    HomeDialogShowManager.getInstance().deferVoiceChannelDialog(floatPermissionDialog!!)
  }

  /**
   * In the foreground this opens the page and hides the controller. In the background it starts
   * HomeActivity with the voice deep link and the island id when positive, and 500 ms later on the
   * UI thread opens the page if the user is still joined.
   */
  private fun showLiveDialogOnFloat() {
    if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
      showLiveDialog(currentChannelEntity)
      floatPermissionDialog!!.dismiss()
    } else {
      val intent = Intent(context, HomeActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.putExtra("extra_jump_url", DeepLinkRouter.buildIsLiveScheme())
      if (channelData!!.channel != null) {
        if (channelData!!.channel!!.islandId > 0L) {
          intent.putExtra("is_island_id", channelData!!.channel!!.islandId)
        }
      }
      context.startActivity(intent)
      Task.delay(500L).continueWith(Continuation<Void, Void?> {
        if (isInVoiceChannel()) {
          showLiveDialog(currentChannelEntity)
        }
        null
      }, Task.UI_THREAD_EXECUTOR)
    }
  }

  /**
   * The top activity must be a FragmentActivity or the cast throws. The confirm button opens the
   * permission settings and marks a refresh, so onAppResumed re-checks on return.
   */
  fun showFloatPermissionDialog() {
    val topActivity = MyApplication.currentActivity
    if (topActivity != null) {
      val dialog = SimpleDialog.newInstance().setTitle("悬浮窗权限未打开")
      val content = topActivity.getString(R.string.is_live_tips_go_to_open_float_ask)
      dialog.setContent(content)
          .setLeftText("拒绝").setRightText("前往设置")
          .setListener(object : SimpleDialog.ClickListener {
            override fun onRightClick() {
              FloatPermission.openSettings(MyApplication.getAppContext())
              markRefreshPending()
            }

            override fun onLeftClick() {}
          })
          .show(topActivity as FragmentActivity)
    }
  }

  fun markRefreshPending() {
    refreshPending = true
  }

  /**
   * Both dismiss and cancel run; the controller object is kept for reuse.
   */
  fun dismissFloatDialog() {
    if (floatPermissionDialog != null) {
      floatPermissionDialog!!.dismiss()
      floatPermissionDialog!!.cancel()
    }
  }

  /**
   * The text is captured now. After a second it is shown with a sound and the field is cleared, so
   * a toast set in that second is discarded. The no-argument Handler binds to the calling thread's
   * Looper, so this must run on a Looper thread.
   */
  fun showPendingToastDelayed() {
    val toast = pendingToast
    if (toast != null) {
      Handler().postDelayed({
        ToastUtils2.show(toast)
        SoundPlayer.value.play(R.raw.live_pending_toast)
        pendingToast = null
      }, 1000L)
    }
  }

  /**
   * If the page is already in the stack it is told to refresh; otherwise the page copy's mqConfig
   * is subscribed first and the page is opened. A page copy without a channel does nothing.
   */
  private fun showLiveDialogInternal() {
    Logger.debug("lumo :showLiveDialogInternal once")
    if (liveChannelData != null && liveChannelData!!.channel != null) {
      if (ActivityUtils.isActivityExistsInStack(IsChannelVoiceActivity::class.java)) {
        Logger.info("lumo:showLiveDialogInternal once isActivityExistsInStack true")
        LiveEventBus.get<Any>("event_refresh_voice_channel").post(true)
      } else {
        Logger.info("lumo:showLiveDialogInternal once isActivityExistsInStack false")
        subscriptions.addSubscription(liveChannelData!!.mqConfig)
        AppNavigator.getInstance().gotoVoiceChannel(context)
      }
      LiveEventBus.get<Any>("refreshJoinStatus").post(true)
      dismissFloatDialog()
    }
  }

  /**
   * Setting autoJoinFlag before finishing lets reopenVoiceChannel bring the page back later.
   */
  private fun closeChannelActivity() {
    autoJoinFlag = true
    ActivityUtils.finishActivity(IsChannelVoiceActivity::class.java)
  }

  /**
   * Makes liveInfo the joined copy, re-inserts the local voice state (getVoiceState()!! requires
   * one), then joins the engine and restarts the heartbeat. With showDialog the page copy becomes
   * a mode-2 copy of the joined copy, taken after mode and state are set, and the page opens. The
   * callback receives the joined channel entity.
   */
  @NeedPermission("android.permission.RECORD_AUDIO")
  fun enterLiveInternal(
      liveInfo: VoiceChannelData?,
      isReturn: Int,
      showDialog: Boolean,
      afterJoinAction: ResultCallback<IslandChannelEntity>?
  ) {
    channelData = liveInfo
    liveInfo!!.setMode(1)
    channelData!!.replaceVoiceState(channelData!!.getVoiceState()!!)
    ComponentLogger.e("handleSingleMessage", " enterLiveInternal liveVoiceChannelData = " + liveInfo.channel!!.title)
    if (showDialog) {
      liveChannelData = VoiceChannelData.copyOf(channelData!!)
      liveChannelData!!.setMode(2)
    }
    joinVoiceChannel()
    restartLiveTimer()
    if (showDialog) {
      openLiveChannel()
    }
    afterJoinAction?.onFinish(currentChannelEntity)
  }

  private fun joinVoiceChannel() {
    if (!hasVoiceChannel()) {
      return
    }
    if (channelData!!.channel == null) {
      return
    }
    // Both rtcKey and rtcToken must be non-null here, or the !! throws.
    val rtcKey = channelData!!.rtcKey!!
    val token = channelData!!.rtcToken
    rtcEngine.initWithVoiceType(MyApplication.getAppContext(), channelData!!.rtcType)
    initVoiceCallback()
    rtcEngine.prepare()
    // Skips the engine join when already joined under this key, but the subscription and service
    // start below still run on every call.
    if (!rtcEngine.isJoined(rtcKey)) {
      rtcEngine.reportProgress(channelData!!.getChannelId(), getCurrentUserId())
      // toInt keeps only the low 32 bits of the user id.
      rtcEngine.joinChannel(rtcKey, getCurrentUserId().toInt(), token!!, channelData!!.getChannelTag())
    }
    subscriptions.addSubscription(channelData!!.mqConfig)
    startLiveService()
  }

  /**
   * Passes the island id as an extra only when it is positive.
   */
  private fun startLiveService() {
    if (channelData != null && channelData!!.getIslandId() > 0L) {
      startLiveServiceWithIsland(ACTION_LIVE_NEW, channelData!!.getIslandId())
      return
    }
    startLiveServiceAction(ACTION_LIVE_NEW)
  }

  private fun startLiveServiceAction(action: String) {
    val intent = Intent(context, IsLiveService::class.java)
    // An empty action leaves the Intent without an action.
    if (StringUtils.isNotEmpty(action)) {
      intent.action = action
    }
    MyApplication.getAppContext().startService(intent)
  }

  private fun startLiveServiceWithIsland(action: String, islandId: Long) {
    val intent = Intent(context, IsLiveService::class.java)
    if (StringUtils.isNotEmpty(action)) {
      intent.action = action
    }
    intent.putExtra("is_island_id", islandId)
    MyApplication.getAppContext().startService(intent)
  }

  private fun stopLiveService() {
    val intent = Intent(context, IsLiveService::class.java)
    // The flag is set before stopService so the service can read it while stopping.
    IsLiveService.quitSelf = true
    MyApplication.getAppContext().stopService(intent)
  }

  /**
   * Leaves locally first, then calls the quit API. The joined copy is cleaned on both success and
   * error, so local state always ends. Duration is read from the start time stored under
   * "audioStartTime" plus the channel id, e.g. "audioStartTime42".
   */
  fun quitVoiceChannelIfJoined() {
    if (!hasVoiceChannel()) {
      return
    }
    ComponentLogger.e("handleSingleMessage", " quitLive() :")
    Logger.debugTagged("lumo", " quitLive() :")
    leaveCurrentChannel()
    cancelLiveTimer()
    apiService.quitVoiceChannel(channelData!!.getChannelId(), object : ResultCallback<IsChannelQuitResultEntity> {
      override fun onFinish(result: IsChannelQuitResultEntity?) {
        if (result != null && result.voiceState != null) {
          val key = String.format("audioStartTime%d", result.channelId)
          val startTime = AppReportEventUtil.takeDuration(key)
          AppReportEventUtil.reportAudioChatroomExit(context, result.channelId, result.voiceState!!.islandId,
              if (startTime > 0L) TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - startTime) else 0L)
        }
        ComponentLogger.e("handleSingleMessage", " 退出频道 liveVoiceChannelData.clean()")
        Logger.debug("lumo 退出频道 liveVoiceChannelData.clean()")
        // The island id is read here, before clean runs at the end of this callback.
        EventBus.getDefault().post(ChannelDeletedEvent(getChannelData()!!.getIslandId()))
        dismissFloatDialog()
        if (isSameChannelShown()) {
          exitLiveActivity(true)
        }
        getChannelData()!!.clean()
      }

      override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
        if (isSameChannelShown()) {
          exitLiveActivity(true)
        }
        getChannelData()!!.clean()
        dismissFloatDialog()
      }
    })
  }

  /**
   * Local leave only (engine, subscription, SEI, service); the server is not told.
   */
  protected fun leaveCurrentChannel() {
    if (!hasVoiceChannel()) return
    if (channelData != null) {
      leaveVoiceChannel(channelData!!)
    }
  }

  /**
   * The page is finished and unsubscribed only when it is in the stack and the page copy has a
   * channel; shouldReset cleans the page copy in either case.
   */
  fun exitLiveActivity(shouldReset: Boolean) {
    if (isChannelActivityShown && liveChannelData!!.hasChannelId()) {
      subscriptions.removeSubscription(liveChannelData!!.mqConfig)
      ActivityUtils.finishActivity(IsChannelVoiceActivity::class.java)
    }
    if (shouldReset) {
      liveChannelData!!.clean()
    }
  }

  /**
   * Stops the engine, drops modeData's subscription, resets SEI sending and stops the service. No
   * server call is made.
   */
  private fun leaveVoiceChannel(modeData: VoiceChannelData) {
    rtcEngine.stop()
    subscriptions.removeSubscription(modeData.mqConfig)
    sendSeiHelper?.reset()
    stopLiveService()
  }

  fun quitLiveChannel() {
    quitVoiceChannelIfJoined()
  }

  /**
   * Runs after the join API succeeds but before enterLiveInternal replaces channelData. Example:
   * joined to 10 and joining 20 saves 10 and quits it; joining 10 again saves nothing. A saved
   * copy whose voice state is no longer active is dropped.
   */
  fun checkPreLive(channelId: Long) {
    if (channelData != null && !isLiveChannel(channelId) && channelData!!.hasActiveVoiceState()) {
      preChannelData = channelData
    } else if (preChannelData != null && !preChannelData!!.hasActiveVoiceState()) {
      preChannelData = null
    }
    if (preChannelData != null) {
      quitPreLive()
    }
  }

  fun quitPreLive() {
    if (preChannelData == null) return
    // Stops the engine before the new join, so joinVoiceChannel afterwards finds no joined key and
    // joins afresh.
    leaveVoiceChannel(preChannelData!!)
    apiService.quitVoiceChannel(preChannelData!!.getChannelId(), object : ResultCallback<IsChannelQuitResultEntity> {
      override fun onFinish(result: IsChannelQuitResultEntity?) {
        if (result == null) {
          return
        }
        ComponentLogger.e("handleSingleMessage", " 退出前频道成功 移动成功" + result.voiceState)
        Logger.debug("lumo  quitPreLive mLiveLogic.quitChannel finish")
        preChannelData!!.replaceVoiceState(result.voiceState)
        if (result.voiceState != null) {
          val key = String.format("audioStartTime%d", result.channelId)
          val startTime = AppReportEventUtil.takeDuration(key)
          AppReportEventUtil.reportAudioChatroomExit(context, result.channelId, result.voiceState!!.islandId,
              if (startTime > 0L) TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - startTime) else 0L)
        }
        // The saved copy is cleaned only on success; on error it stays, and the next checkPreLive
        // decides from its voice state.
        preChannelData!!.clean()
      }

      override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
      }
    })
  }

  /**
   * Used on app start for a server-side session left open: if not ended, closes the mic with
   * status 0 when open, then quits that channel. Both calls ignore their results.
   */
  fun kickVoiceUser(user: IsLiveVoiceStateEntity?) {
    if (user != null && !user.isEnd()) {
      if (user.isOpenMic()) {
        apiService.fetchLiveInfo(user.channelId, user.uid, 0, null)
      }
      apiService.quitVoiceChannel(user.channelId, null)
    }
  }

  /**
   * Returns the engine's write result unchanged.
   */
  fun sendSeiMessage(streamId: Int, message: ByteArray): Int {
    return rtcEngine.write(streamId, message)
  }

  /**
   * Local teardown only, and only while joined; the server is not told. Any exception is printed
   * and swallowed.
   */
  fun onServiceRemoved() {
    if (hasVoiceChannel() && isInVoiceChannel()) {
      try {
        exitLiveActivity(true)
        if (channelData != null) {
          rtcEngine.stop()
          Logger.debug("lumo quitLiveOnServiceRemoved liveVoiceChannelData clean title:")
          channelData!!.clean()
          sendSeiHelper?.reset()
          dismissFloatDialog()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Null unless channelId is the joined channel and the guest helper has an index for uid; the
   * index goes out as an integer string, e.g. "3".
   */
  fun getGuestNumber(channelId: Long, uid: Long): String? {
    var result: String? = null
    if (isLiveChannel(channelId)) {
      val helper = guestsListHelper
      if (helper != null) {
        val number = helper.getGuestIndex(uid)
        if (number != null) {
          result = number.toInt().toString()
        }
      }
    }
    return result
  }

  /**
   * Skipped in youth mode or when the page copy has no channel; after the island loads it calls
   * showLiveDialogIfActive.
   */
  private fun prepareLiveChannel() {
    if (UserUtils.isYouthModeOn()) return
    if (!liveChannelData!!.hasChannelId()) return
    loadIslandIfNeeded { showLiveDialogIfActive() }
  }

  /**
   * Subscribes the page copy when the page is not in the stack. With a current activity it marks a
   * join in progress and closes the page, which sets autoJoinFlag for reopenVoiceChannel.
   */
  private fun showLiveDialogIfActive() {
    if (liveChannelData != null && liveChannelData!!.channel != null) {
      if (!ActivityUtils.isActivityExistsInStack(IsChannelVoiceActivity::class.java)) {
        subscriptions.addSubscription(liveChannelData!!.mqConfig)
      }
      if (MyApplication.currentActivity != null) {
        joinInProgress.set(true)
        closeChannelActivity()
        LiveEventBus.get<Any>("refreshJoinStatus").post(true)
        dismissFloatDialog()
      }
    }
  }

  /**
   * Skipped in youth mode or without a page channel; loads island data if missing, then opens or
   * refreshes the page.
   */
  fun openLiveChannel() {
    if (UserUtils.isYouthModeOn()) return
    if (!liveChannelData!!.hasChannelId()) return
    loadIslandIfNeeded { showLiveDialogInternal() }
  }

  fun postRefreshVoiceChannel(refresh: Boolean) {
    LiveEventBus.get<Any>("event_refresh_voice_channel").post(refresh)
  }

  /**
   * Consumes autoJoinFlag once; a second call does nothing until closeChannelActivity sets it
   * again.
   */
  fun reopenVoiceChannel() {
    if (autoJoinFlag == true) {
      autoJoinFlag = false
      AppNavigator.getInstance().gotoVoiceChannelWithFlags(MyApplication.currentActivity, true)
    }
  }

  /**
   * Skipped with no logged-in user. Any live state the server still holds goes to kickVoiceUser;
   * errors are ignored.
   */
  fun checkOnAppStart(act: FragmentActivity) {
    if (getCurrentUserId() <= 0L) return
    apiService.fetchLiveStatus(object : ResultCallback<IsLiveResultEntity> {
      override fun onFinish(result: IsLiveResultEntity?) {
        kickVoiceUser(result?.voiceState)
      }

      override fun onError(code: Int, reason: String) {}
    })
  }

  /**
   * Types 4, 5, 44, 45, 46 and 50 refresh the apply-mic count on both copies, but only for the channel
   * the page shows. Only the page-copy update may post a UI refresh.
   */
  private fun dispatchVoiceState(userState: IsLiveVoiceStateEntity, type: Int) {
    if (liveChannelData != null && userState.channelId == liveChannelData!!.getChannelId()) {
      when (type) {
        4, 5, 44, 45, 46, 50 -> {
          updateApplyNum(channelData, userState, false)
          updateApplyNum(liveChannelData, userState, true)
        }
      }
    }
  }

  /**
   * Copies the apply-mic count into modeData's channel. Only the page copy (refreshMember true)
   * posts the redraw, and only while the page is in the stack.
   */
  private fun updateApplyNum(modeData: VoiceChannelData?, userState: IsLiveVoiceStateEntity?, refreshMember: Boolean) {
    if (modeData != null && modeData.channel != null && userState != null) {
      modeData.channel!!.applyMicNum = userState.applyMicNum
      Logger.info("lumo updateApplyNum voiceChannelData.getChannelEntity()!!.applyMicNum:" + modeData.channel!!.applyMicNum)
      if (refreshMember && isChannelActivityShown) {
        LiveEventBus.get<Any>("event_refresh_voice_channel_apply_mic").post(true)
      }
    }
  }

  /**
   * Applies a pattern change to whichever copies show that channel. A joined channel that changes
   * pattern closes the local mic if open.
   */
  private fun updateChannelPattern(entity: IslandChannelEntity?) {
    if (entity == null) {
      return
    }
    if (liveChannelData!!.channel != null && liveChannelData!!.getChannelId() == entity.id) {
      liveChannelData!!.channel!!.updateFromLiveChange(entity)
    }
    val current = currentChannelEntity
    if (current != null && current.id == entity.id) {
      current.updateFromLiveChange(entity)
      if (isMicOpen()) {
        requestMicOn(0)
      }
    }
  }

  /**
   * The joined copy is handled first (isLiveFlag false), then the page copy (true); each returns
   * early when the channel differs.
   */
  private fun handleUserState(subType: Int, userState: IsLiveVoiceStateEntity?) {
    if (userState == null) return
    handleUserStateImpl(subType, userState, channelData, false)
    handleUserStateImpl(subType, userState, liveChannelData, true)
  }

  /** 4: 进入频道 5: 退出频道 6: 麦克风变化 43: 扬声器变化 */
  private fun handleUserStateImpl(
      subType: Int,
      userState: IsLiveVoiceStateEntity,
      data: VoiceChannelData?,
      isLiveFlag: Boolean
  ) {
    if (data!!.getChannelId() != userState.channelId) return
    when (subType) {
      // The count rises only when replaceVoiceState returns true, and the local user's own join is
      // not counted here. The page redraws and plays a sound only for the page copy, and the sound
      // only for the same island.
      4 -> {
        if (userState.uid != getCurrentUserId() && data.replaceVoiceState(userState)) {
          data.channel!!.increaseVoiceMemberCount(1)
          if (isLiveFlag && isChannelActivityShown) {
            data.postEmptyUpdate()
            if (data.isSameIsland()) {
              SoundPlayer.value.play(R.raw.live_member_join)
            }
          }
        }
      }
      // Removal and count decrease run for every leave, including the local user's. Kick handling
      // runs only on the joined-copy pass when fromKick is set: mutex shows the other-client
      // toast, otherwise a dialog on the voice page or a toast elsewhere, then the channel is
      // quit.
      5 -> {
        data.removeVoiceState(userState.uid)
        data.channel!!.decreaseVoiceMemberCount(1)
        if (isLiveFlag && isChannelActivityShown) {
          data.postEmptyUpdate()
        }
        if (userState.uid == getCurrentUserId() && !isLiveFlag && userState.fromKick) {
          val current = channelData
          if (current != null && userState.channelId == current.getChannelId()) {
            if (userState.mutex) {
              ToastUtils2.show("已在另一客户端连接语音")
            } else {
              ComponentLogger.e("handleSingleMessage", " 移出频道弹窗！ mqtt:5")
              SoundPlayer.value.play(R.raw.live_removed)
              val act = MyApplication.currentActivity
              if (act != null && act is IsChannelVoiceActivity) {
                SimpleDialogUtils.showSimpleMessage(act, "", "你已被管理员" +
                    StringUtils.nullToEmpty(userState.operatorNickName) + "移出频道", "退出频道") { }
              } else {
                ToastUtils2.show("你已被管理员" + StringUtils.nullToEmpty(userState.operatorNickName) + "移出该频道")
              }
            }
            ComponentLogger.e("handleSingleMessage",
                " 退出频道：quitLive() mqtt 5 uid:" + userState.uid + " local:" + getCurrentUserId())
            Logger.debug("lumo mqtt ACTION_QUIT quitLive()：user.channelId：" + userState.channelId +
                "：liveVoiceChannelData.getChannelId()：" + channelData!!.getChannelId())
            quitVoiceChannelIfJoined()
          }
        }
      }
      // For the local user, the server's mic state is compared with the local state and a request
      // is sent to match it. This is skipped while restored is set, so the echo of a pending
      // request does not start another. Other users' states are stored as sent.
      6 -> {
        userState.action = 6
        if (userState.uid == getCurrentUserId()) {
          if (!isLiveFlag && isInVoiceChannel() && !data.restored) {
            val local = data.getVoiceState()
            if (userState.isOpenMic() && !local!!.isOpenMic()) {
              requestMicOn(1)
              return
            }
            if (!userState.isOpenMic() && local!!.isOpenMic()) {
              requestMicOn(0)
            }
          }
        } else {
          data.replaceVoiceState(userState)
        }
      }
      // The speaker counterpart of subtype 6, guarded by paused instead of restored.
      43 -> {
        userState.action = 43
        if (userState.uid == getCurrentUserId()) {
          if (!isLiveFlag && isInVoiceChannel() && !data.paused) {
            val local = data.getVoiceState()
            if (userState.isOpenSpeaker() && !local!!.isOpenSpeaker()) {
              requestOpenSpeaker()
              return
            }
            if (!userState.isOpenSpeaker() && local!!.isOpenSpeaker()) {
              requestCloseSpeaker()
            }
          }
        } else {
          data.replaceVoiceState(userState)
        }
      }
      46, 50 -> {
        // The subtype is stored on the entity before it is kept.
        userState.subType = subType
        data.replaceVoiceState(userState)
        // The local user's own copy takes the new hand state too (a refused hand is down again), and
        // the open page redraws its raise-hand button from it.
        if (userState.uid == getCurrentUserId()) {
          data.getVoiceState()?.micSortStatus = userState.micSortStatus
          if (isLiveFlag && isChannelActivityShown) postRefreshVoiceChannel(false)
        }
      }
      59 -> {
        // The user is looked up in the joined copy even on the page-copy pass. That entry, with
        // the new micInvalid, is stored into data, and users unknown to the joined copy are
        // skipped.
        val stored = channelData!!.findVoiceState(userState.uid)
        if (stored != null) {
          stored.micInvalid = userState.micInvalid
          data.replaceVoiceState(stored)
        }
      }
    }
  }

  /**
   * Acts only while joined and on the same channel, and stores the state in the page copy. For the
   * local user it refetches the channel into the joined copy, and into the page copy plus a full
   * refresh when both show it.
   */
  private fun handleMicSortResult(subType: Int, userState: IsLiveVoiceStateEntity) {
    if (channelData!!.hasActiveVoiceState() && userState.channelId == channelData!!.getChannelId()) {
      liveChannelData!!.replaceVoiceState(userState)
      if (userState.uid != getCurrentUserId()) {
        return
      }
      islandLogic.getChannelInfo(userState.channelId, object : ResultCallback<IslandChannelResultEntity> {
        override fun onFinish(result: IslandChannelResultEntity?) {
          val channel = result?.channel ?: return
          getChannelData()!!.updateChannel(channel)
          if (isSameChannelShown()) {
            getLiveChannelData()!!.updateChannel(channel)
            postRefreshVoiceChannel(true)
          }
        }

        override fun onError(code: Int, reason: String) {
          ToastUtils2.show(reason)
        }
      })
    }
  }

  /**
   * For -15002, a repeat inside the fast-click window returns before anything, the error toast
   * included. Otherwise it shows the removal dialog or toast, quits the channel, then toasts the
   * error text as every other code does.
   */
  fun commonLiveErrorHandler(code: Int, error: String) {
    if (code == -15002) {
      if (FastClickUtils.isFastClick()) return
      ComponentLogger.e("handleSingleMessage", " 移出频道弹窗！ commonLiveErrorHandler")
      val act = MyApplication.currentActivity
      if (act != null && act is IsChannelVoiceActivity) {
        SimpleDialogUtils.showSimpleMessage(act, "", "你已被管理员移出频道", "退出频道") { act.finish() }
      } else {
        ToastUtils2.show("你已被管理员移出该频道!")
      }
      quitVoiceChannelIfJoined()
    }
    ToastUtils2.show(error)
  }

  /**
   * isReturn 0; alreadyInChannel lets the info lookups use their cache.
   */
  fun joinChannelById(channelId: Long, source: String?, alreadyInChannel: Boolean) {
    requestJoinChannel(channelId, 0, source, null, alreadyInChannel)
  }

  fun joinChannelWithToast(channelId: Long?, source: String?) {
    if (channelId == null) return
    requestJoinChannel(channelId, 0, source, null, false)
  }

  /**
   * Same as a join but sends isReturn 1 to the join API.
   */
  fun rejoinChannel(channelId: Long, source: String?) {
    requestJoinChannel(channelId, 1, source, null, false)
  }

  /**
   * Fetches channel info, checks the view permission, fetches island info, calls the join API,
   * builds the data, quits any previous channel, then enters with the page shown. Any null result
   * stops silently. Lookup errors toast, and join errors go through commonLiveErrorHandler.
   */
  private fun requestJoinChannel(
      channelId: Long,
      isReturn: Int,
      source: String?,
      callback: ResultCallback<IslandChannelEntity>?,
      alreadyInChannel: Boolean
  ) {
    islandLogic.getChannelInfoWithCache(channelId, alreadyInChannel, object : ResultCallback<IslandChannelResultEntity> {
      override fun onFinish(result: IslandChannelResultEntity?) {
        if (result == null) return
        val channel = result.channel
        if (channel == null) {
          ToastUtils2.show(R.string.is_tips_channel_no_exist)
          return
        }
        val islandId = channel.islandId
        // Decides from the channel's own permission value, not from permissionHelper.
        if (PermissionBits(channel.permission).allowLiveView()) {
          islandLogic.getIslandInfoWithCache(islandId, alreadyInChannel, object : ResultCallback<IslandResultEntity> {
            override fun onFinish(islandResult: IslandResultEntity?) {
              if (islandResult == null) return
              apiService.joinVoiceChannel(channelId, hashMapOf("isReturn" to isReturn.toString()), object : ResultCallback<JoinIslandChannelResultEntity> {
                override fun onFinish(liveResult: JoinIslandChannelResultEntity?) {
                  if (liveResult == null) return
                  val voiceChannelData = VoiceChannelData.create(channel, liveResult, islandResult.subConfig, islandResult.island)
                  checkPreLive(channelId)
                  enterLiveInternal(voiceChannelData, isReturn, true, callback)
                }

                override fun onError(code: Int, reason: String) {
                  commonLiveErrorHandler(code, reason)
                }
              })
            }

            override fun onError(code: Int, reason: String) {
              ToastUtils2.show(reason)
            }
          })
        } else {
          ToastUtils2.show(R.string.is_live_tips_not_allow_join)
        }
      }

      override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
      }
    })
  }

  /**
   * The same chain as requestJoinChannel without the cache and without the view-permission check;
   * it also stores the channel cover in MMKV. Used after confirming a move.
   */
  private fun fetchChannelAndJoin(
      channelId: Long,
      isReturn: Int,
      source: String?,
      callback: ResultCallback<IslandChannelEntity>?
  ) {
    islandLogic.getChannelInfo(channelId, object : ResultCallback<IslandChannelResultEntity> {
      override fun onFinish(result: IslandChannelResultEntity?) {
        if (result == null) return
        val channel = result.channel
        if (channel == null) {
          ToastUtils2.show(R.string.is_tips_channel_no_exist)
          return
        }
        MmkvStore.putString("joined_voice_channel_channel_cover", StringUtils.nullToEmpty(channel.coverUrl))
        val islandId = channel.islandId
        islandLogic.getIslandInfo(islandId, object : ResultCallback<IslandResultEntity> {
          override fun onFinish(islandResult: IslandResultEntity?) {
            if (islandResult == null) return
            apiService.joinVoiceChannel(channelId, hashMapOf("isReturn" to isReturn.toString()), object : ResultCallback<JoinIslandChannelResultEntity> {
              override fun onFinish(liveResult: JoinIslandChannelResultEntity?) {
                if (liveResult == null) return
                val vcData = VoiceChannelData.create(channel, liveResult, islandResult.subConfig, islandResult.island)
                checkPreLive(channelId)
                enterLiveInternal(vcData, isReturn, true, callback)
              }

              override fun onError(code: Int, reason: String) {
                commonLiveErrorHandler(code, reason)
              }
            })
          }

          override fun onError(code: Int, reason: String) {
            ToastUtils2.show(reason)
          }
        })
      }

      override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
      }
    })
  }

  /**
   * Skipped in youth mode or for a null channel. A different channel's IsChannelActivityVoice on
   * top is finished first. If the user is joined to this channel, the page copy becomes a fresh
   * mode-2 copy of the joined copy; otherwise it is cleaned and given only the entity.
   * loadIslandIfNeeded then fetches any missing island and config.
   */
  @NeedPermission("android.permission.RECORD_AUDIO")
  fun showLiveDialog(chInfo: IslandChannelEntity?) {
    Logger.debug("lumo :showLiveDialog once")
    if (UserUtils.isYouthModeOn()) {
      return
    }
    if (chInfo == null) return
    val curAct = MyApplication.currentActivity
    if (curAct is IsChannelActivityVoice) {
      if (curAct.id != chInfo.id) {
        curAct.finish()
      }
    }
    if (isInVoiceChannel() && channelData!!.getChannelId() == chInfo.id) {
      liveChannelData!!.clean()
      liveChannelData = VoiceChannelData.copyOf(channelData!!)
      liveChannelData!!.setMode(2)
    } else {
      liveChannelData!!.clean()
      liveChannelData!!.updateChannel(chInfo)
    }
    loadIslandIfNeeded { showLiveDialogInternal() }
  }

  /** 频道所在岛的信息未加载时先拉取，再执行后续动作 */
  private fun loadIslandIfNeeded(action: Action) {
    if (liveChannelData!!.island != null && liveChannelData!!.mqConfig != null) {
      action.run()
      return
    }
    // On error the action still runs so the page can open. A null result or null island skips the
    // action.
    islandLogic.getIslandInfo(liveChannelData!!.getIslandId(), object : ResultCallback<IslandResultEntity> {
      override fun onFinish(result: IslandResultEntity?) {
        if (result == null) {
          return
        }
        val island = result.island
        if (island != null) {
          island.isGiftsOpen = result.isGiftsOpen
          getLiveChannelData()!!.island = result.island
          getLiveChannelData()!!.mqConfig = result.subConfig
          action.run()
        }
      }

      override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
        action.run()
      }
    })
  }

  /**
   * Writes the island and config into modeData, which must be non-null. The callback is told only
   * on success with an island, or on error.
   */
  private fun reloadIslandInfo(modeData: VoiceChannelData?, islandId: Long, callback: ResultCallback<Void>?) {
    islandLogic.getIslandInfo(islandId, object : ResultCallback<IslandResultEntity> {
      override fun onFinish(result: IslandResultEntity?) {
        if (result == null) return
        val island = result.island ?: return
        island.isGiftsOpen = result.isGiftsOpen
        modeData!!.island = island
        modeData.mqConfig = result.subConfig
        callback?.onFinish(null)
      }

      override fun onError(code: Int, reason: String) {
        callback?.onError(code, reason)
      }
    })
  }

  /**
   * A refresh resets the page counter of the page copy, and of the joined copy when both show the
   * same channel. LoadUserListCallback merges the results into the page copy, and into the joined
   * copy when it shows the same channel.
   */
  fun loadUserList(refresh: Boolean, pageSize: Int) {
    if (refresh) {
      liveChannelData!!.clearVoiceStates()
      if (isSameChannelShown()) {
        channelData!!.clearVoiceStates()
      }
    }
    // The also runs before the request is sent, so userListLoad already points at this callback
    // when any answer arrives.
    apiService.fetchVoiceStates(liveChannelData!!.getChannelId(), liveChannelData!!.sessionKey, pageSize,
        LoadUserListCallback(refresh, this).also { userListLoad = it })
  }

  /** The last list read asked for: an earlier one's answer, come after it, is out of date. */
  var userListLoad: LoadUserListCallback? = null

  /**
   * Accepts only 0 and 1 and returns when the mic is already in that state. Example: status 1 with
   * the mic closed sends the request; micStatus 1 in the reply calls setOpenSpeaker(true).
   * restored stays set until the reply, blocking the self-sync paths.
   */
  fun requestMicOn(status: Int) {
    if (status != 1 && status != 0) return
    if (!channelData!!.hasChannelId()) {
      return
    }
    val channelId = channelData!!.getChannelId()
    if (status == 1 && isMicOpen() || status == 0 && !isMicOpen()) return
    channelData!!.restored = true
    // Reads the field directly, reloading it when not positive.
    if (currentUserId <= 0L) currentUserId = AccountManager.currentUid
    apiService.fetchLiveInfo(channelId, currentUserId, status, object : ResultCallback<IsLiveResultEntity> {
      override fun onFinish(result: IsLiveResultEntity?) {
        if (result == null) return
        val voiceState = result.voiceState
        if (voiceState != null) {
          setOpenSpeaker(voiceState.micStatus > 0)
        }
        getChannelData()!!.refreshByLiveResult(result)
        getChannelData()!!.restored = false
        if (isSameChannelShown()) {
          getLiveChannelData()!!.refreshByLiveResult(result)
          getLiveChannelData()!!.restored = false
        }
        // Posted with the requested status, not the server's.
        LiveEventBus.get<Any>("event_refresh_on_or_off_mic").post(status)
        // Only a mic-on success reports turn-on and the open duration interval.
        if (status == 1) {
          val state = result.voiceState
          if (state != null) AppReportEventUtil.reportVoiceTurnOn(context, state.islandId, state.channelId)
          reportAgoraOnline()
        }
      }

      override fun onError(code: Int, reason: String) {
        getChannelData()!!.restored = false
        if (isSameChannelShown()) {
          getLiveChannelData()!!.restored = false
        }
        ToastUtils2.show(reason)
      }
    })
  }

  /**
   * Sets paused on the joined copy while pending. The engine speaker follows spkStatus only when
   * the page shows the joined channel. reportAgoraOnline then reports the interval started by the
   * last close.
   */
  fun requestOpenSpeaker() {
    if (!channelData!!.hasChannelId()) return
    val channelId = channelData!!.getChannelId()
    channelData!!.paused = true
    if (currentUserId <= 0L) currentUserId = AccountManager.currentUid
    apiService.fetchLiveDetail(channelId, currentUserId, 1, object : ResultCallback<IsLiveResultEntity> {
      override fun onFinish(result: IsLiveResultEntity?) {
        if (result == null) return
        getChannelData()!!.refreshByLiveResult(result)
        getChannelData()!!.paused = false
        if (isSameChannelShown()) {
          getLiveChannelData()!!.refreshByLiveResult(result)
          getLiveChannelData()!!.paused = false
          val voiceState = result.voiceState
          if (voiceState != null) {
            rtcEngine.setSpeakerOn(voiceState.spkStatus > 0)
          }
          postRefreshVoiceChannel(false)
        }
        reportAgoraOnline()
      }

      override fun onError(code: Int, reason: String) {
        getChannelData()!!.paused = false
        if (isSameChannelShown()) {
          getLiveChannelData()!!.paused = false
        }
        ToastUtils2.show(reason)
      }
    })
  }

  /**
   * Marks both copies paused when they show the same channel. On success getLiveRecordStart opens
   * the interval that the next speaker-open or mic-on reports.
   */
  fun requestCloseSpeaker() {
    if (!channelData!!.hasChannelId()) return
    val channelId = channelData!!.getChannelId()
    channelData!!.paused = true
    if (isSameChannelShown()) {
      liveChannelData!!.paused = true
    }
    if (currentUserId <= 0L) currentUserId = AccountManager.currentUid
    apiService.fetchLiveDetail(channelId, currentUserId, 0, object : ResultCallback<IsLiveResultEntity> {
      override fun onFinish(result: IsLiveResultEntity?) {
        if (result == null) return
        getChannelData()!!.refreshByLiveResult(result)
        getChannelData()!!.paused = false
        if (isSameChannelShown()) {
          getLiveChannelData()!!.refreshByLiveResult(result)
          getLiveChannelData()!!.paused = false
          val voiceState = result.voiceState
          if (voiceState != null) {
            rtcEngine.setSpeakerOn(voiceState.spkStatus > 0)
          }
          postRefreshVoiceChannel(false)
        }
        getLiveRecordStart()
      }

      override fun onError(code: Int, reason: String) {
        getChannelData()!!.paused = false
        if (isSameChannelShown()) {
          getLiveChannelData()!!.paused = false
        }
        ToastUtils2.show(reason)
      }
    })
  }

  /**
   * Reloads island data into each copy tied to that island; the page copy then reopens if the page
   * is in the stack.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandRefreshRequestEvent) {
    val islandId = event.island.id
    if (channelData!!.hasActiveVoiceState() && channelData!!.getIslandId() == islandId) {
      reloadIslandInfo(channelData, event.island.id, null)
    }
    if (liveChannelData!!.hasChannelId() && liveChannelData!!.getIslandId() == islandId) {
      reloadIslandInfo(liveChannelData, event.island.id, object : ResultCallback<Void> {
        override fun onFinish(result: Void?) {
          if (isChannelActivityShown) {
            openLiveChannel()
          }
        }

        override fun onError(code: Int, reason: String) {}
      })
    }
  }

  /**
   * Replaces the island object in matching copies. The joined copy also caches the cover in MMKV
   * and refreshes the float controller, and the page copy posts a redraw.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandUpdateEvent) {
    val island = event.island
    if (island != null && island.id > 0L) {
      if (channelData!!.hasActiveVoiceState() && channelData!!.getIslandId() == event.island.id) {
        channelData!!.island = event.island
        MmkvStore.putString("joined_voice_channel_island_cover", event.island.coverUrl)
        floatPermissionDialog?.refresh()
      }
      if (liveChannelData!!.getIslandId() == event.island.id) {
        liveChannelData!!.island = event.island
        if (isChannelActivityShown) {
          LiveEventBus.get<Any>("event_refresh_voice_channel").post(true)
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ChannelStateEvent) {
    channelData!!.getChannelId()
    throw NullPointerException()
  }

  /**
   * Quits on the server when the joined channel closes, and closes the page when it shows that
   * channel.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ChannelClosedEvent) {
    if (channelData!!.getChannelId() == event.channelId) {
      quitVoiceChannelIfJoined()
    }
    if (liveChannelData!!.getChannelId() == event.channelId) {
      exitLiveActivity(true)
    }
  }

  /**
   * Quits only when actually joined.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: QuitLiveEvent?) {
    if (isInVoiceChannel()) {
      quitVoiceChannelIfJoined()
    }
  }

  /**
   * Quits while the old id is still cached, then clears it so the next read reloads.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: LogoutEvent?) {
    quitVoiceChannelIfJoined()
    currentUserId = 0L
  }

  /**
   * Removes the member from matching copies. If it is the local user, the user also quits, the
   * float is hidden and the page closed, and the voice channel route opens again if the tracker
   * still lists the page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: MemberRemovedEvent) {
    if (isInVoiceChannel() && channelData!!.getIslandId() == event.islandId) {
      channelData!!.removeVoiceState(event.uid)
      if (event.uid == getCurrentUserId()) {
        quitVoiceChannelIfJoined()
        dismissFloatDialog()
        exitLiveActivity(true)
        if (MyApplication.getActivityTracker().isActivityInStack(IsChannelVoiceActivity::class.java)) {
          AppNavigator.getInstance().gotoVoiceChannel(context)
        }
      }
    }
    if (liveChannelData!!.hasChannelId() && liveChannelData!!.getIslandId() == event.islandId) {
      liveChannelData!!.removeVoiceState(event.uid)
    }
  }

  /**
   * Leaving the island quits its joined channel and closes its page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLeftEvent) {
    if (isInVoiceChannel() && channelData!!.getIslandId() == event.islandId) {
      quitVoiceChannelIfJoined()
      dismissFloatDialog()
    }
    if (liveChannelData!!.hasChannelId() && liveChannelData!!.getIslandId() == event.islandId) {
      exitLiveActivity(true)
    }
  }

  /**
   * Refetches once if either copy shows the channel, then updates each matching copy; only the
   * page copy posts a redraw.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ChannelUpdateEvent) {
    if (channelData!!.getChannelId() != event.channel.id && liveChannelData!!.getChannelId() != event.channel.id) {
      return
    }
    islandLogic.getChannelInfo(event.channel.id, object : ResultCallback<IslandChannelResultEntity> {
      override fun onFinish(result: IslandChannelResultEntity?) {
        if (result == null) return
        if (getChannelData()!!.getChannelId() == event.channel.id) {
          getChannelData()!!.updateChannel(result.channel)
        }
        if (getLiveChannelData()!!.getChannelId() == event.channel.id) {
          getLiveChannelData()!!.updateChannel(result.channel)
          if (isChannelActivityShown) {
            LiveEventBus.get<Any>("event_refresh_voice_channel").post(true)
          }
        }
      }

      override fun onError(code: Int, reason: String) {}
    })
  }

  /**
   * The joined-island branch wins over the page-island branch, and each acts only when the
   * permission value changed. Losing speak permission closes an open mic. In the page branch,
   * subtype 102 with the page in the stack updates without reopening, and -15002 closes the page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandPermissionChangeMsg) {
    if (event.island.id == channelData!!.getIslandId()) {
      islandLogic.getChannelInfo(channelData!!.getChannelId(), object : ResultCallback<IslandChannelResultEntity> {
        override fun onFinish(result: IslandChannelResultEntity?) {
          if (result != null) {
            if (getChannelData()!!.channel!!.permission != result.channel.permission) {
              getChannelData()!!.updateChannel(result.channel)
              val bits = PermissionBits()
              bits.setBitsFromString(result.channel.permission)
              val allowLiveSpeak = bits.allowLiveSpeak()
              val allowLiveView = bits.allowLiveView()
              Logger.debugTagged("tavi_handleSingleMessage",
                  "allowLiveSpeak:" + allowLiveSpeak + " allowLiveView:" + allowLiveView)
              if (!allowLiveSpeak && isMicOpen()) {
                requestMicOn(0)
              }
              if (isChannelActivityShown &&
                  getChannelData()!!.getChannelId() == getLiveChannelData()!!.getChannelId()) {
                getLiveChannelData()!!.updateChannel(result.channel)
                openLiveChannel()
              }
            }
          }
        }

        override fun onError(code: Int, reason: String) {}
      })
    } else if (event.island.id == liveChannelData!!.getIslandId()) {
      islandLogic.getChannelInfo(liveChannelData!!.getChannelId(), object : ResultCallback<IslandChannelResultEntity> {
        override fun onFinish(result: IslandChannelResultEntity?) {
          if (result != null) {
            if (result.channel.permission != getLiveChannelData()!!.channel!!.permission) {
              getLiveChannelData()!!.updateChannel(result.channel)
              if (event.subType == 102 && isChannelActivityShown) {
                return
              }
              openLiveChannel()
            }
          }
        }

        override fun onError(code: Int, reason: String) {
          if (code == -15002) {
            exitLiveActivity(true)
          } else {
            ToastUtils2.show(code.toString() + " " + reason)
          }
        }
      })
    }
  }

  /**
   * Updates the gift flag only when the page copy's island is loaded, then posts it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ReceiveGiftChangeMsg) {
    if (liveChannelData != null && liveChannelData!!.getIslandId() == event.islandId) {
      if (liveChannelData!!.island != null) {
        liveChannelData!!.island!!.isGiftsOpen = event.isGiftsOpen()
        LiveEventBus.get<Any>("event_island_receive_gifts_change").post(event.isGiftsOpen())
      }
    }
  }

  /**
   * Stores the stage on the light helper, if one is set, and posts it for the page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: VoiceLightStageChangeMsg) {
    if (liveChannelData != null && liveChannelData!!.getChannelId() == event.channelId) {
      Logger.debugTagged("tavi_voice", "点灯阶段变化：" + event)
      lightOnHelper?.activated = event.activated
      LiveEventBus.get<Any>("event_voice_channel_light_stage_change").post(event.activated)
    }
  }

  /**
   * Subtype 591 addressed to the local user shows its toast text.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandNoticeMsg) {
    if (event.subType == 591 && event.uid == getCurrentUserId()) {
      ToastUtils2.show(event.toast)
    }
  }

  /**
   * Subtype 50 for the local user shows the refusal toast first. 44 and 45 go to
   * handleMicSortResult, and all other subtypes to handleUserState. For 4 and 5 on the joined
   * channel, counts under 30 go through updateVoiceUserList and larger counts are posted directly.
   * dispatchVoiceState runs for every subtype.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLiveMsg) {
    if (event.subType == 50 && event.user.uid == getCurrentUserId()) {
      ToastUtils2.show("管理员" + event.user.operatorNickName + "已拒绝你的上麦请求")
    }
    val subType = event.subType
    if (subType != 45 && subType != 44) {
      handleUserState(event.subType, event.user)
      val subType1 = event.subType
      if (subType1 == 4 || subType1 == 5) {
        val user = event.user
        if (user != null && user.channelId == channelData!!.getChannelId()) {
          // Drops stored states from other channels so the ordering compares only this channel's
          // messages.
          voiceUserList = voiceUserList.filter { it.channelId == channelData!!.getChannelId() }.toMutableList()
          val user1 = event.user
          if (user1.currentMemberCount < 30) {
            updateVoiceUserList(user1)
          } else {
            LiveEventBus.get<Any>("event_refresh_voice_channel_member_count").post(event.user.currentMemberCount)
          }
        }
      }
    } else {
      val user = event.user
      user.subType = subType
      handleMicSortResult(subType, user)
    }
    dispatchVoiceState(event.user, event.subType)
  }

  /**
   * An accepted invite aimed at the local user calls leaveChannel with 4 and the invite's ids. A
   * no-response or refusal is toasted only to the inviting operator.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLiveMicSortInviteMsg) {
    val invited = event.voiceMicSortInvited ?: return
    if (event.isInviteMicOn()) {
      if (invited.isTargetUser(getCurrentUserId())) {
        apiService.leaveChannel(invited.channelId, invited.uid, invited.operationUid, 4,
            object : ResultCallback<EmptyResultEntity> {
              override fun onFinish(result: EmptyResultEntity?) {}

              override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
              }
            })
      }
    } else if (event.isInviteNoResponse()) {
      if (invited.isOperationUser(getCurrentUserId())) {
        ToastUtils2.show("邀请" + invited.nickName + "失败，请重试")
      }
    } else if (event.isRefuseMicOnInvite() && invited.isOperationUser(getCurrentUserId())) {
      ToastUtils2.show(invited.nickName + "拒绝了你的上麦邀请")
    }
  }

  /**
   * An invite to the local user with the mic closed shows a confirm dialog: open calls
   * requestMicOn(1), keep-closed calls fetchRoomData. A refusal addressed to the local user is
   * toasted.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLiveOpenMicMsg) {
    if (event.isInviteMsg()) {
      if (event.userId != getCurrentUserId() || isMicOpen()) {
        return
      }
      val activity = MyApplication.currentActivity
      if (activity != null) {
        SimpleDialogUtils.showConfirmDialog(activity,
            "管理员" + StringUtils.nullToEmpty(event.nickName) + "请求你开麦", "保持闭麦", "开麦",
            { requestMicOn(1) },
            { apiService.fetchRoomData(event.channelId, event.uid, null) })
      }
    } else if (event.isRefuseMsg() && event.userId == getCurrentUserId()) {
      ToastUtils2.show(event.nickName + "拒绝了你的开麦请求")
    }
  }

  /**
   * A move request in the joined island that the local user must handle is confirmed, then joined
   * through fetchChannelAndJoin. A move success for another user refreshes the page when it shows
   * the target channel. A failure is toasted to the operator.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLiveMoveMsg) {
    val moveApply = event.moveApply
    val voiceState = event.voiceState
    if (event.isActionMoveApply()) {
      if (moveApply != null) {
        if (moveApply.islandId == channelData!!.getIslandId() && moveApply.needHandleMove(getCurrentUserId())) {
          val islandId = moveApply.islandId
          val channelId = moveApply.channelId
          apiService.moveChannelConfirm(islandId, channelId, object : ResultCallback<EmptyDataEntity> {
            override fun onFinish(result: EmptyDataEntity?) {
              fetchChannelAndJoin(channelId, 0, null, object : ResultCallback<IslandChannelEntity> {
                override fun onFinish(entity: IslandChannelEntity?) {}

                override fun onError(code: Int, reason: String) {}
              })
            }

            override fun onError(code: Int, reason: String) {
              ToastUtils2.show(reason)
            }
          })
        }
      }
    } else if (event.isActionMoveSuccess()) {
      if (voiceState != null) {
        if (voiceState.islandId == channelData!!.getIslandId() && voiceState.isNotTargetUser(getCurrentUserId())) {
          ComponentLogger.e("handleSingleMessage", " isActionMoveSuccess 移动成功")
          val channelId = voiceState.channelId
          if (liveChannelData!!.channel != null && liveChannelData!!.getChannelId() == channelId) {
            openLiveChannel()
          }
        }
      }
    } else if (event.isActionMoveFail() && moveApply != null) {
      if (moveApply.islandId == channelData!!.getIslandId() && moveApply.isOperationUser(getCurrentUserId())) {
        ToastUtils2.show("移动" + moveApply.nickName + "失败，请重试")
      }
    }
  }

  /**
   * Only the local user in the joined channel is affected. The enable flag is posted, and a
   * disable also closes the mic.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLiveMicEnableMsg) {
    if (currentChannelEntity != null) {
      val channelId = event.getChannelId()
      if (channelId == currentChannelEntity!!.id && event.getUid() == getCurrentUserId()) {
        LiveEventBus.get("event_on_or_off_enable_mic", Boolean::class.java).post(event.enableOpenMic())
        if (event.enableOpenMic()) {
          ToastUtils2.show("管理员" + StringUtils.nullToEmpty(event.getOperatorNickName()) + "允许你打开麦克风")
        } else {
          ToastUtils2.show("管理员" + StringUtils.nullToEmpty(event.getOperatorNickName()) + "已禁止你打开麦克风")
          requestMicOn(0)
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: IslandLiveChangeMsg) {
    if (event.isChangePattern()) {
      updateChannelPattern(event.channel)
    }
  }

  /**
   * Going to background while joined with the page not in the stack tries the float; anything else
   * hides it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: AppBackgroundEvent?) {
    if (isInVoiceChannel() && !isChannelActivityShown) {
      showLiveDialogIfReady()
    } else {
      dismissFloatDialog()
    }
  }

  /**
   * Waits 100 ms on the UI thread, then tries the float while still joined.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: HomeResumeEvent?) {
    Task.delay(100L).continueWith(Continuation<Void, Void?> {
      if (isInVoiceChannel()) {
        showLiveDialogIfReady()
      }
      null
    }, Task.UI_THREAD_EXECUTOR)
  }

  /**
   * Reloads the id and reopens the page if it is in the stack.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: LoginEvent?) {
    currentUserId = AccountManager.currentUid
    if (isChannelActivityShown) {
      openLiveChannel()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(msg: GuestsListChangeMsg?) {
    guestsListHelper?.onGuestsListChanged(msg)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(msg: LightOnActionMsg?) {
    lightOnHelper?.onLightOnAction(msg)
  }

  /**
   * Runs on a background thread, which also creates the SEI helper on first use.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  fun onEvent(msg: VoiceChannelSendSeiMsg?) {
    if (sendSeiHelper == null) {
      sendSeiHelper = VoiceChannelSendSeiHelper()
    }
    sendSeiHelper?.onSeiMessage(msg)
  }

  companion object {
    private const val ACTION_LIVE_NEW = "com.seldetia.is.service.action.LIVE_NEW"

    @Volatile
    private var instance: IsLiveManager? = null

    @JvmStatic
    fun getInstance(): IsLiveManager {
      if (instance == null) {
        synchronized(IsLiveManager::class.java) {
          if (instance == null) {
            instance = IsLiveManager()
          }
        }
      }
      return instance!!
    }
  }
}
