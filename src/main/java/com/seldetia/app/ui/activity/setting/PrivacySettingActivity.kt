/*
 * Shows a privacy switch plus a list of islands it covers, and keeps both in step with the view
 * model. initData2 registers the observers and then requests the joined islands. When that list
 * arrives and is non-empty, it is cached and the saved privacy setting is requested. That setting
 * drives the switch and picks which cached islands go into the adapter. Toggling the switch and
 * picking an island from the island list both post through one shared params map.
 */
package com.seldetia.app.ui.activity.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.databinding.ActivityPrivacySettingBinding
import app.ui.binding.TextOnlyBinding
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.ui.adapter.IslandInfoAdapter
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.custom.SwipeMenuLayout
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import app.nav.AppNavigator
import toast.ToastUtils2

//隐私设置
class PrivacySettingActivity : BaseMvvmActivity(R.layout.activity_privacy_setting) {
    private val vb by viewBinding(ActivityPrivacySettingBinding::bind)
    private val viewModel: IslandViewModel by viewModels()
    private val adapter = IslandInfoAdapter(arrayListOf())
    /**
     * Assigned in initView; bindEvents reads headerView.root, so initView must run first.
     */
    private lateinit var headerView: TextOnlyBinding

    /**
     * Mirrors the switch: true shows the list and the selected icon.
     */
    private var open = false
    /**
     * Joined islands cached here; the privacy id lists are matched against it, and the privacy
     * query is only sent after it is filled.
     */
    private var islands = mutableListOf<IslandSimpleInfoEntity>()
    /**
     * Reused by both posts; each caller first removes the other's key, so a request carries "open"
     * or "islandId" but not both.
     */
    private val params = hashMapOf<String, Any>()

    /**
     * Observers are registered before the query so its result reaches them.
     */
    override fun initData2() {
        initObserve()
        // 请求已加入的岛屿列表
        viewModel.queryJoinedIslandList()
    }

    override fun bindEvents() {
        vb.ivRequire.setDebouncedClickListener {
            open = !open
            if (params.containsKey("islandId")) params.remove("islandId")
            // Encoded as 1 or 0, so turning on sends {"open": 1}.
            params["open"] = if (open) 1 else 0
            viewModel.postUserPrivacySettingIslandInfo(params)
            updateSwitchViews()
        }

        headerView.root.setDebouncedClickListener {
            // Request code 1 is matched in onActivityResult to read the chosen island.
            AppNavigator.getInstance().gotoIslandList(this@PrivacySettingActivity, 1)
        }

        adapter.apply {
            addChildClickViewIds(R.id.swipeMenuLayout, R.id.delButton, R.id.contentLayout)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.delButton -> {
                        val item = adapter.getItem(position)
                        // The row is removed locally without waiting for the reply; a failed
                        // delete only shows a toast through deleteUserPrivacyResult.
                        viewModel.deleteUserPrivacySettingByIslandId(item.id.toLong())
                        adapter.removeAt(position)
                    }
                    R.id.swipeMenuLayout -> {
                        (adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.swipeLayout) as SwipeMenuLayout)
                            .quickClose()
                    }
                }
            }
        }
    }

    private fun updateSwitchViews() {
        vb.listView.visibility = if (open) View.VISIBLE else View.GONE
        vb.ivRequire.setImageResource(if (open) R.drawable.selected_icon else R.drawable.unselected_icon)
    }

    override fun initView() {
        withToolbar {
            setTitleRes(R.string.setting_privacy_title)
        }

        // Inflated with no parent because the adapter attaches it as a list header.
        headerView = TextOnlyBinding.inflate(LayoutInflater.from(this), null, false)
        adapter.addHeaderView(headerView.root)

        vb.listView.apply {
            layoutManager = LinearLayoutManager(this@PrivacySettingActivity)
            adapter = this@PrivacySettingActivity.adapter
        }
    }

    private fun initObserve() {
        viewModel.joinedIslands.observeState(this) {
            onSuccess {
                // An empty or missing list stops the chain here, so the privacy setting is never
                // queried.
                if (!it?.list.isNullOrEmpty() == true) {
                    this@PrivacySettingActivity.islands = it?.list!!
                    viewModel.queryUserPrivacySettingIslands()
                }
            }
            onFailed { _, msg -> msg?.showToast() }
        }

        viewModel.userPrivacySettingIslands.observeState(this) {
            onSuccess {
                // With an empty id list, the switch keeps its current state and the list is left
                // as it is.
                if (!it.islandIdList.isNullOrEmpty()) {
                    open = it.open == 1
                    updateSwitchViews()
                    // Keeps the cached order: joined [A, B, C] with ids [C, A] gives [A, C].
                    adapter.setNewInstance(islands.filter { i -> it.islandIdList.contains(i.id) } as MutableList<IslandSimpleInfoEntity>)
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        // Refreshes the list from the id list returned after a post.
        viewModel.userPrivacySettingInfo.observeState(this) {
            onSuccess {
                if (!it.islandIdList.isNullOrEmpty()) {
                    adapter.setNewInstance(islands.filter { i -> it.islandIdList.contains(i.id) } as MutableList<IslandSimpleInfoEntity>)
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.deleteUserPrivacyResult.observeState(this){
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return carrying data from the island picker posts a new island.
        if (resultCode == RESULT_OK && 1 == requestCode && data != null) {
            //获取选中的岛屿并提交设置
            val selectedIsland = data.getSerializableExtra("selected_island") as IslandSimpleInfoEntity?
            selectedIsland?.let { island ->
                if (params.containsKey("open")) params.remove("open")
                params["islandId"] = island.id // 确保islandId被添加到params中
                viewModel.postUserPrivacySettingIslandInfo(params)
            }
        }
    }
}
