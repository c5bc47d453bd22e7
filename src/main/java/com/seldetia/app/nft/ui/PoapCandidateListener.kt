/*
 * Renders claim eligibility into the activity's header from a candidate result. An all-members
 * type shows a fixed label, and an empty setup shows a not-set label. Otherwise the roles and
 * users are handed to the activity.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.data.R
import com.seldetia.app.data.entity.nft.PoapDetailCandidateEntity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView

class PoapCandidateListener(private val activity: PoapDetailsActivity) :
    Function1<PoapDetailCandidateEntity, Unit> {
    override fun invoke(result: PoapDetailCandidateEntity) {
        // An allType of 1 hides both the member and role rows, so no lists are shown.
        if (result.allType == 1) {
            activity.header.tvEligibilityStatus.setTextColorById(R.color.color_tab_text_unselected)
            activity.header.tvEligibilityStatus.showView()
            activity.header.tvEligibilityStatus.text = "全体成员可领取"
            activity.header.llMember.hideView()
            activity.header.llRole.hideView()
        } else {
            // Both lists must be non-null and empty here; a null list or a null roleInfos fails
            // this test and falls through to setRoles and setUsers.
            if (result.page.list?.isEmpty() == true && result.roleInfos?.isEmpty() == true) {
                activity.header.tvEligibilityStatus.showView()
                activity.header.tvEligibilityStatus.text = "未设置"
                activity.header.tvEligibilityStatus.setTextColorById(R.color.color_poap_subtitle)
                activity.header.llMember.hideView()
                activity.header.llRole.hideView()
                return
            }
            activity.header.tvEligibilityStatus.hideView()
            activity.header.tvEligibilityStatus.hideView()
            activity.setRoles(result.roleInfos)
            activity.setUsers(result.page.list, result.page.totalCount)
        }
    }
}
