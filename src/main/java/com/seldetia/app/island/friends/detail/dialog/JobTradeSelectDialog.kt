/*
 * Shows a bottom-anchored picker for a job trade pair, preselects the pair passed to newInstance,
 * and reports the confirmed pair through selectListener. The trade list is cached on the
 * activity-scoped view model: if it is already there it is bound at once, otherwise a load is
 * requested and the observer binds the list when the result succeeds. Callers chain newInstance
 * with setListener before showing.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.seldetia.app.R
import com.seldetia.app.data.entity.JobTradeEntity
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.TradeSelectBinding
import toast.ToastUtils2

class JobTradeSelectDialog : BaseDialogFragment() {

    companion object {
        /**
         * The pair is stored under the key "jobTrade"; onViewCreated reads it back with the same
         * key.
         */
        fun newInstance(selectedJobTrade: Pair<String, String>): JobTradeSelectDialog {
            return JobTradeSelectDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("jobTrade", selectedJobTrade)
                }
            }
        }
    }

    private lateinit var binding: TradeSelectBinding

    var selectListener: ((Pair<String, String>) -> Unit)? = null
        private set

    /**
     * Scoped to the activity, so a trade list loaded by one dialog instance is reused by later
     * ones.
     */
    private val viewModel: FriendCardTagViewModel by activityViewModels()

    private var jobTrade: Pair<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.DialogBottomInOut
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TradeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservable()
        jobTrade = arguments?.getSerializable("jobTrade") as Pair<String, String>

        binding.cancelText.setDebouncedClickListener {
            dismiss()
        }

        binding.confirmText.setDebouncedClickListener {
            val selected = binding.tradeSelect.getJobTrade()
            // Reports what tradeSelect currently holds, not the initial argument; with no listener
            // set, the dialog still closes and nothing is reported.
            selectListener?.invoke(selected.first to selected.second)
            dismiss()
        }

        val jobTrades = viewModel.jobTrades
        if (jobTrades != null) {
            bindJobTrades(jobTrades)
        } else {
            viewModel.loadJobTradeList()
        }
    }

    private fun bindJobTrades(list: MutableList<JobTradeEntity>) {
        binding.tradeSelect.updateTradeList(list)
        // A missing argument becomes a pair of empty strings before it is preselected.
        binding.tradeSelect.setJobTrade(Pair(jobTrade?.first ?: "", jobTrade?.second ?: ""))
    }

    private fun initObservable() {
        viewModel.jobTradeResult.observeState(this) {
            onSuccess {
                // A null list is cached too, which sends the next dialog back into
                // loadJobTradeList.
                viewModel.jobTrades = it.list
                it.list?.let { list -> bindJobTrades(list) }
            }

            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance; it is the only outside way to set
     * selectListener, whose setter is private.
     */
    fun setListener(listener: (Pair<String, String>) -> Unit): JobTradeSelectDialog {
        this.selectListener = listener
        return this
    }
}
