/*
 * Lets a match-maker write a remark or a comment on a friend card, chosen by the scene extra: 1
 * means comment, and any other value means remark. Saving copies the text into the view model's
 * params and submits them. On success the updated card is posted with the scene on
 * friend_card_extra_info_change and the screen closes; on failure a toast shows the message and
 * the screen stays open.
 */
package com.seldetia.app.island.friends.detail

import android.text.InputFilter
import android.widget.EditText
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldetia.app.R
import com.seldetia.app.island.friends.detail.vm.FCExitInfoEditViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import toast.ToastUtils2

/**
 * 红娘编辑交友卡的额外信息：场景 0 为备注，场景 1 为红娘评论。保存成功后把新的卡片交回详情页。
 */
class FriendCardExtraInfoEditActivity : BaseMvvmActivity(R.layout.activity_friend_card_extra_info) {

    private val viewModel: FCExitInfoEditViewModel by viewModels()
    private var editScene = 0

    override fun initView() {
        // The card id must be set before editFcExtraInfoParams is first read.
        viewModel.ownerId = intent.getLongExtra("is_island_id", 0L)
        viewModel.cardId = intent.getLongExtra("extra_friend_card_id", 0L)
        editScene = intent.getIntExtra("extra_fc_edit_scene", 0)
    }

    override fun initViews() {
        withToolbar {
            setTitle(if (editScene == 1) "红娘评论" else "备注")
            setActionTextClickable("保存") { save() }
        }
        requireViewById<EditText>(R.id.etExtraInfo).apply {
            // Input is capped at 200 characters, so longer typed or pasted text is cut.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
            setText(intent.getStringExtra("extra_text") ?: "")
            // Puts the cursor after the prefilled text.
            setSelection(text.length)
        }
    }

    override fun initData2() {
        viewModel.detailState.observeState(this) {
            onSuccess {
                ToastUtils2.show("保存成功")
                LiveEventBus.get<Pair<Int, Any?>>("friend_card_extra_info_change").post(editScene to it.card)
                finish()
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
    }

    private fun save() {
        val text = requireViewById<EditText>(R.id.etExtraInfo).text.toString()
        if (editScene == 1) {
            viewModel.editFcExtraInfoParams.matchmakerComment = text
        } else {
            viewModel.editFcExtraInfoParams.matchmakerRemark = text
        }
        // The result arrives through detailState, observed in initData2, not here.
        viewModel.editFcExtraInfo()
    }
}
