/*
 * Shows a two-step thank-you dialog: the first confirm sends a gratitude request through the
 * injected AcStockService, and a successful reply carrying a visit log switches the same dialog
 * into a message mode. The message mode offers up to three canned texts from HbConfigManager,
 * picked by isPublic, which can be tapped into the input box. configure must run before the dialog
 * is shown, because submit reads targetId, targetUid, isPublic and marketLogic from it.
 * ThankListener receives the new visit log, any message handed off in the private case, and the
 * dismissal.
 */
package com.seldetia.app.ac.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.ac.AcVisitLogEntity
import com.seldetia.app.data.entity.ac.AcVisitResultEntity
import com.seldetia.app.data.entity.live.MessageResultEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.MessageLogic
import com.seldetia.app.logic.ResultCallback
import app.config.HbConfigManager
import app.ui.binding.FrameEditBinding
import app.service.AcStockService
import toast.ToastUtils2
import java.util.Random

class NewThankDialog : BaseDialogFragment() {
    private var binding: FrameEditBinding? = null

    /**
     * Replaced by a fresh adapter in convertView, so only the instance bound there reaches the
     * RecyclerView.
     */
    private var optionAdapter = ThankOptionAdapter()

    /**
     * 0 means the gratitude step and 1 means the message step; submit and setMode branch on it.
     */
    private var mode = 0

    private var isPublic = true

    private var targetUid = 0L

    private var targetId = 0L

    /**
     * Filled from the gratitude reply; it is passed to onMessageSent when isPublic is false.
     */
    private var visitLog: AcVisitLogEntity? = null

    /**
     * Set only through configure; while it is null, a confirm in mode 0 sends nothing.
     */
    private var marketLogic: AcStockService? = null
    private var messageLogic: MessageLogic? = null

    private var listener: ThankListener? = null

    /**
     * Fills the option list with a fresh random pick from the visitor or host list, depending on
     * isPublic at call time.
     */
    private fun refreshOptions() {
        val data = if (isPublic) {
            // || Thank You -- Public
            HbConfigManager.getInstance().toVisitorList
        } else {
            // || Thank You -- Private
            HbConfigManager.getInstance().toHostList
        }

        // A set, so a text drawn twice counts once; the adapter therefore gets the set's iteration
        // order, not the draw order.
        val usedSet = HashSet<String>()

        if (data.size <= 3) {
            // || The List Size is Enough
            usedSet.addAll(data)
        } else {
            // || Select Random 3
            val random = Random()
            // Draws until three distinct texts are held; for example, 5 texts with draws 2, 2, 4,
            // 0 yield {2, 4, 0} after four draws.
            while (true) {
                val text = data[random.nextInt(data.size)]

                // || Add Text To Set
                usedSet.add(text)

                // || Check The Size
                if (usedSet.size >= 3) {
                    break
                }
            }
        }

        // || Clear The Data
        optionAdapter.data.clear()

        // || Add The Data
        optionAdapter.data.addAll(usedSet)

        // || Refresh The List
        optionAdapter.notifyDataSetChanged()
    }

