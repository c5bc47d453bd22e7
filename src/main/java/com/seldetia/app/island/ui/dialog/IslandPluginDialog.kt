/*
 * Shows a popup listing gadget choice groups for one island group and lets the user install or
 * uninstall gadgets from it. showForGroup stores the group id and position, requests the groups
 * through IslandLogic, fills GadgetChoiceAdapter with the result, wires the help and dismiss
 * clicks, and shows the popup. A tap on a type-2 item flips its isInstalled flag at once, redraws
 * the row, and sends the new state through setGadgetInstalled. On success the returned list is
 * posted as an IslandGadgetListEvent on the default EventBus. On failure the flag is flipped back
 * and the reason is toasted.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IslandGadgetChoiceEntity
import com.seldetia.app.data.entity.island.IslandGadgetChoiceGroupEntity
import com.seldetia.app.data.entity.island.IslandGadgetListResultEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.sort.IsSortGroup
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.adapter.GadgetChoiceAdapter
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.BasePopupWindow
import app.island.config.IslandConstants
import app.ui.binding.FrameRecyclerBinding
import events.IslandGadgetListEvent
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

/**
 * 选择功能插件
 */
class IslandPluginDialog(mContext: Context, logic: IslandLogic?)
    : BasePopupWindow(mContext, true, false) {

    private val context: Context = mContext
    private val binding: FrameRecyclerBinding
    /**
     * Falls back to the shared IslandLogic instance when the constructor gets null.
     */
    private val islandLogic = logic ?: IslandLogic.getInstance()
    private var adapter: GadgetChoiceAdapter? = null
    /**
     * Zero means no group is set; loadChoiceGroups makes no request while this is zero or
     * negative.
     */
    private var groupId: Long = 0
    /**
     * Passed to the adapter's loadGroups together with the fetched list.
     */
    private var position: Int = 0


    /**
     * 加载可用的功能列表
     */
    private fun loadChoiceGroups() {
        // For example, showForGroup(0, 3) still shows the popup, but no list request is made.
        if (groupId <= 0) {
            return
        }
        islandLogic.listGadgetChoiceGroups(groupId, object : ResultCallback<CommonListResultEntity<IslandGadgetChoiceGroupEntity>> {
            override fun onFinish(result: CommonListResultEntity<IslandGadgetChoiceGroupEntity>?) {
                // A null result or list leaves the adapter as it was; a failed request only shows
                // a toast.
                if (result?.list != null) {
                    adapter!!.loadGroups(result.list, position)
                }
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    /**
     * 安装/卸载功能插件
     */
    private fun installGadget(gadget: IslandGadgetChoiceEntity) {
        // This local shadows the field. It holds the adapter's current group id, or HEAD_GROUP_ID
        // when no group is set, while the field this.groupId is sent as the first argument.
        val groupId = adapter?.group?.id ?: IsSortGroup.HEAD_GROUP_ID
        // gadget.isInstalled was already flipped by the caller, so it carries the requested new
        // state.
        islandLogic.setGadgetInstalled(this.groupId, gadget.gadgetId, gadget.isInstalled, groupId, object : ResultCallback<IslandGadgetListResultEntity> {
            override fun onFinish(result: IslandGadgetListResultEntity?) {
                if (result?.gadgetList != null) {
                    // The qualified this is required because a plain groupId here would resolve to
                    // the local adapter-group id declared above.
                    EventBus.getDefault().post(IslandGadgetListEvent(this@IslandPluginDialog.groupId, result.gadgetList))
                }
            }

            override fun onError(code: Int, reason: String) {
                // The isInstalled flip made before the request is undone, and a toast is shown.
                gadget.isInstalled = !gadget.isInstalled
                // The whole list is redrawn because the item's position is not known in this
                // callback.
                adapter?.notifyDataSetChanged()
                ToastUtils2.show(reason)
            }
        })
    }



    /**
     * 启动控件
     */
    private fun initList() {

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = GadgetChoiceAdapter()
        binding.recyclerView.adapter = adapter!!

        adapter!!.addChildClickViewIds(R.id.plugin_layout)
        adapter!!.addChildClickViewIds(R.id.action)
        // Each item is cast to GadgetChoiceItem, so every adapter item must be of that type.
        adapter!!.setOnItemChildClickListener { _, view, i ->
            val item = adapter!!.getItem(i) as GadgetChoiceAdapter.GadgetChoiceItem
            when (view.id) {
                R.id.action -> {
                    // Only type-2 items react; taps on other items are ignored.
                    if (item.type == 2) {
                        // The action button toggles both ways; the flag is flipped first so the
                        // row redraws at once and installGadget sends the new state.
                        item.gadget.isInstalled = !item.gadget.isInstalled
                        adapter!!.notifyItemChanged(i)
                        installGadget(item.gadget)
                    }
                }
                R.id.plugin_layout -> {
                    val gadget = item.gadget
                    // Tapping the row body only installs: an item that is already installed is
                    // left unchanged.
                    if (!gadget.isInstalled && item.type == 2) {
                        gadget.isInstalled = true
                        adapter!!.notifyItemChanged(i)
                        installGadget(gadget)
                    }
                }
            }
        }
    }


    /**
     * 设置是否是编辑模式
     */
    fun setEditModel(editModel: Boolean) {
        // Switches the adapter's edit mode and redraws every row; nothing happens if the adapter
        // is null.
        adapter?.setEditMode(editModel)
        adapter?.notifyDataSetChanged()
    }

    fun setGroup(group: IslandGroupEntity?) {
        adapter?.setGroup(group)
    }



    /**
     * 打开Help
     */
    fun openHelp() {
        AppNavigator.getInstance().gotoChannelActivity(context, IslandConstants.pointsRoleId, IslandConstants.banRoleId)
    }

    fun showForGroup(groupId: Long, position: Int) {

        this.groupId = groupId
        this.position = position
        loadChoiceGroups()

        // The listeners are set again on each call and replace the previous ones.
        binding.startEmptyText.setOnClickListener {
            this.openHelp()
        }
        binding.transferRecycler.setOnClickListener {
            this.dismiss()
        }

        // The popup is shown after the request is sent, so the list may fill in while the popup is
        // already visible.
        show()
    }

    companion object PluginDialogCompanion {
        private val TAG = "[${IslandPluginDialog::class.java.simpleName}] "
    }


    init {
        // The binding must be inflated and set as the view before initList, which attaches the
        // adapter to binding.recyclerView.
        binding = FrameRecyclerBinding.inflate(LayoutInflater.from(mContext), bottomPopupContainer, false)
        setView(binding.root)

        //初始化列表
        initList()
    }

}
