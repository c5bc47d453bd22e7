/*
 * Lists the island's roles so the user can pick one to add, either to a channel's permission
 * overwrites or to a red-packet role list. The is_adv extra picks the path. With 3, the chosen
 * role is posted on LiveEventBus. With 0, the overwrite editor opens for a new overwrite. With any
 * other value, an overwrite is built with a default allow flag and posted as a
 * ChannelOverwriteEvent. Roles load asynchronously into RoleAdapter. Outside red-packet mode,
 * users who do not own the island only see roles whose permission lacks bit 8. Roles whose id is
 * already in the channel's cached set are refused in every mode.
 */
package com.seldetia.app.island.ui.activity.channel

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import app.ui.binding.IslandPermissionBinding
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.base.IslandActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.island.state.ChannelOverwriteEvent
import app.nav.AppNavigator
import app.permission.RoleCache
import stream.ListStream
import toast.ToastUtils2

// 添加赋权对象
class IsChannelPermissionAddGroupActivity : IslandActivity() {

    private lateinit var vb: IslandPermissionBinding
    private var channelId: Long = 0
    private var isNormalMode: Boolean = false
    var advType: Int = 0
        private set
    private var channel: IslandChannelEntity? = null
    /**
     * Read once when the screen is built, so ids added afterwards are not seen by the duplicate
     * check.
     */
    private var addedRoleIds: Set<Long>? = null

    inner class RoleAdapter : BaseQuickAdapter<DoRoleEntity, BaseViewHolder>(R.layout.item_is_channel_identity_list) {

        override fun convert(holder: BaseViewHolder, item: DoRoleEntity) {
            holder.setText(R.id.my_role_name, item.title)
            holder.setTextColor(R.id.my_role_name, ColorUtils.parseColorOrRes(item.color, com.seldetia.app.data.R.color.text_primary))
            holder.setText(R.id.my_role_count, "${item.countMember}人")
            // Hides the spacer on the last row only.
            holder.setGone(R.id.space_role_item, holder.adapterPosition == data.size - 1)
        }
    }

    var roleAdapter: RoleAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb = IslandPermissionBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(vb.root)

        channel = intent.getSerializableExtra("is_channel") as IslandChannelEntity?
        channelId = channel?.id ?: -1L
        advType = intent.getIntExtra("is_adv", 0)
        // Only is_adv 0 counts as normal mode, and a missing extra defaults to it.
        isNormalMode = advType == 0

        initView()
    }

    private fun loadRoles() {
        islandLogic.listRoles(islandId, object : ResultCallback<CommonListResultEntity<DoRoleEntity>> {

            private fun filterRole(o: DoRoleEntity): Boolean {
                // Keeps a role only when its parsed permission bits do not have bit 8 set.
                return !PermissionBits.fromBits(PermissionUtils.parsePermission(o.permission)).hasBit8()
            }

            override fun onFinish(result: CommonListResultEntity<DoRoleEntity>) {
                // Clearing first makes each load replace the list rather than append to it. A null
                // result list leaves it empty.
                roleAdapter!!.data.clear()
                if (result.list != null) {
                    // Red-packet mode shows every role, with no owner check.
                    if (advType == 3) {
                        // 红包身份组
                        roleAdapter!!.data.addAll(result.list!!)
                    } else {
                        // 权限身份组
                        val isAdmin = IslandCacheManager.getInstance().getIslandEntity(islandId).uid == getUserUid()
                        if (!isAdmin) {
                            val doRoleEntityList: MutableList<DoRoleEntity> =
                                ListStream.of(result.list).filter { o: DoRoleEntity -> filterRole(o) }.toList()
                            roleAdapter!!.data.addAll(doRoleEntityList)
                        } else {
                            roleAdapter!!.data.addAll(result.list!!)
                        }
                    }
                }
                roleAdapter!!.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int, reason: String) {
                // On failure the reason is shown and the list keeps whatever it held before.
                ToastUtils2.show(reason)
            }
        })
    }

    private fun initView() {
        addedRoleIds = IslandCacheManager.getInstance().getAdminUserIds(channelId)
        setTitle("添加身份组")
        vb.permissionView.layoutManager = LinearLayoutManager(mActivity)
        roleAdapter = RoleAdapter()
        vb.permissionView.adapter = roleAdapter
        loadRoles()

        roleAdapter!!.setOnItemClickListener { adapter, view, position ->
            val entity = DoChannelOverwriteEntity().apply {
                type = 1
                relatedId = roleAdapter!!.data[position].id
                allow = "0"
                deny = "0"
            }
            val list = ArrayList<DoChannelOverwriteEntity>().apply {
                add(entity)
            }
            // This check runs before any mode branch, so a duplicate is refused in every mode.
            if (addedRoleIds?.contains(roleAdapter!!.data[position].id) == true) {
                ToastUtils2.show("添加失败，已添加过该身份组")
                return@setOnItemClickListener
            }
            if (advType == 3) {
                val role = roleAdapter!!.getItem(position)
                // 校验是否已经添加
                if (RoleCache.contains(islandId, role)) {
                    ToastUtils2.show("添加失败，已添加过该身份组")
                } else {
                    LiveEventBus.get<DoRoleEntity>("add_red_packet_role_event").post(role)
                    finish()
                }
            } else {
                if (isNormalMode) {
                    // Normal mode needs the channel extra, because channel!! throws without it.
                    AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(
                        mActivity,
                        entity,
                        islandId,
                        channelId,
                        channel!!.type
                    )
                    finish()
                } else {
                    var flag = 0L
                    // Only the two mode constants set a flag. Any other non-zero, non-3 value
                    // leaves it 0, so allow stays formatted from 0.
                    when (advType) {
                        IsChannelPermissionSetUpActivity.modeRole -> {
                            flag = IslandChannelUtil.getDefaultFlag(channel!!.type)
                        }
                        IsChannelPermissionSetUpActivity.modeMember -> {
                            flag = IslandChannelUtil.getTypeFlag(channel!!.type)
                        }
                    }
                    entity.allow = PermissionUtils.formatPermission(flag)
                    // The event carries a one-item list holding just this overwrite.
                    postEvent(ChannelOverwriteEvent(list))
                    finish()
                }
            }
        }
    }
}
