/*
 * Binds the views of a toolbar layout found in the given activity, then lets callers set icons,
 * texts, titles, visibility and styles on that binding. setupToolbar must run first, after the
 * activity's content view exists. Until it has found the toolbar_view layout, every other method
 * reads a null binding and does nothing. setupToolbar also installs the toolbar as the support
 * action bar, with an empty title and a back icon that calls onBackPressed. The getters expose the
 * toolbar, left icon and action text views for changes the helper does not cover.
 */
package com.seldetia.app.ui.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView
import com.bilibili.magicasakura.widgets.TintToolbar
import com.seldetia.app.util.ext.getStringOrEmpty
import app.ui.binding.ToolbarBinding

/**
 * Toolbar管理助手类
 *
 * 专门处理Toolbar的初始化、图标设置、文本设置和样式管理
 *
 * @property activity 关联的Activity
 */
class ToolbarHelper(private val activity: AppCompatActivity) {

    /**
     * Toolbar绑定对象
     */
    private var binding: ToolbarBinding? = null

    /**
     * 初始化Toolbar
     * 绑定Toolbar视图并设置返回按钮点击事件
     */
    fun setupToolbar() {
        // 绑定Toolbar视图，找不到时保留原有绑定
        activity.findViewById<ViewGroup>(com.seldetia.app.data.R.id.toolbar_view)
            ?.let { binding = ToolbarBinding.bind(it) }

        // If the lookup failed and no earlier binding exists, the whole setup is skipped. A later
        // call that does find the view rebinds it and installs everything again.
        binding?.let { toolbarBinding ->
            // 设置为Activity的ActionBar
            activity.run {
                // setSupportActionBar would show the activity's label as the title, so the next
                // step clears it to an empty string.
                setSupportActionBar(toolbarBinding.toolbar)

                // 清空ActionBar默认文字
                supportActionBar?.setTitle("")
            }

            // 设置返回按钮图标和点击事件
            toolbarBinding.toolbar.setNavigationIcon(com.seldetia.app.data.R.drawable.ic_baizeview_toolbar_back)
            // Back navigation goes through the activity's onBackPressed, so its own back handling
            // runs. setNavigationClickListener replaces this listener.
            toolbarBinding.toolbar.setNavigationOnClickListener {
                activity.onBackPressed()
            }
        }
    }

    /**
     * 设置左侧图标
     * @param iconResId 图标资源ID
     * @param onClick 点击事件监听器
     */
    fun setLeftIcon(@DrawableRes iconResId: Int, onClick: View.OnClickListener?) {
        // The view is made visible on every call, which undoes an earlier
        // setLeftIconVisible(false). A null onClick removes the listener set before.
        binding?.back?.apply {
            visibility = View.VISIBLE
            setImageResource(iconResId)
            setOnClickListener(onClick)
        }
    }

    /**
     * 设置右侧图标
     * @param iconResId 图标资源ID
     * @param onClick 点击事件监听器
     */
    fun setRightIcon(@DrawableRes iconResId: Int, onClick: View.OnClickListener?) {
        // Does the same as setLeftIcon, but for the "more" view on the right.
        binding?.more?.apply {
            visibility = View.VISIBLE
            setImageResource(iconResId)
            setOnClickListener(onClick)
        }
    }

    fun setRightIconEnabled(enabled: Boolean) {
        // Changes only the enabled state. Visibility is handled separately by setRightIconVisible.
        binding?.more?.isEnabled = enabled
    }

    fun setRightIconVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon gives up its space in the layout.
        binding?.more?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitleColor(@ColorRes resId: Int) {
        // The colour resource is resolved through the activity's theme at call time, so a later
        // theme switch does not re-resolve it.
        binding?.toolbar?.setTitleTextColor(activity.getColor(resId))
    }

    /**
     * 设置操作文字
     * @param textResId 文字资源ID
     * @param onClick 点击事件监听器
     */
    fun setActionTextResClickable(textResId: Int, onClick: View.OnClickListener?) {
        // The text comes from the getStringOrEmpty extension called on the text view, unlike
        // setActionTextRes, which uses activity.getString.
        binding?.toolbarTitle?.apply {
            visibility = View.VISIBLE
            text = getStringOrEmpty(textResId)
            setOnClickListener(onClick)
        }
    }

