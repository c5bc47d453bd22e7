/*
 * Lets the user edit an island's permissions, held as a Long of flags parsed from the IslandEntity
 * passed under "is_island". onCreate parses that value twice: one copy stays untouched and the
 * other is edited. Each toggle adds or removes the item's channelId flag in the working copy. The
 * permission fetched in initView decides which items are enabled. On save, an unchanged value is
 * sent straight away; otherwise a confirm dialog runs first, and cancelling it restores the
 * untouched copy.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.helper.FastClickUtils
import app.island.state.IslandUpdateEvent
import app.prefs.MmkvStore
import app.ui.binding.IslandPermissionBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.island.ui.dialog.PermissionConfirmDialog
import com.seldetia.app.island.ui.view.IslandPermissionView
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionConstants
import com.seldetia.app.permission.PermissionItem
import com.seldetia.app.permission.PermissionManager
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.view.divline.GridBottomSpacingDecoration
import com.seldetia.app.util.ext.dpToPx
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

/** 岛内权限设置页。 */
class IsIslandPermissionListActivity : IslandActivity() {

    private lateinit var binding: IslandPermissionBinding
    /**
     * Working flags edited by toggles and sent on save.
     */
    private var currentPermission = 0L
    /**
     * Snapshot restored when the confirm dialog is cancelled.
     */
    private var originalPermission = 0L
    private var island: IslandEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IslandPermissionBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.root)
        // The intent must carry an IslandEntity under "is_island"; every later island!! depends on
        // it.
        island = intent.getSerializableExtra("is_island") as IslandEntity?
        originalPermission = PermissionUtils.parsePermission(island!!.permission)
        currentPermission = PermissionUtils.parsePermission(island!!.permission)
        initView()
        setupPermissionList()
    }

    private fun setupPermissionList() {
        setRightText(getString(R.string.save)) { view: View -> onTitleButtonClick(view) }
        binding.permissionView.setPermissionChangeListener(object :
            IslandPermissionView.PermissionChangeListener {
            override fun onPermissionChanged(changedItem: PermissionItem) {
                if (changedItem != null) {
                    // Unchecking an item whose channelId is in managerPermissionIds also disables
                    // it. The row is found in the adapter by matching channelId, and only that row
                    // is refreshed; checking never re-enables an item here.
                    if (!changedItem.checked && PermissionConstants.managerPermissionIds.contains(
                            changedItem.channelId
                        )
                    ) {
                        changedItem.enabled = false
                        val data: List<PermissionItem> =
                            binding.permissionView.permissionAdapter.data
                        var position = -1
                        for (i in data.indices) {
                            if (data[i].channelId == changedItem.channelId) {
                                position = i
                                break
                            }
                        }
                        binding.permissionView.permissionAdapter.data[position].enabled = false
                        binding.permissionView.permissionAdapter.notifyItemChanged(position)
                    }
                    // 权限变动
                    currentPermission = if (changedItem.checked) {
                        PermissionUtils.addFlag(currentPermission, changedItem.channelId)
                    } else {
                        // 取消授权
                        PermissionUtils.removeFlag(currentPermission, changedItem.channelId)
                    }
                }
            }
        })
    }

    private fun onTitleButtonClick(view: View) {
        if (!FastClickUtils.isFastClick()) {
            return
        }

        // An unchanged value is saved without asking; any difference first lists the selected
        // items for confirmation.
        if (currentPermission == PermissionUtils.parsePermission(island!!.permission)) {
            saveIslandPermission()
        } else {
            PermissionConfirmDialog.create()
                .setPermissionList(binding.permissionView.selectedData)
                .setConfirmListener(object : PermissionConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        saveIslandPermission()
                    }

                    override fun onCancel() {
                        // Resets both the working flags and the on-screen checks to the value
                        // parsed in onCreate.
                        currentPermission = originalPermission
                        binding.permissionView.setCheck(originalPermission)
                    }
                })
                .show(this)
        }
    }

    private fun initView() {
        setTitle("权限设置")

        binding.permissionView.setBackgroundResource(0)
        binding.permissionView.addItemDecoration(GridBottomSpacingDecoration(dpToPx(20f).toFloat()))
        // Writes false under "isLock" each time the page is built.
        MmkvStore.putBoolean("isLock", false)
        binding.permissionView.setCheck(currentPermission)

        // A null result is ignored; otherwise updateEnabledState gets the fetched value and
        // whether the island's uid equals the current user's uid.
        PermissionManager.getInstance().fetchIslandPermission(
            island!!.id,
            object : ResultCallback<Long?> {
                override fun onFinish(permission: Long?) {
                    if (permission == null) return
                    val permissionValue = permission
                    binding.permissionView.updateEnabledState(
                        island!!.uid == userUid,
                        permissionValue
                    )
                    // uid 与当前用户一致时刷新各权限项的可用状态
                    if (island!!.uid == userUid) {
                        updatePermissionStates()
                    }
                }

                override fun onError(errorCode: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            }
        )
    }

    /**
     * 更新权限的enabled状态：如果没有某个管理权限，则该权限项不可点击。
     */
    private fun updatePermissionStates() {
        // For each item, enabled becomes false and the inner loop stops if its channelId is one of
        // managerPermissionIds and it is unchecked; every other inner pass sets it true. Example:
        // with ids [A, B], an unchecked item B is set true on A, then false on B. With an empty id
        // list no item is touched.
        val data: List<PermissionItem> = binding.permissionView.permissionAdapter.data
        for (i in data.indices) {
            for (managerId in PermissionConstants.managerPermissionIds) {
                if (data[i].channelId == managerId && !data[i].checked) {
                    data[i].enabled = false
                    break
                }
                data[i].enabled = true
            }
        }
        binding.permissionView.permissionAdapter.notifyDataSetChanged()
    }

    private fun saveIslandPermission() {
        islandLogic.updateIslandPermission(
            island!!.id,
            PermissionUtils.formatPermission(currentPermission),
            object : ResultCallback<IslandResultEntity?> {
                override fun onFinish(result: IslandResultEntity?) {
                    // Only a result carrying an island counts as success: the island is posted on
                    // the default EventBus, then the page closes. A null result leaves the page
                    // open with no message.
                    if (result?.island != null) {
                        EventBus.getDefault().post(IslandUpdateEvent(result.island))
                        ToastUtils2.show(R.string.permission_saved)
                        finish()
                    }
                }

                override fun onError(errorCode: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            }
        )
    }
}
