/*
 * Shows a channel's subscription details and lets the user open a subscribe dialog, jump to the
 * channel's island, or open an invite dialog. onCreate creates an IslandLogic held until
 * onDestroy, then requests channel info through the view model; a success stores the channel in
 * the view model and renders it, while any other response shows its error message. The avatar list
 * is shared with the grid adapter and is refilled in place on each render. The page closes itself
 * when a subscription-change event is posted.
 */
package com.seldetia.app.island.subscribe.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.databinding.ActivityChannelSubscribeBinding
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.subscribe.dialog.ChannelSubscribeDialog
import com.seldetia.app.island.subscribe.vm.ChannelSubscribeViewModel
import com.seldetia.app.island.ui.controller.IslandIdHolder
import com.seldetia.app.island.ui.dialog.ChannelInviteDialog
import com.seldetia.app.island.voicechannel.common.GridSpaceItemDecoration
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.NumberFormatUtil
import app.nav.AppNavigator
import adapter.SubscriberAvatarAdapter
import toast.ToastUtils2

/**
 * 订阅频道页
 */
class ChannelSubscribeActivity :
    BaseMvvmActivity(R.layout.activity_channel_subscribe) {
    private val mVB by viewBinding(ActivityChannelSubscribeBinding::bind)
    private var adapter: SubscriberAvatarAdapter? = null
    /**
     * Created in onCreate and nulled in onDestroy; the back-icon dialog and onDestroy dereference
     * it with !!, so both rely on onCreate having run.
     */
    private var subscription: IslandLogic? = null
    /**
     * The same list instance is passed to the adapter in initView, so renderChannel changes it in
     * place rather than replacing it.
     */
    private var subscriberAvatars = mutableListOf<String>()
    private val viewModel by viewModels<ChannelSubscribeViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscription = IslandLogic(this)
        loadData()
    }

    private fun loadData() {
        viewModel.getChannelsInfo {
            when (it) {
                is ApiSuccessResponse -> {
                    viewModel.channel = it.data?.channel
                    // Rendering only happens when data is non-null, and the channel is stored
                    // first, so the click handlers see it even before the views update.
                    it.data?.let { data -> renderChannel(data.channel) }
                }

                else -> {
                    ToastUtils2.show(it.errorMsg)
                }
            }
        }
    }

    private fun renderChannel(channel: IslandChannelEntity) {
        mVB.apply {
            secondText.text = channel.title
            tvGroupName.text = channel.islandTitle + " >"
            firstText.text = (channel.notice)
            // The avatar strip is only shown for channels with more than 8 subscribers
            if (channel.subscriberInfo.subscriberCount > 8) {
                llSubscribeInfo.showView()
                fourthText.text = (channel.subscriberInfo.subscriberCount.toString())
                subscriberAvatars.clear()
                // At most 32 avatars are kept, which fills at most four rows of the eight-column
                // grid.
                subscriberAvatars.addAll(channel.subscriberInfo.subscriberAvatarList.take(32))
                adapter?.notifyDataSetChanged()
            } else {
                llSubscribeInfo.hideView()
            }
            fifthText.text = (NumberFormatUtil.formatWithWanSuffix(channel.subscriptionBell.toDouble(), "%.0f", false) + " 铃钱")
            seventhText.text = ("有效期：${channel.subscriptionPeriodDesc}")
        }
    }

    override fun initView() {
        // A missing extra yields channel id 0.
        viewModel.channelId = intent.getLongExtra("is_channel_id", 0)
        // The value read from "extra_invite_code" is kept as bellTone and later handed to the
        // subscribe dialog.
        viewModel.bellTone = intent.getStringExtra("extra_invite_code")
        adapter = SubscriberAvatarAdapter(subscriberAvatars)
        // The observer is bound to this activity's lifecycle, and any posted value closes the
        // page.
        LiveEventBus.get<Any>("event_subscribe_change_success").observe(this) {
            finish()
        }
    }

    override fun bindEvents() {
        mVB.tvSubscribe.setDebouncedClickListener {
            ChannelSubscribeDialog.newInstance(
                viewModel.channel, viewModel.bellTone
            ).show(this)
        }
        mVB.tvGroupName.setDebouncedClickListener {
            viewModel.channel?.apply {
                // If the channel belongs to the island already held in IslandIdHolder, a toast
                // replaces the navigation.
                if (islandId == IslandIdHolder.islandId) {
                    ToastUtils2.show("你就在这里了")
                } else
                    AppNavigator.getInstance().gotoIsland(this@ChannelSubscribeActivity,islandId)
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("订阅频道")
            setLeftIcon(R.drawable.ic_back) {
                ChannelInviteDialog(this@ChannelSubscribeActivity, false).apply {
                    // The invite dialog is only shown once channel info has loaded.
                    viewModel.channel?.let { channel ->
                        showDialog(
                            viewModel.channel?.islandId ?: 0L,
                            channel,
                            subscription!!
                        )
                    }
                }
            }
        }
        mVB.listView.apply {
            layoutManager = GridLayoutManager(this@ChannelSubscribeActivity, 8)
            // The grid only gets an adapter if initView has already assigned the field.
            adapter = this@ChannelSubscribeActivity.adapter
            // With no item animator, notifyDataSetChanged redraws the avatars without change
            // animations.
            itemAnimator = null
            addItemDecoration(
                GridSpaceItemDecoration(
                    8,
                    7f.dpToPx(),
                    7f.dpToPx()
                )
            )
        }
    }

    override fun onDestroy() {
        // Releases the IslandLogic before the base class is destroyed.
        subscription!!.unsubscribe()
        subscription = null
        super.onDestroy()
    }
}