    /**
     * 设置操作文字
     * @param text 文字内容
     * @param onClick 点击事件监听器
     */
    fun setActionTextClickable(text: String?, onClick: View.OnClickListener?) {
        binding?.toolbarTitle?.apply {
            visibility = View.VISIBLE
            // The this qualifier is needed because the text parameter shadows the view's text
            // property.
            this.text = text
            setOnClickListener(onClick)
        }
    }


    fun getLeftIcon(): TintImageView? {
        // Returns null until setupToolbar has bound the layout.
        return binding?.back
    }

    /**
     * 获取Toolbar视图对象
     *
     * @return TintToolbar实例
     */
    fun getToolbar(): TintToolbar? {
        return binding?.toolbar
    }

    /**
     * 获取操作文本视图对象
     *
     * @return TintTextView实例
     */
    fun getActionText(): TintTextView? {
        return binding?.toolbarTitle
    }

    /**
     * 设置Toolbar可见性
     *
     * @param hidden true隐藏，false显示
     */
    fun setToolbarHidden(hidden: Boolean) {
        binding?.toolbar?.let {
            // Hides only the toolbar view. The shadow divider has its own switch in
            // setDividerVisible.
            it.visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置左侧图标可见性
     *
     * @param visible true显示，false隐藏
     */
    fun setLeftIconVisible(visible: Boolean) {
        binding?.back?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setLogo(@DrawableRes resId: Int) {
        binding?.toolbar?.setLogo(resId)
    }

    fun setLogoTintColor(@ColorRes resId: Int) {
        // 基于TintToolbar实现Tint功能
        binding?.toolbar?.setLogoTintColorResource(resId)
    }


    fun setNavigationClickListener(listener: View.OnClickListener?) {
        // Replaces the onBackPressed listener installed by setupToolbar. Passing null leaves the
        // navigation icon with no action.
        binding?.toolbar?.setNavigationOnClickListener(listener)
    }

    /**
     * 设置操作文本可见性
     *
     * @param visible true显示，false隐藏
     */
    fun setActionTextVisible(visible: Boolean) {
        binding?.toolbarTitle?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置操作文本
     *
     * @param textResId 文本资源ID
     */
    fun setActionTextRes(@StringRes textResId: Int) {
        // Resources.getString throws if the id does not resolve, whereas setActionTextResClickable
        // goes through getStringOrEmpty.
        binding?.toolbarTitle?.let { it.text = activity.getString(textResId) }
    }

    /**
     * 设置操作文本
     *
     * @param text 文本内容
     */
    fun setActionText(text: String?) {
        binding?.toolbarTitle?.let { it.text = text }
    }

    /**
     * 设置标题文本（资源ID）
     *
     * @param titleResId 标题资源ID
     */
    fun setTitleRes(@StringRes titleResId: Int) {
        // Writes straight to the toolbar's title, not through the action bar title that
        // setupToolbar cleared.
        binding?.toolbar?.let { it.title = activity.getString(titleResId) }
    }

    /**
     * 设置标题文本
     *
     * @param title 标题文本
     */
    fun setTitle(title: CharSequence?) {
        binding?.toolbar?.let { it.title = title }
    }

    /**
     * 设置标题是否居中
     *
     * @param centered true居中，false左对齐
     */
    fun setTitleCentered(centered: Boolean) {
        binding?.toolbar?.let {
            // Title and subtitle are switched together, so they never end up with different
            // alignments.
            it.isTitleCentered = centered
            it.isSubtitleCentered = centered
        }
    }

    /**
     * 重置Toolbar样式到默认状态
     * 恢复为默认的Navigation图标
     */
    fun resetToolbarStyle() {
        // reset() runs first, so the navigation icon and white title colour below are applied over
        // whatever it restores. The navigation click listener is left unchanged.
        binding?.toolbar?.reset()

        // 设置默认Navigation图标
        binding?.toolbar?.setNavigationIcon(com.seldetia.app.data.R.drawable.ic_baseview_toolbar_back)
        binding?.toolbar?.setTitleTextColor(Color.WHITE)
    }

    /**
     * 设置分割线可见性
     *
     * @param visible true显示，false隐藏
     */
    fun setDividerVisible(visible: Boolean) {
        // The shadow view serves as the divider under the toolbar.
        binding?.shadow?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
