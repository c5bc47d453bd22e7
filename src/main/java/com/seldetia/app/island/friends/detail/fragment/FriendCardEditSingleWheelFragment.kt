package com.seldetia.app.island.friends.detail.fragment

import adapter.WheelAdapter
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.databinding.FragmentFcEditSingleWheelBinding
import com.seldetia.app.island.friends.detail.FriendCardOptions
import com.seldetia.app.ui.pickers.common.LineConfig

class FriendCardEditSingleWheelFragment :
    BaseFriendEditFragment(com.seldetia.app.R.layout.fragment_fc_edit_single_wheel) {
    private val vb by viewBinding(FragmentFcEditSingleWheelBinding::bind)

    override fun initViews() {
        val config = LineConfig()
        config.setVisible(true)
        config.setColor(ContextCompat.getColor(requireContext(), R.color.text_second_primary_1))
        config.setThick(8f)

        val wv = vb.wheelView
        wv.setLineConfig(config)
        wv.setCanLoop(false) // 是否可循环滚动
        wv.setSelectedTextColor(ContextCompat.getColor(wv.context, R.color.text_primary))
        wv.setUnSelectedTextColor(ContextCompat.getColor(wv.context, R.color.text_second_primary_1))

        wv.setDividerType(LineConfig.DividerType.ROUND)// 分割线类型

        // 获取配置
        val config1 = requireLocalConfig<SingleWheelFriendCardConfig>()
        vb.titleText.text = config1.title

        when (config1.type) {
            0 -> {
                vb.wheelView.setAdapter(WheelAdapter(FriendCardOptions.getHeightOptions()))
            }
        }
    }

    override fun bindViews() {
        val type = requireLocalConfig<SingleWheelFriendCardConfig>().type
        when (type) {
            0 -> {
                // A stored height above 0 becomes a string such as "172cm". A height of 0 or less
                // falls back by gender: gender 0 gives "165cm" and any other value gives "175cm".
                val height = if (viewModel.cardDetail!!.height > 0) {
                    "${viewModel.cardDetail!!.height}cm"
                } else {
                    if (viewModel.cardDetail!!.gender == 0) {
                        "165cm"
                    } else {
                        "175cm"
                    }
                }
                // The wheel is positioned by matching this exact string against the option list,
                // so the format built above must match the options' text.
                val index = FriendCardOptions.getHeightOptions().indexOf(
                    height
                )
                vb.wheelView.setCurrentItem(index)
            }
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun saveData() {
        val value = vb.wheelView.currentItem
        when (requireLocalConfig<SingleWheelFriendCardConfig>().type) {
            0 -> {
                Logger.debugTagged(TAG, "身高：$value")
                // The "cm" suffix is stripped before parsing, so "172cm" saves 172. Text that
                // still isn't an integer saves 0.
                viewModel.cardDetail?.height = value.replace("cm", "").toIntOrNull() ?: 0
            }
        }
    }

    companion object {
        private const val TAG = "baize_"
    }
}
