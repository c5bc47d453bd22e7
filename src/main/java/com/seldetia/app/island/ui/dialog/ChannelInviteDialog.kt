/*
 * Shows a bottom popup for sharing a channel invite. Opening the popup triggers a chained load:
 * island info first, then the user's invite info. When both arrive, the invite URL and the text
 * shown in the popup are built. Each share action (webpage scenes, poster page, external share,
 * forward to island) reads the same shared fields. Each one returns silently until islandInfo,
 * channelInfo and, for most of them, shareLinkText are set, so showDialog must run before any of
 * these buttons can do anything.
 */
package com.seldetia.app.island.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.UserInviteInfo
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.util.DodoUrlBuilder
import com.seldetia.app.island.vo.ForwardContentVO
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.ui.binding.SignItemBinding
import app.image.ImageUtils
import app.helper.ImageSaveUtils
import image.ImageLoader
import app.nav.AppNavigator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import share.ShareHelper
import toast.ToastUtils2

/**
 * 频道分享邀请弹窗。
 */
class ChannelInviteDialog(context: Context, private var useAltLayout: Boolean) :
    BasePopupWindow(context, true, false) {

    /**
     * The inflated layout; every button and text view below is reached through it, and it is bound
     * once in init.
     */
    val vb: SignItemBinding

    // --- 属性 ---
    var islandId: Long = 0
    /**
     * Empty until refreshInviteInfo builds the URL; a blank value makes the share actions return
     * early and makes loadIslandInfo refetch.
     */
    var shareLinkText: String = ""
    var channelInfo: IslandChannelEntity? = null
    /**
     * Invite info from the second request; its inviteCode may be null, and it is still passed to
     * the URL builders.
     */
    var shareIslandLinkEntity: UserInviteInfo? = null

    // 关联的外部对象
    var mIslandLogic: IslandLogic? = null
    /**
     * Assigned only by ShareInviteCallback, so it stays null if either request fails.
     */
    var islandInfo: IslandEntity? = null
    /**
     * Built on the first forward and reused afterwards, so later forwards show the content
     * captured the first time.
     */
    private var channelChooseDialog: IslandChannelChooseDialog? = null

    init {
        // Inflated against bottomPopupContainer without attaching; setView adds the root
        // afterwards.
        vb = SignItemBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        shareLinkText = ""
        setView(vb.root)
        setupClickListeners()
    }

    // --- 分享与转发逻辑 ---

    private class ShareInviteCallback(
        private val target: ChannelInviteDialog,
        private val islandResultEntity: IslandResultEntity?
    ) : ResultCallback<UserInviteInfo?> {
        /**
         * Runs after both requests finish, carrying the island result from the first request.
         */
        override fun onFinish(resultInfo: UserInviteInfo?) {
            // Caches the invite code under islandId; a null result passes a null code.
            IslandCacheManager.getInstance().cacheString(target.islandId, resultInfo?.inviteCode)

            target.shareIslandLinkEntity = resultInfo
            target.dismissLoading()
            // islandInfo must be assigned before refreshInviteInfo, which returns early while it
            // is null.
            target.islandInfo = islandResultEntity?.island
            target.refreshInviteInfo()
        }

        /**
         * Loading is dismissed here too, so the spinner never outlives a failed second request.
         */
        override fun onError(code: Int, reason: String) {
            target.dismissLoading()
            ToastUtils2.show(reason)
        }
    }

    /**
     * 微信分享（场景 2）。
     */
    private fun onClickWechatShare(v: View) {
        // The scene value goes unchanged to ShareHelper.shareWebpage.
        shareWithScene(2)
    }

    /**
     * 分享到微信朋友圈。
     */
    private fun onClickWechatCircleShare(v: View) {
        shareWithScene(1)
    }

    /**
     * 打开频道海报分享页。
     */
    private fun onClickChatShare(v: View) {
        shareToChat()
    }

    /**
     * 分享到外部应用。
     */
    private fun onClickSystemShare(v: View) {
        shareLinkExternally()
    }

    /**
     * 转发到岛。
     */
    private fun onClickForward(v: View) {
        forwardToIsland()
    }

    /**
     * 备用转发入口点击事件。
     */
    private fun onClickForwardAlt(v: View) {
        forwardToIsland()
    }

    /**
     * 复制链接
     */
    private fun onCopyLinkClick(view: View) {
        // Copies the whole formatted invite text in tintText, not just the URL.
        ImageSaveUtils.copyToClipboard(context, vb.tintText.text.toString())
        ToastUtils2.show("复制成功")
    }

    private fun shareToChat() {
        if (islandInfo == null || channelInfo == null || shareLinkText.isBlank()) return
        
        // The poster page needs an Activity; any other context makes this a silent no-op.
        val activity = context as? Activity ?: return
        AppNavigator.getInstance().gotoChannelSubscribePoster(
            activity,
            shareLinkText,
            channelInfo!!,
            islandInfo!!
        )
    }

    private fun shareWithScene(scene: Int) {
        if (islandInfo == null || channelInfo == null || shareLinkText.isBlank()) return

        // With a cover, the image is loaded asynchronously and the share happens in the callback;
        // without one, the share runs synchronously using a bundled drawable.
        if (!TextUtils.isEmpty(islandInfo!!.coverUrl)) {
            ImageLoader.loadDrawableCallback(
                context,
                islandInfo!!.coverUrl,
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val bitmap = ImageUtils.drawableToBitmap(resource)
                        // 回调时重新读取当前的频道、岛与链接信息
                        val shareTitle = "邀请你加入频道：${StringUtils.nullToEmpty(channelInfo!!.title)}"
                        // The description is run through StringUtils.truncate with a limit of 20.
                        val shareDesc = StringUtils.truncate(
                            islandInfo!!.getShowDescription(AuthManager.getLoginedUserUid(MyApplication.getAppContext())),
                            20
                        )
                        ShareHelper.shareWebpage(
                            shareTitle,
                            shareDesc,
                            StringUtils.nullToEmpty(shareLinkText),
                            bitmap,
                            scene,
                            ShareHelper.getImageType(islandInfo!!.coverUrl)
                        )
                    }

                    // No reference to the drawable is kept, so there is nothing to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            val defaultDrawable = MyApplication.getAppContext().getDrawable(R.drawable.img_share_media_default)!!
            val bitmap = ImageUtils.drawableToBitmap(defaultDrawable)
            val shareTitle = "邀请你加入频道：${StringUtils.nullToEmpty(channelInfo!!.title)}"
            val shareDesc = StringUtils.truncate(
                islandInfo!!.getShowDescription(AuthManager.getLoginedUserUid(MyApplication.getAppContext())),
                20
            )
            // Only the default-image path goes through compressToMaxSize, here with a limit of 32;
            // the cover path shares the bitmap as loaded.
            val compressedBitmap = ImageUtils.compressToMaxSize(bitmap, 32)
            ShareHelper.shareWebpage(
                shareTitle,
                shareDesc,
                StringUtils.nullToEmpty(shareLinkText),
                compressedBitmap,
                scene,
                0
            )
        }
    }

    /**
     * Requires non-null channelInfo and islandInfo. Post-type channels build the URL from the
     * island id, while other channels use gNo; the invite code is appended in both cases.
     */
    private fun buildInviteUrl(): String {
        return if (channelInfo!!.isPostType) {
            DodoUrlBuilder.buildIslandShareUrl(
                islandInfo!!.id,
                channelInfo!!.id,
                shareIslandLinkEntity?.inviteCode
            )
        } else {
            DodoUrlBuilder.buildInviteUrl(
                islandInfo!!.gNo,
                channelInfo!!.id,
                shareIslandLinkEntity?.inviteCode
            )
        }
    }

    /**
     * Subscription channels show fourthLinear (poster) and hide sixthLinear (scene 1 share); other
     * channels get the reverse, along with the matching remark text.
     */
    private fun updateShareOptions() {
        if (channelInfo?.isSubscriptionPattern == true) {
            vb.fourthLinear.showView()
            vb.sixthLinear.hideView()
            vb.thirdText.text = context.getString(R.string.share_subscribe_remark)
        } else {
            vb.thirdText.text = context.getString(R.string.share_remark)
            vb.fourthLinear.hideView()
            vb.sixthLinear.showView()
        }
    }

    fun forwardToIsland() {
        // Unlike the other actions, this one does not require shareLinkText, so it can run before
        // invite info arrives; the jump URL is then built with a null invite code.
        if (islandInfo == null || channelInfo == null) return

        val linkInfo = ForwardContentVO().apply {
            islandId = this@ChannelInviteDialog.islandId
            relatedType = 6
            content = "邀请你加入频道: " + StringUtils.nullToEmpty(channelInfo!!.title)
            imageUrl = islandInfo!!.coverUrl
            jumpUrl = DodoUrlBuilder.buildInviteUrl(
                islandInfo!!.gNo,
                channelInfo!!.id,
                shareIslandLinkEntity?.inviteCode
            )
            syncUserPage = 1
        }

        // The island is cached before the chooser opens.
        IslandCacheManager.getInstance().cacheIslandEntity(islandInfo!!)
        if (channelChooseDialog == null) {
            val args = IslandChannelChooseDialog.createArguments(
                islandId,
                context.getString(R.string.send_message),
                "FORWARD_JUMP",
                linkInfo,
                false,
                0, 0, false
            )

            channelChooseDialog = IslandChannelChooseDialog(context, args).apply {
                // Picking a channel just closes the chooser; the forward content travels in the
                // arguments built above.
                channelChooseListener = { _, dialog ->
                    dialog.dismiss()
                }
            }
        }
        channelChooseDialog!!.show()
    }

    /**
     * Hands the link, cover, title and raw description to ShareHelper.shareToQq; a non-Activity
     * context makes this a silent no-op.
     */
    fun shareLinkExternally() {
        if (islandInfo == null || channelInfo == null || shareLinkText.isBlank()) return

        val activity = context as? Activity ?: return

        val title = "邀请你加入频道：${StringUtils.nullToEmpty(channelInfo!!.title)}"
        ShareHelper.shareToQq(
            activity,
            islandInfo!!.coverUrl,
            StringUtils.nullToEmpty(shareLinkText),
            title,
            islandInfo!!.description
        )
    }

    // --- Public API ---

    fun showDialog(islandId: Long, channelInfo: IslandChannelEntity, islandLogic: IslandLogic) {
        // These fields must be set before showing, because onShow calls loadIslandInfo, which
        // reads islandId and mIslandLogic.
        this.islandId = islandId
        this.channelInfo = channelInfo
        this.mIslandLogic = islandLogic
        updateShareOptions()
        super.show()
    }

    /**
     * Rebuilds shareLinkText and the visible invite text from the current fields; both the
     * subscribe and invite formats take the channel name followed by the link.
     */
    fun refreshInviteInfo() {
        if (islandInfo == null || channelInfo == null) return

        val name = StringUtils.nullToEmpty(channelInfo!!.title)
        shareLinkText = buildInviteUrl()
        if (channelInfo?.isSubscriptionPattern == true) {
            vb.tintText.text = context.getString(R.string.share_subscribe, name, shareLinkText)
        } else {
            vb.tintText.text = context.getString(R.string.share_invite, name, shareLinkText)
        }

        // Example: with the reward enabled and rewardPercent 15, the string "15%" is formatted
        // into share_remark_reward and the line is shown.
        if (shareIslandLinkEntity?.enableInviteReward() == true) {
            val rewardPercent = shareIslandLinkEntity?.rewardPercent
            vb.firstText.text = java.lang.String.format(context.getString(R.string.share_remark_reward), "$rewardPercent%")
            vb.firstText.visibility = View.VISIBLE
        } else {
            vb.firstText.visibility = View.GONE
        }
    }

    override fun onShow() {
        super.onShow()
        loadIslandInfo()
    }

    fun loadIslandInfo() {
        // After a successful load, reopening the popup only re-renders; the network chain runs
        // again only while data is missing.
        if (islandInfo != null && !shareLinkText.isBlank()) {
            refreshInviteInfo()
        } else {
            // 先加载岛信息，再加载邀请信息
            showLoading()
            // A null mIslandLogic skips both requests, leaving the loading shown by the line
            // above.
            mIslandLogic?.getIslandInfo(
                islandId,
                object : ResultCallback<IslandResultEntity> {
                    // Loading stays visible here, because ShareInviteCallback dismisses it once
                    // the second request ends.
                    override fun onFinish(data: IslandResultEntity?) {
                        mIslandLogic?.getUserInviteInfo(islandId, ShareInviteCallback(this@ChannelInviteDialog, data))
                    }

                    override fun onError(code: Int, msg: String?) {
                        dismissLoading()
                        ToastUtils2.show("分享链接加载失败：$msg")
                    }
                }
            )
        }
    }

    /**
     * Wires each container to its action. fifthLinear and sixthLinear share through webpage scenes
     * 2 and 1, fourthLinear opens the poster page, secondLinear shares externally, and thirdLinear
     * and firstLinear both forward.
     */
    fun setupClickListeners() {
        vb.secondText.setOnClickListener { view -> onCopyLinkClick(view) }
        vb.fifthLinear.setOnClickListener { v -> onClickWechatShare(v) }
        vb.sixthLinear.setOnClickListener { v -> onClickWechatCircleShare(v) }
        vb.fourthLinear.setOnClickListener { v -> onClickChatShare(v) }
        vb.secondLinear.setOnClickListener { v -> onClickSystemShare(v) }
        vb.thirdLinear.setOnClickListener { v -> onClickForward(v) }

        // useAltLayout shows firstLinear in place of relativeLayout; the listener below is
        // attached either way.
        vb.firstLinear.visibility = if (useAltLayout) View.VISIBLE else View.GONE
        vb.relativeLayout.visibility = if (useAltLayout) View.GONE else View.VISIBLE
        vb.firstLinear.setOnClickListener { v -> onClickForwardAlt(v) }
    }
}
