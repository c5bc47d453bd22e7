package com.seldetia.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.TextPickerBinding

import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

/**
 * 单个选择器对话框
 * 继承自BaseDialogFragment，用于显示单列表选择器
 */
class SinglePickerDialog : BaseDialogFragment() {

    companion object {
        /**
         * 创建新的SinglePickerDialog实例
         * @return 新的对话框实例
         */
        fun newInstance(): SinglePickerDialog {
            return SinglePickerDialog()
        }
    }


    // 视图绑定对象
    private var binding: TextPickerBinding? = null
    // 选择监听器
    private var pickListener: PickListener? = null
    // 选择器数据列表
    private var listData: MutableList<String> = mutableListOf()
    // 当前选中的值
    private var selectedValue: String = "不限制"

    /**
     * 转换视图
     * 初始化取消和确认按钮的点击事件以及选择器数据和当前选择
     */
    private fun convertView() {
        // Runs from onViewCreated, after onCreateView has set binding. Without a binding, no
        // listeners or data are wired.
        val vb = binding ?: return
        
        // 取消按钮点击事件
        vb.tvCancel.setDebouncedClickListener {
            dismiss()
        }

        // 设置选择器数据列表
        vb.numberPicker.setData(listData)
        // 设置当前选中项
        vb.numberPicker.setSelectedItem(selectedValue)

        // 确认按钮点击事件
        vb.tvConfirm.setDebouncedClickListener {
            // dismiss is requested first. The listener then gets the picker's item and index as
            // they are at the moment confirm is tapped.
            dismiss()
            // 回调选中结果
            pickListener?.onPicked(
                vb.numberPicker.selectedItem, 
                vb.numberPicker.selectedIndex
            )
        }
    }

    /**
     * 创建选择器对话框
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.DialogBottomInOut
        mHeight = 300f
        gravity = Gravity.BOTTOM
    }

    /**
     * 创建视图
     */
    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextPickerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * 视图创建完成后的处理函数
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    /**
     * 设置选择列表
     * @param listData 选择项数据列表
     * @return 当前对话框
     */
    fun setListData(listData: MutableList<String>): SinglePickerDialog {
        // Keeps the caller's list itself, not a copy. convertView reads it only when the view is
        // created.
        this.listData = listData
        return this
    }

    /**
     * 设置选中监听器
     * @param clickListener 点击监听器
     * @return 当前对话框
     */
    fun setPickListener(clickListener: PickListener): SinglePickerDialog {
        this.pickListener = clickListener
        return this
    }

    /**
     * 设置选中的位置
     * @param index 默认选中的选项索引
     * @return 当前对话框
     */
    fun setSelectedIndex(index: Int): SinglePickerDialog {
        // Negative indices and indices at or past listData.size select the default value. Any
        // other index selects the list entry at that position; for example, index 3 with five
        // items gives listData[3]. The range check uses the current listData, so call setListData first. With an
        // empty list, every index yields the default.
        selectedValue = if (index < 0 || index >= listData.size) {
            "不限制"
        } else {
            listData[index]
        }
        return this
    }

    /**
     * 选择监听器接口
     * 用于回调用户选择的结果
     */
    interface PickListener {
        /**
         * 选择回调
         * @param what 选中的项目
         * @param index 选中的索引
         */
        fun onPicked(what: String, index: Int)
    }
}
