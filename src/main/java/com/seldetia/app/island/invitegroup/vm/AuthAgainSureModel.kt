/*
 * Sends a bot's request to join an island using the bot, island and permission data held by the
 * activity-scoped RobotInviteAuthViewModel, then publishes the server reply. bindViewModel must
 * run before the other calls, since until then every getter returns null and joinIsland does
 * nothing.
 */
package com.seldetia.app.island.invitegroup.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.data.entity.island.invitegroup.InviteGroupResultEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.invitegroup.repository.RobotInviteAuthRepository
import permission.PermissionCodec

class AuthAgainSureModel : BaseViewModel() {

    private val repository by lazy { RobotInviteAuthRepository() }
    /**
     * Only bindViewModel assigns it.
     */
    var viewModel: RobotInviteAuthViewModel? = null
        private set
    val joinResult = StateLiveData<InviteGroupResultEntity>()

    val permissions: List<QueryPermissionEntity>?
        get() = viewModel?.permissionList

    val islandTitle: CharSequence?
        get() = viewModel?.islandInfo?.title

    fun bindViewModel(activity: FragmentActivity) {
        // Going through the activity's ViewModelProvider returns the instance already stored for
        // that activity, so data set on it earlier is visible here.
        viewModel = ViewModelProvider(activity).get(RobotInviteAuthViewModel::class.java)
    }

    fun joinIsland(activity: FragmentActivity) {
        // Without the bot's uid no request is sent.
        val botUid = viewModel?.userInfo?.uid ?: return
        launchWithLoading(
            {
                // A null island id becomes the literal text "null" through the string template.
                repository.botJoinIsland(
                    botUid = "$botUid",
                    islandId = "${viewModel?.islandInfo?.id}",
                    permission = PermissionCodec.toPermissionString(permissions)
                )
            },
            {
                // Delivers the join reply to whatever observes joinResult.
                joinResult.value = it
            }
        )
    }

    fun getUserInfo(): UserInfoEntity? {
        return viewModel?.userInfo
    }
}
