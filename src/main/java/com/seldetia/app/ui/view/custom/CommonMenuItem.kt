/*
 * Builds one settings row by inflating a layout with an icon, a name, a trailing arrow, a divider
 * and several value widgets. Its XML attributes are read once to pick which value widget is shown:
 * text, image, color, level or switch. The chosen type is stored in menuType and set only in the
 * constructor. The value getters and setters check that type, so calls meant for another type do
 * nothing or return false, an empty string or null. Name, icon, tint, arrow and divider setters
 * apply to every row, and the row's height is resolved against a 54dp default.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.helper.ViewUtils
import app.ui.binding.IslandUserCardBinding
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.R
import com.seldetia.app.util.ext.hideView

/**
 * 定制的通用菜单栏目组件。
 * 支持显示几种不同的设置信息，比如：文字、开关、颜色、图片、等级
 *
 * @property menuType Int
 * @property binding IslandUserCardBinding
 */
class CommonMenuItem : TintFrameLayout {

    // 显示信息类型值（枚举类型）
    private var menuType = MenuItemType.NONE.value

    /**
     * Inflated in the property initializer, which runs before the constructor body, so binding is
     * already attached when the attributes are applied.
     */
    private val binding: IslandUserCardBinding =
            IslandUserCardBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, define: Int) : super(context, attrs, define) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItem)

        // 设置图标
        val iconId = typedArray.getResourceId(2, -1)
        // -1 is what getResourceId returns when the attribute is absent, and it hides the icon.
        if (iconId == -1) {
            binding.AcGenderIv.visibility = View.GONE
        } else {
            binding.AcGenderIv.visibility = View.VISIBLE
            binding.AcGenderIv.setImageDrawable(ContextCompat.getDrawable(context, iconId))
        }

        // 设置图标颜色
        val iconTintId = typedArray.getResourceId(3, -1)
        if (iconTintId == -1) {
            // Without a tint attribute, the icon falls back to the text_second_primary_2 color.
            binding.AcGenderIv.setImageTintList(com.seldetia.app.data.R.color.text_second_primary_2)
        } else {
            binding.AcGenderIv.setImageTintList(iconTintId)
        }

        // 显示名字颜色
        val nameColorId = typedArray.getResourceId(6, -1)
        if (nameColorId != -1) {
            binding.AcNameTv.setTextColorById(nameColorId)
        }
        // 显示名字
        binding.AcNameTv.text = typedArray.getString(5) ?: ""

        // 显示更多图标
        binding.AcVipIv.visibility = if (typedArray.getBoolean(10, true)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 显示分隔线
        binding.AcSplitView.visibility = if (typedArray.getBoolean(0, true)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 获取项目类型
        menuType = typedArray.getInt(9, MenuItemType.NONE.value)

        // 判断显示不同的控件和信息
        binding.AbLinerInfo.visibility = View.VISIBLE
        // The info container was just made visible and is hidden again only for NONE. Each other
        // type reveals only its own widget, and an unmatched value leaves the container visible
        // with no widget turned on here.
        if (menuType == MenuItemType.NONE.value) {
            // 隐藏信息
            binding.AbLinerInfo.visibility = View.GONE
        } else if (menuType == MenuItemType.TEXT.value) {
            // 文本
            val textColor = typedArray.getResourceId(7, -1)
            if (textColor != -1) {
                binding.AcDescTv.setTextColorById(textColor)
            }
            binding.AcDescTv.visibility = View.VISIBLE
        } else if (menuType == MenuItemType.IMAGE.value) {
            // 图片
            binding.AcIvCoverImg.visibility = View.VISIBLE
        } else if (menuType == MenuItemType.COLOR.value) {
            // 颜色
            binding.AcCivHead.visibility = View.VISIBLE
        } else if (menuType == MenuItemType.LEVEL.value) {
            binding.AcLevelView.visibility = View.VISIBLE
        } else if (menuType == MenuItemType.CHECKBOX.value) {
            binding.AcSwitchChat.visibility = View.VISIBLE
        }

        // 设置文本内容
        val textContent = typedArray.getString(8)
        // Text content is applied only for the TEXT type, so the same attribute is ignored on
        // other rows.
        if (menuType == MenuItemType.TEXT.value && textContent != null) {
            binding.AcDescTv.text = textContent
        }

        // 设置图片内容
        val iconImageId = typedArray.getResourceId(4, -1)
        if (menuType == MenuItemType.IMAGE.value && iconImageId != -1) {
            binding.AcIvCoverImg.setImageResource(iconImageId)
        }

        // 设置颜色内容
        val colorValue = typedArray.getColor(1, Color.BLACK)
        if (menuType == MenuItemType.COLOR.value) {
            setMenuColorValue(colorValue)
        }

        // Recycled last because every attribute read above comes from this array.
        typedArray.recycle()
    }


    /**
     * 设置等级值
     *

     * @param levelValue Long
     * @param level Int
     * @param extra Long
     */
    fun setMenuLevel(levelValue: Long, level: Int, extra: Long) {
        // A level of 0 or less hides the level view whatever the row type; otherwise the view is
        // shown and bound.
        if (level <= 0) {
            binding.AcLevelView.visibility = View.GONE
        } else {
            binding.AcLevelView.visibility = View.VISIBLE
            binding.AcLevelView.bindLevel(levelValue, level, extra)
        }
    }

    // 获取控件状态
    fun getMenuCheckValue(): Boolean {
        // Returns false for any row that is not CHECKBOX, so false does not prove that a switch
        // exists and is off.
        return if (menuType == MenuItemType.CHECKBOX.value) {
            binding.AcSwitchChat.isChecked
        } else {
            false
        }
    }

    // 获取对应图片控件
    fun getMenuImageView(): ImageView? {
        return if (menuType == MenuItemType.IMAGE.value) {
            binding.AcIvCoverImg
        } else {
            null
        }
    }

    fun getMenuTextValue(): String {
        return if (menuType == MenuItemType.TEXT.value) {
            binding.AcDescTv.text.toString()
        } else {
            ""
        }
    }


    fun getMenuTextView(): TextView? {
        return if (menuType == MenuItemType.TEXT.value) {
            binding.AcDescTv
        } else {
            null
        }
    }

    fun getMenuValueColor(): ImageView? {
        return if (menuType == MenuItemType.COLOR.value) {
            binding.AcCivHead
        } else {
            null
        }
    }


    /**
     * 固定默认高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super first measures the children with the original specs. The row's own height is then
        // resolved against 54dp, which is 108px at density 2: EXACTLY 200 gives 200, AT_MOST 80
        // gives 80 and UNSPECIFIED gives 108.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 自身为FrameLayout，使用默认控件的测量方式，高度默认为54dp
        val newHeightSize = FrameLayout.resolveSize(ViewUtils.dpToPx(54f).toInt(), heightMeasureSpec)
        // Width is taken straight from the spec size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), newHeightSize)
    }

    // 设置分隔线
    fun setDividerLineEnable(enable: Boolean) {
        binding.AcSplitView.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 设置按钮
    fun setIvMoreVisible(visible: Boolean) {
        binding.AcVipIv.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 更改项目的选中状态
    fun setMenuCheckState(value: Boolean) {
        if (menuType == MenuItemType.CHECKBOX.value) {
            // Setting the state goes through the switch itself, so a listener added with
            // setSwitchCheckChangeListener is called when the state actually changes.
            binding.AcSwitchChat.isChecked = value
        }
    }

    // 设置颜色值
    fun setMenuColorValue(@ColorInt color: Int) {
        if (menuType == MenuItemType.COLOR.value) {
            binding.AcCivHead.setImageDrawable(ColorDrawable(color))
        }
    }

    // 更新项目图标
    fun setMenuIcon(@DrawableRes drawable: Int) {
        // -1 hides the icon, matching how the constructor treats a missing icon attribute.
        if (drawable == -1) {
            binding.AcGenderIv.visibility = View.GONE
        } else {
            binding.AcGenderIv.visibility = View.VISIBLE
            binding.AcGenderIv.setImageDrawable(ContextCompat.getDrawable(context, drawable))
        }
    }

    // 更新项目图标颜色
    fun setMenuIconTint(@ColorRes color: Int) {
        if (color == -1) {
            binding.AcGenderIv.setImageTintList(com.seldetia.app.data.R.color.text_second_primary_2)
        } else {
            binding.AcGenderIv.setImageTintList(color)
        }
    }

    // 设置显示名字
    fun setMenuName(name: String?) {
        binding.AcNameTv.text = name ?: ""
    }

    // 设置显示名字颜色
    fun setMenuNameColor(@ColorRes color: Int) {
        binding.AcNameTv.setTextColorById(color)
    }

    // 更新文本值
    fun setMenuTextValue(value: String?) {
        if (menuType == MenuItemType.TEXT.value) {
            binding.AcDescTv.text = value ?: ""
        }
    }

    // 设置红点样式
    fun setRedPointState(redPoint: Boolean) {

        // A true call shows the info container, calls hideView on each of its children and shows
        // AcRankBottomView. A false call only hides AcRankBottomView and does not undo those
        // hideView calls.
        if (redPoint) {
            binding.AbLinerInfo.visibility = View.VISIBLE
            for (childView in binding.AbLinerInfo.children) {
                childView.hideView()
            }
        }

        binding.AcRankBottomView.visibility = if (redPoint) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 设置开关状态监测事件
    fun setSwitchCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        // For a row that is not CHECKBOX, the listener is dropped without error.
        if (menuType == MenuItemType.CHECKBOX.value) {
            binding.AcSwitchChat.setOnCheckedChangeListener(listener)
        }
    }


    /**
     * 设置显示名字，字符串id版
     */
    fun setMenuName(@StringRes nameId: Int) {
        binding.AcNameTv.setText(context.getString(nameId))
    }

    // 更新项目文本值，可以通过字符串id更新
    fun setMenuTextValue(@StringRes id: Int) {
        if (menuType == MenuItemType.TEXT.value) {
            // getText keeps any styling from the string resource, unlike the String overload of
            // setMenuTextValue.
            binding.AcDescTv.text = context.getText(id)
        }
    }


}
