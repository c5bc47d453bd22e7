/*
 * Shows a bottom sheet listing users who raised a hand in a voice channel, and lets a super admin
 * approve or reject each one or reject them all. newInstance packs the channel and the admin flag
 * into arguments. onCreate starts a 30-second refresh timer, and onDestroy cancels it.
 * onViewCreated reads the arguments, builds the list, registers observers and makes the first
 * request. Each list response replaces the adapter rows and updates the reject-all count and
 * header, and each single-user result removes that user locally.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListDialogBinding
import app.ui.binding.NftCardBinding2
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.channelvoice.invitegroup.UserApplyMicListResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.voicechannel.adapter.GuestRankAdapter
import com.seldetia.app.island.voicechannel.vm.HandRaiseListViewModel
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import image.ThumbnailUrlLoader
import java.util.Timer
import java.util.TimerTask
import toast.ToastUtils2

/**
 * 举手用户列表弹窗，可允许上麦
 */
class HandRaiseListDialog : BaseBottomDialogFragment() {
    private lateinit var viewBinding: ListDialogBinding

    private val viewModel: HandRaiseListViewModel by viewModels()
    private var raiseListAdapter : GuestRankAdapter? = null
    private var applyList : MutableList<IsLiveVoiceStateEntity>?= null
    private var headerBinding : NftCardBinding2? = null
    private var headerUser: IsLiveVoiceStateEntity? = null
    private var selectedUser: IsLiveVoiceStateEntity? = null
    private lateinit var emptyViewHolder: StatusHintBuilder
    /**
     * Background timer that re-requests the list; it is created in onCreate and cancelled in
     * onDestroy.
     */
    private var refreshTimer : Timer? = null
    private var channelEntity: IslandChannelEntity? = null
    private var isSuperAdmin = false   //超级管理员
    private var channelId : Long? = null

