/*
 * Bottom-sheet popup for inviting people to one island. showInvite records the island and mode,
 * loads whichever of the island and the user's invite info is still missing, and shows the sheet.
 * Once both are known, the share text and link are rendered and reused by the copy, WeChat, QQ,
 * card-image and channel actions. Below them, a list pages through the user's acted-log entries
 * with a server cursor, and each row offers an invite and a profile link. Switching to another
 * island clears the cached invite info, text and channel chooser; reopening the same island keeps
 * the loaded list.
 */
package com.seldetia.app.island.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.helper.AppUtils;
import app.helper.ImageSaveUtils;
import app.image.ImageUtils;
import app.nav.AppNavigator;
import app.ui.binding.IslandSettingsBinding;
import app.ui.binding.TintTitleBinding;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.user.UserActedLogEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.adapter.UserActedLogAdapter;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import popup.PopupBuilderHost;

import kotlin.jvm.functions.Function2;

import share.ShareHelper;

import toast.ToastUtils2;

public class IslandInviteDialog extends BasePopupWindow {
    private IslandChannelChooseDialog channelDialog;
    /**
     * Tells onShow whether the log list is already loaded for the current island; showInvite sets
     * it and beforeDismiss clears it.
     */
    private boolean alreadyShown = false;
    /**
     * Cached per island and cleared when showInvite receives another islandId; null means it still
     * has to be fetched.
     */
    private UserInviteInfo inviteInfo = null;
    /**
     * Passed to getOtherUid on each log entry to pick the uid that a row's invite and profile
     * actions use.
     */
    private long inviterUid;
    private IslandEntity island;
    private long islandId;
    private com.seldetia.app.island.logic.IslandLogic islandLogic;
    private AccountLogic accountLogic;
    private int pageSize = 15;
    /**
     * Server cursor for the next page: reset to an empty string on refresh and replaced by each
     * response's context.
     */
    private String pageContext = null;
    /**
     * Becomes false once a response reports no more pages; later load-more requests then stop
     * without a network call.
     */
    private boolean hasMore = true;
    private UserActedLogAdapter inviteAdapter;
    HeaderHolder headerHolder;
    private IslandSettingsBinding binding;
    /**
     * When true and the invite info carries a code or QR text, the share text and link use them
     * instead of the public island link.
     */
    private boolean isInviteMode;
    Context context;

    /**
     * context is stored before initViews because HeaderHolder, created there, inflates its layout
     * from this field.
     */
    public IslandInviteDialog(@NonNull Context context) {
        super(context, true, false);
        this.context = context;
        binding = IslandSettingsBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
        islandLogic = new com.seldetia.app.island.logic.IslandLogic(context);
        accountLogic = LogicFactory.createAccountLogic(context);
        setView(binding.getRoot());
        initViews();
    }

    @Override
    protected int getMaxHeight() {
        return app.helper.ViewUtils.getScreenHeightAvailable();
    }

