/*
 * Shows a bottom-anchored dialog that builds a question form from a FormEntity, collects the
 * answers and posts them as a card message through IsChannelViewModel. setData must be called
 * before the view is created, because convertView reads the stored entity, message, id and title
 * once in onViewCreated. Integer indexes arriving on the "scrIndex" event bus channel move focus
 * to that question and scroll it toward the top. A submit tap serializes the answers into the
 * message body, and the view model's response state decides whether the dialog closes.
 */
package com.seldetia.app.cardmsg.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.R
import com.seldetia.app.cardmsg.widget.FormQuestionItemView
import com.seldetia.app.cardmsg.widget.FormQuestionListView
import com.seldetia.app.data.entity.channel.FormEntity
import com.seldetia.app.data.entity.channel.req.ReqCardFormParam
import com.seldetia.app.data.entity.channel.req.ReqCardMsg
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.ScrollContentBinding
import toast.ToastUtils2

class CallBackFormDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): CallBackFormDialog {
            return CallBackFormDialog()
        }
    }

    private lateinit var vb: ScrollContentBinding

    private var formEntity: FormEntity? = null
    private var reqCardMsg: ReqCardMsg? = null
    private var interactCustomId: String? = null
    private var title: String? = null
    private var formView: FormQuestionListView? = null
    private var currentItemView: FormQuestionItemView? = null
    private val viewModel: IsChannelViewModel by viewModels()

    /**
     * Created once per dialog and reused, so each submit overwrites formData and interactCustomId
     * rather than appending.
     */
    private val reqCardFormParam = ReqCardFormParam(ArrayList(), "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.DialogSimpleAnim
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = ScrollContentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()

        // Bound to this fragment's lifecycle, so indexes posted from any sender reach
        // onScrIndexChanged only while the dialog is active.
        LiveEventBus.get<Int>("scrIndex")
            .observe(this) {
                onScrIndexChanged(it)
            }
    }

    //转换视图
    private fun convertView() {
        // A null context leaves the detail text empty instead of formatting the title.
        vb.detailView.text = context?.getString(R.string.card_dlg_callback_detail, title)?: ""

        reqCardMsg?.interactType = "2"
        // With no formEntity no form view is added, so the submit listener below finds formView
        // null and does nothing.
        formEntity?.let { formEntity->
            formView = FormQuestionListView(mContext, null, formEntity.elements)
            vb.container.addView(formView)
            formView?.let { formView ->
                if (formView.childCount > 0) {
                    val childAt = formView.getChildAt(0)
                    // The first question gets focus on open and is the only view assigned to
                    // currentItemView, which every later hideKeyboard call goes through.
                    currentItemView = childAt as FormQuestionItemView
                    currentItemView?.focusAndShowKeyboard()
                }
            }

            formEntity.title?.let { title ->
                vb.tipView.text = title
            }
        }

        vb.titleView.setDebouncedClickListener {
            formView?.let { formView ->
                val qaList = formView.collectAnswers()
                // Submitting needs at least one collected answer and a non-empty interactCustomId;
                // otherwise the tap is silently ignored.
                if (qaList.isNotEmpty() && !TextUtils.isEmpty(interactCustomId)) {
                    reqCardFormParam.formData = qaList
                    reqCardFormParam.interactCustomId = interactCustomId!!

                    reqCardMsg?.let { msg->
                        currentItemView?.hideKeyboard()
                        // The whole param object becomes JSON in the message body, and the message
                        // is then sent as a map.
                        msg.body = GsonUtils.toJson(reqCardFormParam)
                        viewModel.postCardMsgContent(msg.toMap())
                    }
                }
            }
        }

        vb.timeView.setDebouncedClickListener {
            currentItemView?.hideKeyboard()
            dismiss()
        }

        initListener()
    }

    private fun initListener() {
        // Success hides the keyboard, confirms with a toast and closes; failure only shows the
        // message, leaving the dialog open for another submit.
        viewModel.responseStatusLiveData.observeState(this) {
            onSuccess {
                currentItemView?.hideKeyboard()
                showToast("已提交!")
                dismiss()
            }

            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    private fun scrollToItem(qItemView: FormQuestionItemView) {
        //滑动到画面流
        val location = IntArray(2)
        qItemView.getLocationOnScreen(location)
        val scrollLocation = IntArray(2)
        vb.scrollView.getLocationOnScreen(scrollLocation)
        // Zero or a negative value means the item is already at or above the scroll view's top, so
        // no scroll happens.
        val miny = location[1] - scrollLocation[1]
        // Scrolling by the item's y below the scroll view's top moves it toward the top. For example,
        // an item 600 below that top scrolls the content up by 600.
        if (miny > 0) {
            vb.scrollView.scrollBy(0, miny) //向下滑动
        }
    }

    //指定输入的参数的下标发生变化了，输入字段
    private fun onScrIndexChanged(index: Int) {
        formView?.let { formView ->
            val qItemView = formView.getChildAt(index) as FormQuestionItemView
            qItemView.focusAndShowKeyboard()
            if (index > 0) {
                // Index 0 is focused but never scrolled; for later items the scroll is posted so
                // positions are read after the focus change is handled.
                qItemView.post {
                    scrollToItem(qItemView)
                }
            }
        }
    }


    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setData(formEntity: FormEntity,
                reqCardMsg: ReqCardMsg,
                interactCustomId:String?,
                title: String?): CallBackFormDialog {
        this.formEntity = formEntity
        this.reqCardMsg = reqCardMsg
        this.interactCustomId = interactCustomId
        this.title = title
        return this
    }

    override fun dismiss() {
        // Every close path, including success and the time view tap, passes through here, so the
        // keyboard is always hidden first.
        currentItemView?.hideKeyboard()
        super.dismiss()
    }


}
