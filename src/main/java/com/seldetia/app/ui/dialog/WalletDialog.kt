/*
 * Shows a bottom dialog with a three-column grid of wallet platforms and reports the tapped
 * platform to the caller. The chained setters must run before the dialog is shown.
 * setLinkAddresses must come before setPlatforms, because setPlatforms builds the ItemWalletVO
 * list immediately and reads linkAddresses at that moment to mark platforms as bound. When the
 * view is created, convertView hands that list to PlatformAdapter. It also wires an adapter
 * listener that dismisses the dialog and forwards the item and its position to the caller's
 * ClickListener.
 */
package com.seldetia.app.ui.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.helper.AppUtils
import app.ui.binding.EmptyListBinding
import app.ui.binding.ItemBadgeBinding

import com.seldetia.app.data.entity.island.nft.ChainNftPlatformEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.ui.base.BindingViewHolder
import com.seldetia.app.ui.vo.ItemWalletVO

import image.ThumbnailUrlLoader

/**
 * 钱包对话框
 * 显示可绑定的平台列表，并处理用户选择事件
 */
class WalletDialog : BaseDialogFragment() {
    companion object {
        /**
         * 创建新的WalletDialog实例
         * @return 新的对话框实例
         */
        fun newInstance(): WalletDialog {
            return WalletDialog()
        }
    }

    /**
     * 视图绑定对象
     */
    private var binding: EmptyListBinding? = null

    /**
     * 链接地址列表
     */
    private var linkAddresses: List<NftLinkAddressesEntity>? = null

    /**
     * 提示文本
     */
    private var notice: String? = null

    /**
     * 点击监听器
     */
    private var clickListener: ClickListener? = null

    /**
     * 平台项目列表
     */
    private var items: MutableList<ItemWalletVO> = mutableListOf()

    /**
     * 已绑定平台列表
     */
    private val listBindPlat: ArrayList<String> by lazy {
        // Cleared and refilled from the current link addresses on each setPlatforms call.
        ArrayList()
    }

    /**
     * 关闭按钮点击处理
     * @param view 点击的视图
     */
    private fun dismissOnClick(view: View) {
        // Wired to contentLayout in initListener, so tapping that area closes the dialog without
        // notifying clickListener.
        dismiss()
    }

    /**
     * 打开帮助文档链接
     * @param view 触发点击的视图
     */
    private fun openHelpLink(view: View) {
        // 处理帮助文档链接点击事件
        IslandLinkHelper.handleLinkDefault(mActivity, "https://help.example/p/314728062489157632")
    }

    /**
     * 打开页脚链接
     * @param view 触发点击的视图
     */
    private fun openFooterLink(view: View) {
        // 处理页脚链接点击事件
        IslandLinkHelper.handleLinkDefault(mActivity, "https://help.example/p/314728062489157632")
    }

    /**
     * 标记已绑定的平台状态
     * @param platforms 平台列表
     * @param list 已绑定平台名称列表
     * @return 更新后的平台列表
     */
    private fun markBoundPlatforms(
        platforms: MutableList<ItemWalletVO>,
        list: MutableList<String>
    ): MutableList<ItemWalletVO> {
        // 遍历当前数据，更新绑定状态
        for (address in platforms) {
            // Matching is by exact platform name. For example, list ["A", "B"] marks items whose
            // platform is "A" or "B" and leaves the rest unchanged.
            if (list.contains(address.platform)) {
                // Only ever sets the flag to true; this method never resets it.
                address.hasBind = true
            }
        }
        // Mutates and returns the same list it received, so buildItems can ignore the return
        // value.
        return platforms
    }

