/*
 * A bottom popup with a non-looping wheel picker plus confirm and cancel buttons. The constructor
 * inflates the layout into bottomPopupContainer, styles the wheel's divider lines, wires both
 * buttons and installs the view. Callers fill the wheel with setList. showSelected then preselects
 * the row matching a duration from the default config's slow-mode list before showing. Because
 * that range check reads the adapter's item count, setList has to come first.
 */
package com.seldetia.app.island.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.blankj.utilcode.util.ColorUtils
import com.seldetia.app.data.R
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.pickers.common.LineConfig
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.WheelPickerBinding
import adapter.WheelAdapter

@SuppressLint("ViewConstructor")
class SpeakLimitWheelDialog(context: Context) : BasePopupWindow(context, true, false) {

    private lateinit var binding: WheelPickerBinding

    init {
        binding = WheelPickerBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        // The divider line is 5f thick with radius 8 and ROUND ends.
        val config = LineConfig()
        config.setThick(5f)
        config.setVisible(true)
        config.setColor(ColorUtils.getColor(R.color.black_reverse_trans_six))
        config.setRadius(8)
        binding.wheelView.run {
            // Seven rows are visible and scrolling stops at both ends.
            setItemVisible(7)
            setLineConfig(config)
            setCanLoop(false)
            setDividerType(LineConfig.DividerType.ROUND)
        }
        binding.confirmText.setDebouncedClickListener {
            // With no confirmAction the result is false, so the popup stays open.
            val state = confirmAction?.invoke(
                binding.wheelView.currentItem,
                binding.wheelView.currentPosition,
                this
            ) ?: false
            if (state) {
                dismiss()
            }
        }
        // Cancel always dismisses after its callback.
        binding.cancelText.setDebouncedClickListener {
            cancelAction?.invoke(this)
            dismiss()
        }
        setView(binding.root)
    }

    /**
     * If the default config is missing, no row is preselected but the popup is still shown.
     */
    fun showSelected(duration: Int) {
        val defConfig = AppConfigLogic.getDefaultConfig()
        if (defConfig != null) {
            val item = defConfig.findSlowModeByDuration(duration)
            val current =
                defConfig?.getSlowModeList()?.indexOf(item) ?: -1
            if (current in 0..(binding.wheelView.adapter.getItemCount() - 1)) {
                binding.wheelView.setCurrentItem(current)
            }
        }
        super.show()
    }

    fun setList(datalist: List<String>) {
        // The adapter is replaced only when the size differs, so a new list of equal length keeps
        // the old adapter's strings.
        if (binding.wheelView.adapter?.getItemCount() != datalist.size) {
            binding.wheelView.setAdapter(WheelAdapter(datalist))
        }
    }

    override fun show(): BasePopupView {
        return super.show()
    }

    /**
     * Receives the selected text, its position and the popup, and returning true closes it.
     */
    var confirmAction: ((String, Int, SpeakLimitWheelDialog) -> Boolean)? = null
    var cancelAction: ((SpeakLimitWheelDialog) -> Unit)? = null
}
