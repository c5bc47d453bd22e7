/*
 * Confirms a finished bot invite by showing the bot's name and avatar. The profile is read from
 * the "user_data" extra in initView and shown in initViews. Both the confirm button and the back
 * key close this screen and post true on "event_invite_success", which makes
 * RobotInviteGroupActivity finish as well.
 */
package com.seldetia.app.island.invitegroup

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.databinding.ActivityRobotInviteSuccessBinding
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import image.ImageLoader

class RobotInviteSuccessActivity : BaseMvvmActivity(R.layout.activity_robot_invite_success) {
    private var userInfo: UserInfoEntity? = null
    private val mViewBinding by viewBinding(ActivityRobotInviteSuccessBinding::bind)

    override fun initView() {
        // Read before initViews shows the name and avatar. A missing or differently typed extra
        // gives null, so they are set from null.
        userInfo = intent.getSerializableExtra("user_data") as? UserInfoEntity
    }

    override fun bindEvents() {
        mViewBinding.tvSure.setDebouncedClickListener {
            finish()
            // finish() only schedules the close, so the event is still posted after it.
            notifyInviteSuccess()
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("邀请机器人")
        }
        mViewBinding.nameText.text = userInfo?.nickName
        ImageLoader.loadDefault(this, userInfo?.avatarUrl, mViewBinding.avatar)
    }

    override fun onBackPressed() {
        finish()
        notifyInviteSuccess()
        // finish() has already run, so super.onBackPressed() only repeats the close; the event has
        // been posted in either case.
        super.onBackPressed()
    }

    private fun notifyInviteSuccess() {
        LiveEventBus.get<Boolean>("event_invite_success").post(true)
    }

    companion object
}
