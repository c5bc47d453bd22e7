/*
 * Edits which role groups a red packet is limited to for one island. A switch turns the
 * restriction on or off, and a list holds the chosen roles. Every change is written to RoleCache
 * under the island id before the adapter changes, which keeps the cache and the list in step. New
 * roles arrive through the add_red_packet_role_event bus, and the header row opens the identity
 * picker.
 */
package com.seldetia.app.island.redpacket

import android.view.LayoutInflater
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.permission.DoRoleEntity
import app.ui.binding.MenuListBinding3
import app.ui.binding.TextActionBinding
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.custom.SwipeMenuLayout
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.nav.AppNavigator
import app.permission.RoleCache
import toast.ToastUtils2

class RoleRedPacketActivity : BaseMvvmActivity(R.layout.menu_list3) {

    private val mBinding by viewBinding(MenuListBinding3::bind)

    private val mAdapter: RoleAdapter by lazy { RoleAdapter() }
    private val addRoleHeadView: HeaderViewHolder by lazy { HeaderViewHolder() }

    private var islandId = 0L

    override fun initView() {
        // The observer, the switch and every RoleCache call use this id as their key; a missing
        // extra gives 0.
        this.islandId = intent.getLongExtra("is_island_id", 0)
        initObserver()
    }

    override fun initViews() {
        withToolbar { setTitle("特定身份组专属") }
        // vo.first is the on/off flag and vo.second is the mutable role list that the update
        // blocks below change in place.
        val vo = RoleCache[this.islandId]
        mBinding.menuItem.setMenuCheckState(vo.first)
        // Turning the switch off only hides the list and keeps the stored roles, so turning it
        // back on shows the same entries.
        mBinding.menuItem.setSwitchCheckChangeListener { button, isChecked ->
            RoleCache.update(this.islandId) { first = isChecked }
            if (isChecked) {
                mBinding.recyclerView.visibility = (View.VISIBLE)
            } else {
                mBinding.recyclerView.visibility = (View.GONE)
            }
        }
        // The header sits ahead of the data rows, so view positions are offset from item positions
        // by headerLayoutCount.
        mAdapter.addHeaderView(addRoleHeadView.headerVb.getRoot())
        mBinding.recyclerView.setAdapter(mAdapter)
        mAdapter.addChildClickViewIds(R.id.swipe_menu_content, R.id.menu_delete)
        // A delete removes the same entity from the cache and from the adapter, so neither keeps a
        // role the other has dropped.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.menu_delete -> {
                    val entity = this.mAdapter.getItem(position)
                    RoleCache.update(
                        this.islandId
                    ) { second.remove(entity) }
                    this.mAdapter.remove(entity)
                }

                R.id.swipe_menu_content -> {
                    // The position here counts data items only, so the header count is added to
                    // reach the row's view; with one header, item 0 is at view position 1.
                    val layout = this.mAdapter.getViewByPosition(
                        position + this.mAdapter.headerLayoutCount,
                        R.id.swipe_menu_layout
                    )
                    // Tapping the content closes an open swipe menu; if the view is not found or
                    // is not a SwipeMenuLayout, nothing happens.
                    if (layout is SwipeMenuLayout) layout.close()
                }
            }
        }
        mAdapter.addData(vo.second)
        if (vo.first) {
            mBinding.recyclerView.visibility = (View.VISIBLE)
        } else {
            mBinding.recyclerView.visibility = (View.GONE)
        }
    }

    override fun initData2() {
    }

    fun initObserver() {
        // The subscription uses this activity as its lifecycle owner, and each non-null event adds
        // the role to the cache and to the list.
        LiveEventBus.get<DoRoleEntity>("add_red_packet_role_event")
            .observe(this) { entity: DoRoleEntity? ->
                if (entity != null) {
                    RoleCache.update(
                        this.islandId
                    ) { second.add(entity) }
                    this.mAdapter.addData(entity!!)
                }
            }
    }

    inner class HeaderViewHolder {
        val headerVb = TextActionBinding.inflate(LayoutInflater.from(this@RoleRedPacketActivity))

        init {
            headerVb.getRoot().setDebouncedClickListener {
                // The cap is checked before navigating, so no picker opens once the island's role
                // list is full.
                if (RoleCache.isFull(
                        this@RoleRedPacketActivity.islandId
                    )
                ) {
                    ToastUtils2.show("最多添加20个身份组")
                    return@setDebouncedClickListener
                }
                AppNavigator.getInstance()
                    .gotoIsIslandChannelIdentity(
                        this@RoleRedPacketActivity,
                        this@RoleRedPacketActivity.islandId,
                        null,
                        3,
                        true
                    )
            }
        }
    }

    class RoleAdapter : BaseQuickAdapter<DoRoleEntity, BaseViewHolder>(
        R.layout.menu_item3_role
    ) {
        override fun convert(
            helper: BaseViewHolder,
            item: DoRoleEntity
        ) {
            // Each row shows the content area and hides the divider and the edit icon. A null
            // title becomes an empty string, and the title color comes from item.color through
            // ColorUtils, with text_primary passed as the resource alternative.
            helper.setGone(R.id.swipe_menu_content, false)
            helper.setGone(R.id.view_divider_line, true)
            helper.setGone(R.id.iv_role_edit_icon, true)
            helper.setText(R.id.tv_role_item_title, StringUtils.nullToEmpty(item.title))
            helper.setTextColor(
                R.id.tv_role_item_title, ColorUtils.parseColorOrRes(
                    item.color, com.seldetia.app.data.R.color.text_primary
                )
            )
        }
    }

    companion object
}
