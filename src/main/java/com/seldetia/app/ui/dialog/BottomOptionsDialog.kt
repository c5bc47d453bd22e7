/*
 * Shows a bottom sheet that lists string options in a RecyclerView and reports which one was
 * tapped. The companion's build functions turn permission flags and post state into ordered option
 * strings. The chained setters store the options and the listener, and convertView reads them once
 * in onViewCreated to fill an OptionsAdapter, so setters called after the view exists have no
 * effect. A tap sends the option text and its position to the listener and then dismisses, while
 * the cancel view only dismisses.
 */
package com.seldetia.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import app.ui.binding.MenuDialogBinding

class BottomOptionsDialog : BaseBottomDialogFragment() {
    private lateinit var binding: MenuDialogBinding
    private var itemArray: Array<String>? = null
    private var itemList: MutableList<String> = mutableListOf()
    private var listener: OnOptionClickListener? = null

    // 选项列表的构建方法，按固定顺序生成，不满足条件的项被跳过
    companion object Builder {
        // 构建帖子详情选项列表
        fun buildPublicPostOptions(
            isManager: Boolean,
            isOwner: Boolean,
            canDelete: Boolean,
            postEntity: IsPostPublicEntity
        ): List<String> = List(7) { index ->
            when (index) {
                // Each index yields one label or null, and filterNotNull drops the nulls, so the
                // order is fixed but positions shift. Example: isOwner=true, isManager=false,
                // canDelete=false, type 1 gives [编辑, 删除, 投诉], so 投诉 ends up at position 2 rather
                // than 6.
                0 -> if (isOwner && postEntity.type == 1) "编辑" else null
                1 -> if (isOwner || canDelete) "删除" else null
                2 -> if (isManager) "移帖" else null
                // Indices 2 to 5 appear only for managers, and each one picks one of two labels
                // from its flag (isLocked, isEssence, topped).
                3 -> if (isManager) (if (postEntity.isLocked) "取消锁定" else "锁定帖子") else null
                4 -> if (isManager) (if (postEntity.isEssence) "取消精华帖" else "设为精华帖") else null
                5 -> if (isManager) (if (postEntity.topped) "取消置顶" else "置顶") else null
                6 -> "投诉"
                else -> null
            }
        }.filterNotNull()

        // 构建列表选项
        fun buildPostListOptions(
            isManager: Boolean,
            isOwner: Boolean,
            canDelete: Boolean,
            postEntity: IsPostListEntity
        ): List<String> = List(7) { index ->
            when (index) {
                // This uses the detail order without the edit entry, so delete moves to index 0.
                // The result is a read-only List and needs toMutableList() before it can be passed
                // to setItemList.
                0 -> if (isOwner || canDelete) "删除" else null
                1 -> if (isManager) "移帖" else null
                2 -> if (isManager) (if (postEntity.isLocked) "取消锁定" else "锁定帖子") else null
                3 -> if (isManager) (if (postEntity.isEssence) "取消精华帖" else "设为精华帖") else null
                4 -> if (isManager) (if (postEntity.topped) "取消置顶" else "置顶") else null
                // The collect toggle has no permission check and depends only on
                // postEntity.collected, so it is present in every result.
                5 -> if (postEntity.collected) "取消收藏" else "收藏"
                6 -> "投诉"
                else -> null
            }
        }.filterNotNull()

        // 构建回复选项
        fun buildReplyOptions(
            isOwner: Boolean,
            isManager: Boolean,
            isSelf: Boolean,
            hideCopy: Boolean,
            canReply: Boolean
        ): List<String> = List(4) { index ->
            when (index) {
                // The parameter order here is isOwner then isManager, the reverse of the post
                // builders, so positional arguments are easy to swap. Reply is dropped whenever
                // isSelf is true, even if canReply is true.
                0 -> if (!isSelf && canReply) "回复" else null
                1 -> if (!hideCopy) "复制" else null
                2 -> "投诉"
                3 -> if (isOwner || isManager) "删除" else null
                else -> null
            }
        }.filterNotNull()

        // 构建编辑/投诉选项
        fun buildEditOrReportOptions(
            canEdit: Boolean,
            postEntity: IsPostPublicEntity
        ): List<String> = List(2) { index ->
            when (index) {
                // Edit depends on canEdit instead of isOwner, with the same type == 1 check, so
                // with canEdit false the result is the single complaint entry.
                0 -> if (canEdit && postEntity.type == 1) "编辑" else null
                1 -> "投诉"  // 投诉总是可用
                else -> null
            }
        }.filterNotNull()

        fun create(): BottomOptionsDialog {
            return BottomOptionsDialog()
        }
    }

    fun setItemList(list: MutableList<String>): BottomOptionsDialog {
        this.itemList = list
        return this
    }

    fun setItemArray(array: Array<String>): BottomOptionsDialog {
        this.itemArray = array
        return this
    }

    fun setListener(listener: OnOptionClickListener?): BottomOptionsDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenuDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        val adapter = OptionsAdapter()
        binding.moreMenuList.layoutManager = LinearLayoutManager(mContext)
        binding.moreMenuList.adapter = adapter
        binding.moreMenuList.addItemDecoration(
            LinearVerticalDecoration(1, ColorUtils.getColor(R.color.black_reverse_trans_five))
        )

        // 填充数据
        val array = itemArray
        // If both sources are set, the array is first copied into adapter.data and then
        // setNewInstance replaces it with itemList, so a non-empty itemList wins.
        if (array != null && array.isNotEmpty()) {
            adapter.data.clear()
            array.forEach { adapter.data.add(it) }
        }
        if (itemList.isNotEmpty()) {
            adapter.setNewInstance(itemList)
        }

        // 设置点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val selectedItem = adapter.getItem(position)
            // position is the index in the displayed list, after the builders dropped skipped
            // entries. The sheet dismisses even when no listener was set.
            listener?.onItemClick(selectedItem, position)
            dismiss()
        }

        // Tapping cancel closes the sheet without notifying the listener.
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    // 列表适配器
    inner class OptionsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_bottom_menu_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_content, item)
        }
    }

    // 点击监听器接口
    interface OnOptionClickListener {
        /**
         * item is the option string itself, so callers can match on the text instead of on a
         * position that varies with the flags.
         */
        fun onItemClick(item: String, position: Int)
    }
}
