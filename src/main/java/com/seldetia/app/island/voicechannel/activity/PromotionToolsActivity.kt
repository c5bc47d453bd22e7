/*
 * Shows and changes one channel's promotion setting through a single switch backed by
 * PromotionToolsViewModel. On create, the current config is fetched and the switch is set from it,
 * and each toggle then saves "1" or "0" for the channel. When a save fails, the error is toasted
 * and the switch is flipped back, with the enabled flag marking that flip as programmatic.
 */
package com.seldetia.app.island.voicechannel.activity

import android.os.Bundle

import androidx.activity.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import toast.ToastUtils2

import com.seldetia.app.R
import app.ui.binding.SwitchRowBinding
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.island.voicechannel.vm.PromotionToolsViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

class PromotionToolsActivity : BaseMvvmActivity(R.layout.switch_row) {

    private val mVB by viewBinding(SwitchRowBinding::bind)
    private val viewModel: PromotionToolsViewModel by viewModels()

    override fun initView() {
        // A missing extra leaves the channel id at 0.
        viewModel.channelId = intent.getLongExtra("is_channel_id", 0)
    }

    override fun bindEvents() {
        mVB.button.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMakeFriendConfig(null, if (isChecked) "1" else "0") {
                // The flag marks a programmatic revert of the switch; its callback only clears the flag.
                if (viewModel.enabled == true) {
                    viewModel.enabled = false
                }else{
                    when(it) {
                        is ApiSuccessResponse -> {}
                        else -> {
                            ToastUtils2.show(it.errorMsg)
                            // Set before the flip below, since changing isChecked runs this
                            // listener again.
                            viewModel.enabled = true
                            mVB.button.isChecked = !mVB.button.isChecked
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        withToolbar { setTitle("推广工具") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    private fun loadData() = viewModel.getMakeFriendConfig {
        when(it) {
            is ApiSuccessResponse -> {
                // The switch is on only when promotionActivity is 1, and a null config turns it
                // off.
                it.data?.let { data ->
                    mVB.button.isChecked = data.config?.promotionActivity == 1
                }
            }
            else -> ToastUtils2.show(it.errorMsg)
        }
    }

}
