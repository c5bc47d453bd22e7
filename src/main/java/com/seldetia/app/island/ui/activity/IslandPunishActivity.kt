/*
 * Builds a punishment form (warning, temporary mute or ban) for one user on an island and submits
 * it when the title bar's right-hand text is clicked. Intent extras set the type, island and
 * target user. Two async requests then fill in the last notice channel and the caller's island
 * permissions, and their callbacks write to vb. The reason, duration, channel and prune-content
 * dialogs each write to both the views and the shared PunishParams. The reason is read back from
 * its view only at confirm time.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.SettingsBinding
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsLastPunishChannelEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.param.PunishParams
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog
import com.seldetia.app.island.ui.dialog.IslandPunishSelectTimeDialog
import com.seldetia.app.island.vo.IslandPunishTime
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionManager
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import app.helper.TextLengthFilter
import toast.ToastUtils2

class IslandPunishActivity : IslandActivity() {

    lateinit var vb: SettingsBinding
    /**
     * Filled from the permission request. Until that request returns, no bits are set.
     */
    private val permInter: PermissionBits by lazy {
        PermissionBits()
    }
    /**
     * Defaults to false when the extra is absent.
     */
    private val isOwner: Boolean by lazy {
        intent.getBooleanExtra("extra_isowners_island", false)
    }
    /**
     * A single mutable request object that every dialog and callback fills in, then sent unchanged
     * by onConfirmClick.
     */
    private val punishParams = PunishParams()

    /**
     * Stays at -1 when the extra is missing. No branch in initViews matches -1, so no
     * type-specific labels or rows are set.
     */
    private var punishType = -1
    private var punishUserId = 0L

    /**
     * The channel and reason dialogs are built on first click and then reused, so they keep their
     * state between openings.
     */
    private var channelChooseDialog: IslandChannelChooseDialog? = null
    private var reasonInputDialog: CommonBottomTextInputDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vb must exist before readIntentExtras, because the requests started there update vb in
        // their callbacks.
        this.vb = SettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(vb.root)
        readIntentExtras()
        initViews()
        bindListeners()
    }

    private fun readIntentExtras(){
        punishType = intent.getIntExtra("extra_punish_type", -1)
        // Overwrites islandId with the extra, or with 0 if the extra is missing. Both requests
        // below use this value.
        islandId = intent.getLongExtra("extra_punish_island_id", 0)
        punishUserId = intent.getLongExtra("extra_punish_user_id", 0)
        punishParams.type = punishType
        retrieveLastPunishChannel()
        retrievePermission()
    }

    private fun initViews(){
        setTitle("处罚")
        setRightText("确定", ::onConfirmClick)
        // 1: warning, 2: temporary mute, 3: ban
        when(punishType){
            1 -> {
                vb.itemFirst.setMenuTextValue("警告")
                vb.textView.text = "警示作用，建议初犯时使用"
            }
            2 -> {
                vb.itemFirst.setMenuTextValue("临时禁言")
                // Only a temporary mute shows the duration row that bindListeners wires up.
                vb.itemThird.visibility = View.VISIBLE
                vb.textView.text = "禁言后将无法发送频道消息、无法参与互动功能"
            }
            3 -> {
                vb.container.showView()
                vb.itemFirst.setMenuTextValue("封禁")
                vb.textView.text = "移出本群，并且无法再加入"
            }
        }
        vb.groupSecond.updateDividerLines()
        vb.groupFirst.setDebouncedClickListener {
            if (reasonInputDialog == null) {
                reasonInputDialog = CommonBottomTextInputDialog.Builder()
                    .setHint("请输入处罚理由（选填，最多32个字）")
                    .setInputFilter(TextLengthFilter(64, arrayOf(" ", "\n"), true))
                    .setOnConfirm { text, dialog ->
                        vb.textSecond.text = text
                        true
                    }
                    .build(this@IslandPunishActivity)
            }
            // Pre-fills the dialog with the current reason so reopening it edits the existing
            // text.
            reasonInputDialog?.showWithText(
                vb.textSecond.text?.toString()
            )
        }
    }

    private fun bindListeners(){
        vb.itemThird.setOnClickListener {
            // Unlike the other dialogs, a new time dialog is created on every click. A selection
            // stores timeValue as expireSecond and shows timeKey on the row.
            IslandPunishSelectTimeDialog.create()
                .setListener(object : IslandPunishSelectTimeDialog.TimeSelectListener {
                    override fun onTimeSelected(punishTime: IslandPunishTime) {
                        punishParams.expireSecond = punishTime.timeValue
                        vb.itemThird.setMenuTextValue(punishTime.timeKey)
                    }
                })
                .show(this@IslandPunishActivity)
        }
        vb.itemSecond.setOnClickListener {
            if(channelChooseDialog == null){
                // The dialog is created once, with the islandId that is current at the first
                // click.
                val bundle = IslandChannelChooseDialog.createArguments(
                    islandId,
                    "选择频道",
                    "CHOICE_ISLAND_TEXT_PUNISH",
                    null,
                    false,
                    0
                    ,0
                    , true
                )
                channelChooseDialog = IslandChannelChooseDialog(this, bundle)
                // Applies the chosen channel and dismisses the dialog even when the channel is
                // null.
                channelChooseDialog!!.channelChooseListener = { channel: IslandChannelEntity?, dialog: IslandChannelChooseDialog ->
                    applyNoticeChannel(channel)
                    dialog.dismiss()
                }
            }
            channelChooseDialog!!.show()
        }
        // Checked sends confirmPruneUserContent as 1 and unchecked sends it as 0. The label colour
        // follows the switch state.
        vb.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                vb.textFirst.setTextColorById(R.color.text_primary)
                punishParams.confirmPruneUserContent = 1
            }else{
                vb.textFirst.setTextColorById(R.color.text_click_enable_not_2)
                punishParams.confirmPruneUserContent = 0
            }
        }
    }

    /**
     * A positive channelId preselects that channel and its title. Any other value resets the
     * notice channel to 0 with the default label. A null entity leaves the row untouched.
     */
    private fun retrieveLastPunishChannel(){
        islandLogic.getLastPunishChannel(islandId, object : ResultCallback<IsLastPunishChannelEntity>{
            override fun onError(code: Int, message: String?) {
                ToastUtils2.show(message)
            }
            override fun onFinish(entity: IsLastPunishChannelEntity?) {
                entity?.let {
                    if(entity.channelId > 0){
                        punishParams.noticeChannelId = it.channelId
                        vb.itemSecond.setMenuTextValue(it.title)
                    }else{
                        punishParams.noticeChannelId = 0
                        vb.itemSecond.setMenuTextValue(0x7f120249)
                    }
                }
            }
        })
    }

    /**
     * The switch stays clickable only for an owner or when hasBit8() is true. This applies only if
     * the switch is visible when the response arrives, and a null entity changes nothing.
     */
    private fun retrievePermission(){
        PermissionManager.getInstance().fetchIslandPermission(islandId, object : ResultCallback<Long?> {
            override fun onFinish(entity: Long?) {
                entity?.let {
                    permInter.setBits(entity)
                    if(vb.switchView.visibility == View.VISIBLE){
                        vb.switchView.isClickable = isOwner || permInter.hasBit8()
                    }
                }
            }
            override fun onError(code: Int, message: String) {
                ToastUtils2.show(message)
            }
        })
    }

    private fun onConfirmClick(view: View){
        // For a mute, an expireSecond of 0 counts as no duration chosen. For example, type 2 with
        // no time picked shows a toast and sends no request.
        if(punishType == 2 && 0L == punishParams.expireSecond){
            ToastUtils2.show("请选择禁言持续时间")
            return
        }
        punishParams.reason = vb.textSecond.text.toString()
        islandLogic.punishUser(islandId, punishUserId,
            punishParams, object : ResultCallback<EmptyDataEntity>{
                // On error the activity stays open, and a null message shows no toast. On success
                // the activity finishes.
                override fun onError(code: Int, message: String?) {
                    message?.let {
                        ToastUtils2.show(it)
                    }
                }
                override fun onFinish(entity: EmptyDataEntity?) {
                    finish()
                }
            }
        )
    }

    private fun applyNoticeChannel(channel: IslandChannelEntity?){
        channel?.let {
            // An id of -1 is handled like the no-last-channel case: notice channel 0 with the
            // default label. A null channel changes nothing.
            if(channel.id == -1L){
                vb.itemSecond.setMenuTextValue(0x7f120249)
                punishParams.noticeChannelId = 0
            }else{
                vb.itemSecond.setMenuTextValue(channel.title)
                punishParams.noticeChannelId = channel.id
            }
        }
    }

}
