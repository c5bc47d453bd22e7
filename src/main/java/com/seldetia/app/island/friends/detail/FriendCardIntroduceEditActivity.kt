/*
 * Edits the answer to one intro question of a friend card, which arrives as a serialized extra.
 * The question becomes the title, its description an example line, and a counter tracks the
 * answer's length against maxLength. Saving writes the text into that same entity, posts it under
 * EVENT_INTRO_EDIT_SAVE and finishes.
 */
package com.seldetia.app.island.friends.detail

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.friends.FriendCardCustomInfoEntity
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

/**
 * 编辑交友卡的一段介绍（自我介绍、兴趣爱好等内置项，或岛主自定义的问题）：
 * 保存后把改好的介绍交回详情页，由详情页提交整张卡片。
 */
class FriendCardIntroduceEditActivity : BaseMvvmActivity(R.layout.activity_friend_card_introduce_edit) {

    private var intro: FriendCardCustomInfoEntity? = null
    private val maxLength = 400

    override fun initView() {
        // A missing extra, or one of another type, leaves intro null; the screen then shows an
        // empty title and field, and save only closes.
        intro = intent.getSerializableExtra("extra_friend_card_detail_custom_intro") as? FriendCardCustomInfoEntity
    }

    override fun initViews() {
        withToolbar {
            setTitle(intro?.question ?: "")
            setActionTextClickable("保存") { save() }
        }
        val description = intro?.description ?: ""
        requireViewById<TextView>(R.id.tvIntroExample).apply {
            // An empty example hides the line instead of showing the bare prefix.
            visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
            text = "示例：$description"
        }
        val countView = requireViewById<TextView>(R.id.tvIntroCount)
        requireViewById<EditText>(R.id.etIntro).apply {
            // Typing stops at 400 characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            setText(intro?.answer ?: "")
            setSelection(text.length)
            // The counter is set once here for the prefilled text, because the watcher is added
            // afterwards and fires only on later edits.
            countView.text = "${text.length}/$maxLength"
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    countView.text = "${s?.length ?: 0}/$maxLength"
                }
            })
        }
    }

    /** Hands the edited intro to the detail screen and closes; without an intro it only closes. */
    private fun save() {
        intro?.let {
            // The received entity is changed in place, so its id goes back unchanged and the
            // detail screen can tell which question was answered.
            it.answer = requireViewById<EditText>(R.id.etIntro).text.toString()
            LiveEventBus.get<FriendCardCustomInfoEntity>(FriendCardDetailActivity.EVENT_INTRO_EDIT_SAVE).post(it)
        }
        finish()
    }
}
