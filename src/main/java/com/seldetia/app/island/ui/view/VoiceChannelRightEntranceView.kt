/*
 * Provides the side entrance strip of a live voice channel: it shows the current user's light-on
 * count and opens the promotion, dating square, light-on list and airdrop screens. Each entry is
 * shown or hidden from config and events. State is shared through IsLiveManager's live channel
 * data, where showAirdrop stores the airdrop message that onPoapClick later reads.
 * setVisibleWithBindUI loads the first count and button flags, and the event bus keeps the count
 * current after that.
 */
package com.seldetia.app.island.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.nav.AppNavigator
import app.ui.binding.ItemMenuBinding2
import com.seldetia.app.data.entity.island.channelvoice.ConfigDetail
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.dialog.LightOnListDialog
import com.seldetia.app.island.voicechannel.vm.PromotionToolsViewModel
import com.seldetia.app.message.island.IslandPoapAirMsg
import com.seldetia.app.message.island.social.LightOnChangeRefreshEvent
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setShownByFlag
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus

class VoiceChannelRightEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemMenuBinding2

    init {
        binding = ItemMenuBinding2.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }
    
    val vb: ItemMenuBinding2
        get() = binding

    /**
     * The context must be a FragmentActivity (and an Activity for the navigation clicks), or the
     * casts throw; the bus observer is bound to that activity's lifecycle. The two navigation
     * clicks use !! on the island id, so they throw when no live channel data is present.
     */
    private fun initListeners() {
        // 监听点亮列表变化
        LiveEventBus.get<LightOnChangeRefreshEvent>("light_on_list_change").observe(context as FragmentActivity) {
                event: LightOnChangeRefreshEvent ->
            onLightOnChanged(this, event)
        }

        // 点击事件：更多活动
        binding.actionLayout.setDebouncedClickListener { 
            (context as Activity).let { activity ->
                 AppNavigator.getInstance().gotoGadget45(activity, IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!)
            }
         }
        
        // 点击事件：跳转到陪伴广场
        binding.rightLayout.setDebouncedClickListener { 
            (context as Activity).let { activity ->
                 AppNavigator.getInstance().gotoDatingSquare(activity, IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!)
            }
        }
        
        // 点击事件：显示点亮列表
        binding.contentLayout.setDebouncedClickListener {
            LightOnListDialog.newInstance().show(context as FragmentActivity)
        }
        
        // 空投点击
        binding.leftLayout.setOnClickListener { onPoapClick(this, it) }
    }

    private fun onLightOnChanged(view: VoiceChannelRightEntranceView, event: LightOnChangeRefreshEvent) {
        // Compared with true because the flag is nullable; null falls through to the normal path.
        if (event.isClearData == true) {
            binding.labelText.text = "0"
            binding.labelText.hideView()
            return
        }
        // Events for other users are ignored. For the current user the label is shown at once, and
        // its text is filled in when getLightAmount delivers the count.
        val targetUid = event.targetUid
        if (targetUid == IsLiveManager.getInstance().getCurrentUserId()) {
            binding.labelText.showView()
            IsLiveManager.getInstance().lightOnHelper?.getLightAmount(targetUid) {
                binding.labelText.text = it.toString()
            }
        }
    }

    /**
     * Does nothing when there is no live channel data or no airdrop message stored by showAirdrop.
     */
    private fun onPoapClick(view: VoiceChannelRightEntranceView, v: View) {
        IsLiveManager.getInstance().getLiveChannelData()?.poapAirMsg?.let {
            val context = view.context
            AppNavigator.getInstance().gotoPoapDetails(context, it.poapId)
        }
    }

    fun showAirdrop(event: IslandPoapAirMsg) {
        // Events for a channel other than the live one change nothing.
        val isLive = IsLiveManager.getInstance().isLiveChannel(event.channelId)
        if (isLive) {
            if (event.isOpenAirDrop) {
                IsLiveManager.getInstance().getLiveChannelData()?.poapAirMsg = event
                binding.leftLayout.showView()
            } else {
                IsLiveManager.getInstance().getLiveChannelData()?.poapAirMsg = null
                binding.leftLayout.hideView()
            }
        }
    }

    fun updatePromotionButtons(detail: ConfigDetail?) {
        // A null detail leaves both buttons as they are; each button is shown only when its flag
        // equals 1.
        detail?.let {
            binding.actionLayout.setShownByFlag(it.showPromotionActivity == 1)
            binding.rightLayout.setShownByFlag(it.showPromotionSquare == 1)
        }
    }

    fun setVisibleWithBindUI(model: PromotionToolsViewModel?) {
        this.showView() 
        
        // Unlike the event path, a count of 0 or less hides the label here.
        IsLiveManager.getInstance().lightOnHelper?.let { helper ->
             helper.loadSingleLightAmount(IsLiveManager.getInstance().getCurrentUserId()) { lightAmount ->
                 if (lightAmount > 0) {
                     vb.labelText.showView()
                     vb.labelText.text = lightAmount.toString()
                 } else {
                     vb.labelText.hideView()
                 }
             }
        }

        model?.let {
            it.getMakeFriendConfig { result ->
                val detail = result.data
                // A null config makes both comparisons false, so both buttons take the not-shown
                // state.
                if (detail != null) {
                    val config = detail.config
                    vb.actionLayout.setShownByFlag(config?.showPromotionActivity == 1)
                    val config2 = detail.config
                    vb.rightLayout.setShownByFlag(config2?.showPromotionSquare == 1)
                }
            }
        }
        // The list entry is tied to the social voice pattern; missing channel data counts as
        // false.
        binding.contentLayout.setShownByFlag(IsLiveManager.getInstance().getLiveChannelData()?.channel?.isVoicePatternSocial == true)
    }
}
