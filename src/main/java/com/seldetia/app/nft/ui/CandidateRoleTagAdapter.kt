/*
 * Turns a list of candidate roles into tag views for a flow layout. Each tag shows the role's name
 * in that role's own color.
 */
package com.seldetia.app.nft.ui

import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.data.entity.nft.PoapDetailCandidateRoleInfo
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.ui.common.tagflowlayout.TagFlowAdapter
import com.seldetia.app.util.ext.nullToEmpty
import app.ui.binding.TintTextBinding
import com.zhy.view.flowlayout.FlowLayout

class CandidateRoleTagAdapter(list: List<PoapDetailCandidateRoleInfo>, val activity: PoapDetailsActivity) :
    TagFlowAdapter<PoapDetailCandidateRoleInfo?>(list) {
    override fun getView(parent: FlowLayout, position: Int, info: PoapDetailCandidateRoleInfo?): View {
        // Each call inflates a new tinted text view and reuses none, so a null item returns this
        // view blank with the default color.
        val itemView = TintTextBinding.inflate(LayoutInflater.from(activity), parent, false).root
        info?.run {
            itemView.text = roleName.nullToEmpty()
            // A null role name becomes empty text, and the color string is parsed with
            // parseColorSafe rather than a raw parse.
            itemView.setTextColor(ColorUtils.parseColorSafe(roleColor))
        }
        return itemView
    }
}
