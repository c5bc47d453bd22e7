/*
 * A dialog fragment that offers up to three tappable choices and an optional block of content
 * text. The chained setters only store strings in fields, and convertView copies them into the
 * inflated binding once onViewCreated runs. So any setter called after the view exists has no
 * effect on what is shown. Each tap dismisses the dialog first and then forwards to the optional
 * ChoiceListener.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.getStringOrEmpty
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setTextColorRes
import com.seldetia.app.util.ext.setTextIfNotEmpty
import com.seldetia.app.util.ext.showView
import app.ui.binding.StatsBinding

class SimpleThreeChoseDialog : BaseDialogFragment() {
    private lateinit var binding: StatsBinding
    private var leftText: String = ""

    private var listener: ChoiceListener? = null

    /**
     * Text color applied to countText, the positive choice, in convertView.
     */
    @ColorRes
    private var positiveColorRes = R.color.common_green

    private var rightText: String = ""
    private var middleText: String = ""
    private var contentText: String = ""

    companion object {
        fun newInstance() = SimpleThreeChoseDialog()
    }

    /**
     * Runs once per view creation and copies the stored fields into the views. valueText is shown
     * only for non-blank content, so content of "  " leaves it untouched. dividerView depends on
     * middleText in the same way.
     */
    private fun convertView() {
        binding.run {
            countText.setTextIfNotEmpty(leftText)
            labelText.setTextIfNotEmpty(rightText)
            countText.setTextColorRes(positiveColorRes)
            if (contentText.isNotBlank()) {
                valueText.showView()
                valueText.setTextIfNotEmpty(contentText)
            }
            if (middleText.isNotBlank()) {
                dividerView.showView()
            }
            // countText maps to positive, labelText to negative and titleText to neutral, matching
            // the left and right setter fields above.
            countText.setOnClickListener { onPositiveClick(it) }
            labelText.setOnClickListener { onNegativeClick(it) }
            titleText.setOnClickListener { onNeutralClick(it) }
        }
    }

    /**
     * dismiss is requested before the callback runs, and with no listener set a tap only closes
     * the dialog.
     */
    private fun onPositiveClick(view: View) {
        dismiss()
        listener?.onPositiveClick()
    }

    private fun onNegativeClick(view: View) {
        dismiss()
        listener?.onNegativeClick()
    }

    private fun onNeutralClick(view: View) {
        dismiss()
        listener?.onNeutralClick()
    }

    /**
     * Each setter returns this for chaining, and the resource overloads resolve their text through
     * getStringOrEmpty.
     */
    fun setContent(@StringRes textRes: Int): SimpleThreeChoseDialog {
        contentText = getStringOrEmpty(textRes)
        return this
    }

    fun setContent(content: String): SimpleThreeChoseDialog {
        contentText = content.nullToEmpty()
        return this
    }

    fun setRightText(@StringRes textRes: Int): SimpleThreeChoseDialog {
        rightText = getStringOrEmpty(textRes)
        return this
    }

    fun setRightText(rightText: String): SimpleThreeChoseDialog {
        this.rightText = rightText.nullToEmpty()
        return this
    }

    fun setLeftText(@StringRes textRes: Int): SimpleThreeChoseDialog {
        leftText = getStringOrEmpty(textRes)
        return this
    }

    fun setLeftText(leftText: String): SimpleThreeChoseDialog {
        this.leftText = leftText.nullToEmpty()
        return this
    }

    /**
     * Window sizing and centering are stored in BaseDialogFragment fields after its own onCreate
     * has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widthMargin = 25f
        gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment returns the root itself.
        binding = StatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    /**
     * Passing null clears any earlier listener, so later taps only dismiss.
     */
    fun setListener(listener: ChoiceListener?): SimpleThreeChoseDialog {
        this.listener = listener
        return this
    }

    interface ChoiceListener {
        fun onPositiveClick()

        fun onNeutralClick()

        fun onNegativeClick()
    }
}
