/*
 * Lets the user pick one of their joined islands and returns it to the calling screen. initView
 * registers the observer on the view model's joinedIslands state before querying, so the result
 * reaches the adapter. Tapping a row ends the activity with RESULT_OK and puts the chosen item in
 * the "selected_island" extra.
 */
package com.seldetia.app.island.ui.activity.island

import android.content.Intent
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.seldetia.app.R
import app.ui.binding.RecyclerListBinding6
import com.seldetia.app.island.ui.adapter.IslandSimpleInfoAdapter
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.showToast
import java.util.ArrayList

class IslandListActivity : BaseMvvmActivity(R.layout.activity_island_list) {

    companion object {
    }

    private val vb by viewBinding(RecyclerListBinding6::bind)
    private val viewModel by viewModels<IslandViewModel>()
    private val adapter = IslandSimpleInfoAdapter(ArrayList())

    override fun initView() {
        initObserver()
        viewModel.queryJoinedIslandList()
    }

    override fun initData2() {
        // Return the picked island to the caller
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val intent = Intent()
            intent.putExtra("selected_island", item)
            setResult(RESULT_OK, intent)
            // Finishing straight after setResult delivers the picked island to the caller and
            // closes the list.
            finish()
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.title_activity_profile_select_island_menu3)
        }

        val layoutManager = VirtualLayoutManager(this)
        vb.recyclerView.apply {
            setLayoutManager(layoutManager)
            adapter = this@IslandListActivity.adapter
        }
    }

    private fun initObserver() {
        viewModel.joinedIslands.observeState(this) {
            onSuccess {
                if(it != null){
                    // A null response or an empty list leaves the adapter as it was, so earlier
                    // rows stay and no empty view is turned on.
                    if(!it.list.isNullOrEmpty()){
                        adapter.setList(it.list)
                    }
                }
            }
            // Failures only show the message when one is given, and the list is left untouched.
            onFailed { code, message ->
                if(message != null){
                    showToast(message)
                }
            }
        }
    }
}