    /**
     * 根据平台实体构建视图对象列表
     * @param platforms 平台实体列表
     * @return 转换后的视图对象列表
     */
    private fun buildItems(platforms: List<ChainNftPlatformEntity>?): MutableList<ItemWalletVO> {
        // A null platforms list yields an empty grid.
        val items = mutableListOf<ItemWalletVO>()
        // 遍历平台实体列表创建视图对象
        platforms?.forEach {
            // Every item starts unbound; only the link-address pass below can set hasBind.
            items.add(ItemWalletVO(
                id = it.id, 
                platform = it.name, 
                platformName = it.displayName, 
                imgUrl = it.icon, 
                hasBind = false, 
                type = it.type, 
                goto = it.`goto`, 
                multiAddr = it.multiAddr
            ))
        }

        // 处理已绑定的平台链接地址
        linkAddresses?.let {
            // When linkAddresses is null or empty, listBindPlat keeps whatever it held and no item
            // is marked bound.
            if (it.isNotEmpty()) {
                // Clearing first stops names from an earlier setPlatforms call from marking
                // platforms in this one.
                listBindPlat.clear()
                it.forEach { address ->
                    val plat = address.plat
                    // Addresses without a plat are skipped; for example, plats ["A", null, "B"]
                    // leave listBindPlat as ["A", "B"].
                    if (plat != null) {
                        listBindPlat.add(plat)
                    }
                }
                
                // 更新绑定状态
                markBoundPlatforms(items, listBindPlat)
            }
        }
        
        return items
    }

    /**
     * 配置视图
     * 初始化列表和布局
     */
    private fun convertView() {
        // Returns early without a binding, so listeners and the adapter are set up only on an
        // inflated view.
        val localBinding = binding ?: return
        // 初始化快捷事件监听
        initListener()

        // 设置提示文本
        if (!notice.isNullOrBlank()) {
            // notice is shown only when it holds non-whitespace text; null, empty or blank hides
            // the title view.
            localBinding.titleText.text = notice
            localBinding.titleText.visibility = View.VISIBLE
        } else {
            localBinding.titleText.visibility = View.GONE
        }

        // 配置RecyclerView
        val adapter = PlatformAdapter()
        val rv = localBinding.recyclerView

        // Three columns, matching the modulo 3 in GridSpacingDecoration; the two values must
        // change together.
        val gridLayoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)

        rv.layoutManager = gridLayoutManager
        // 添加列表项间距装饰器
        rv.addItemDecoration(GridSpacingDecoration(spacing = AppUtils.dp2px(10f)))
        // The adapter keeps a reference to this dialog's items list, not a copy.
        rv.adapter = adapter

