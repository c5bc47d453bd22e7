/*
 * Lists permission rows in a RecyclerView whose adapter holds PermissionItem objects, mixing title
 * rows of type 1 and checkable detail rows of type 0. setCheck marks each row from a permission
 * bitmask and stores a deep copy as the baseline. Taps then flip the live items, notify the
 * registered listener and refresh the row, and selectedData reports the rows whose checked flag
 * now differs from that baseline. updateEnabledState decides which rows may be toggled, and
 * hasPermission tests a bitmask against the channels the rows carry.
 */
package com.seldetia.app.island.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.data.R
import com.seldetia.app.permission.PermissionConstants
import com.seldetia.app.permission.PermissionItem
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.prefs.MmkvStore

class IslandPermissionView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(mContext, attrs, defStyle) {

    lateinit var permissionAdapter: PermissionsIdentityListAdapter
    /**
     * Baseline snapshot for selectedData. It stays empty until setCheck runs, so before that
     * selectedData returns nothing whenever rows exist.
     */
    private var originalPermissions: List<PermissionItem> = mutableListOf()

    init {
        initView()
    }

    fun hasPermission(currentPermission: Long, p: Long): Boolean {
        val ci: MutableList<Long> = mutableListOf()
        // Collects the channelId of every row, titles included, that currentPermission grants,
        // then passes p and those ids to PermissionUtils.checkPermissions.
        for (i in 0 until permissionAdapter.data.size) {
            if (PermissionUtils.hasPermission(currentPermission, permissionAdapter.data[i].channelId)) {
                ci.add(permissionAdapter.data[i].channelId)
            }
        }
        return PermissionUtils.checkPermissions(p, *ci.toTypedArray())
    }

    fun initView() {
        layoutManager = LinearLayoutManager(context)
        permissionAdapter = PermissionsIdentityListAdapter()
        adapter = permissionAdapter
        permissionAdapter.data.addAll(PermissionConstants.allPermissions)

        // With no item animator, the per-row refreshes after a toggle redraw without a change
        // animation.
        itemAnimator = null
    }

    val selectedData: MutableList<PermissionItem>
        get() {
            val selected: MutableList<PermissionItem> = mutableListOf()

            // Rows are compared by index against the snapshot, so a size mismatch, for example
            // after setData replaced the rows, yields an empty list.
            if (permissionAdapter.data.size != originalPermissions.size) {
                return selected
            }
            for (i in 0 until permissionAdapter.data.size) {
                // Only rows with the same name at the same index count. Example: if row A was
                // unchecked in the baseline and is now checked, the result is [A].
                if (permissionAdapter.data[i].name == originalPermissions[i].name) {
                    if (permissionAdapter.data[i].checked != originalPermissions[i].checked) {
                        selected.add(permissionAdapter.data[i])
                    }
                }
            }
            return selected
        }

    fun updateEnabledState(isAdministrator: Boolean, currentPermission: Long) {

        for (i in 0 until permissionAdapter.data.size) {
            if (!isAdministrator) {
                // For non-administrators, a true isLock flag in MmkvStore disables every row;
                // otherwise a row is enabled only if currentPermission grants its channel.
                if (!MmkvStore.getBoolean("isLock", false)) {
                    permissionAdapter.data[i].setEnabled(
                        PermissionUtils.hasPermission(
                            currentPermission,
                            permissionAdapter.data[i].channelId
                        )
                    )
                } else {
                    permissionAdapter.data[i].setEnabled(false)
                }
            } else {
                permissionAdapter.data[i].setEnabled(true)
            }
        }

        permissionAdapter.notifyDataSetChanged()
    }

    fun setCheck(permission: Long) {
        for (i in 0 until permissionAdapter.data.size) {
            permissionAdapter.data[i].setChecked(
                PermissionUtils.hasPermission(
                    permission,
                    permissionAdapter.data[i].channelId
                )
            )
        }
        permissionAdapter.notifyDataSetChanged()
        try {
            // Round-tripping through Gson builds new PermissionItem objects, so later toggles that
            // mutate the adapter's items leave the baseline unchanged. On failure the baseline is
            // emptied.
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
            val json = gson.toJson(permissionAdapter.data)
            originalPermissions = gson.fromJson(json, PermissionListType().type)
        } catch (e: Exception) {
            originalPermissions = mutableListOf()
            e.printStackTrace()
        }
    }

