/*
 * Lets the user pick one entry from a list of log filters and returns it to the calling screen.
 * The integer extra is_type chooses the mode: 0 lists operation actions in an IdNameAdapter, and 1
 * lists managers in a UserFilterAdapter. The view model holds the island id and type read from the
 * intent, fetches the chosen list, and exposes it as observed state that refills the matching
 * adapter. Tapping a row finishes the activity with that row as a Serializable result.
 */
package com.seldetia.app.island.ui.activity.island

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.ViewUtils
import app.nav.AppNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import app.ui.binding.RecyclerTabBinding
import com.seldetia.app.island.ui.adapter.IdNameAdapter
import com.seldetia.app.island.ui.adapter.UserFilterAdapter
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.vm.IsManageLogFilterModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalOverDrawDecoration
import java.io.Serializable
import toast.ToastUtils2

/**
 * 按操作或操作者筛选管理日志，选中的条目通过 "is_operate_filter" 返回。
 */
class IsManageLogFilterActivity : BaseMvvmActivity(R.layout.activity_is_manage_log_filter) {

    private val mBinding by viewBinding(RecyclerTabBinding::bind)
    private lateinit var mActionAdapter: IdNameAdapter
    private lateinit var mUserAdapter: UserFilterAdapter
    private val viewModel: IsManageLogFilterModel by viewModels()

    override fun initView() {
        // A missing extra reads as 0 for both values, so a launch without extras falls into the
        // action-list mode.
        viewModel.islandId = intent.getLongExtra("is_island_id", 0)
        viewModel.type = intent.getIntExtra("is_type", 0)
        // Only one of the two lists is requested, and it matches the adapter that initViews
        // creates for the same type.
        loadData()
        initObserver()
    }

    /**
     * The type is sent back with the entity so the caller can tell whether the result is an action
     * or a manager entry.
     */
    private fun finishWithResult(filterEntity: Serializable) {
        val intent = Intent()
        intent.putExtra("is_operate_filter", filterEntity)
        intent.putExtra("is_type", viewModel.type)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun initObserver() {
        // Each success replaces the adapter contents rather than appending, so a repeated load
        // leaves no duplicate rows.
        viewModel.operateActions.observeState(this) {
            onSuccess {
                mActionAdapter.data.clear()
                // The empty view is turned on only once a result arrives, which keeps it hidden
                // during the first load; a null or empty list then shows it.
                mActionAdapter.isUseEmpty = true
                val listData = it.list
                if (!listData.isNullOrEmpty()) {
                    mActionAdapter.data.addAll(listData)
                }
                mActionAdapter.notifyDataSetChanged()
            }
            // A failed load keeps whatever rows were already shown and only displays the message.
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
        // This repeats the refill steps of the action list, applied to the manager adapter.
        viewModel.operateManagers.observeState(this) {
            onSuccess {
                mUserAdapter.data.clear()
                mUserAdapter.isUseEmpty = true
                val listData = it.list
                if (!listData.isNullOrEmpty()) {
                    mUserAdapter.data.addAll(listData)
                }
                mUserAdapter.notifyDataSetChanged()
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    private fun loadData() {
        if (viewModel.isTypeZero()) {
            viewModel.loadOperateActionList()
        } else if (viewModel.isTypeOne()) {
            viewModel.loadOperateManagerList()
        }
    }

    /**
     * Listeners are attached only to the adapter that exists for this type; the other lateinit
     * adapter is never initialized, so touching it would throw
     * UninitializedPropertyAccessException.
     */
    override fun initData2() {
        if (viewModel.isTypeZero()) {
            mActionAdapter.setOnItemClickListener { _, _, position ->
                val filterEntity = mActionAdapter.getItem(position)
                finishWithResult(filterEntity)
            }
        } else if (viewModel.isTypeOne()) {
            mUserAdapter.setOnItemClickListener { _, _, position ->
                val filterEntity = mUserAdapter.getItem(position)
                finishWithResult(filterEntity)
            }
            // 点击头像进入主页
            mUserAdapter.addChildClickViewIds(R.id.miv)
            // An avatar tap opens that user's profile within this island and leaves this screen
            // open, unlike a row tap, which returns the entry.
            mUserAdapter.setOnItemChildClickListener { _, view, position ->
                val entity = mUserAdapter.getItem(position)
                if (view.id == R.id.miv) {
                    AppNavigator.getInstance().gotoIsUserProfile(this, viewModel.islandId, entity.uid)
                }
            }
        }
    }

    /**
     * The title and the adapter both follow viewModel.type, and any value other than 0 gets the
     * manager adapter here.
     */
    override fun initViews() {
        withToolbar {
            setTitle(if (viewModel.isTypeZero()) "按操作筛选" else "按操作者筛选")
        }
        val statusHint =
            StatusHintBuilder(this, R.drawable.ic_empty_default, R.string.lib_empty_default).applyConstraints()
        mBinding.listView.layoutManager = LinearLayoutManager(this)
        if (viewModel.isTypeZero()) {
            mActionAdapter = IdNameAdapter()
            mActionAdapter.setEmptyView(statusHint.getRootView())
            // The empty placeholder starts hidden so it does not flash before data arrives; the
            // observer turns it back on.
            mActionAdapter.isUseEmpty = false
            mBinding.listView.adapter = mActionAdapter
            mBinding.listView.addItemDecoration(
                LinearVerticalOverDrawDecoration(
                    1,
                    getColor(com.seldetia.app.data.R.color.black_reverse_trans_five),
                    ViewUtils.dpToPxInt(16).toInt(),
                    ViewUtils.dpToPxInt(16).toInt()
                )
            )
        } else {
            mUserAdapter = UserFilterAdapter()
            mUserAdapter.setEmptyView(statusHint.getRootView())
            mUserAdapter.isUseEmpty = false
            mBinding.listView.adapter = mUserAdapter
            // This uses the same divider as the action list except for the first dp offset, which
            // is 60 instead of 16.
            mBinding.listView.addItemDecoration(
                LinearVerticalOverDrawDecoration(
                    1,
                    getColor(com.seldetia.app.data.R.color.black_reverse_trans_five),
                    ViewUtils.dpToPxInt(60).toInt(),
                    ViewUtils.dpToPxInt(16).toInt()
                )
            )
        }
    }

}
