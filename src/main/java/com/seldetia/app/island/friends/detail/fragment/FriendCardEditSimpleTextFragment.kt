/*
 * Edits one free-text field of the friend card held in viewModel.cardDetail. The
 * SimpleTextFriendCardConfig type picks the field: 0 for wechat, 1 for graduateInstitution, 2 for
 * company. initViews fills in the title and the optional description and sets up the input box.
 * bindViews loads the current field value into the box, and saveData writes the box text back to
 * that same field. The next button and isValid both depend on whether the box has any text.
 */
package com.seldetia.app.island.friends.detail.fragment

import by.kirich1409.viewbindingdelegate.viewBinding
import com.bilibili.magicasakura.widgets.TintEditText
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.databinding.FragmentFcEditSimpleTextBinding
import app.helper.TextLengthFilter

class FriendCardEditSimpleTextFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_simple_text) {
    private val vb by viewBinding(FragmentFcEditSimpleTextBinding::bind)

    override fun initViews() {
        val config = requireLocalConfig<SimpleTextFriendCardConfig>()
        vb.titleView.text = config.title
        // The description label is shown only when desc is non-null and non-empty; a null or empty
        // desc hides it with GONE, so it takes up no space.
        if (config.desc?.isNotEmpty() == true) {
            vb.textLabel.text = config.desc
            vb.textLabel.visibility = android.view.View.VISIBLE
        } else {
            vb.textLabel.visibility = android.view.View.GONE
        }
        vb.etDesc.hint = "请输入（32字以内）"
        
        // 根据类型设置过滤器
        if (config.type == 0) {
            vb.etDesc.filters = arrayOf(
                TextLengthFilter(32, arrayOf("\n", " "), true, false, "", false)
            )
        } else {
            vb.etDesc.filters = arrayOf(
                android.text.InputFilter.LengthFilter(32)
            )
        }
        vb.etDesc.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Text changes made while the fragment isn't resumed leave the next button as it
                // was. Otherwise the button is enabled exactly when the box holds text.
                if (isResumed) {
                    setNextEnabled(!s.isNullOrEmpty())
                }
            }
        })
    }

    override fun bindViews() {
        val config = requireLocalConfig<SimpleTextFriendCardConfig>()
        val value = when (config.type) {
            0 -> viewModel.cardDetail?.wechat
            1 -> viewModel.cardDetail?.graduateInstitution
            2 -> viewModel.cardDetail?.company
            else -> null
        }
        // A null card, a null field or an unknown type all show an empty box. The cursor is then
        // moved to the end of the loaded text.
        vb.etDesc.setText(value ?: "")
        vb.etDesc.setSelection(vb.etDesc.length())
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun saveData() {
        val value = vb.etDesc.text.toString()
        // Types other than 0, 1 and 2 store nothing.
        when (requireLocalConfig<SimpleTextFriendCardConfig>().type) {
            0 -> {
                viewModel.cardDetail?.wechat = value
                Logger.debugTagged(TAG, "微信号：$value")
            }

            1 -> {
                viewModel.cardDetail?.graduateInstitution = value
                Logger.debugTagged(TAG, "毕业院校：$value")
            }

            2 -> {
                viewModel.cardDetail?.company = value
                Logger.debugTagged(TAG, "公司：$value")
            }
        }
    }

    override fun isValid(): Boolean = vb.etDesc.length() > 0

    override fun getInputView(): TintEditText = vb.etDesc

    companion object {
        private const val TAG = "baize_"
    }
}