    fun setData(permissionItems: List<PermissionItem>) {
        // Starts from a fresh list and then adds the items; the baseline from setCheck is not
        // touched.
        permissionAdapter.setNewInstance(mutableListOf())
        permissionAdapter.data.addAll(permissionItems)
        permissionAdapter.notifyDataSetChanged()
    }

    inner class PermissionsIdentityListAdapter : BaseMultiItemQuickAdapter<PermissionItem, BaseViewHolder>(null) {
        init {
            addItemType(0,  R.layout.item_island_permissions_detail)
            addItemType(1,  R.layout.item_island_permissions_title)
        }

        override fun convert(helper: BaseViewHolder, item: PermissionItem) {
            when(item.itemType){
                0 -> {
                    convertItem(helper,item)
                }
                1 -> {
                    convertTitle(helper,item)
                }
            }
        }

        private fun convertTitle(helper: BaseViewHolder, item: PermissionItem){
            helper.setText(R.id.tv_user_permission_item_title,item.displayName)

        }

        fun convertItem(helper: BaseViewHolder, item: PermissionItem){
            val position = getItemPosition(item)
            // A detail row ends its group when the next row is a title or when it is the last row.
            // Example: in [title, A, B, title, C], B and C qualify, so they get the rounded
            // background and no divider, while A keeps its divider.
            var isCheck = if(position + 1 < data.size){
                data[position + 1].itemType == 1
            }else{
                position == data.size - 1
            }
            //圆角logic位置 ,最下层和标题上层都用圆角
            helper.itemView.setBackgroundResource(if (isCheck) R.drawable.bg_home_top else R.color.home_top_bg)
            //分割线
            helper.setGone(R.id.view_divider,isCheck)
            helper.setText(R.id.tv_user_permission_item_title,item.displayName)
                .setText(R.id.tv_user_permission_item_description,item.description)
            helper.setImageResource(R.id.permission_check, if (item.checked) R.drawable.ic_common_checkbox_checked else R.drawable.ic_common_checkbox_unchecked)

            // Disabled rows get a dimmed, disabled checkbox. A disabled view does not deliver
            // clicks, so a listener left from an earlier binding does not fire.
            if(!item.enabled){
                helper.getView<ImageView>(R.id.permission_check).alpha = 0.2f
                helper.setTextColor(R.id.tv_user_permission_item_title, mContext.getColor(R.color.text_click_enable_not_2) )
                helper.setEnabled(R.id.permission_check, false)
            }else{
                helper.setEnabled(R.id.permission_check, true)
                helper.setTextColor(R.id.tv_user_permission_item_title, mContext.getColor(R.color.text_primary) )
                helper.getView<ImageView>(R.id.permission_check).alpha = 1f
                helper.getView<ImageView>(R.id.permission_check).setOnClickListener { v ->
                    // Granting this permission asks for confirmation first
                    if (item.channelId == 8L && !item.checked && context is Activity) {
                        SimpleDialogUtils.showDefaultConfirmDialog(context as Activity,
                            "超级管理员权限的极大，建议只对少数值得信任的成员开放。"){ dialog ->
                            setItemChecked(item, !item.checked)
                        }
                    } else {
                        setItemChecked(item, !item.checked)
                    }
                }
            }
        }

        fun setItemChecked(item: PermissionItem, checked: Boolean) {
            item.checked = checked
            permissionChangeListener?.onPermissionChanged(item)
            // Adds the header count because adapter positions include headers, while
            // getItemPosition indexes the data list.
            permissionAdapter.notifyItemChanged(getItemPosition(item) + permissionAdapter.headerLayoutCount)
        }
    }

    interface PermissionChangeListener {
        fun onPermissionChanged(item: PermissionItem)
    }

    private var permissionChangeListener: PermissionChangeListener? = null

    fun setPermissionChangeListener(mPermissionChangeListener: PermissionChangeListener) {
        permissionChangeListener = mPermissionChangeListener
    }

    /**
     * Keeps the generic List<PermissionItem> type so Gson can rebuild a typed list in setCheck.
     */
    private class PermissionListType : TypeToken<List<PermissionItem>>()
}
