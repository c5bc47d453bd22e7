/*
 * Shows an island's summary and management menu to the current user as a bottom sheet. The host
 * passes the island, the member and the role flags to updateData. updateData binds the header and
 * member rows, then starts async requests for invite status, points and Poap visibility. The
 * invite-status callback ends in reloadAndShow on both success and error; that fetches permission
 * bits, recomputes which sections are visible and only then calls show(). onCreate wires each
 * row's click to an action, and several actions open another screen or dialog and then close this
 * sheet.
 */
package com.seldetia.app.island.ui.dialog;

import app.helper.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.island.config.IslandConstants;
import app.island.state.Empty;
import app.island.state.IslandDismissedEvent;

import app.nav.AppNavigator;

import app.helper.ChannelUtil;
import app.helper.FastClickUtils;
import app.helper.ImageSaveUtils;

import app.ui.binding.ProfileBinding2;

import image.ThumbnailUrlLoader;

import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.CommonOperateStatus;
import com.seldetia.app.data.entity.island.InviteFeatureStatus;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandPointsSysEntity;
import com.seldetia.app.data.entity.island.UserInviteHistory;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.data.entity.island.verify.PoapIsOpenEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.friends.common.vm.FriendsCommonViewModel;
import com.seldetia.app.island.friends.detail.dialog.EditFriendCardTipsDialog;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;
import com.seldetia.app.ui.xpopup.enums.PopupPosition;
import com.seldetia.app.util.ext.ViewExtKt;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.tools.SPUtils;

import views.ViewUtils;

import java.util.concurrent.TimeUnit;

import popup.PopupBuilderHost;

import kotlin.Unit;

import watcher.PopupImageWatcher;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

import tracker.CardExposureTracker;

import util.DelayUtils;

public class IslandMgrDialog extends BottomPopupView {

    protected IslandLogic islandLogic;
    ProfileBinding2 binding;
    IslandNickDialog nickDialog;
    private Context context;
    private IslandEntity island;
    /**
     * Points count supplied by updateData; loadPointsEntry joins it with the server's unit text.
     */
    private long pointsValue = 0;
    /**
     * Set true in updateData before any request returns, and cleared by beforeDismiss or a failed
     * permission fetch. isDialogShowing therefore also reports true while the sheet is still
     * loading.
     */
    private boolean showing = false;
    private boolean canOperate = false;
    private boolean nickEditable = false;
    private boolean isAdmin = false;
    private BottomSheetEditInputDialog inviteCodeDialog;
    IslandMemberEntity member = null;
    /**
     * Filled by reloadAndShow; refreshMenuVisibility and openMemberPermissions read the bits from
     * it.
     */
    private PermissionBits permissionState = new PermissionBits();
    /**
     * Passed separately from island.id in updateData. Most requests use this field, but
     * reloadAndShow, exitIsland and several navigation calls use island.id instead.
     */
    private long islandId;
    private IslandMemberColorDialog memberColorDialog;
    private CommonBottomTextInputDialog exitConfirmDialog;
    private FriendsCommonViewModel viewModel;
    /**
     * Taken from the last invite status and handed to IslandInviteDialog.
     */
    private boolean inviteEnabled;
    private IslandInviteDialog inviteDialog;

