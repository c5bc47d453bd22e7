/*
 * Runs the screen that manages an island's invite system. It reads the island id from the intent,
 * registers observers and then asks the view model for the feature status. The featureEnabled
 * LiveData is the shared state: the status load, the enable action and the close dialog all write
 * to it, and its observer switches the header between the enabled panel and the rules list.
 * Enabling fetches the user's invite info and caches a non-blank invite code under the island id,
 * and a successful close removes that entry. Resetting invite data needs a typed phrase and then a
 * confirmation dialog.
 */
package com.seldetia.app.island.ui.activity.island

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vm.IsInviteMgrViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.analytics.AnalyticsFacade
import app.helper.ImageSaveUtils
import app.nav.AppNavigator
import app.ui.binding.ProfileMenuBinding3
import toast.ToastUtils2

class IsInviteManagerActivity : BaseMvvmActivity(R.layout.activity_is_invite_manager) {
    private val viewModel: IsInviteMgrViewModel by viewModels()

    private var inputDialog: CommonBottomTextInputDialog? = null

    private val mBinding: ProfileMenuBinding3 by viewBinding(ProfileMenuBinding3::bind)
    override fun initView() {
        AnalyticsFacade.trackEvent(
            MyApplication.getAppContext(),
            "group_management_invitation"
        )

        // Falls back to 0L when the extra is absent; the id must be set here before the status
        // load and every later view-model call that uses it.
        viewModel.islandId = intent.getLongExtra("is_island_id", 0L)
        // Observers are registered before the load starts so the featureStatus result is delivered
        // to them.
        initObservers()
        viewModel.loadIslandInviteFeatures()
    }

