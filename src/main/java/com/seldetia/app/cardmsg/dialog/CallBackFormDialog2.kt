/*
 * Shows a form's questions in a bottom dialog, gathers the typed answers and posts them as a card
 * message through IsChannelViewModel. onCreateView inflates the binding, and onViewCreated then
 * calls convertView, which sets the texts, puts a FormQuestionListView where the list was, wires
 * the two click handlers and starts observing the response in initListener. The click handler on
 * titleText submits and the one on subtitleText closes. formEntity, cardMsg, customId and formName
 * are read only with null checks, so if they are unset when the view is built, no questions appear
 * and submitting sends nothing.
 */
package com.seldetia.app.cardmsg.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.adapter.FormElementAdapter
import app.ui.binding.PopupListBinding
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.R
import com.seldetia.app.cardmsg.widget.FormQuestionItemView
import com.seldetia.app.cardmsg.widget.FormQuestionListView
import com.seldetia.app.data.entity.channel.FormElementEntity
import com.seldetia.app.data.entity.channel.FormEntity
import com.seldetia.app.data.entity.channel.req.ReqCardFormParam
import com.seldetia.app.data.entity.channel.req.ReqCardMsg
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import toast.ToastUtils2

class CallBackFormDialog2 : BaseDialogFragment() {

    private val viewModelDelegate by viewModels<IsChannelViewModel>()
    private lateinit var vb: PopupListBinding
    private var formEntity: FormEntity? = null
    private var cardMsg: ReqCardMsg? = null
    private var customId: String? = null
    private var formName: String? = null
    private var formCollector: FormQuestionListView? = null
    private var loadingDialog: FormQuestionItemView? = null
    /**
     * One object serves every submission, and each confirm overwrites its formData and
     * interactCustomId before it is serialized.
     */
    private var reqCardFormParam: ReqCardFormParam = ReqCardFormParam(arrayListOf(), "")

    companion object {}

    private val viewModel: IsChannelViewModel get() = viewModelDelegate

    private val elementAdapter = FormElementAdapter(mutableListOf())

    private fun convertView() {
        // If the fragment has no context, the footer is given an empty string instead.
        vb.footerText.text = context?.getString(R.string.interact_form_title, formName) ?: ""

        // This writes into cardMsg itself, so the value is carried into the map that toMap()
        // builds on confirm.
        cardMsg?.interactType = "2"

        vb.itemList.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = elementAdapter
        }

        formEntity?.let { entity ->
            val elements = entity.elements
            elementAdapter.setNewInstance(elements as MutableList<FormElementEntity>)
            // The questions are answered in formCollector, shown in the list's place, so confirm
            // collects what was typed.
            formCollector = FormQuestionListView(mContext, null, elements)
            // indexOfChild gives itemList's position, so addView pushes the list one slot later
            // and the collector takes its place in the layout order.
            vb.root.addView(formCollector, vb.root.indexOfChild(vb.itemList))
            vb.itemList.visibility = View.GONE
            entity.title?.let {
                vb.countText.text = it
            }
        }

        vb.titleText.setDebouncedClickListener {
            formCollector?.let { collector ->
                val formAnswers = collector.collectAnswers()
                // With no answers or no customId, the click returns silently, with no request and
                // no message.
                if (formAnswers.isNotEmpty() && !customId.isNullOrEmpty()) {
                    reqCardFormParam.formData = formAnswers
                    // The non-null assertion rests on the isNullOrEmpty check just above.
                    reqCardFormParam.interactCustomId = customId!!

                    cardMsg?.apply {

                        loadingDialog?.hideKeyboard()

                        // body carries the answers as JSON, and the whole card message, flattened
                        // by toMap(), is what gets posted.
                        body = GsonUtils.toJson(reqCardFormParam)

                        viewModel.postCardMsgContent(toMap())
                    }
                }
            }
        }

        vb.subtitleText.setDebouncedClickListener {
            loadingDialog?.hideKeyboard()
            dismiss()
        }

        initListener()
    }

    private fun initListener() {

        // This is tied to the fragment's lifecycle: success shows a toast and closes the dialog,
        // and failure shows the returned message and leaves the dialog open so the user can retry.
        viewModel.responseStatusLiveData.observeState(this) {
            onSuccess {
                loadingDialog?.hideKeyboard()
                showToast(msg = "\u5df2\u63d0\u4ea4!")
                dismiss()
            }

            onFailed { code, msg -> ToastUtils2.show(msg) }

        }

    }

    /**
     * The cancel handler and the success callback both come through here, so every close does the
     * same keyboard step first.
     */
    override fun dismiss() {
        loadingDialog?.hideKeyboard()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.DialogAnim
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        vb = PopupListBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // convertView reads vb, which is assigned only in onCreateView, so it must not run any
        // earlier.
        convertView()
    }

}
