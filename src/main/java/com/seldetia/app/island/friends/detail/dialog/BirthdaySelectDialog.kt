/*
 * A bottom-anchored dialog for picking a birthday held as a three-int Triple. newInstance stores
 * the starting value in the arguments, and onViewCreated reads it back to seed the date picker.
 * Confirm passes the picker's current value to the listener set through
 * setOnBirthdaySelectListener, then dismisses. Cancel only dismisses.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.BirthdayDialogBinding

class BirthdaySelectDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog slides in and out and stays at the bottom of the screen.
        animStyle = R.style.DialogBottomInOut
        gravity = Gravity.BOTTOM
    }

    private lateinit var binding: BirthdayDialogBinding

    /**
     * If no listener is set, confirm still closes the dialog but reports nothing.
     */
    var listener: ((birthday: Triple<Int, Int, Int>) -> Unit)? = null
        private set

    /**
     * Returns this so the call can be chained straight after newInstance.
     */
    fun setOnBirthdaySelectListener(listener: (birthday: Triple<Int, Int, Int>) -> Unit): BirthdaySelectDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BirthdayDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var birthday: Triple<Int, Int, Int>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when newInstance got null or there are no arguments.
        birthday = arguments?.getSerializable("birthday") as Triple<Int, Int, Int>?

        binding.cancelText.setDebouncedClickListener {
            dismiss()
        }
        binding.confirmText.setDebouncedClickListener {
            // Reports whatever the picker holds now, which may differ from the starting value.
            listener?.invoke(binding.datePicker.getBirthday())
            dismiss()
        }
        // With no starting birthday, the picker is seeded with zeros.
        binding.datePicker.setBirthday(birthday ?: Triple(0, 0, 0))
    }

    companion object {
        fun newInstance(
            birthday: Triple<Int, Int, Int>?,
        ): BirthdaySelectDialog {
            val dialog = BirthdaySelectDialog()
            val bundle = Bundle()
            // Kotlin's Triple is Serializable, so it fits in the Bundle, and a null is read back
            // as null.
            bundle.putSerializable("birthday", birthday)
            dialog.arguments = bundle
            return dialog
        }
    }
}
