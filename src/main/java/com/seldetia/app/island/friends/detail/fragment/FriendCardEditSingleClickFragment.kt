/*
 * Edits one choice field of the friend card. The SingleClickFriendCardConfig type picks both the
 * option list and the field: 0 for socialAim with the goal options, 1 for education, 2 for income.
 * The selector's callback records the picked text in selectedValue and enables next, and saveData
 * copies selectedValue into cardDetail. bindViews and saveData both need cardDetail to be
 * non-null, since every branch dereferences it with !!.
 */
package com.seldetia.app.island.friends.detail.fragment

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.databinding.FragmentFcEditTargetBinding
import com.seldetia.app.island.friends.detail.FriendCardOptions

class FriendCardEditSingleClickFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_target) {
    private val vb by viewBinding(FragmentFcEditTargetBinding::bind)

    // 存储当前选中的值
    private var selectedValue: String = ""

    override fun initViews() {
        val config = requireLocalConfig<SingleClickFriendCardConfig>()
        vb.titleView.text = config.title
        when (config.type) {
            0 -> vb.targetEdit.setItems(FriendCardOptions.goalOptions)
            1 -> vb.targetEdit.setItems(FriendCardOptions.educationOptions)
            2 -> vb.targetEdit.setItems(FriendCardOptions.incomeOptions)
        }
        vb.targetEdit.onItemSelectListener = { value ->
            selectedValue = value
            setNextEnabled(true)
        }
    }

    override fun bindViews() {
        when (requireLocalConfig<SingleClickFriendCardConfig>().type) {
            // An empty stored value falls back to a preset option; for example, an empty education
            // preselects "本科".
            0 -> vb.targetEdit.setSelectItem(viewModel.cardDetail!!.socialAim.takeIf { it.isNotEmpty() }
                ?: "真诚找结婚对象")

            1 -> vb.targetEdit.setSelectItem(viewModel.cardDetail!!.education.takeIf { it.isNotEmpty() }
                ?: "本科")

            2 -> vb.targetEdit.setSelectItem(viewModel.cardDetail!!.income.takeIf { it.isNotEmpty() }
                ?: "10-20万")
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun isValid(): Boolean = vb.targetEdit.hasSelection()

    override fun saveData() {
        when (requireLocalConfig<SingleClickFriendCardConfig>().type) {
            0 -> {
                viewModel.cardDetail!!.socialAim = selectedValue
                Logger.debugTagged(TAG, "交友目的：${viewModel.cardDetail?.socialAim}")
            }

            1 -> {
                viewModel.cardDetail!!.education = selectedValue
                Logger.debugTagged(TAG, "学历：${viewModel.cardDetail?.education}")
            }

            2 -> {
                // The "暂不透露" option is saved as an empty income instead of its text. A later
                // bindViews then sees an empty value and preselects "10-20万".
                if (selectedValue == "暂不透露") selectedValue = ""
                viewModel.cardDetail!!.income = selectedValue
                Logger.debugTagged(TAG, "年收入：${viewModel.cardDetail?.income}")
            }
        }

    }

    companion object {
        private const val TAG = "baize_"
    }
}
