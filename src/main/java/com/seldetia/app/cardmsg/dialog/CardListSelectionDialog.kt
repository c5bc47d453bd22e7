/*
 * Shows a bottom-sheet list of a component's elements, lets the user pick some of them, and posts
 * the pick as a card-message interaction. The caller gets an instance from create(), then calls
 * setData and setSelectedListener before the view is created. onViewCreated builds the adapter and
 * calls convertView, which fills the request header from the comment, loads the elements and wires
 * the clicks. Each tap runs toggleItemSelection, which changes the selected and notClickable flags
 * on the adapter's elements and updates the title and confirm button. Confirm serializes the
 * selected names into the request body and posts it through the view model; when the response
 * succeeds, the names go to the listener and the dialog closes.
 */
package com.seldetia.app.cardmsg.dialog

import app.channel.adapter.ComponentElementAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.data.entity.channel.req.ReqCardItemSelection
import com.seldetia.app.data.entity.channel.req.ReqCardListSelectionParam
import com.seldetia.app.data.entity.channel.req.ReqCardMsg
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import app.ui.binding.MaxHeightListBinding3

/**
 * desc   : 列表选择卡片弹窗
 */
class CardListSelectionDialog : BaseDialogFragment() {
    /**
     * Receives the names of the selected elements, and only after the post comes back successful.
     */
    interface OnSelectedListener {
        fun onSelected(selectedNames: List<String>)
    }

    private lateinit var binding: MaxHeightListBinding3

    private val viewModel: IsChannelViewModel by viewModels()

    private var componentEntity: ComponentEntity? = null

    private var channelCmtVO: ChannelCmtVO? = null

    /**
     * Copied from the component in setData, and 0 until then; a value of 1 switches both the
     * adapter and the toggle logic to single-select.
     */
    private var maxCount: Int = 0
    private var minCount: Int = 0

    private lateinit var adapter: ComponentElementAdapter

    private var selectedListener: OnSelectedListener? = null

    /**
     * The same request object is reused for every submit; convertView fills its header once, and
     * submitSelection replaces the body each time.
     */
    private var reqCardMsg: ReqCardMsg = ReqCardMsg()
    private var selectionParam: ReqCardListSelectionParam = ReqCardListSelectionParam("", mutableListOf())
    private var selectionItems: MutableList<ReqCardItemSelection> = mutableListOf()

    companion object {
        fun create(): CardListSelectionDialog {
            return CardListSelectionDialog()
        }
    }

    /**
     * Must run before the view is created, because onViewCreated reads maxCount to choose the
     * adapter's mode.
     */
    fun setData(
        componentEntity: ComponentEntity,
        channelCmtVO: ChannelCmtVO,
    ): CardListSelectionDialog {
        this.maxCount = componentEntity.max
        this.minCount = componentEntity.min
        this.componentEntity = componentEntity
        this.channelCmtVO = channelCmtVO
        return this
    }

    fun setSelectedListener(listenerCallback: OnSelectedListener): CardListSelectionDialog {
        this.selectedListener = listenerCallback
        return this
    }

    /**
     * 切换选中状态
     */
    private fun toggleItemSelection(position: Int) {
        // 单选模式：直接逻辑处理
        val entityList = adapter.data
        // In single-select mode the tapped row becomes selected and every other row is cleared;
        // tapping a row that is already selected keeps it selected.
        if (maxCount == 1) {
            for (index in entityList.indices) {
                if (position != index) {
                    entityList[index].selected = false
                } else {
                    entityList[position].selected = true
                }
            }
        } else {
            // 检查已选中项
            val selectedCount = entityList.filter { it.selected == true }.size
            // Example with max 3: with 2 selected, a tap toggles the row; with exactly 3 selected,
            // a tap forces the row off, so only a deselect takes effect; more than 3 can only come
            // from preselected data, and then only deselects are allowed.
            if (selectedCount < maxCount) {
                // 允许选中
                entityList[position].selected = !entityList[position].selected
            } else if (selectedCount == maxCount) {
                // 已选满，不可再选中新项
                entityList[position].selected = false
            } else {
                if (entityList[position].selected) {
                    // 取消选中
                    entityList[position].selected = false
                } else {
                    // 已选超
                    showToast("最多只能选${maxCount}个!")
                }
            }
            // When the count reaches the maximum, the unselected rows are marked not clickable;
            // below the maximum, all rows are clickable again.
            val count = entityList.filter { it.selected == true }.size
            if (count == maxCount) {
                // 不能选中其他
                for (index in entityList.indices) {
                    entityList[index].notClickable = !entityList[index].selected
                }
            } else {
                for (index in entityList.indices) {
                    entityList[index].notClickable = false
                }
            }
        }
        // Example with min 2 and max 3: 1 selected leaves confirm disabled and the title asks for
        // at least 2; 2 selected enables confirm and the title switches to at most 3.
        val selectedCount1 = entityList.filter { it.selected == true }.size
        updateConfirmButton(selectedCount1 >= minCount)
        if (maxCount > 1) {
            binding.title.text =
                (if (selectedCount1 < minCount) "至少选择" else "最多选择") + (if (selectedCount1 < minCount) minCount else maxCount) + "个"
        }
        // A full refresh is used because one tap can change the flags on many rows.
        adapter.notifyDataSetChanged()
    }

