/*
 * Lets the user pick an industry and position for a friend card and writes the choice back to the
 * shared card detail. bindViews seeds the selector from the card. initData shows the trade list
 * cached on the activity-scoped tag view model, or requests it when the cache is empty. The
 * observer stores a loaded list in that cache and shows it. saveData copies the selector's pair
 * into the card.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.util.Log
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import toast.ToastUtils2
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.databinding.FragmentFcEditJobTradeBinding
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel

/**
 * 行业职位选择面板。
 */
class FriendCardEditJobTradeFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_job_trade) {
    private val vb by viewBinding(FragmentFcEditJobTradeBinding::bind)

    /**
     * Activity-scoped, so the cached jobTrades list is shared with other fragments of the same
     * activity and is not reloaded for each panel.
     */
    private val tagViewModel by activityViewModels<FriendCardTagViewModel>()

    override fun initViews() {
    }

    override fun bindViews() {
        // A missing trade or position becomes an empty string, so the selector always receives a
        // non-null pair.
        vb.jobTradeSelectView.setJobTrade(
            (viewModel.cardDetail?.jobTrade ?: "") to (viewModel.cardDetail?.jobPosition ?: ""))
    }

    override fun initData() {
        // The observer is registered before any load, so a result requested on the next line
        // arrives here and fills the cache.
        observeJobTrades()
        // When a list is cached it is shown at once and no request is made; only a null cache
        // triggers loadJobTradeList.
        tagViewModel.jobTrades?.let { vb.jobTradeSelectView.updateTradeList(it) }
            ?: tagViewModel.loadJobTradeList()
    }

    override fun saveData() {
        val jobTrade = vb.jobTradeSelectView.getJobTrade()
        Logger.debugTagged("baize_", "职业:${jobTrade}")
        // 选择“暂不透露”时清空行业和职位
        if (jobTrade.first == "暂不透露" || jobTrade.second == "暂不透露") {
            // A match on either half clears both fields, so a real trade is never stored with an
            // opted-out position.
            viewModel.cardDetail?.jobTrade = ""
            viewModel.cardDetail?.jobPosition = ""
        } else {
            viewModel.cardDetail?.jobTrade = jobTrade.first
            viewModel.cardDetail?.jobPosition = jobTrade.second
        }
    }

    override fun initListener() {
    }

    private fun observeJobTrades() {
        tagViewModel.jobTradeResult.observeState(this) {
            onSuccess { result ->
                Log.i("baize_", "jobTrade result:$result")
                // A null list leaves both the cache and the selector unchanged.
                result.list?.let { list ->
                    tagViewModel.jobTrades = list
                    vb.jobTradeSelectView.updateTradeList(list)
                }
            }
            // Failure only shows the message; the cache stays null, so the next initData requests
            // the list again.
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }
}
