/*
 * Shows a centered two-button message dialog with an optional title, colored content and an
 * optional auto-dismiss countdown. The chainable setters only store fields, and convertView copies
 * them into the views once, in onViewCreated, so setters called after the view exists do not
 * change what is shown. When a countdown longer than one second is set, startCountdown runs right
 * after the views are filled and shows the remaining seconds on the left button until the dialog
 * dismisses itself. Either button dismisses first and then notifies the listener, and onDismiss
 * cancels any running timer.
 */
package com.seldetia.app.island.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.InfoCardBinding2
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.getStringOrEmpty
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setTextIfNotEmpty
import com.seldetia.app.util.ext.showView

class SimpleDialog : BaseDialogFragment() {

    private var title = ""
    private var content = ""
    private var contentColor: Int = R.color.text_primary
    private var leftText = ""
    private var rightText = ""
    /**
     * This holds a resource id, not a color value; convertView resolves it through
     * resources.getColor.
     */
    private var rightColor: Int = R.color.common_green
    private var contentGravity = Gravity.CENTER_HORIZONTAL
    private var titleGravity = Gravity.CENTER_HORIZONTAL
    // true hides the button row
    private var buttonsVisible = false
    // true hides the left button
    private var leftButtonVisible = false
    /**
     * Zero, or any value up to 1000 ms, means no countdown.
     */
    private var countdownMillis = 0L

    private var listener: ClickListener? = null
    private var timer: CountDownTimer? = null

    private lateinit var binding: InfoCardBinding2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = InfoCardBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
        startCountdown()
    }

    private fun convertView() {
        // The content view takes contentGravity and the title view takes titleGravity, matching
        // the text each one receives below.
        binding.titleText.gravity = contentGravity
        binding.hintText.gravity = titleGravity
        binding.hintText.setTextIfNotEmpty(title)
        binding.subtitleText.setTextIfNotEmpty(leftText)
        binding.valueText.setTextIfNotEmpty(rightText)
        binding.titleText.setTextColorById(contentColor)

        // Blank content hides the view entirely instead of leaving an empty line; the title block
        // below works the same way.
        if (content.isNotBlank()) {
            binding.titleText.setTextIfNotEmpty(content)
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        if (title.isNotBlank()) {
            binding.hintText.setTextIfNotEmpty(title)
            binding.hintText.showView()
        } else {
            binding.hintText.hideView()
        }

        binding.valueText.setTextColor(resources.getColor(rightColor))
        if (buttonsVisible) {
            binding.container.hideView()
        } else {
            binding.container.showView()
        }
        if (leftButtonVisible) {
            binding.subtitleText.hideView()
        } else {
            binding.subtitleText.showView()
        }

        binding.subtitleText.setOnClickListener { onLeftClick() }
        binding.valueText.setOnClickListener { onRightClick() }
    }

    fun setListener(l: ClickListener?) = apply { listener = l }

    fun setCountdownMillis(millis: Long) = apply { countdownMillis = millis }

    fun setCancelableOnBack(cancelable: Boolean) = apply {
        canceledOnBackKey = cancelable
    }

    fun setContent(content: String) = apply { this.content = content }

    fun setContentRes(textRes: Int) = apply { content = getStringOrEmpty(textRes) }

    fun setContentGravity(gravity: Int) = apply { contentGravity = gravity }

    fun setButtonsVisible(buttonVisible: Boolean) = apply { this.buttonsVisible = buttonVisible }

    fun setLeftButtonVisible(leftButtonVisible: Boolean) = apply { this.leftButtonVisible = leftButtonVisible }

    fun setLeftText(leftText: String?) = apply { this.leftText = leftText.nullToEmpty() }

    fun setLeftTextRes(textRes: Int) = apply { leftText = getStringOrEmpty(textRes) }

    fun setRightText(rightText: String?) = apply { this.rightText = rightText.nullToEmpty() }

    fun setRightTextRes(textRes: Int) = apply { rightText = getStringOrEmpty(textRes) }

    fun setRightColor(color: Int) = apply { rightColor = color }

    fun setTitle(title: String) = apply { this.title = title.nullToEmpty() }

    fun setTitleRes(textRes: Int) = apply { title = getStringOrEmpty(textRes) }

    fun setTitleGravity(gravity: Int) = apply { titleGravity = gravity }

    private fun startCountdown() {
        // The timer starts only when the countdown is longer than one second. The extra 16 ms
        // keeps the first tick's whole-second count at the full value: 5000 becomes 5016, so the
        // label reads 5, then 4 down to 1 as the ticks arrive each second. onFinish dismisses the
        // dialog after the last partial interval.
        if (countdownMillis > 1000) {
            timer = object : CountDownTimer(countdownMillis + 16, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // This overwrites the left button text with leftText plus the seconds in
                    // full-width parentheses, and the plain label is never restored.
                    binding.subtitleText.text = "$leftText（${millisUntilFinished / 1000}）"
                }

                override fun onFinish() {
                    dismiss()
                }
            }
            timer?.start()
        }
    }

    private fun onLeftClick() {
        dismiss()
        listener?.onLeftClick()
    }

    private fun onRightClick() {
        dismiss()
        listener?.onRightClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.widthMargin = 25f
        this.gravity = Gravity.CENTER
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling here stops onTick from writing to the binding, and stops onFinish from
        // calling dismiss again after the dialog has already closed.
        timer?.cancel()
        timer = null
        super.onDismiss(dialog)
    }

    companion object Factory {
        fun newInstance() = SimpleDialog()
    }

    interface ClickListener {
        fun onLeftClick()
        fun onRightClick()
    }
}