    /**
     * Builds the view binding and the IslandLogic instance once per dialog. Registering this view
     * through PopupBuilder.asCustom applies the dark theme and turns off the shadow background.
     */
    public IslandMgrDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The root is inflated against bottomPopupContainer for its layout params but not
        // attached; addInnerContent attaches it later.
        binding = ProfileBinding2.inflate(LayoutInflater.from(context), bottomPopupContainer, false);
        islandLogic = new IslandLogic(this.context);
        new PopupBuilderHost.PopupBuilder(this.context)
                .isDarkTheme(true)
                .hasShadowBg(false).asCustom(this);
    }

    void loadRedPointState() {
        // viewModel is assigned in onCreate just before this is called; the result goes to
        // updateRedPoint.
        viewModel.getSocialCardFeatureState(islandId, this::updateRedPoint);
    }

    /**
     * On the vivo channel, while ApplyHelper reports applying, the Poap row is hidden without a
     * request. Otherwise the server decides whether the row shows, and a null entity leaves the
     * row as it was.
     */
    private void updatePoapVisibility() {
        if (ChannelUtil.isVivo()
                && ApplyHelper.Companion.isApplying()) {
            binding.menuItemNinth.setVisibility(View.GONE);
        } else {
            islandLogic.loadPoapIsOpen(islandId, new ResultCallback<PoapIsOpenEntity>() {
                @Override
                public void onFinish(PoapIsOpenEntity entity) {
                    if (null != entity) {
                        binding.menuItemNinth.setVisibility(entity.getOpenPoap() ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        }
    }

    /**
     * Runs only after reloadAndShow has loaded the permission bits. Example: a non-admin whose
     * only bit is 4 sees sectionSecond, because bit 4 counts as an operate permission. The same
     * user does not see sectionFirst or contentLayout, since they lack bit 16, and still sees
     * sectionThird.
     */
    private void refreshMenuVisibility() {
        // The flag is true only for admins and members allowed to operate.
        ViewUtils.setShownByFlag(binding.menuItemEighth, isAdmin || canOperate);
        ViewUtils.setShownByFlag(binding.menuItemSixth, permissionState.hasBit16());
        boolean nickPermission = permissionState.hasBit16();
        // True when none of bits 1, 4, 8, 128 and 256 is set; any one of them is enough to show
        // the edit section.
        boolean noOperatePermission = !permissionState.hasBit4() && !permissionState.hasBit128() && !permissionState.hasBit1() && !permissionState.hasBit8() && !permissionState.hasBit256();
        if (isAdmin || !noOperatePermission) {
            binding.sectionSecond.setVisibility(View.VISIBLE);
        } else {
            binding.sectionSecond.setVisibility(View.GONE);
        }
        if (isAdmin || nickPermission) {
            binding.sectionFirst.setVisibility(View.VISIBLE);
        } else {
            binding.sectionFirst.setVisibility(View.GONE);
        }
        if (isAdmin) {
            // The island owner cannot leave the island
            if (AccountManager.getCurrentUid() == island.uid) {
                binding.sectionThird.setVisibility(View.GONE);
            } else {
                binding.sectionThird.setVisibility(View.VISIBLE);
            }
        } else  {
            binding.sectionThird.setVisibility(View.VISIBLE);
        }
        // contentLayout follows sectionFirst alone, so the whole content block is hidden whenever
        // the first section is.
        if (binding.sectionFirst.getVisibility() != View.GONE) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
        // Called last so the group sees the final visibility of every row.
        binding.menuGroup.updateVisibility();
    }

    /**
     * First link of the show chain: whatever the outcome, it finishes by calling reloadAndShow, so
     * the sheet appears only once this request returns.
     */
    private void loadInviteStatus() {
        islandLogic.getInviteFeatureStatus(islandId, new ResultCallback<InviteFeatureStatus>() {
            @Override
            public void onFinish(InviteFeatureStatus status) {
                if (status != null && status.isOpen()) {
                    binding.menuItemThird.setVisibility(View.VISIBLE);
                } else {
                    // A closed feature or a null status drops the cached string for this island;
                    // shareInviteCode is what stores the user's invite code there.
                    IslandCacheManager.getInstance().removeCachedString(islandId);
                    binding.menuItemThird.setVisibility(View.GONE);
                }
                
                if (null != status) {
                    inviteEnabled = status.isOpen();
                    // A remainder of 0 means the invite-code window is over, so the timer stops
                    // and the input section is hidden. Any other value restarts the countdown with
                    // that many seconds. A null status leaves both untouched.
                    if (status.getRemainderSecond() == 0) {
                        binding.countDownText.cancelTimer();
                        binding.sectionLayout.setVisibility(View.GONE);
                    } else {
                        binding.countDownText.startCountDown(status.getRemainderSecond());
                        // The visibility change is queued on the view's message queue rather than
                        // applied inline.
                        binding.sectionLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.sectionLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
                // Called after the invite rows are set, so they are already correct when the sheet
                // is shown.
                reloadAndShow();
            }

            @Override
            public void onError(int code, String message) {
                binding.countDownText.cancelTimer();
                binding.sectionLayout.setVisibility(View.GONE);
                reloadAndShow();
                ToastUtils2.show(message);
            }
        });
    }

    private void bindIslandInfo() {
        // The cover, title and description getters take the viewer's uid, so each user sees the
        // island as it is shown to them.
        binding.avatar.showAvatarOrName(island.getShowCoverUrl(AccountManager.getCurrentUid()),
                island.getShowTitle(AccountManager.getCurrentUid()));
        binding.labelText.setText(StringUtils.nullToEmpty(island.getShowTitle(AccountManager.getCurrentUid())));
        // The icon is loaded even when hidden; its click shows verifiedTitle in an attached popup.
        binding.imageView.setVisibility(island.isOfficialVerify() ? View.VISIBLE : View.GONE);
        ThumbnailUrlLoader.loadSafe(island.verifiedIconUrl, binding.imageView);
        binding.imageView.setOnClickListener(this::onVerifiedClick);
        binding.nameText.setText(context.getString(R.string.island_no_format, island.gNo));
        String islandDesc = StringUtils.nullToEmpty(island.getShowDescription(AccountManager.getCurrentUid()));
        // The description is applied through foldText.post instead of directly. onCreate sets it
        // to fold at two lines.
        binding.foldText.post(() -> setDescriptionText(islandDesc));


        // Only admins see the member count on the permissions row; everyone else gets an empty
        // value.
        if (isAdmin) {
            binding.menuItemEighth.setMenuTextValue(context.getString(R.string.island_fans_count_format, island.countMember));
        } else {
            binding.menuItemEighth.setMenuTextValue("");
        }
    }

    /**
     * Does nothing when member is null, so the member rows keep whatever they showed before.
     */
    private void bindMemberInfo() {
        IslandMemberEntity currentMember = member;
        if (currentMember == null) {
            return;
        }
        binding.menuItemSixth.setMenuTextValue(StringUtils.nullToEmpty(currentMember.getIslandNick()));
        // fancyColor is tried first as an image bitmap 24 dp in size. If applyImageBitmap returns
        // false, the plain color string is parsed, with input_dialog_bg as the fallback.
        if (!ColorUtils.HELPER.applyImageBitmap(
                binding.menuItemFourth.getMenuValueColor(),
                currentMember.fancyColor, AppUtils.dp2px(24.0F))) {
            binding.menuItemFourth.setMenuColorValue(
                    ColorUtils.HELPER.parseColorOrRes(
                            currentMember.color, R.color.input_dialog_bg));
        }
        IslandMemberEntity levelMember = member;
        int level = levelMember.level;
        // Shadows the field islandId with island.id. updateData has already rejected a null
        // island, so the 0 branch is not reached from there.
        long islandId = island!=null?island.id:0;
        binding.menuItemFifth.setMenuLevel(islandId,level,levelMember.uid);
        // setMenuLevel still runs before a level of 0 hides the row.
        if(level==0){
            binding.menuItemFifth.setVisibility(View.GONE);
        }else {
            binding.menuItemFifth.setVisibility(View.VISIBLE);
        }
        // nickEditable controls the color row (menuItemFourth). The nickname row itself is
        // governed by permission bit 16 in refreshMenuVisibility.
        if (this.nickEditable) {
            binding.menuItemFourth.setVisibility(View.VISIBLE);
        } else {
            binding.menuItemFourth.setVisibility(View.GONE);
        }
    }

    private void loadPointsEntry() {
        islandLogic.loadIslandPoints(islandId, new ResultCallback<IslandPointsSysEntity>() {
            @Override
            public void onFinish(IslandPointsSysEntity entity) {
                // Example: a pointsValue of 120 and a unit of "pts" display "120 pts". A null
                // entity or a closed points system hides the row.
                if (null != entity && entity.isPostsSysOpen()) {
                    binding.menuItemSeventh.setVisibility(View.VISIBLE);
                    binding.menuItemSeventh.setMenuTextValue(pointsValue + " " + entity.getPointsDisplayUnit());
                } else {
                    binding.menuItemSeventh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Loads the user's permission bits for the island, applies them to the rows and shows the
     * sheet. On error the sheet is never shown, and showing is reset so callers do not treat it as
     * open.
     */
    private void reloadAndShow() {
        PermissionManager.getInstance().fetchIslandPermission(island.id, new ResultCallback<Long>() {
            @Override
            public void onFinish(Long longIslandId) {
                permissionState.setBits(longIslandId);
                refreshMenuVisibility();
                show();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
                showing = false;
            }
        });
    }

    private void submitInviteCode(String code) {
        islandLogic.submitInviteCode(islandId, code, new ResultCallback<CommonOperateStatus>() {
            @Override
            public void onFinish(CommonOperateStatus status) {
                // On success the countdown stops and the code-entry section is hidden. A null or
                // unsuccessful status only shows the failure toast.
                if (null != status && status.isSuccess()) {
                    ToastUtils2.show(R.string.invite_code_succeed);
                    binding.countDownText.cancelTimer();
                    binding.sectionLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils2.show(R.string.invite_code_failed);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Returns Unit (null) so it can serve as a Kotlin callback. An empty social card opens the
     * tips dialog, which needs context to be a FragmentActivity, and the sheet stays open. A
     * filled card navigates away and dismisses the sheet.
     */
    private Unit handleFriendCard(FriendCardDetailEntityWrapper wrapper) {
        if (null == wrapper) {
            return null;
        }
        if (wrapper.hasNoInputSocialCard()) {
            EditFriendCardTipsDialog.Companion.newInstance(islandId, 1)
                    .show((FragmentActivity) context);
        } else {

            AppNavigator.getInstance().gotoMeSocialCard(context, islandId);
            this.dismiss();
        }
        return null;
    }

    /**
     * tick is the value handed over by DelayUtils and is not used. The nickname dialog is created
     * once, with a NickChangeListener that writes changes back into member and the nickname row.
     * scheduleNickDialog has already checked that member is not null.
     */
    private void showNickDialog(Long tick) throws Throwable {
        if (nickDialog == null) {
            nickDialog = new IslandNickDialog(context);
            nickDialog.listener = new NickChangeListener(this);
        }
        nickDialog.showForMember(island.id, member);
    }

    /**
     * Neutral-button action that fills in the confirmation word and puts the cursor at its end, so
     * one more tap confirms.
     */
    private Unit fillDefaultText(EditText editText) {
        editText.setText(context.getString(R.string.exit_confirm_word));
        editText.setSelection(context.getString(R.string.exit_confirm_word).length());
        return null;
    }

    // Leaving only happens when the typed text matches the confirmation word
    private Boolean onExitConfirm(String input, CommonBottomTextInputDialog dialog) {
        if (context.getString(R.string.exit_confirm_word).equals(input)) {
            // Returns true as soon as the leave request is sent; its result arrives later in
            // exitIsland's callback.
            exitIsland();
            return true;
        } else {
            ToastUtils2.show(R.string.exit_input_tips);
            return false;
        }
    }

    private void onCopyNoClick(View view) {
        copyIslandNo();
    }

    private void onInviteClick(View view) {
        openInviteDialog();
    }

    private void onExitClick(View view) {
        showExitConfirm();
    }

    private void onShareInviteHistoryClick(View view) {
        sendInviteHistory();
    }

    private void onCopyLinkClick(View view) {
        copyIslandLink();
    }

    private void onShareInviteCodeClick(View view) {
        shareInviteCode();
    }

    private void onPoapClick(View view) {
        AppNavigator.getInstance().gotoPoapWall(context, islandId, isAdmin);
    }

    /**
     * An empty code is refused with a hint and false. Any other code is submitted and true is
     * returned before the server answers.
     */
    private Boolean onInviteCodeConfirm(String code, BottomSheetEditInputDialog sheetEditInputDialog) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.show(R.string.tips_input_invite_code);
            return false;
        }

        submitInviteCode(code);
        return true;
    }

    private void onInviteCodeInputClick(View view) {
        // Built once and reused on later taps; the parse-invite-code option is turned on for its
        // input.
        if (inviteCodeDialog == null) {
            inviteCodeDialog = new BottomSheetEditInputDialog(getContext());
            inviteCodeDialog.setInputTips(context.getString(R.string.invite_code_tips));
            inviteCodeDialog.setInputHint(context.getString(R.string.invite_code_hint));
            inviteCodeDialog.setParseInviteCodeEnable(true);
            inviteCodeDialog.setConfirmAction((input, sheetEditInputDialog) -> {
                return onInviteCodeConfirm(input, sheetEditInputDialog);
            });
        }
        inviteCodeDialog.show();
    }

    private void onRedPointClick(View view) {
        markRedPointRead();
    }

    private void onMemberSettingsClick(View view) {
        openMemberOperation();
    }

    private void onEditIslandClick(View view) {
        openIslandEdit();
    }

    private void onNickClick(View view) {
        scheduleNickDialog();
    }

    private void onPermissionsClick(View view) {
        openMemberPermissions();
    }

    private void onNickColorClick(View view) {
        openColorDialog();
    }

    private void onShareClick(View view) {
        shareIsland();
    }

    private void onRefreshClick(View view) {
        openRedPointTarget();
    }

    /**
     * A true argument shows the social-card row, with a red point while CardExposureTracker does
     * not report the island as exposed. A false argument hides the row.
     */
    private Unit updateRedPoint(Boolean isExposed) {
        if (isExposed) {
            binding.menuItemSecond.setRedPointState(!CardExposureTracker.INSTANCE.isExposed(islandId));
            binding.menuItemSecond.setVisibility(View.VISIBLE);
        } else {
            binding.menuItemSecond.setVisibility(View.GONE);
        }
        return null;
    }

    private void onVerifiedClick(View view) {
        // Only islands with a verifiedTitle get the popup. It is anchored below the icon, survives
        // outside touches and is watched by PopupImageWatcher.
        if (!TextUtils.isEmpty(island.verifiedTitle)) {
            new PopupBuilderHost.PopupBuilder(context)
                    .dismissOnTouchOutside(false)
                    .atView(binding.imageView)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new PopupImageWatcher(binding.imageView))
                    .asCustom(new CustomBottomAttachPopup(context)
                            .setText(island.verifiedTitle)
                            .setGravity(Gravity.LEFT)
                            .setMargin(AppUtils.dp2px(10.0F)))
                    .show();
        }
    }

    private void setDescriptionText(String text) {
        binding.foldText.setText(text);
    }

    /**
     * Clears the tracker entry, turns off the row's red point and posts false on
     * "event_island_home_red_point" so listeners on that key see the change. It then checks the
     * user's social card, and handleFriendCard decides where to go.
     */
    void markRedPointRead() {
        CardExposureTracker.INSTANCE.clearExposed(islandId);
        binding.menuItemSecond.setRedPointState(false);
        LiveEventBus.get("event_island_home_red_point", Boolean.class).post(false);

        viewModel.ensureSocialCard(islandId, wrapper -> handleFriendCard(wrapper));
    }

    void openInviteDialog() {
        if (island == null) return;
        // This sheet is closed before the invite dialog opens; the invite dialog is created once
        // and reused.
        closeDialog();
        if (inviteDialog == null) {
            inviteDialog = new IslandInviteDialog(context);
        }
        inviteDialog.showInvite(island, island.id, inviteEnabled, AccountManager.getCurrentUid());
    }

    void sendInviteHistory() {
        // isFastClickNoUpdate drops repeated taps within its window.
        if (FastClickUtils.isFastClickNoUpdate()) {
            return;
        }
        islandLogic.getUserInviteInfoById(islandId, AccountManager.getCurrentUid(), new ResultCallback<UserInviteHistory>() {
            @Override
            public void onFinish(UserInviteHistory entity) {
                // context must be an Activity for this cast; the entity is passed on even if null.
                AppNavigator.getInstance().gotoIsInviteRank((Activity) context, islandId, entity, true);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * The color dialog is created once. Its listener tries the picked image URL first and falls
     * back to the color resource, the same order bindMemberInfo uses. This sheet stays open.
     */
    void openColorDialog() {
        if (island == null) return;
        if (memberColorDialog == null) {
            memberColorDialog = new IslandMemberColorDialog(context);
            memberColorDialog.listener = new IslandMemberColorDialog.ColorChangeListener() {
                @Override
                public void onColorChanged(int colorRes, String readUrl) {
                    if (!ColorUtils.HELPER.applyImageBitmap(
                            binding.menuItemFourth.getMenuValueColor(), readUrl, AppUtils.dp2px(24.0F))) {
                        binding.menuItemFourth.setMenuColorValue(colorRes);
                    }
                }
            };
        }
        memberColorDialog.setIslandData(island, member);
    }

    void shareIsland() {
        if (island == null) {
            return;
        }
        // Builds the tasks URL from the island id and the current uid and opens it in the in-app
        // web gadget.
        String inviteLink = DodoUrlBuilder.buildExpTasksUrl(island.id, AccountManager.getCurrentUid());
        AppNavigator.getInstance().gotoIsWebGadget(context, inviteLink);
    }

    void scheduleNickDialog() {
        if (island == null || member == null) {
            return;
        }
        // Opens the nickname dialog after 100 ms. The null checks matter because showNickDialog
        // passes member straight to showForMember, which reads it.
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS, this::showNickDialog);
    }

    void openIslandEdit() {
        if (island == null) {
            return;
        }
        AppNavigator.getInstance().gotoIsIslandManage(context, island.id, island);
        closeDialog();
    }

    void openMemberPermissions() {
        if (island == null) {
            return;
        }
        // Hands the admin flag, the bits 8, 4, 128 and 32 and the member count to the user-list
        // screen.
        AppNavigator.getInstance().gotoIsIslandUserList(context, island.id, isAdmin,
                permissionState.hasBit8(),
                permissionState.hasBit4(),
                permissionState.hasBit128(),
                permissionState.hasBit32(), island.countMember);
        closeDialog();
    }

    void shareInviteCode() {
        if (island == null) {
            ToastUtils2.show(R.string.error_get_island_first);
            return;
        }

        islandLogic.getUserInviteInfo(islandId, new ResultCallback<UserInviteInfo>() {
            @Override
            public void onFinish(UserInviteInfo entity) {
                if (null != entity) {
                    // The invite code is cached per island; loadInviteStatus removes it when the
                    // feature is closed. Navigation still happens with a null entity, using mode
                    // 2.
                    IslandCacheManager.getInstance().cacheString(islandId, entity.getInviteCode());
                }
                AppNavigator.getInstance().gotoIsPostGeneratePicture(context, island, entity, 2);
            }

            @Override
            public void onError(int code, String message) {
                // Errors show the generic toast rather than the server message.
                ToastUtils2.show(R.string.error_get_island_first);
            }
        });
    }

    void copyIslandLink() {
        // Builds the user-home URL for islandId and opens it in the web gadget; this method does
        // not touch the clipboard.
        String inviteLink = IslandConstants.currencyUserHomeUrl(islandId);
        AppNavigator.getInstance().gotoIsWebGadget(context, inviteLink);
    }

    void openMemberOperation() {
        if (island == null || member == null) {
            return;
        }
        // Uses the same admin-or-canOperate rule that decides whether the eighth row is shown.
        if (isAdmin || canOperate) {
            AppNavigator.getInstance().gotoIsIslandMsgSetting(context, island.id, member);
            closeDialog();
        } else {
            ToastUtils2.show(R.string.no_permission_tips);
        }
    }

    void showExitConfirm() {
        if (island == null) {
            return;
        }
        // Built on first use and reused. The neutral button fills in the confirmation word, and
        // confirm goes through onExitConfirm.
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new CommonBottomTextInputDialog.Builder()
                    .setTitle(context.getString(R.string.exit_group_title))
                    .setHint(context.getString(R.string.exit_group_hint))
                    .setInputEnabled(true)
                    .setNeutral(context.getString(R.string.exit_input_default),
                            input -> fillDefaultText(input))
                    .setOnConfirm((input, dialog) -> onExitConfirm(input, dialog))
                    .build(context);
        }
        exitConfirmDialog.show();
    }

    void copyIslandNo() {
        if (island == null) {
            return;
        }
        // Copies the island number (gNo) as decimal text.
        ImageSaveUtils.copyToClipboard(context, String.valueOf(island.gNo));
    }

    void openRedPointTarget() {
        // Posts Empty.INSTANCE on the default EventBus and closes; it is bound to sectionFirst.
        EventBus.getDefault().post(Empty.INSTANCE);
        closeDialog();
    }

    /**
     * Main entry point. A null island is ignored, with no state change and no show. Otherwise the
     * fields are stored first because every bind and load method reads them. Of the three async
     * loads, only loadInviteStatus leads to show().
     */
    public void updateData(IslandEntity island, IslandMemberEntity member, boolean canOperate,
                           boolean isAdmin, boolean nickEditable, long islandId, long pointsValue) {
        if (island == null) {
            return;
        }
        this.showing = true;
        this.island = island;
        this.member = member;
        this.canOperate = canOperate;
        this.isAdmin = isAdmin;
        this.nickEditable = nickEditable;
        this.islandId = islandId;
        this.pointsValue = pointsValue;

        AppReportEventUtil.reportGroupSummaryView(
                context, island.id, true);

        bindIslandInfo();
        bindMemberInfo();
        loadInviteStatus();
        loadPointsEntry();
        updatePoapVisibility();
    }

    void exitIsland() {
        // island must be set; showExitConfirm checks this before the confirm dialog can call here.
        long islandId = island.id;
        islandLogic.leaveIsland(islandId, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity entity) {
                // Example: island 42 removes the stored key "isMember42" before
                // IslandDismissedEvent is posted and the sheet closes.
                SPUtils.getInstance().remove(String.format("isMember%d", islandId));
                EventBus.getDefault()
                        .post(new IslandDismissedEvent(islandId));
                closeDialog();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Goes through super.dismiss, so beforeDismiss still resets showing.
     */
    public void closeDialog() {
        super.dismiss();
    }

    public boolean isDialogShowing() {
        return showing;
    }

    @Override
    protected void addInnerContent() {
        // Attaches the root inflated in the constructor.
        bottomPopupContainer.addView(binding.getRoot());
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        this.showing = false;
    }

    @Override
    protected int getMaxHeight() {
        // The sheet may grow to the full available screen height.
        return app.helper.ViewUtils.getScreenHeightAvailable();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getHostWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.window_color_primary));
        // context must be an AppCompatActivity, and the view model comes from that activity's
        // store, not from this popup.
        viewModel = new ViewModelProvider((AppCompatActivity) context).get(FriendsCommonViewModel.class);

        ViewExtKt.applyAntonFont(binding.nameText);
        // The description folds at two lines and shows "..." as its unfold text.
        binding.foldText.setFoldLine(2);
        binding.foldText.setTailColor(context.getColor(R.color.common_green));
        binding.foldText.setEllipsizeText("");
        binding.foldText.setUnFoldText("...");
        // dateText copies the island number, while sectionFirst posts an event and closes, not the
        // usual edit action.
        binding.dateText.setOnClickListener(this::onCopyNoClick);
        binding.menuItemFirst.setOnClickListener(this::onInviteClick);
        binding.menuItemSecond.setOnClickListener(this::onRedPointClick);
        binding.titleText.setOnClickListener(this::onMemberSettingsClick);
        binding.sectionSecond.setOnClickListener(this::onEditIslandClick);
        binding.menuItemSixth.setOnClickListener(this::onNickClick);
        binding.menuItemEighth.setOnClickListener(this::onPermissionsClick);
        binding.menuItemFourth.setOnClickListener(this::onNickColorClick);
        binding.menuItemFifth.setOnClickListener(this::onShareClick);
        binding.sectionFirst.setOnClickListener(this::onRefreshClick);
        binding.sectionThird.setOnClickListener(this::onExitClick);

        binding.menuItemThird.setOnClickListener(this::onShareInviteHistoryClick);
        binding.menuItemSeventh.setOnClickListener(this::onCopyLinkClick);
        binding.imageButton.setOnClickListener(this::onShareInviteCodeClick);

        binding.menuItemNinth.setOnClickListener(this::onPoapClick);
        binding.sectionLayout.setOnClickListener(this::onInviteCodeInputClick);
        // Runs last because it needs the viewModel assigned above.
        loadRedPointState();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