    companion object {
        fun newInstance(islandChannelEntity: IslandChannelEntity, isSuperAdmin: Boolean): HandRaiseListDialog {
            val dialog = HandRaiseListDialog()
            dialog.arguments = Bundle().apply {
                // These keys must match the ones initData reads back.
                putSerializable("extra_islandchannelentity", islandChannelEntity)
                putBoolean("extra_IsSuperAdmin", isSuperAdmin)
            }
            return dialog
        }
    }
    fun initObserver(){
        // Every list load, whether from the first request or a timer tick, refills the rows and
        // may add or update the header card.
        viewModel.applyMicListResult.observeState(this) {
            onSuccess { data ->
                handleApplyList(data)
                showHeaderUser(data)
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
        viewModel.operateApplyResult.observeState(this) {
            onSuccess { data ->
                raiseListAdapter?.data?.remove(selectedUser)
                raiseListAdapter?.notifyDataSetChanged()
                updateRefuseAllText(raiseListAdapter?.data)
                updateRefuseAllVisibility()
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
        viewModel.refuseAllResult.observeState(this) {
            onSuccess { data ->
                ToastUtils2.show("操作成功")
                // A successful reject-all closes the dialog instead of clearing the rows.
                dismiss()
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }


    private fun initView(){
        // Only a super admin gets the reject-all and cancel header and its click handlers; other
        // users never see it.
        if(isSuperAdminUser()){
            viewBinding.header.showView()
            viewBinding.confirmText.setDebouncedClickListener {
                if(raiseListAdapter?.data?.size == 0){
                    ToastUtils2.show("暂无举手用户")
                } else {
                    // Reject-all asks for confirmation first; only the confirm button sends the
                    // request for the whole channel.
                    SimpleDialogUtils.showGreenDialog(
                        mActivity,
                        "",
                        "拒绝后将清空举手列表，是否要拒绝，当前举手列表中的所有人？",
                        "取消",
                        "确定", { dialog ->
                            viewModel.refuseAllApply(channelId)
                            dialog.dismiss()
                        }, { dialog ->
                            dialog.dismiss()
                        }
                    )
                }
            }
            viewBinding.cancelText.setDebouncedClickListener {
                dismiss()
            }
        } else {
            viewBinding.header.hideView()
        }
        val ctx = requireContext()
        // 自定义空布局
        emptyViewHolder = StatusHintBuilder(ctx).apply {
            setIconRes(R.drawable.ic_no_bg)
            setTitleRes(R.string.empty_content_hint)
        }
        // Runs only when initData has already built the adapter; otherwise the empty view and
        // button handlers are never attached.
        raiseListAdapter?.apply {
            setEmptyView(emptyViewHolder.getRootView())
            addChildClickViewIds(R.id.disapprove_button,R.id.approve_button)
            setOnItemChildClickListener { _, view, position ->
                selectedUser = data[position]
                when(view.id){
                    R.id.disapprove_button ->{
                        // The disapprove button sends 5 and the approve button sends 3 for the
                        // tapped user, together with the current account's uid.
                        viewModel.operateApplyMic(channelId, selectedUser!!.uid, AccountManager.currentUid,5)
                    }
                    R.id.approve_button ->{
                        viewModel.operateApplyMic(channelId, selectedUser!!.uid, AccountManager.currentUid,3)

                    }
                }
            }
            adjustEmptyViewHeight()
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = raiseListAdapter

            // Row dividers are inset 60dp on the left and 16dp on the right.
            val dividerColor = ContextCompat.getColor(mContext, com.seldetia.app.data.R.color.black_reverse_trans_five)
            val leftOffset = 60f.dpToPx()
            val rightOffset = 16f.dpToPx()
            addItemDecoration(LinearVerticalDecoration(1,dividerColor,leftOffset,rightOffset, 0, 0))
        }
    }
    private fun isSuperAdminUser():Boolean{
        return isSuperAdmin
    }

    private fun requestApplyList(){
        viewModel.getApplyMicList(channelId)
    }

    private fun adjustEmptyViewHeight() {
        // If the empty view has no layout params yet, the height is left unchanged.
        val layoutParams = emptyViewHolder.getRootView().layoutParams
        layoutParams?.height = 540f.dpToPx()
    }

//分析响应数据
    private fun handleApplyList(data: UserApplyMicListResultEntity?) {
        // The safe cast yields null when the response list is absent or not a MutableList, so the
        // rows are cleared and the count shows 0.
        applyList = data?.applyList as? MutableList<IsLiveVoiceStateEntity>
        raiseListAdapter?.data?.clear()
        // Copies the response into the adapter's own list rather than swapping the list in, so the
        // adapter keeps the list it was built with.
        applyList?.let{  raiseListAdapter?.data?.addAll(it) }
        raiseListAdapter?.notifyDataSetChanged()
        updateRefuseAllText(applyList)
        updateRefuseAllVisibility()
    }
    private fun showHeaderUser(data: UserApplyMicListResultEntity?) {
        data?.userInfo?.apply {
            // A rank of 0 leaves any earlier header card as it was; otherwise the card is inflated
            // and added to the adapter once, then refreshed.
            if (rank != 0) { // 显示头部容器
                if (headerBinding == null) {
                    headerBinding = NftCardBinding2.inflate(LayoutInflater.from(mContext))
                    raiseListAdapter?.addHeaderView(headerBinding!!.root)
                }
                headerUser = this
                val url = headerUser?.getShowAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getInstance()))
                ThumbnailUrlLoader.loadMultiImageTyped(url, headerBinding?.imageGrid, false, false)
                headerBinding?.countText?.text = headerUser?.nickName
                headerBinding?.nameText?.text = headerUser?.rank.toString()
            }
        }
    }
    private fun updateRefuseAllVisibility() {
        // The size check is read as (size ?: 0) == 0, so a missing adapter also counts as empty.
        // An empty list hides the header for every user.
        if(raiseListAdapter?.data?.size ?: 0 == 0 ){
            viewBinding.header.hideView()
            return
        }
        if(isSuperAdminUser()){
            viewBinding.header.showView()
        }
    }
    private fun updateRefuseAllText(data: MutableList<IsLiveVoiceStateEntity>?){
        // For example, three pending users give the label 全部拒绝（3）.
        viewBinding.confirmText.text = "全部拒绝（${data?.size ?: 0}）"
    }
    private fun startRefreshTimer(){
        // Timer's non-daemon thread runs the task off the UI thread, so the request is posted to
        // the activity. Nothing runs if mActivity is null. The first run is 30 seconds after
        // creation, then every 30 seconds.
        refreshTimer = Timer("time to fresh raise list",false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mActivity?.runOnUiThread {
                        requestApplyList()
                    }
                }
            },30000,30000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.BottomDialogAnimationStyle)
        setGravity(Gravity.BOTTOM)
        // Started before any view exists; the 30-second delay means the first tick normally comes
        // after onViewCreated.
        startRefreshTimer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindShowListener()

        viewBinding = ListDialogBinding.inflate(inflater, container,false)
        return viewBinding.root
    }
    override fun onDestroy() {
        refreshTimer?.cancel()
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化数据和视图
        initData()
        // initData must come first, because initView reads isSuperAdmin and the adapter that
        // initData creates.
        initView()
        // Observers are registered before the first request, so its response is handled.
        initObserver()
        // 初始化请求
        requestApplyList()
    }

    private fun initData() {
        arguments?.apply {
            // The cast to a non-null type throws if the channel argument is missing.
            channelEntity = getSerializable("extra_islandchannelentity") as IslandChannelEntity
            channelId = channelEntity?.id
            isSuperAdmin = getBoolean("extra_IsSuperAdmin")
        }
        // On the first call this is an empty list; the adapter is built around it.
        if(applyList == null){
            applyList = mutableListOf<IsLiveVoiceStateEntity>()
        }
        raiseListAdapter = GuestRankAdapter(applyList!!, isSuperAdminUser())
    }
}
