/*
 * Popup with a wheel of strings for picking a single value, with looping turned off.
 * showWithSelection reuses the wheel's adapter when it already holds the same list, moves the
 * wheel to the given item and shows the popup. Confirm passes the current item text, its position
 * and the dialog to confirmAction, and the popup closes only when that returns true. Cancel calls
 * cancelAction if one is set and always closes.
 */
package com.seldetia.app.island.ui.dialog

import adapter.WheelAdapter
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.seldetia.app.data.R
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.pickers.common.LineConfig
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.WheelDialogBinding

class CommonWheelSingleDialog(context: Context) : BasePopupWindow(context,false, false) {
    /**
     * Returning false keeps the popup open, for example so the caller can reject a choice. With no
     * action set, confirm does nothing and the popup stays open.
     */
    var confirmAction: ((String, Int, CommonWheelSingleDialog) -> Boolean)? = null
    var cancelAction: ((CommonWheelSingleDialog) -> Unit)? = null
    /**
     * Inflated against bottomPopupContainer without attaching; its root is passed to setView at
     * the end of init.
     */
    private val binding: WheelDialogBinding = WheelDialogBinding.inflate(LayoutInflater.from(context),bottomPopupContainer,false)

    init {
        val wheelLineConfig = LineConfig()
        wheelLineConfig.setVisible(true)
        wheelLineConfig.setColor(ContextCompat.getColor(context, R.color.text_second_primary_1))// 线颜色
        wheelLineConfig.setThick(8f)
        binding.wheelView.apply {

            setLineConfig(wheelLineConfig)
            setCanLoop(false)
            setSelectedTextColor(
                ContextCompat.getColor(context,   R.color.text_primary)
            )
            setUnSelectedTextColor(
                ContextCompat.getColor(context,   R.color.text_second_primary_1)
            )

            setDividerType(LineConfig.DividerType.ROUND)
        }
        binding.confirmButton.setDebouncedClickListener {
            confirmAction?.let {
                if (it.invoke(binding.wheelView.currentItem,binding.wheelView.currentPosition , this@CommonWheelSingleDialog)) {
                    dismiss()
                }
            }
        }
        binding.cancelButton.setDebouncedClickListener {
            cancelAction?.invoke(this@CommonWheelSingleDialog)
            dismiss()
        }

        setView(binding.root)
    }

    fun showWithSelection(datalist: List<String>, selectItem: String) {
        //设置默认值
        if (binding.wheelView.adapter == null || !binding.wheelView.adapter.hasSameData(
                datalist
            )
        ) {
            binding.wheelView.setAdapter(WheelAdapter(datalist))
        }
        // indexOf picks the first match, so selecting "B" in [A, B, B] moves the wheel to position
        // 1.
        binding.wheelView.setCurrentItem(datalist.indexOf(selectItem))
        super.show()
    }

    /**
     * A plain show keeps whatever list and position the wheel already has.
     */
    override fun show(): BasePopupView {
       return super.show()
    }
}
