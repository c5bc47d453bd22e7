/*
 * Hosts one RedPacketDetailFragment in R.id.frame_layout and builds it from the launching intent.
 * The intent supplies the island id, the channel id and the grabbed red-packet entity; the two
 * empty hooks leave all setup to initViews.
 */
package com.seldetia.app.island.redpacket

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.databinding.ActivityRedPacketDetailBinding
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.gyf.immersionbar.ImmersionBar

class RedPacketDetailActivity : BaseMvvmActivity(R.layout.activity_red_packet_detail) {

    private val mBinding by viewBinding(ActivityRedPacketDetailBinding::bind)

    private var detailFragment: RedPacketDetailFragment? = null

    override fun setupStatusBarWithToolbar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initView() {
    }

    override fun initData2() {
    }

    override fun initViews() {
        val transaction = supportFragmentManager.beginTransaction()
        // Looking up the tag first means a fragment the FragmentManager already holds, for example
        // after the activity is recreated, is shown again instead of a second copy being added.
        val existingFragment = supportFragmentManager
            .findFragmentByTag("RedPacketDetailFragment")
        detailFragment = existingFragment as? RedPacketDetailFragment
        if (detailFragment != null) {
            transaction.show(detailFragment!!)
        } else {
            // A missing id extra becomes 0, but the launcher must put a RedPacketDetailEntity
            // under extra_grab_red_packet_info for the cast to succeed.
            detailFragment = RedPacketDetailFragment.newInstance(
                intent.getLongExtra("is_island_id", 0),
                intent.getLongExtra("is_channel_id", 0),
                intent.getSerializableExtra("extra_grab_red_packet_info") as RedPacketDetailEntity
            )
            transaction.add(
                R.id.frame_layout, detailFragment!!, "RedPacketDetailFragment"
            )
        }
        transaction.commit()
    }
}