        // 设置数据
        adapter.setItems(items)
        // 设置列表项点击监听
        adapter.setClickListener(object : ClickListener {
            // Dismisses before forwarding; index is the adapter position of the tapped cell.
            override fun onItemSelected(item: ItemWalletVO, index: Int) {
                dismiss()
                // 传递选择结果
                clickListener?.onItemSelected(item, index)
            }
        })
    }

    /**
     * 初始化事件监听器
     */
    private fun initListener() {
        // contentLayout is nullable on the binding, so no close handler is attached when that view
        // is absent.
        binding?.let {
            // 设置关闭按钮点击事件
            it.contentLayout?.setOnClickListener { this@WalletDialog.dismissOnClick(it) }
        }

        // Both emptyText and emptyIcon open the same help page through IslandLinkHelper with the
        // hosting activity.
        binding?.let {
            // 设置帮助按钮点击事件
            it.emptyText.setOnClickListener { this@WalletDialog.openHelpLink(it) }
            // 设置页脚按钮点击事件
            it.emptyIcon.setOnClickListener { this@WalletDialog.openFooterLink(it) }
        }
    }

    /**
     * 设置钱包平台列表
     * @param list 平台实体列表
     * @return 当前对话框实例
     */
    fun setPlatforms(list: MutableList<ChainNftPlatformEntity>?): WalletDialog {
        // 构建视图对象并更新数据
        this.items = buildItems(list)

        return this
    }

    /**
     * 设置链接地址
     * @param addresses 链接地址列表
     * @return 当前对话框实例
     */
    fun setLinkAddresses(addresses: List<NftLinkAddressesEntity>?): WalletDialog {
        // Only stored here; it takes effect at the next setPlatforms call and does not alter items
        // already built.
        this.linkAddresses = addresses
        return this
    }

    /**
     * 设置点击监听器
     * @param clickListener 点击监听器
     * @return 当前对话框实例
     */
    fun setClickListener(clickListener: ClickListener): WalletDialog {
        // Invoked from the adapter listener in convertView, after dismiss.
        this.clickListener = clickListener
        return this
    }

    /**
     * 对话框创建时的初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框位置和大小
        gravity = Gravity.BOTTOM
        // Bottom-anchored with zero width margin; these BaseDialogFragment fields are set in
        // onCreate, before the view is inflated.
        widthMargin = 0f
        mHeight = -1f
        heightMargin = 52f
    }

    /**
     * 创建对话框视图
     */
    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because convertView and initListener read it after inflation.
        binding = EmptyListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * 视图创建完成后的处理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is built here, so a later setPlatforms call replaces this.items but does not
        // reach the adapter.
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图内容
        convertView()
    }

    /**
     * 点击监听器接口
     */
    interface ClickListener {
        /**
         * 项目选择回调
         * @param item 选中的项目
         * @param index 选中项的索引
         */
        fun onItemSelected(item: ItemWalletVO, index: Int)
    }

    /**
     * 平台列表适配器
     * 管理和展示可选平台列表
     */
    inner class PlatformAdapter : RecyclerView.Adapter<BindingViewHolder<ItemBadgeBinding>>() {
        /**
         * 平台列表数据
         */
        private var items: List<ItemWalletVO>? = ArrayList()

        /**
         * 点击监听器
         */
        private var clickListener: ClickListener? = null

        /**
         * 列表项点击处理
         * @param item 点击的项目
         * @param position 项目位置
         * @param view 点击的视图
         */
        private fun onItemClick(item: ItemWalletVO, position: Int, view: View) {
            // 传递点击事件
            clickListener?.onItemSelected(item, position)
        }

        /**
         * 绑定列表项视图
         * @param holder 视图持有者
         * @param position 项目位置
         */
        override fun onBindViewHolder(holder: BindingViewHolder<ItemBadgeBinding>, position: Int) {
            // Guards against positions outside the current list size.
            if (position < 0 || position >= itemCount) {
                return
            }

            // The !! cannot fail here: when items is null, getItemCount returns 0 and the check
            // above has already returned.
            val item = items!![position]
            // 设置平台名称
            holder.binding.title.text = item.platformName

            // 加载平台图标
            ThumbnailUrlLoader.loadSafe(item.imgUrl, holder.binding.icon)

            // 设置项目点击事件
            holder.binding.root.setOnClickListener{
                // The position captured at bind time is passed to the listener as the index.
                onItemClick(item,position, it)
            }
        }

        /**
         * 创建列表项视图
         * @param parent 父视图组
         * @param viewType 视图类型
         * @return 视图持有者
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ItemBadgeBinding> {
            return BindingViewHolder(
                ItemBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * 设置列表数据
         * @param items 新的数据列表
         */
        fun setItems(items: List<ItemWalletVO>?) {
            // Replaces the reference without notifying RecyclerView; convertView calls it once,
            // right after attaching the adapter.
            this.items = items
        }

        /**
         * 获取项目数量
         * @return 列表项数量
         */
        override fun getItemCount(): Int = items?.size ?: 0

        /**
         * 设置点击监听器
         * @param clickListener 点击监听器
         */
        fun setClickListener(clickListener: ClickListener) {
            // Set once from convertView; without it, taps on cells reach no listener.
            this.clickListener = clickListener
        }
    }

    /**
     * 网格项间距装饰类
     * 用于在网格项之间添加间距
     */
    class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * 获取项目偏移量
         * @param outRect 输出矩形，用于设置偏移量
         * @param view 要设置偏移的视图
         * @param parent 包含视图的父容器
         * @param state 当前视图状态
         */
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {

            // 统一应用底部间距
            outRect.bottom = spacing

            // 左侧增加间距
            outRect.left = spacing

            // 第一列左侧不需要间距
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                // Positions 0, 3, 6 and so on are the first column and get no left inset. For
                // example, position 4 is in the middle column and keeps a left inset of spacing.
                // Every cell keeps the bottom inset.
                outRect.left = 0
            }
        }
    }
}
