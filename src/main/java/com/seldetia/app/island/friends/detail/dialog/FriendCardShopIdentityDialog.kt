/*
 * Bottom-anchored dialog that asks the activity-scoped FriendCardRoleViewModel to fetch a role for
 * the island id passed in its arguments, then shows a header layout. Because activityViewModels is
 * used, the view model instance is shared with the hosting activity and outlives this dialog.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.DetailHeaderBinding2
import com.seldetia.app.R
import com.seldetia.app.island.friends.detail.vm.FriendCardRoleViewModel
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

class FriendCardShopIdentityDialog: BaseBottomDialogFragment() {
    private lateinit var vb: DetailHeaderBinding2
    private val roleViewModel: FriendCardRoleViewModel by activityViewModels()

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.BottomPop_Anim_Style)
        setGravity(Gravity.BOTTOM)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Runs on every view creation, so a recreated view fetches again. If there are no
        // arguments, or the key is absent, the id is 0.
        roleViewModel.fetchRole(arguments?.getLong("is_island_id") ?: 0L)
        vb = DetailHeaderBinding2.inflate(inflater, container, false)

        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.titleView.setDebouncedClickListener {

        }


    }


}
