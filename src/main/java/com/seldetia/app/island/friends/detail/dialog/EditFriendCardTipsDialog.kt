/*
 * Decides whether to show a bottom sheet that prompts the user to edit their friend card for one
 * island, and routes the user onward when they tap it. A host calls prepare, which subscribes once
 * to the feature-state event. A matching, enabled event loads base info, then card detail. The
 * callback fires only when no card has been filled in. Each show is counted and timestamped in
 * MmkvStore per user and island, and shouldSkipShow reads these records to cap and space out later
 * prompts.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.nav.AppNavigator
import app.prefs.MmkvStore
import app.ui.binding.ItemTitleBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.entity.island.friends.SocialCardFeatureStateResultEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.friends.common.vm.FriendsCommonViewModel
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import stats.FriendReporter
import toast.ToastUtils2

class EditFriendCardTipsDialog : BaseBottomDialogFragment() {
    companion object {
        /**
         * counts is only passed to the visit report and is not stored. Only the island id goes
         * into the arguments, so it can be read back in onCreateView.
         */
        fun newInstance(islandId: Long, counts:Int): EditFriendCardTipsDialog {
            FriendReporter.reportEditVisit(islandId,counts)
            val fragment = EditFriendCardTipsDialog()
            val args = Bundle()
            args.putLong("is_island_id", islandId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ItemTitleBinding
    private var callback: (() -> Unit)? = null
    private var islandId: Long = 0
    private var viewModel: FriendsCommonViewModel? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    var isShowing: Boolean = false
        private set
    var isForceShow: Boolean = false
    private var loginUid:Long = 0
    private var observerRegistered:Boolean = false
    fun withDismissListener(dialogOnDismissListener: DialogInterface.OnDismissListener): EditFriendCardTipsDialog {
        dismissListener = dialogOnDismissListener
        return this
    }

    fun getIslandId(): Long {
        return islandId
    }

    /**
     * Writes to both the arguments and the field, so a later onCreateView reads the same id. If
     * the fragment has no arguments bundle, only the field changes.
     */
    fun setIslandId(islandId: Long) {
        arguments?.putLong("is_island_id",islandId)
        this.islandId = islandId
    }

    private fun loadCardInfo(){
        viewModel?.getSocialCardBaseInfo(islandId)
    }

    private fun cancelCardEdit() {
        viewModel?.getUserSocialCard(islandId)
    }

    /**
     * The uid and island id are joined with no separator. For example, uid 12 and island 34 give
     * "set_edit_social_card_count_1234". recordShow builds the same string by hand, so the two
     * must stay identical.
     */
    private fun getCardCountKey() = "set_edit_social_card_count_" + getLoginUid() + islandId

    /**
     * Caches the uid after the first non-zero lookup. A result of 0 is looked up again on every
     * call.
     */
    fun getLoginUid(): Long {
        if(loginUid ==0L) {
            loginUid = AuthManager.getLoginedUserUid(MyApplication.getInstance())
        }
        return loginUid
    }

    private fun getLastShowTimeKey() = "set_edit_social_dialog_last_show_time" + getLoginUid() + islandId

    /**
     * Reports the click, opens card creation for this island, then closes the tip.
     */
    private fun trackAndDismiss() {
        FriendReporter.reportEditClick(islandId)
        AppNavigator.getInstance().gotoFriendCardCreate(mActivity,islandId)
        dismiss()
    }

    /**
     * Must run before any feature-state event can be handled. The skip check happens here and
     * again in onFeatureStateChanged, because records may change between registration and event
     * delivery.
     */
    fun prepare(
        activity: FragmentActivity,
        islandId: Long,
        callback: () -> Unit
    ) {
        this.callback = callback
        this.islandId = islandId
        if(shouldSkipShow()){
            return
        }
        // The flag keeps repeated prepare calls on the same instance from adding duplicate
        // observers to the activity.
        if (!observerRegistered) {
            observerRegistered = true
            LiveEventBus.get("event_get_social_Card_Feature_State", SocialCardFeatureStateResultEntity::class.java)
                .observe(activity) { t ->
                    onFeatureStateChanged(activity, t)
                }
        }
    }

    private fun onFeatureStateChanged(activity: FragmentActivity, it: SocialCardFeatureStateResultEntity?) {
        if(shouldSkipShow()){
            return
        }
        if (it != null && it.hasOpenIslandFriendsCard()) {
            val config = it.config
            val id = config?.islandId
            // Events for other islands, or events with no config, are ignored.
            if (id != null && id == islandId) {
                initRequestObserver(activity)
                loadCardInfo()
            }
        }
    }

    private fun shouldSkipShow(): Boolean {
        // A count of 3 or more suppresses the tip for good for this user and island. Below that,
        // TimeUtils.isRecent decides based on the last recorded show time.
        val showedCount = MmkvStore.getInt(getCardCountKey(), 0)
        if (showedCount >= 3) { // 弹出次数限制
            return true
        }
        val lastShowTime = MmkvStore.getLong(getLastShowTimeKey(), 0)
        return TimeUtils.isRecent(lastShowTime)// 时间间隔限制
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.InOutAnimation)
        setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Rereads the id from the arguments, which overrides whatever prepare set. It falls back
        // to 0 when there are no arguments.
        islandId = arguments?.getLong("is_island_id") ?: 0
        // Closes the tip when a card edit is submitted elsewhere. dismissAllowingStateLoss lets
        // this run even after state has been saved.
        LiveEventBus.get<Boolean>("friend_card_edit_submit_success").observe(this){
            onEditSubmitSuccess(it)
        }
        binding = ItemTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onEditSubmitSuccess(it:Boolean?) {
        Logger.debugTagged("baize_", "hide EditFriendCardTipsDialog!")
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is cleared before the external listener runs, so the listener sees the dialog
        // as not showing.
        isShowing = false
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping loads the user's own cards. Whichever list observer is active then picks the
        // next screen.
        binding.extraText.setDebouncedClickListener {
            initEditObserver(mActivity)
            viewModel?.getMyselfSocialCard()
        }
    }

    private fun initEditObserver(it: FragmentActivity) {
        // If initRequestObserver already created the view model, this whole block is skipped. Its
        // list observer then handles the click's result instead.
        if (viewModel == null) {
            viewModel = ViewModelProvider(it).get(FriendsCommonViewModel::class.java)
            // Avoids adding a second list observer that would open the select dialog twice.
            if (viewModel?.getSocialCardListLiveData()?.hasObservers() == true) {
                return
            }
            viewModel?.getSocialCardListLiveData()?.observeState(it) {
                onSuccess { result ->
                    val entities = result.list
                    // With at least one card, the selector is opened with the already-loaded first
                    // page. With no cards, the user goes straight to card creation.
                    if (entities != null && entities.isNotEmpty()) {
                        OwnerSocialCardSelectDialog.newInstance(islandId).setFirstPageData(viewModel?.getSocialCardListLiveData()?.value)
                            .show(mActivity)
                        dismiss()
                    } else {
                        trackAndDismiss()
                    }
                }
                onEmpty { trackAndDismiss() }
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                }
            }
        }
    }


    /**
     * 注册名片相关请求的结果监听
     */
    private fun initRequestObserver(activity: FragmentActivity) {
        if (viewModel == null) {
            viewModel = ViewModelProvider(activity).get(FriendsCommonViewModel::class.java)
            // If the guide is enabled, the user's card detail is requested next. Its result feeds
            // the detail observer below.
            viewModel?.getBaseInfoLiveData()?.observeState(activity) {
                onSuccess { info ->
                    if (info.hasEnabledGuide()) {//开启了引导
                        cancelCardEdit()
                    }
                }
                onFailed { _, _ -> }
            }
            viewModel?.getSocialCardDetailLiveData()?.observeState(activity) {
                onSuccess { detail ->
                    if (detail.hasNoInputSocialCard()) {//没有填写名片
                        // Only this path asks the host to show the tip, via the callback given to
                        // prepare.
                        callback?.invoke()
                    }
                }
                onFailed { _, _ -> }
            }
            viewModel?.getSocialCardListLiveData()?.observeState(activity) {
                onSuccess { result ->
                    val entities = result.list
                    if (entities != null && entities.isNotEmpty()) {
                        OwnerSocialCardSelectDialog.newInstance(islandId).setFirstPageData(viewModel?.getSocialCardListLiveData()?.value)
                            .show(mActivity)
                        dismiss()
                    } else {
                        trackAndDismiss()
                    }
                }
                onEmpty { trackAndDismiss() }
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                }
            }
        }
    }



    override fun show(manager: FragmentManager, tag: String?) {
        // Counting happens before super.show. This means a show attempt is recorded even if the
        // fragment transaction is later dropped.
        isShowing = true
        recordShow()
        super.show(manager, tag)
    }

    private fun recordShow() {
        // With a stored count of 2, this writes 3. shouldSkipShow then returns true from then on.
        val showedCount = MmkvStore.getInt("set_edit_social_card_count_" + getLoginUid() + islandId, 0)
        MmkvStore.putInt("set_edit_social_card_count_" + getLoginUid() + islandId, showedCount + 1)
        MmkvStore.putLong(getLastShowTimeKey(), System.currentTimeMillis())
    }

}
