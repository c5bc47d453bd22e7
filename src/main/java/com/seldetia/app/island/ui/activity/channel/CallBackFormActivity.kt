/*
 * Shows a form passed in the intent as a full-width, content-height window and, on confirm, sends
 * the answers as a card message through the view model. The form's elements fill the recycler
 * adapter, but that list is hidden and a FormQuestionListView is inserted at its place in the
 * layout. On confirm, the collected answers and interactCustomId go into reqCardFormParam, which
 * is serialized to JSON as the body of reqCardMsg and posted as a map. Cancel just closes the
 * screen.
 */
package com.seldetia.app.island.ui.activity.channel

import app.channel.adapter.FormElementAdapter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.R
import com.seldetia.app.cardmsg.widget.FormQuestionItemView
import com.seldetia.app.cardmsg.widget.FormQuestionListView
import com.seldetia.app.data.entity.channel.FormElementEntity
import com.seldetia.app.data.entity.channel.FormEntity
import com.seldetia.app.data.entity.channel.req.ReqCardFormParam
import com.seldetia.app.data.entity.channel.req.ReqCardMsg
import com.seldetia.app.databinding.ActivityCallBackFormBinding
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar

class CallBackFormActivity : BaseMvvmActivity(R.layout.activity_call_back_form) {

    private val vb by viewBinding(ActivityCallBackFormBinding::bind)
    private val viewModel by viewModels<IsChannelViewModel>()
    private var formEntity: FormEntity? = null
    private var reqCardMsg: ReqCardMsg? = null
    private var interactCustomId: String? = null
    private var formView: FormQuestionListView? = null
    private var formWidget: FormQuestionItemView? = null
    /**
     * Starts with no answers and an empty id, and both are overwritten on each confirm before it
     * is serialized.
     */
    private var reqCardFormParam: ReqCardFormParam = ReqCardFormParam(ArrayList(), "")
    private val formAdapter = FormElementAdapter(ArrayList())
    override fun initView() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()
        val recyclerView = vb.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = formAdapter
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The form and message extras must both be present, since these non-null casts throw if
        // either is missing.
        formEntity = intent.getSerializableExtra("formEntity") as FormEntity
        reqCardMsg = intent.getSerializableExtra("reqCardMsg") as ReqCardMsg
        // A missing id becomes an empty string, which later stops confirm from sending anything.
        interactCustomId = intent.getStringExtra("interactCustomId") ?: ""
        // Every message sent from this screen carries interactType "2", set once before any answer
        // exists.
        reqCardMsg?.interactType = "2"

        formEntity?.let { entity ->
            formAdapter.setNewInstance(entity.elements as MutableList<FormElementEntity>)
            // The questions are answered in formView, shown in the list's place, so confirm
            // collects what was typed.
            formView = FormQuestionListView(this, null, entity.elements)
            // Adding at the recycler's index puts the form exactly where the list sat, and shifts
            // the list one place later.
            vb.root.addView(formView, vb.root.indexOfChild(vb.recyclerView))
            vb.recyclerView.visibility = View.GONE
            entity.title?.let { title ->
                vb.labelThree.text = title
            }
        }
        vb.tvConfirm.setDebouncedClickListener {
             val list = formView?.collectAnswers()
            // A tap sends only when at least one answer was collected and the id is non-empty;
            // otherwise it does nothing and shows no message.
            if( list?.isNotEmpty()==true && !TextUtils.isEmpty(interactCustomId)) {
                reqCardFormParam.formData = list
                reqCardFormParam.interactCustomId = interactCustomId!!
                reqCardMsg?.run {
                    formWidget?.hideKeyboard()
                    body = GsonUtils.toJson(reqCardFormParam)
                    // Sends the message with the JSON body set just above.
                    viewModel.postCardMsgContent(this.toMap())
                }
            }
        }
        vb.tvCancel.setDebouncedClickListener {
            finish()
        }
    }

    override fun initData2() {

    }

    fun initObserver() {

    }

    companion object {

    }
}