    @Override
    protected int getPopupHeight() {
        // Requests 75% of the screen height; getMaxHeight reports the whole available screen
        // height.
        return (int) app.helper.ViewUtils.percentOfScreenHeight(0.75f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        AppReportEventUtil.reportPageView(MyApplication.getInstance(), "group_share", null);
        binding.textPrimary.setOnClickListener(this::onClickCopyLink);
        binding.layoutThree.setOnClickListener(this::onClickShareFriend);
        binding.layoutFive.setOnClickListener(this::onClickShareWechat);
        binding.layoutFour.setOnClickListener(this::onClickShareSystem);
        binding.layoutTwo.setOnClickListener(this::onClickShareChannel);
        binding.avatarImage.setOnClickListener(this::onClickShareMoments);

        // The header's left text is the revoke action; updateEmptyState shows it only when the
        // list has rows.
        headerHolder.binding.leftText.setOnClickListener(this::onClickRevoke);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The first show for an island loads page one; a repeat show for the same island keeps the
        // rows and only scrolls back to the top.
        if (!alreadyShown) {
            requestInviteLogs(true);
        } else if (inviteAdapter.getData().size() > 0) {
            binding.listView.scrollToPosition(0);
        }
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // showInvite overwrites this flag before each of its show calls, so this reset only
        // affects a show made without showInvite.
        alreadyShown = false;
    }

    private void initViews() {
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        inviteAdapter = new UserActedLogAdapter();
        binding.listView.setAdapter(inviteAdapter);
        binding.listView.addItemDecoration(new LinearVerticalDecoration(
                AppUtils.dp2px(context, 1f),
                ContextCompat.getColor(context, com.seldetia.app.data.R.color.black_reverse_trans_five),
                AppUtils.dp2px(context, 60f),
                AppUtils.dp2px(context, 16f),
                0, 0
        ));

        headerHolder = new HeaderHolder();
        inviteAdapter.setHeaderView(headerHolder.binding.getRoot());

        // Asks for the next page when the user scrolls within five rows of the end.
        inviteAdapter.getLoadMoreModule().setPreLoadNumber(5);
        inviteAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Only a row's avatar and invite button report clicks; onItemChildClick routes them by
        // view id.
        inviteAdapter.addChildClickViewIds(R.id.avatar5, R.id.textSix);
        inviteAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void loadInviteData() {
        // With both pieces cached, the text is rendered at once. Otherwise each missing piece is
        // fetched separately, and both callbacks call refreshInviteText, which returns early until
        // the other has arrived, so whichever finishes last fills in the text.
        if (island != null && inviteInfo != null) {
            refreshInviteText();
            return;
        }
        if (island == null) {
            islandLogic.getIslandInfo(this.islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity data) {
                    IslandInviteDialog.this.island = data.island;
                    refreshInviteText();
                }

                @Override
                public void onError(int errorCode, String desc) {
                    ToastUtils2.show(desc);
                }
            });
        }

        if (inviteInfo == null) {
            islandLogic.getUserInviteInfo(this.islandId, new ResultCallback<UserInviteInfo>() {
                @Override
                public void onFinish(UserInviteInfo entity) {
                    IslandInviteDialog.this.inviteInfo = entity;
                    if (entity != null) {
                        // Caches the invite code under the island id. A null response caches
                        // nothing and leaves inviteInfo null, so the text stays blank and the next
                        // loadInviteData fetches again.
                        IslandCacheManager.getInstance().cacheString(IslandInviteDialog.this.islandId, entity.getInviteCode());
                    }
                    refreshInviteText();
                }

                @Override
                public void onError(int errorCode, String desc) {
                    dismissLoading();
                    ToastUtils2.show(desc);
                }
            });
        }
    }

