/*
 * Lets the user choose a gender for the friend card by tapping one of two selectable images,
 * storing code 0 or 1 in viewModel.cardDetail.gender. On setup the card's own gender is
 * preselected; otherwise the account's sex is used; otherwise nothing is selected. Clicks write
 * the code at once. saveData derives it again from which image is selected. updateSelection keeps
 * at most one image selected and enables the next step.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.view.View
import app.conversation.ConversationManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import app.ui.binding.ProfileHeaderBinding2

/**
 * 友遇卡片 性别选择
 */
class FriendCardSexFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_sex) {


    private val vb by viewBinding(ProfileHeaderBinding2::bind)

    override fun initViews() {
        // cardDetail must already be loaded; the !! throws otherwise.
        val gender = viewModel.cardDetail!!.gender
        when (gender) {

            0 -> {
                updateSelection(true)
            }

            1 -> {
                updateSelection(false)
            }

            else -> {
                //获取用户设置的性别
                val sex = ConversationManager.getInstance().getAccount()?.sex
                // Fallback to the account's sex; if that is neither 0 nor 1, nothing is selected
                // and the next step stays as it was.
                when (sex) {
                    0 -> {
                        updateSelection(true)
                    }

                    1 -> {
                        updateSelection(false)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {

        // The gender is written to the card immediately, before saveData runs.
        vb.avatarImage.setOnClickListener {
            val entity = viewModel.cardDetail!!
            entity.gender = 0
            updateSelection(true)
        }

        vb.badgeImage.setOnClickListener {
            val entity = viewModel.cardDetail!!
            entity.gender = 1
            updateSelection(false)
        }
    }

    override fun isValid(): Boolean {
        return vb.avatarImage.isSelected || vb.badgeImage.isSelected
    }

    override fun saveData() {

        // Stays -1 when neither image is selected, the same case in which isValid returns false.
        var genderCode = -1

        if (vb.avatarImage.isSelected) {
            genderCode = 0
        } else if (vb.badgeImage.isSelected) {
            genderCode = 1
        }
        Logger.debugTagged("baize_social_edit", "性别：${viewModel.cardDetail?.socialAim}")
        viewModel.cardDetail!!.gender = genderCode
    }


    /**
     * @param malaySelected 为 true 时选中性别代码 0 对应的选项，否则选中性别代码 1 对应的选项
     */
    private fun updateSelection(malaySelected: Boolean) {
        
        // Any selection counts as a valid answer, so moving on is allowed.
        setNextEnabled(true)
        
        // For example, true selects avatarImage and shows nameText while clearing badgeImage and
        // hiding levelText; false does the reverse.
        if (malaySelected) {
            vb.avatarImage.setSelected(true)
            vb.nameText.visibility = View.VISIBLE
            vb.badgeImage.setSelected(false)
            vb.levelText.visibility = View.GONE
        } else {
            vb.avatarImage.setSelected(false)
            vb.nameText.visibility = View.GONE
            vb.badgeImage.setSelected(true)
            vb.levelText.visibility = View.VISIBLE
        }
    }
}
