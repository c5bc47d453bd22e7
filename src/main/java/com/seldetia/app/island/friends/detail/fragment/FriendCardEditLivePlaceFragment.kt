/*
 * Edits one province and city pair on the shared card detail, either residence or hometown. The
 * type field of the panel's LivePlaceFriendCardConfig chooses which. initViews sets the title and
 * seeds the selector from the matching pair. saveData writes the selector's pair back to the same
 * two fields. Both methods dereference cardDetail with !!, so the card must be loaded before this
 * panel is used.
 */
package com.seldetia.app.island.friends.detail.fragment

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.databinding.FragmentFcEditLivePlaceBinding

/**
 * 居住地、家乡信息编辑。
 */
class FriendCardEditLivePlaceFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_live_place) {
    private val vb by viewBinding(FragmentFcEditLivePlaceBinding::bind)
    override fun initViews() {
        // 0：居住地，1：家乡
        when ((requireLocalConfig() as LivePlaceFriendCardConfig).type) {
            0 -> {
                vb.titleText.text = "居住地"
                vb.placeSelectView.setPlace(
                    viewModel.cardDetail!!.residenceProvince to viewModel.cardDetail!!.residenceCity)
            }
            1 -> {
                vb.titleText.text = "家乡"
                vb.placeSelectView.setPlace(
                    viewModel.cardDetail!!.hometownProvince to viewModel.cardDetail!!.hometownCity)
            }
        }
    }

    override fun initData() {

    }

    override fun saveData() {
        val place = vb.placeSelectView.getPlace()
        // The type is read again rather than stored, so saving targets the same pair that
        // initViews showed; other types save nothing.
        when ((requireLocalConfig() as LivePlaceFriendCardConfig).type) {
            0 -> {
                // getPlace returns province as first and city as second, mirroring the order
                // passed to setPlace.
                viewModel.cardDetail!!.residenceProvince = place.first
                viewModel.cardDetail!!.residenceCity = place.second
                Logger.debugTagged("baize_", "居住地：$place")
            }
            1 -> {
                viewModel.cardDetail!!.hometownProvince = place.first
                viewModel.cardDetail!!.hometownCity = place.second
                Logger.debugTagged("baize_", "家乡：$place")
            }
        }
    }

    override fun initListener() {

    }

    companion object
}
