/*
 * Shows a user's activities on one island as a vertical list. newInstance stores the island id in
 * the arguments. initViews copies that id into the view model, then builds the adapter and
 * RecyclerView. showActivities fills the list, or hides the whole view when there is nothing to
 * show. Tapping a row opens that activity's detail page.
 */
package com.seldetia.app.island.ui.userdetail.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.IslandActivityEntity
import com.seldetia.app.databinding.FragmentUserActiveListBinding
import com.seldetia.app.island.ui.userdetail.vm.UserActiveListViewModel
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import com.seldetia.app.util.ext.dpToPx
import app.island.adapter.IslandActivityAdapter
import app.nav.AppNavigator

class UserActiveListFragment : BaseMvvmFragment(R.layout.fragment_user_active_list) {
    private val viewModel by viewModels<UserActiveListViewModel>()
    private val mViewBinding by viewBinding(FragmentUserActiveListBinding::bind)
    /**
     * This stays null until initAdapter runs from initViews. The click listener and showActivities
     * reach it through safe calls.
     */
    private var adapter: IslandActivityAdapter? = null

    companion object {
        /**
         * 创建UserActiveListFragment实例
         * @param islandId 岛屿ID
         * @return UserActiveListFragment实例
         */
        fun newInstance(islandId: Long): UserActiveListFragment {
            val fragment = UserActiveListFragment()
            val args = Bundle()
            // This key must match the one read in loadArguments.
            args.putLong("is_island_id", islandId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        // The island id is copied into the view model before the list is set up.
        loadArguments()
        initAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        adapter = IslandActivityAdapter(ArrayList<IslandActivityEntity>())
        setupRecyclerView()
    }

    /**
     * 加载参数
     */
    private fun loadArguments() {
        // A missing id falls back to 0 through getLong's default. The !! only throws when the
        // fragment has no arguments bundle at all, and newInstance always sets one.
        viewModel.islandId = arguments?.getLong("is_island_id", 0L)!!
        onIslandIdReady()
    }

    /**
     * 打开活动详情页面
     */
    private fun openActivityDetail(activity: IslandActivityEntity) {
        AppNavigator.getInstance().gotoGadget45Detail(mActivity, activity.islandId, activity.id)
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        adapter?.setOnItemClickListener { _,_,position ->
            val activity = adapter?.getItem(position)!!
            openActivityDetail(activity)
        }
        
        mViewBinding.listView.run {
            layoutManager = LinearLayoutManager(mActivity)
            // The qualified this is needed because, inside run, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@UserActiveListFragment.adapter
            // Adds a 10dp gap between rows.
            addItemDecoration(LinearVerticalDecoration(dpToPx(10f), 0))
        }
    }

    override fun initListener() {
    }

    fun onIslandIdReady() {

    }

    /**
     * 展示活动列表
     * @param activityList 活动列表
     */
    fun showActivities(activityList: List<IslandActivityEntity>?) {
        // Null and empty lists are handled the same way. The root view is hidden and the adapter
        // keeps its earlier items.
        if (activityList == null || activityList.isEmpty()) {
            // 当活动列表为空时，隐藏整个fragment
            mViewBinding.root.hideView()
            return
        }
        
        // 当活动列表不为空时，显示fragment
        mViewBinding.root.showView()
        
        adapter?.setList(activityList ?: ArrayList())
        adapter?.notifyDataSetChanged()
    }
}
