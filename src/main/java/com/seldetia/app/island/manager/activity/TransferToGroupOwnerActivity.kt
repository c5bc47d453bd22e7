/*
 * Shows the island's group-owner card and sends a transfer to that owner. initView copies the
 * intent extras into the view model, attaches observers and starts the island load. A successful
 * load renders the card, then asks the AccountLogic presenter for the owner's user detail. A click
 * sends the transfer using the loaded island's uid. On success, a refresh event is posted and the
 * screen closes.
 */
package com.seldetia.app.island.manager.activity

import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import toast.ToastUtils2
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import app.ui.binding.UserCardBinding
import com.seldetia.app.island.manager.vm.TransferToGroupOwnerViewModel
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.NumberFormatUtil
import image.ThumbnailUrlLoader

/**
 * 转账给群主页面
 * ViewModel 管理业务逻辑
 */
class TransferToGroupOwnerActivity : BaseMvvmActivity(R.layout.activity_transfer_to_group_owner) {
    /**
     * The view model holds islandId, text and both observed results, which the click handler and
     * the render code read later.
     */
    private val viewModel: TransferToGroupOwnerViewModel by viewModels()
    /**
     * Created in initView and cleared in onDestroy, so presenter?. calls made after destroy do
     * nothing.
     */
    private var presenter: AccountLogic? = null

    /** ViewBinding 持有器 */
    private val mViewBinding: UserCardBinding by viewBinding(UserCardBinding::bind)

    override fun initView() {
        presenter = LogicFactory.createAccountLogic(this)
        // 通过 Intent Extra 获取岛屿 ID 和里程
        viewModel.islandId = intent.getLongExtra(EXTRA_IS_ISLAND_ID, 0L)
        // This string may be null when the extra is absent; the mileage row is then left
        // untouched.
        viewModel.text = intent.getStringExtra(EXTRA_MILEAGE_SETTLE)
        // Observers are attached before loadData starts the island request.
        initObserver()
        loadData()
    }

    override fun bindEvents() {
        mViewBinding.followText.setDebouncedClickListener {
            // 向岛屿群主转账，使用岛屿的 uid
            val islandId = viewModel.islandId
            // This uid comes from the last loaded island. Before the load succeeds it is null and
            // is passed on unchanged.
            val selectedUid = viewModel.islandResult.value?.data?.island?.uid
            viewModel.islandTransfer(islandId, selectedUid)
        }
    }

    override fun initViews() {
        withToolbar { title = "转账" }
    }

    fun initObserver() {
        // 岛屿信息加载
        viewModel.islandResult.observeState(this) {
            // The owner lookup is chained here, so it starts only once the island uid is known.
            onSuccess { result ->
                renderIslandInfo(result)
                // 岛屿加载成功后，自动加载该岛屿的群主信息
                loadUserInfo(result.island?.uid)
            }
            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }

        // 转账操作结果
        viewModel.emptyResult.observeState(this) {
            onSuccess {
                ToastUtils2.show("转账成功")
                // Other screens listening on this key get a refresh signal before this one
                // finishes.
                LiveEventBus.get<Boolean>("event_group_account_refresh_ui")
                    .post(true)
                finish()
            }
            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }
    }

    /**
     * 渲染岛屿基本信息
     */
    private fun renderIslandInfo(result: IslandResultEntity) {
        // 岛屿封面图
        mViewBinding.avatar.loadAvatar(result.island?.coverUrl, "", false)
        // 岛屿名称
        mViewBinding.nameText.setText(result.island.title)
        // 岛屿群号
        mViewBinding.levelText.setText("群号 (${result.island.gNo})")
        // 头像缩略图
        ThumbnailUrlLoader.loadThumb300(result.island.avatarUrl, mViewBinding.avatarImage)
        // 昵称
        mViewBinding.tagText.setText(result.island.nickName)
        // 里程（从 Intent 传入）
        if (!viewModel.text.isNullOrEmpty()) {
            mViewBinding.fansText.setText("${NumberFormatUtil.formatWithWanSuffix(viewModel.text?.toDouble()!!)} 里程")
        }
    }

    /**
     * 加载该岛屿群主的用户信息，填充D号
     */
    private fun loadUserInfo(uid: Long?) {
        // With no owner uid no request is made, and the id row keeps its previous content.
        if (uid == null) return
        presenter?.getUserInfoDetail(uid, viewModel.islandId, object : ResultCallback<UserInfoResultEntity> {
            override fun onFinish(result: UserInfoResultEntity?) {
                // D号（群主的 dNo）
                mViewBinding.descText.setText("id (${result?.user?.dNo})")
            }

            // Errors are ignored, so the rest of the card stays as rendered.
            override fun onError(code: Int, msg: String) {
                // 加载失败不阻断流程，保持群昵称显示
            }
        })
    }

    /**
     * 调接口获取岛屿信息
     */
    private fun loadData() {
        viewModel.loadIsland()
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy runs.
        presenter?.unsubscribe()
        presenter = null
        super.onDestroy()
    }

    companion object {
        /**
         * Callers must put the island id as a Long, which defaults to 0 when missing. The mileage
         * is passed as a String.
         */
        const val EXTRA_IS_ISLAND_ID = "is_island_id"
        const val EXTRA_MILEAGE_SETTLE = "extra_mileage_Settle"
    }
}