    /**
     * Each option row uses a debounced listener, so fast repeated taps do not open two screens,
     * exports or dialogs.
     */
    override fun bindEvents() {
        mBinding.optionRl.setDebouncedClickListener{
            AppNavigator.getInstance().gotoIsInviteRewardSet(this, viewModel.islandId)
        }

        mBinding.optionTopRl.setDebouncedClickListener{
           exportInviteHistory()
        }

        mBinding.optionCenterRl.setDebouncedClickListener{
            showInviteCodeInputDialog()
        }

        mBinding.optionBottomRl.setDebouncedClickListener{
            showCloseInviteDialog()
        }


    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.invite_manager_title)
            setLeftIcon(R.drawable.ic_back){
                IslandLinkHelper.handleLinkDefault(this@IsInviteManagerActivity, "https://help.example/p/443798868665102336")
            }
        }

        // This view is the enable action shown while the system is closed; a successful call flips
        // the state locally instead of reloading the status.
        mBinding.mediaUserDesc.setDebouncedClickListener{
            viewModel.operateInvite(true){
                if (it.data?.isSuccess() == true){
                    ToastUtils2.show("开启成功")
                    // Writing featureEnabled makes the observer set up in initObservers run
                    // updateOpenState, which swaps the closed layout for the enabled panel.
                    viewModel.featureEnabled.value = true
                    // The invite code is fetched only after the server confirms the enable.
                    generateInviteCode()
                }else{
                    ToastUtils2.show("开启失败")
                }
            }
        }
    }

    /**
     * 显示关闭邀请系统确认对话框
     */
    private fun showCloseInviteDialog() {
        SimpleDialogUtils.showDefaultConfirmDialog(
            activity = this,
            title = "确定要关闭邀请系统吗？",
            onConfirm = {
                viewModel.operateInvite(false){
                    if (it.data?.isSuccess() == true){
                        ToastUtils2.show("关闭成功")
                        viewModel.featureEnabled.value = false
                        // The cached invite code for this island is cleared only after a
                        // successful close, so a failed close leaves the cache untouched.
                        IslandCacheManager.getInstance().removeCachedString(viewModel.islandId)
                    }else{
                        ToastUtils2.show("关闭失败")
                    }
                }
            }
        )
    }

    /**
     * 生成邀请码
     */
    private fun generateInviteCode() {
        viewModel.getUserInviteInfo {
            if (it is ApiSuccessResponse){
                // Null data or a blank code skips caching, so the non-null assertion on the next
                // line is reached only when data is present.
                if (!it.data?.inviteCode.isNullOrBlank()){
                    IslandCacheManager.getInstance().cacheString(viewModel.islandId, it.data!!.inviteCode)
                }
            }
        }
    }

    private fun initObservers() {
        // Carries a new percent from the reward setting screen; the label is set and shown even if
        // the last status had rewards turned off.
        LiveEventBus.get<Int>("event_invite_reward_percent_change")
            .observe(this) {
                updateRewardPercent(it)
            }

        viewModel.featureStatus.observeState(this){
            onSuccess {
                // The status only writes featureEnabled; the header views are switched by the
                // featureEnabled observer, not here.
                viewModel.featureEnabled.value = it.isOpen()
                if (it.enableInviteReward()){
                    // The label shows the reward percent with a percent sign, for example
                    // rewardPercent 15 becomes "15%".
                    mBinding.menuTitleTv.text = "${it.rewardPercent}%"
                    mBinding.menuTitleTv.isVisible = true
                }else{
                    mBinding.menuTitleTv.isVisible = false
                }
            }
            onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }

        viewModel.featureEnabled.observe(this){
            updateOpenState(it)
        }
    }

    private fun updateRewardPercent( percent: Int?) {
        mBinding.menuTitleTv.text = "${percent}%"
        mBinding.menuTitleTv.isVisible = true
    }

    private fun updateOpenState(isOpen: Boolean) {
        if (isOpen) {
            mBinding.headerInfoView.isVisible = false
            mBinding.groupHeader.isVisible = true
        } else {
            mBinding.groupHeader.isVisible = false
            mBinding.headerInfoView.isVisible = true

            // The rules adapter is created the first time the closed state is shown; later
            // switches back to closed reuse it.
            if (mBinding.mediaRecyclerview.adapter == null) {
                mBinding.mediaRecyclerview.run {
                    layoutManager = LinearLayoutManager(this@IsInviteManagerActivity)
                    // Each entry of the string array becomes one row of the rules list, in array
                    // order.
                    val rules = resources.getStringArray(R.array.menu_is_land_invite_rule).toList()
                    adapter = InviteRuleAdapter(rules.toMutableList())
                }
            }
        }
    }

    private fun exportInviteHistory() {
       showLoading()
       viewModel.exportInviteHistory{
           // dismissLoading runs in both branches, so the loading indicator is cleared whether or
           // not a URL came back.
           if (!it.data?.excelUrl.isNullOrBlank()){
               dismissLoading()

               // The export link goes to the clipboard, and the toast tells the user to open it in
               // a browser to download.
               ImageSaveUtils.copyToClipboard(this, it.data?.excelUrl)
               ToastUtils2.show("文件链接已复制，请粘贴到浏览器中进行下载")
           }else{
               dismissLoading()

               ToastUtils2.show("导出失败")
           }
       }
    }

    // 规则列表适配器
    inner class InviteRuleAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_invite_rule, data
    ) {

        override fun convert(holder: BaseViewHolder, item: String) {
            // The index is found by looking up the item in the adapter data, not taken from the
            // holder.
            val position= getItemPosition(item)

            holder.setText(R.id.tv_number, item)

            // Only the first three rules get their own overlay, in reverse rank order: index 0
            // gets couple_rank_3, index 1 couple_rank_2, index 2 couple_rank_1, and index 3 or
            // above gets the default.
            val overlayResId = when (position) {
                0 -> R.drawable.couple_rank_3
                1 -> R.drawable.couple_rank_2
                2 -> R.drawable.couple_rank_1
                else -> R.drawable.couple_rank_default
            }
            holder.setImageResource(R.id.ic_overlay_image, overlayResId)
        }
    }

    /**
     * 显示重置邀请数据确认对话框
     */
    private fun showResetInviteDialog() {
        // Confirming only runs the reset and shows its result; neither featureEnabled nor the
        // cached invite code is changed.
        SimpleDialogUtils.showDefaultConfirmDialog(
            activity = this,
            title = "确定要重置邀请数据吗？",
            onConfirm = {
               viewModel.resetInviteHistory{
                    if (it.data?.isSuccess() == true){
                        ToastUtils2.show("重置成功")
                    }else{
                        ToastUtils2.show("重置数据失败")
                    }
                }
            }
        )
    }

    /**
     * 显示重置邀请数据的输入对话框，输入内容与确认口令一致时才继续重置
     */
    private fun showInviteCodeInputDialog() {
        // The dialog is built on first use and the same instance is shown on later taps.
        if (inputDialog == null) {
            inputDialog = CommonBottomTextInputDialog.Builder()
                .setInputTips(getString(R.string.island_edit_invite_code_tips))
                .setHint(getString(R.string.island_edit_invite_hint))
                .setNeutral(getString(R.string.quick_click_input)){
                    // The neutral button fills in the expected phrase and puts the cursor at its
                    // end, so the user can confirm straight away.
                    it.setText(getString(R.string.dodo_609797))
                    it.setSelection(getString(R.string.dodo_609797).length)
                }
                .setOnConfirm { text, _ ->
                    if (text == getString(R.string.dodo_609797)) {
                        // A matching phrase opens the reset confirmation and makes the callback
                        // return true; any other text shows an error toast and returns false.
                        showResetInviteDialog()
                        true
                    } else {
                        ToastUtils2.show(R.string.dodo_271578)
                        false
                    }
                }
                .build(this)
        }
        inputDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