    /**
     * Switches the confirm label and the extra button row between the two steps.
     */
    private fun setMode(newMode: Int) {
        // Leaves the views untouched when the mode is unchanged.
        if (mode == newMode) return
        mode = newMode

        // || Update The UI
        binding?.confirmText?.text = if (mode == 0) "送出感谢" else "发送私信"
        binding?.buttonLayout?.visibility = if (mode == 0) View.GONE else View.VISIBLE

        if (mode == 0) {
            // Returning to the gratitude step empties the input box.
            binding?.inputEdit?.setText("")
        } else {
            // Fills default options only once, so a list already picked by refreshOptions is kept.
            if (optionAdapter.data.size == 0) {
                // || Get The Default Option
                val data = if (isPublic) {
                    // || Thank You -- Public
                    HbConfigManager.getInstance().toVisitorList
                } else {
                    // || Thank You -- Private
                    HbConfigManager.getInstance().toHostList
                }

                // Takes the first three entries in list order, not a random pick.
                val usedData = if (data.size > 3) {
                    // || Use The First 3
                    data.subList(0, 3)
                } else {
                    // || Use All
                    data
                }

                // || Add To The Adapter
                optionAdapter.data.addAll(usedData)

                // || Update The Data
                optionAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Changes only the avatar and cancel label; the option source follows isPublic on the next
     * refresh.
     */
    private fun setPublic(value: Boolean) {
        isPublic = value

        // || Update The UI
        binding?.avatar?.setImageResource(
            if (isPublic)
                R.drawable.ic_group_list_big
            else
                R.drawable.ic_logo_list_big
        )

        // || Set The Cancel Text
        binding?.cancelText?.setText(if (isPublic) R.string.no2 else R.string.no1)
    }

    /**
     * Runs from onViewCreated, after binding has been inflated, and returns early if it is null.
     */
    private fun convertView() {
        val binding = this.binding ?: return

        // || Create The MessageLogic
        messageLogic = LogicFactory.createMessageLogic(context)
        AccountManager.getInstance()

        // || Set The Layout Manager
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)

        // || Initialize The Adapter
        optionAdapter = ThankOptionAdapter()

        // || Set The RecyclerView Adapter
        binding.recyclerView.adapter = optionAdapter

        // || Set The onItemClickListener
        optionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = optionAdapter.getItem(position)
            // Tapping an option overwrites whatever the user has typed.
            binding.inputEdit.setText(StringUtils.toDisplayText(item))
        }

        binding.imageLeft.setOnClickListener {
            dismiss()
        }

        // Each tap draws a new random set of options.
        binding.imageRight.setOnClickListener {
            // || Refresh The Options
            refreshOptions()
        }

        binding.confirmText.setOnClickListener {
            // || Submit The Action
            submit()
        }

        // Applies the configured isPublic to the views, which configure could not do before the
        // view existed.
        setPublic(isPublic)
        setMode(0)
    }

    fun submit() {
        if (mode == 0) {
            // The request is sent by target id; the dialog stays open until the reply arrives.
            marketLogic?.sendGratitude(targetId, object : ResultCallback<AcVisitResultEntity> {
                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }

                override fun onFinish(resultEntity: AcVisitResultEntity?) {
                    // A reply without a visit log leaves the dialog in the gratitude step.
                    if (resultEntity?.visitLog != null) {
                        // || Switch To Private Message Mode
                        setMode(1)

                        visitLog = resultEntity.visitLog

                        listener?.onLogAdded(resultEntity.visitLog)
                    }
                }
            })

            return
        }

        // || Send The Private Message
        // || Get The Message Text
        val textArray = binding?.inputEdit?.text.toString()

        // Empty input shows a toast and keeps the dialog open.
        if (StringUtils.isEmpty(textArray)) {
            ToastUtils2.show("内容为空")
            return
        }

        // When isPublic is true, the dialog sends the text to targetUid itself; otherwise the text
        // and stored visit log go to the listener.
        if (isPublic) {
            // || Send The Private Text
            messageLogic?.sendMessage(targetUid, textArray, 1, null, null, 0L, MessageResultCallback())
        } else {
            listener?.onMessageSent(visitLog, textArray)
        }

        // || Dismiss The Dialog
        dismiss()
    }

    fun setListener(listener: ThankListener) {
        this.listener = listener
    }

    inner class ThankOptionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.ac_popup_thank_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // || Set The Text
            holder.setText(R.id.tv_content, StringUtils.toDisplayText(item))
        }
    }

    /**
     * Returns this so it can be chained after create().
     */
    fun configure(marketLogic: AcStockService, targetId: Long, isPublic: Boolean, targetUid: Long): NewThankDialog {
        this.marketLogic = marketLogic
        this.targetId = targetId
        this.isPublic = isPublic
        this.targetUid = targetUid

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.RouteWithLauncherActivityStartEndThemeLoading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrameEditBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the listener on every dismissal, including after a successful submit.
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    interface ThankListener {
        fun onDismiss()

        fun onLogAdded(visitLog: AcVisitLogEntity)

        fun onMessageSent(visitLog: AcVisitLogEntity?, message: String?)
    }

    /**
     * Ignores success and only shows the error message as a toast.
     */
    private class MessageResultCallback : ResultCallback<MessageResultEntity?> {
        override fun onFinish(resultEntity: MessageResultEntity?) {
            // || Empty
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            ToastUtils2.show(errorMessage)
        }
    }

    companion object {
        fun create(): NewThankDialog {
            return NewThankDialog()
        }
    }
}
