/*
 * A generic popup list menu. It renders items of any type through textConverter and, optionally,
 * an icon through iconConverter. setItems and withActionListener return the instance so calls can
 * be chained. Whether iconConverter is set decides the icon header's visibility, the divider inset
 * and the bottom line's margin. A tap on a row does three things in order: in check style it first
 * records the item as checked and redraws, then it calls the action listener with the item and its
 * index, and then it closes the popup.
 */
package com.seldetia.app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bilibili.magicasakura.widgets.TintImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.hideView
import app.ui.binding.MenuDialogBinding
import app.helper.AppUtils

class BottomMenuOptionDialog<T>(
    context: Context,
    var textConverter: (T) -> String,
    var iconConverter: ((T) -> Int)? = null,
) : BasePopupWindow(context, false, false) {

    var checkMenuItem: T? = null

    /**
     * Inflated in a property initializer, which runs before the init block below, so vb.root is
     * ready for setView.
     */
    var vb: MenuDialogBinding = MenuDialogBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)

   /**
    * Read each time a row is bound. The style setters do not refresh the list, so a change shows
    * only on the next notify or setList.
    */
   var displayStyle = STYLE_NORMAL

    var mActionListener: ((value: T, pos: Int) -> Unit)? = null

    fun withActionListener(listener: (value: T, pos: Int) -> Unit): BottomMenuOptionDialog<T> {
        this.mActionListener = listener
        return this
    }

    fun useNormalStyle() {
        displayStyle = STYLE_NORMAL
    }

    fun useCheckStyle() {
        displayStyle = STYLE_CHECK
    }

    fun setItems(list: List<T>): BottomMenuOptionDialog<T> {
        mAdapter.setList(list)
        mAdapter.notifyDataSetChanged()
        return this
    }

    /**
     * Created on first access, which happens in the init block when it becomes the RecyclerView's
     * adapter.
     */
    val mAdapter: MenuAdapter by lazy { MenuAdapter() }

    init {
        setView(vb.root)

        vb.errorDialogIcon.visibility = if (iconConverter != null) View.VISIBLE else View.GONE

        val linerLayout = vb.moreMenuList
        linerLayout.layoutManager = LinearLayoutManager(context)
        linerLayout.adapter = mAdapter

        // Dividers start 36 dp from the left when icons are shown. Without icons the inset is 0
        // and dividers span the full width.
        val leftP = if (iconConverter != null) AppUtils.dp2px(context, 36f) else 0
        linerLayout.addItemDecoration(
            LinearVerticalDecoration(
                1,
                ContextCompat.getColor(context, R.color.black_reverse_trans_five),
                leftP
            )
        )

        if (iconConverter != null) {
            val lineView = vb.disableZoneLayout
            val layoutParams = lineView.layoutParams
            // The 32 dp start margin applies only when the params are LinearLayout params.
            // Otherwise the same params are set back unchanged.
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.marginStart = AppUtils.dp2px(context, 32f)
            }
            lineView.layoutParams = layoutParams
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // Tapping cancel dismisses without calling the action listener.
        vb.tvCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (displayStyle == STYLE_CHECK) {
            // Rows are compared to checkMenuItem with ==, so duplicate equal items all render as
            // checked after the redraw.
            checkMenuItem = mAdapter.data[position]
            mAdapter.notifyDataSetChanged()
        }
        // The popup is dismissed after the listener runs, even when no listener is set.
        mActionListener?.invoke(mAdapter.getItem(position), position)
        dismiss()
    }

    private companion object {
        /**
         *正常的功能菜单，没有CheckButton
         */
        const val STYLE_NORMAL = 0

        /**
         * 带有选中的菜单
         */
        const val STYLE_CHECK = 1
    }


    inner class MenuAdapter : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_color_option_menu) {
        override fun convert(helper: BaseViewHolder, item: T) {
            helper.setText(R.id.tv_content, textConverter(item))
            when (displayStyle) {
                STYLE_CHECK -> {
                    helper.setGone(R.id.closeImage, true)
                    helper.setVisible(R.id.iv_check, true)
                    // In check style, the close image is hidden and the check icon shows a checked
                    // or unchecked drawable for each row.
                    helper.setImageResource(R.id.iv_check, if (item == checkMenuItem) {
                        R.drawable.vector_icon_checked
                    } else {
                        R.drawable.vector_icon_uncheck
                    })
                }
                STYLE_NORMAL -> {
                    helper.setVisible(R.id.closeImage, true)
                    helper.setGone(R.id.iv_check, true)
                }
                -1 -> {
                    helper.setVisible(R.id.closeImage, false)
                    helper.setGone(R.id.iv_check, true)
                }
            }
            val iconView = helper.getView<TintImageView>(R.id.iv_icon)
            // Copied to a local val because iconConverter is a mutable property, which Kotlin will
            // not smart-cast to non-null.
            val icon_converter = iconConverter
            if (icon_converter != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(ContextCompat.getDrawable(context, icon_converter.invoke(item)))
                // The tint is reapplied on every bind, because recycled rows may have shown a
                // different item.
                iconView.setImageTintList(R.color.text_second_primary_1)
            } else {
                iconView.hideView()
            }
        }
    }
}
