/*
 * A voice room settings panel with three mutually exclusive mode buttons, a numbers item and
 * permission items exposed as properties. Each mode handler selects its button, clears the other
 * two, shows menuItemTwo only in speak mode and then notifies the mode listener. The numbers item
 * and both menu groups are hidden at the end of init. Callers must show them again before the
 * numbers value or its click listener is of use.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.ui.view.custom.CommonMenuItem
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.ui.binding.MenuPanelBinding

class VoiceRoomPermissionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TintFrameLayout(context, attrs, defStyleAttr) {

    private val binding: MenuPanelBinding = MenuPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private var numbersClickListener: OnNumbersClickListener? = null
    var voiceModelClickListener: OnVoiceModelClickListener? = null

    init {
        binding.voiceModeOne.isSelected = true
        binding.voiceModeThree.isSelected = false
        binding.voiceModeTwo.isSelected = false
        // This click happens before the handlers below are attached, so this class's listeners do
        // not run from it. The selection flags set just above are what start speak mode.
        binding.voiceModeOne.performClick()
        binding.menuItemOne.setOnClickListener(::onNumbersClicked)
        binding.voiceModeOne.setOnClickListener(::onSpeakModeClicked)
        binding.voiceModeThree.setOnClickListener(::onSeeModeClicked)
        binding.voiceModeTwo.setOnClickListener(::onChatModeClicked)
        hideOptionalItems()
    }

    private fun onNumbersClicked(view: View) {
        numbersClickListener?.onNumbersClick()
    }

    private fun onSpeakModeClicked(view: View) {
        binding.voiceModeOne.isSelected = true
        binding.voiceModeThree.isSelected = false
        binding.voiceModeTwo.isSelected = false
        // Speak mode is the only mode that shows the speak permission item, which
        // permissionUserSpeak exposes.
        binding.menuItemTwo.showView()
        // The listener runs after the selection is updated, so it sees the new button states.
        voiceModelClickListener?.run { onSpeakModeSelected() }
    }

    private fun onSeeModeClicked(view: View) {
        binding.voiceModeThree.isSelected = true
        binding.voiceModeOne.isSelected = false
        binding.voiceModeTwo.isSelected = false
        binding.menuItemTwo.hideView()
        voiceModelClickListener?.run { onSeeModeSelected() }
    }

    private fun onChatModeClicked(view: View) {
        binding.voiceModeTwo.isSelected = true
        binding.voiceModeThree.isSelected = false
        binding.voiceModeOne.isSelected = false
        binding.menuItemTwo.hideView()
        voiceModelClickListener?.run { onChatModeSelected() }
    }

    val permissionUserChat: CommonMenuItem
        get() = binding.menuItemThree

    val permissionUserSee: CommonMenuItem
        get() = binding.menuItemFour

    val permissionUserSpeak: CommonMenuItem
        get() = binding.menuItemTwo

    fun hideOptionalItems() {
        binding.menuGroupOne.visibility = View.GONE
        binding.menuGroupTwo.visibility = View.GONE
        binding.menuItemOne.visibility = View.GONE
    }

    val numberValue: String?
        get() = binding.menuItemOne.getMenuTextValue()

    /**
     * Stores the number as text (8 becomes "8"), which numberValue reads back.
     */
    fun setNumbersValue(numbersValue: Int) {
        binding.menuItemOne.setMenuTextValue(numbersValue.toString())
    }

    fun setNumbersValue(numbers: String) {
        binding.menuItemOne.setMenuTextValue(numbers)
    }

    fun setOnNumbersClickListener(numberClickListener: OnNumbersClickListener) {
        numbersClickListener = numberClickListener
    }

    fun setVoiceModelOnClickListener(voiceModelClickListener: OnVoiceModelClickListener) {
        this.voiceModelClickListener = voiceModelClickListener
    }

    fun getVb(): MenuPanelBinding {
        return binding
    }

    interface OnNumbersClickListener {
        fun onNumbersClick()
    }
    interface OnVoiceModelClickListener {
        fun onSpeakModeSelected()
        fun onSeeModeSelected()
        fun onChatModeSelected()
    }
    /**
     * Falls back to an empty string when passwordEdit's text is null.
     */
    val password: String
        get() = binding.passwordEdit.text ?: ""
}