    private void requestInviteLogs(boolean refresh) {
        // A refresh restarts from an empty cursor and clears the rows before requesting. A
        // load-more after the last page ends the footer and sends nothing.
        if (refresh) {
            hasMore = true;
            pageContext = "";
            inviteAdapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            inviteAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        accountLogic.getUserActedLogList(pageSize, pageContext, new ResultCallback<CommonListResultEntity<UserActedLogEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<UserActedLogEntity> data) {
                if (data == null) {
                    return;
                }
                // The cursor and hasMore from the response drive the next loadNextPage. An empty
                // page still completes the load, and a final page also marks the footer as ended.
                hasMore = data.hasMore;
                pageContext = data.context;
                if (data.list != null && data.list.size() > 0) {
                    inviteAdapter.addData(data.list);
                }
                inviteAdapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    inviteAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                updateEmptyState();
            }

            @Override
            public void onError(int errorCode, String desc) {
                // Marks the load as failed so the adapter can offer a retry; rows already loaded
                // stay.
                inviteAdapter.getLoadMoreModule().loadMoreFail();
                updateEmptyState();
                ToastUtils2.show(desc);
            }
        });
    }

    private void updateEmptyState() {
        if (inviteAdapter != null) {
            // With no rows, the layoutOne placeholder shows and the header's revoke text hides;
            // with rows it is the other way round.
            binding.layoutOne.setVisibility(inviteAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            headerHolder.binding.leftText.setVisibility(!inviteAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void loadNextPage() {
        requestInviteLogs(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Both actions use the uid that getOtherUid picks relative to inviterUid; textSix sends an
        // invite for it and avatar5 opens that user's profile in this island.
        UserActedLogEntity entity = inviteAdapter.getItem(position);
        if (id == R.id.textSix) {
            inviteUser(entity);
        } else if (id == R.id.avatar5) {
            AppNavigator.getInstance().gotoIsUserProfile(getContext(), islandId, entity.getOtherUid(inviterUid));
        }
    }

    public void showInvite(IslandEntity island, long islandId, boolean isInviteMode, long inviterUid) {
        // The same islandId as the last call keeps the loaded log list. A different one drops the
        // invite info, the channel chooser and the shown text so nothing from the previous island
        // is reused. The island argument may be null, in which case loadInviteData fetches it.
        alreadyShown = (this.islandId == islandId);
        if (this.islandId != islandId) {
            inviteInfo = null;
            channelDialog = null;
            binding.tvAction.setText("");
        }
        this.island = island;
        this.islandId = islandId;
        this.isInviteMode = isInviteMode;
        this.inviterUid = inviterUid;
        // Runs after the fields are set because both of its requests read this.islandId.
        loadInviteData();
        popupInfo.animationDuration = 800;
        show();
    }

    private void inviteUser(UserActedLogEntity data) {
        List<Long> identityIdList = new ArrayList<>();
        // The uid is sent as a one-element JSON array, e.g. 42 becomes "[42]".
        identityIdList.add(data.getOtherUid(inviterUid));
        islandLogic.inviteToIsland(islandId, JSON.toJSONString(identityIdList), new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity data) {
                ToastUtils2.show(R.string.is_tips_send_success);
            }

            @Override
            public void onError(int errorCode, String desc) {
                ToastUtils2.show(desc);
            }
        });
    }

    private String getShareLink() {
        // Without an island the link is empty. In invite mode with a non-blank QR text, that text
        // is used; otherwise the public short URL is built from island.id.
        if (island == null) {
            return "";
        }
        if (isInviteMode && inviteInfo != null && StringUtils.isNotBlank(inviteInfo.getInviteQRCodeText())) {
            return inviteInfo.getInviteQRCodeText();
        }
        return DodoUrlBuilder.buildShortShareUrl(island.id);
    }

    private void refreshInviteText() {
        // Needs both the island and the invite info, so it does nothing until the later of the two
        // requests returns.
        if (island == null || inviteInfo == null) {
            return;
        }
        // Same text and link that copyShareLink puts on the clipboard.
        String text = buildShareText(true) + "\n" + getShareLink();
        binding.tvAction.setText(text);

        if (inviteInfo.enableInviteReward()) {
            // The percent sign is appended before formatting, e.g. a reward percent of 10 is
            // inserted as "10%".
            String rewardText = String.format(context.getString(R.string.invite_reward_percent_tips), inviteInfo.getRewardPercent() + "%");
            binding.textSecondary.setText(rewardText);
            binding.textSecondary.setVisibility(View.VISIBLE);
        } else {
            binding.textSecondary.setVisibility(View.GONE);
        }
    }

    private String buildShareText(boolean includeNickname) {
        if (island == null) {
            return "";
        }
        // The account is read only when includeNickname is true. Both templates take the island
        // title for the logged-in uid; only the invite-code template also takes the nickname and
        // the code.
        Account account = accountLogic.getLocalAccount();
        if (isInviteMode && inviteInfo != null && StringUtils.isNotBlank(inviteInfo.getInviteCode())) {
            return getContext().getString(
                    R.string.is_invite_code_link_tips,
                    includeNickname ? StringUtils.formatNickName(account.getShowNickName()) : "",
                    StringUtils.nullToEmpty(island.getShowTitle(AuthManager.getLoginedUserUid(MyApplication.getInstance()))),
                    inviteInfo.getInviteCode()
            );
        }
        return getContext().getString(
                R.string.is_invite_link_tips,
                StringUtils.nullToEmpty(island.getShowTitle(AuthManager.getLoginedUserUid(MyApplication.getInstance())))
        );
    }

    private void onClickCopyLink(View view) {
        copyShareLink();
    }

    private void onClickShareFriend(View view) {
        fetchInviteCardAndShare(0);
    }

    private void onClickShareWechat(View view) {
        shareToWechat();
    }

    private void onClickShareSystem(View view) {
        shareToSystem();
    }

    private void onClickShareChannel(View view) {
        shareToChannel();
    }

    private void onClickShareMoments(View view) {
        fetchInviteCardAndShare(2);
    }

    private void onClickRevoke(View view) {
        revokeInvite();
    }

    void fetchInviteCardAndShare(final int shareType) {
        // Without the island no card can be built, so it fails early with the same message as a
        // request error.
        if (island == null) {
            ToastUtils2.show(R.string.is_img_generation_failed_try_again);
            return;
        }
        showLoading();
        // Fetches fresh invite info on every tap instead of using inviteInfo. The picture screen
        // opens even when the response is null, and shareType passes through unchanged: 0 from the
        // friend button, 2 from the moments button.
        islandLogic.getUserInviteInfo(this.islandId, new ResultCallback<UserInviteInfo>() {
            @Override
            public void onFinish(UserInviteInfo entity) {
                dismissLoading();
                if (entity != null) {
                    IslandCacheManager.getInstance().cacheString(islandId, entity.getInviteCode());
                }
                AppNavigator.getInstance().gotoIsPostGeneratePicture(context, island, entity, shareType);
            }

            @Override
            public void onError(int errorCode, String desc) {
                dismissLoading();
                ToastUtils2.show(R.string.is_img_generation_failed_try_again);
            }
        });
    }

    void shareToWechat() {
        // The WeChat package is checked first, so a missing app is reported even when no island is
        // loaded.
        if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils2.show("未安装微信");
            return;
        }
        if (island == null) {
            return;
        }

        // With a cover URL, the image loads asynchronously and the share starts only once it is
        // ready; a cleared load shares nothing. Without one, the bundled default avatar is
        // compressed and used. In both cases the description goes through StringUtils.truncate
        // with 20.
        if (!TextUtils.isEmpty(island.coverUrl)) {
            ImageLoader.loadDrawableCallback(getContext(), island.coverUrl, new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap coverImg = ImageUtils.drawableToBitmap(resource);
                    ShareHelper.shareWebpage(
                            buildShareText(false),
                            StringUtils.truncate(island.getDescription(), 20),
                            StringUtils.nullToEmpty(getShareLink()),
                            coverImg,
                            0,
                            ShareHelper.getImageType(island.coverUrl)
                    );
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            Drawable drawable = MyApplication.getInstance().getDrawable(R.drawable.default_avatar);
            Bitmap coverImg = ImageUtils.drawableToBitmap(drawable);
            ShareHelper.shareWebpage(
                    buildShareText(false),
                    StringUtils.truncate(island.getDescription(), 20),
                    StringUtils.nullToEmpty(getShareLink()),
                    ImageUtils.compressToMaxSize(coverImg, 32),
                    0,
                    ShareHelper.getImageType(island.coverUrl)
            );
        }
    }

    void shareToSystem() {
        if (island == null) {
            return;
        }
        // Only an Activity context starts this share; with any other context nothing happens.
        if(context instanceof Activity){
            ShareHelper.shareToQq((Activity)context, island.coverUrl, StringUtils.nullToEmpty(getShareLink()), buildShareText(false), island.getDescription());
        }
    }

    void shareToChannel() {
        AppReportEventUtil.reportPageView(MyApplication.getInstance(), "group_share_channel", null);
        // Caches the island entity as currently held, which may still be null.
        IslandCacheManager.getInstance().cacheIslandEntity(island);

        // The chooser is created once per island and reused; showInvite drops it when the island
        // changes, since its arguments, including islandId, are fixed when it is created.
        if (channelDialog == null) {
            Bundle arg = IslandChannelChooseDialog.createArguments(
                    islandId,
                    getContext().getString(R.string.is_title_forward_island),
                    "FORWARD_ISLAND",
                    null,
                    false,
                    0,
                    0,
                    false
            );
            channelDialog = new IslandChannelChooseDialog(context, arg);
            // Picking a channel only dismisses the chooser, and the listener returns null as its
            // Unit result.
            channelDialog.setChannelChooseListener(new Function2<IslandChannelEntity, IslandChannelChooseDialog, kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke(IslandChannelEntity entity, IslandChannelChooseDialog d) {
                    d.dismiss();
                    return null;
                }
            });
        }

        channelDialog.show();
    }

    void copyShareLink() {
        // Copies nothing until both the island and the invite info are loaded, matching what
        // tvAction shows.
        if (island == null || inviteInfo == null) {
            return;
        }
        String text = buildShareText(true) + "\n" + getShareLink();
        ImageSaveUtils.copyToClipboard(getContext(), text);
    }

    void revokeInvite() {
        // Sends batchInvite for the current island and shows the send-success toast on success;
        // the header's left text triggers it.
        islandLogic.batchInvite(islandId, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity data) {
                ToastUtils2.show(R.string.is_tips_send_success);
            }

            @Override
            public void onError(int errorCode, String desc) {
                ToastUtils2.show(desc);
            }
        });
    }

    class HeaderHolder {
        /**
         * Inner class: its layout is inflated from the outer dialog's context when initViews
         * constructs it.
         */
        TintTitleBinding binding = TintTitleBinding.inflate(LayoutInflater.from(context));

        public HeaderHolder() {}
    }
}
