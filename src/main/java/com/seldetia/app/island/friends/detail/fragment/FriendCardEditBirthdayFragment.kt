/*
 * Birthday step of the card edit flow. initViews loads year, month and day from the shared view
 * model's card detail into the picker, and saveData writes the picker's triple back in the same
 * order. Both calls need cardDetail to be non-null, or the !! operators throw.
 */
package com.seldetia.app.island.friends.detail.fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import binding.FragmentFcEditBirthdayBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger

/**
 * 生日编辑页面
 *
 */
class FriendCardEditBirthdayFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_birthday) {

    private val vb: FragmentFcEditBirthdayBinding by viewBinding(FragmentFcEditBirthdayBinding::bind)

    override fun initViews() {
        // The triple order is year, month, day; getBirthday must return the same order for
        // saveData to map it correctly.
        vb.birthdaySelect.setBirthday(
            Triple(
                viewModel.cardDetail!!.birthYear,
                viewModel.cardDetail!!.birthMonth,
                viewModel.cardDetail!!.birthDay
            )
        )
    }

    override fun initData() {}

    override fun initListener() {}

    override fun saveData() {
        // apply makes the returned triple the receiver, so first, second and third below are its
        // year, month and day.
        vb.birthdaySelect.getBirthday().apply {
            Logger.debugTagged("devlog_social_edit", "\u751f\u65e5\uff1a$this")
            viewModel.cardDetail!!.birthYear = first
            viewModel.cardDetail!!.birthMonth = second
            viewModel.cardDetail!!.birthDay = third
        }
    }
}