    // 封装按钮状态更新逻辑
    private fun updateConfirmButton(enable: Boolean) {
        binding.right.isEnabled = enable
        binding.right.setTextColor(
            ColorUtils.getColor(
                if (enable) com.seldetia.app.data.R.color.common_green
                else com.seldetia.app.data.R.color.text_click_enable_not_1
            )
        )
    }

    /**
     * 提交选择
     */
    private fun submitSelection() {
        // Nothing is posted while componentEntity is null; a null element name is sent as an empty
        // string.
        componentEntity?.run {
            selectionItems.clear()
            // 遍历选中的项
            for (item in adapter.data.filter { it.selected }.map { it.name }.toList()) {
                val itemSelection = ReqCardItemSelection(item ?: "")
                selectionItems.add(itemSelection)
            }
            selectionParam.interactCustomId = this@CardListSelectionDialog.componentEntity?.interactCustomId.toString()
            selectionParam.listData = selectionItems

            // The body is the JSON of the selection parameters; the whole request is then posted
            // as a map.
            reqCardMsg.body = GsonUtils.toJson(selectionParam)

            viewModel.postCardMsgContent(reqCardMsg.toMap())
        }
    }

    private fun convertView() {
        channelCmtVO?.run {
            reqCardMsg.msgId = this.msgId.toString()
            reqCardMsg.msgUid = this.uid.toString()
            reqCardMsg.islandId = this.islandId.toString()
            reqCardMsg.channelId = this.channelId.toString()
            // The type is 2 for a private-message comment and 1 otherwise, including when cmt is
            // null.
            reqCardMsg.msgType = this.cmt?.let { if (it.privateMessage) "2" else "1" } ?: run { "1" }
            reqCardMsg.interactType = "3"
        }
        //设置默认值
        binding.title.text = if (maxCount > 1) "最少选择${minCount}个" else ""

        // 配置RecyclerView
        binding.list.apply {
            addItemDecoration(
                LinearVerticalDecoration(
                    1,
                    ContextCompat.getColor(
                        this@CardListSelectionDialog.mContext,
                        com.seldetia.app.data.R.color.black_reverse_trans_five
                    ),
                    dpToPx(16f),
                    dpToPx(16f),
                    0,
                    0
                )
            )
            layoutManager = LinearLayoutManager(this@CardListSelectionDialog.mContext)
            adapter = this@CardListSelectionDialog.adapter
        }
        // 加载数据
        componentEntity?.run {
            // notClickable is reset on load, so no row starts disabled even if the preselected
            // count already equals the maximum.
            if (!elements.isNullOrEmpty()) {
                for (element in elements!!) {
                    element.notClickable = false
                }
                // 处理已选中的数据
                val selectCount = elements!!.filter { it.selected }.size
                // 确认按钮
                if (selectCount >= minCount) {
                    // Confirm is enabled only when the preselected count already meets the
                    // minimum; otherwise the button keeps its layout state.
                    updateConfirmButton(true)
                }
                // The component's own element objects are handed to the adapter, so toggling
                // changes componentEntity.elements directly.
                adapter.setNewInstance(elements as MutableList<ComponentElementEntity>)
            }
        }
        // 点击提交
        binding.right.setDebouncedClickListener { submitSelection() }
        // 点击关闭
        binding.left.setDebouncedClickListener { dismiss() }
        // 勾选框
        adapter.addChildClickViewIds(R.id.checked)
        // 行点击
        adapter.setOnItemClickListener { _, _, position ->
            toggleItemSelection(position)
        }
        // 勾选框点击
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // A tap on the checkbox and a tap on the row run the same toggle.
                R.id.checked -> toggleItemSelection(position)
            }
        }
        // 观察提交结果
        initListener()
    }

    /**
     * 观察提交结果
     */
    private fun initListener() {
        // The observer is tied to this dialog's lifecycle; the names are read from the adapter
        // when the response arrives, not when the user submits.
        viewModel.responseStatusLiveData.observeState(this) {
            onSuccess {
                // 提交已选项名称给外部
                val names = adapter.data.filter { it.selected }
                    .map { it.name ?: "" }.toList() // 提取所有已选项的 name 属性列表
                selectedListener?.onSelected(names)
                // The toast appears only when the success flag is true, but the dialog closes
                // either way.
                when (it.success) {
                    true -> showToast("已提交!")
                    else -> {}
                }
                dismiss()
            }
            // On failure the dialog stays open so the user can retry; a null message shows no
            // toast.
            onFailed { _, msg ->
                msg?.run {
                    showToast(msg)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These settings open the dialog from the bottom edge with a slide-up animation.
        animStyle = R.style.AnimBottomSheet
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = MaxHeightListBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before convertView, which attaches it to the list and registers
        // its click listeners.
        adapter = ComponentElementAdapter(mutableListOf(), maxCount == 1)

        convertView()


    }
}
