/*
 * Shows a centered confirmation dialog that lists the names of the requested permissions above an
 * HTML-formatted disclosure hint. Callers build it through the factory and chainable setters.
 * These must run before the view is created, because convertView reads the fields only once, in
 * onViewCreated. Either button dismisses the dialog first and then tells the listener which choice
 * was made.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TextRowBinding
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.permission.PermissionItem
import com.seldetia.app.util.ext.setTextIfNotEmpty

class PermissionConfirmDialog : BaseDialogFragment() {

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: ConfirmListener? = null
    private var permissionList: List<PermissionItem>? = null
    private var leftText = ""
    private var rightText = ""

    private lateinit var binding: TextRowBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TextRowBinding.inflateAndAttach(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        binding.secondText.setTextIfNotEmpty(leftText)
        binding.thirdText.setTextIfNotEmpty(rightText)

        binding.fourthText.text = Html.fromHtml(getString(R.string.disclosure_statement_hint))

        // Blank names are skipped and the rest are joined after a fixed prefix with a separator.
        // For example, the names A, empty, B give prefix + "A、B、", and dropLast removes the
        // trailing separator. A null list, or one with no non-empty names, yields null and leaves
        // the text empty.
        val permissionText = permissionList
            ?.map { it.name }
            ?.filter { !TextUtils.isEmpty(it) }
            ?.takeIf { it.isNotEmpty() }
            ?.fold("权限：") { acc, item -> "$acc$item、" }
            ?.dropLast(1)

        binding.firstText.text = permissionText

        binding.secondText.setOnClickListener { onConfirmClick() }
        binding.thirdText.setOnClickListener { onCancelClick() }
    }

    fun setConfirmListener(l: ConfirmListener?) = apply { listener = l }
    fun setPermissionList(permissionList: List<PermissionItem>) = apply { this.permissionList = permissionList }

    private fun onConfirmClick() {
        // Dismissal is requested before the listener runs, so any dialog the listener opens is not
        // stacked on this one.
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClick() {
        dismiss()
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.widthMargin = 25f
        this.gravity = Gravity.CENTER
    }

    companion object Factory {
        fun create() = PermissionConfirmDialog()
    }
}
