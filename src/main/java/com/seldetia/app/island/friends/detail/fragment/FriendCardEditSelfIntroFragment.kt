/*
 * Edits one free-text answer on the card: one of four built-in sections (ids "-1" to "-4") or a
 * custom intro looked up by id. initViews picks the example, current text and title for the id,
 * fills the editor, caps input at 400 characters and keeps a live counter. saveData writes the
 * editor text back to the field chosen by the same id. isValid and the text watcher both treat
 * empty text as incomplete.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bilibili.magicasakura.widgets.TintEditText
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.databinding.FragmentFcEditSelfIntroBinding
import appinfo.AppInfo

/**
 * 自我介绍编辑。
 */
class FriendCardEditSelfIntroFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_self_intro) {
    private val vb by viewBinding(FragmentFcEditSelfIntroBinding::bind)
    /**
     * Shared by the length filter and the counter text, so both limits stay equal.
     */
    private val maxLength = 400

    override fun initViews() {
        // 依次为：示例、已填内容、标题
        val (question, example, answer) = when ((requireLocalConfig() as SelfIntroFriendCardConfig).introId) {
            "-1" -> {
                Triple(AppInfo.instance.selfDescriptionExample(), viewModel.cardDetail?.selfDescription ?: "", "自我介绍")
            }
            "-2" -> {
                Triple(AppInfo.instance.hobbyExample(), viewModel.cardDetail?.hobby ?: "", "兴趣爱好")
            }
            "-3" -> {
                Triple(AppInfo.instance.familyBackgroundExample(), viewModel.cardDetail?.familyBackground ?: "", "家庭背景")
            }
            "-4" -> {
                Triple(AppInfo.instance.idealPartnerExample(), viewModel.cardDetail?.idealPartner ?: "", "理想另一半")
            }
            else -> {
                // For a custom intro the description is the example, the answer is the current
                // text and the question is the title.
                viewModel.cardDetail?.getCustomIntroById((requireLocalConfig() as SelfIntroFriendCardConfig).introId)
                    ?.let {
                        Triple(
                            it.description,
                            it.answer,
                            it.question
                        )
                    } ?: run {
                    Logger.debugTagged(
                        "baize_",
                        "id:${(requireLocalConfig() as SelfIntroFriendCardConfig).introId} 无匹配自定义自我介绍！"
                    )
                    // With no match the title is empty, the example label is hidden and the editor
                    // starts blank.
                    Triple("", "", "")
                }
            }
        }
        vb.titleText.text = answer
        // An empty example hides the label entirely instead of showing a bare prefix.
        if (question.isNotEmpty()) {
            vb.labelText.visibility = View.VISIBLE
            vb.labelText.text = "示例：$question"
        } else {
            vb.labelText.visibility = View.GONE
        }
        vb.etDesc.setText(example)
        // Places the caret after the existing text so typing appends to it.
        vb.etDesc.setSelection(vb.etDesc.length())
        // For example, existing text of 120 characters shows "120/400" before any edit.
        vb.valueText.text = "${example.length}/$maxLength"
        vb.etDesc.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // The watcher is attached after setText, so filling in the existing text does not trigger
        // it.
        vb.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The next-button state changes only while resumed; the counter below updates
                // regardless.
                if (isResumed) {
                    setNextEnabled((s?.length ?: 0) > 0)
                }
                // Clearing the field shows "0/400".
                vb.valueText.text = "${s?.length ?: 0}/$maxLength"
            }

        })
    }

    override fun initData() {

    }

    override fun saveData() {
        // The text is stored as typed, without trimming.
        val sample = vb.etDesc.text.toString()
        when ((requireLocalConfig() as SelfIntroFriendCardConfig).introId) {
            "-1" -> {
                Logger.debugTagged("baize_", "自我介绍：$sample")
                viewModel.cardDetail?.selfDescription = sample
            }
            "-2" -> {
                Logger.debugTagged("baize_", "兴趣爱好：$sample")
                viewModel.cardDetail?.hobby = sample
            }
            "-3" -> {
                Logger.debugTagged("baize_", "家庭背景：$sample")
                viewModel.cardDetail?.familyBackground = sample
            }
            "-4" -> {
                Logger.debugTagged("baize_", "理想另一半：$sample")
                viewModel.cardDetail?.idealPartner = sample
            }
            else -> {
                // The answer is set on the object returned for the id; when nothing matches, only
                // a log line is written.
                viewModel.cardDetail?.getCustomIntroById((requireLocalConfig() as SelfIntroFriendCardConfig).introId)
                    ?.let {
                        Logger.debugTagged("baize_", "${it.question}：$sample")
                        it.answer = sample
                    } ?: run {
                    Logger.debugTagged(
                        "baize_",
                        "id:${(requireLocalConfig() as SelfIntroFriendCardConfig).introId} 无匹配自定义自我介绍！"
                    )
                }
            }
        }
    }

    /**
     * Hands the editor to the base fragment.
     */
    override fun getInputView(): TintEditText? = vb.etDesc

    override fun isValid(): Boolean {
        // Any non-empty text passes, so a single space counts as valid.
        return vb.etDesc.text.toString().isNotEmpty()
    }

    override fun initListener() {

    }
}
