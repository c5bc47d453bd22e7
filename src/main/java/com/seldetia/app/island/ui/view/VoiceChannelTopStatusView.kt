/*
 * Adds a three-option bar to this FrameLayout. On a debounced click, each option reads the live
 * channel's island and channel ids at click time and opens the active rank screen at its own
 * index, 0 to 2.
 */
package com.seldetia.app.island.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.nav.AppNavigator
import app.ui.binding.OptionGroupBinding
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.util.ext.setDebouncedClickListener

class VoiceChannelTopStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: OptionGroupBinding

    init {
        binding = OptionGroupBinding.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }
    
    val vb: OptionGroupBinding
        get() = binding

    /**
     * In each handler the island id is passed as channelId and the channel id as roomId. Both use
     * !!, so a click throws when no live channel data exists, and the context must be an Activity.
     */
    private fun initListeners() {


        binding.optionOne.setDebouncedClickListener { 
             val channelId = IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!
             val roomId = IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()!!
             AppNavigator.getInstance().gotoActiveRank(context as Activity, channelId, roomId, 0)
        }
        
        binding.optionTwo.setDebouncedClickListener { 
             val channelId = IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!
             val roomId = IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()!!
             AppNavigator.getInstance().gotoActiveRank(context as Activity, channelId, roomId, 1)
        }
        
        binding.optionThree.setDebouncedClickListener { 
            val channelId = IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!
             val roomId = IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()!!
            AppNavigator.getInstance().gotoActiveRank(context as Activity, channelId, roomId, 2)
        }
    }
}
