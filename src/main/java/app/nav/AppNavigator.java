/*
 * Turns screen requests into Android Intents through one eagerly built singleton. Most goto
 * methods put their arguments into extras under literal keys shared with the destination, then
 * call launch or launchForResult; both end in launchChecked, which applies the login and
 * preparation annotations before launchInternal starts the activity. A few methods call
 * startActivity directly or route a URL through IslandLinkHelper and skip those checks. The five
 * @CheckBindPhone methods build an AspectJ join point and hand off to an Advice method, which
 * sends phone-less accounts to binding or else runs the matching Body. Channel and island entries
 * fetch data first and choose the screen from the result.
 */
package app.nav;

import bindphone.CheckBindPhone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.seldetia.app.R;
import com.seldetia.app.logic.AccountManager;

import aspect.BindPhoneAspect;

import com.seldetia.app.MyApplication;
import com.seldetia.app.ac.ui.activity.AcCommentDetailActivity;
import com.seldetia.app.ac.ui.activity.AcHbExchangeActivity;
import com.seldetia.app.ac.ui.activity.AcHbItemAnimalActivity;
import com.seldetia.app.ac.ui.activity.AcHbItemDetailActivity;
import com.seldetia.app.ac.ui.activity.AcHbItemListActivity;
import com.seldetia.app.ac.ui.activity.AcMarketActivity;
import com.seldetia.app.ac.ui.activity.AcMarketLineActivity;
import com.seldetia.app.ac.ui.activity.AcMarketLineSettingActivity;
import com.seldetia.app.ac.ui.activity.AcMarketPublishActivity;
import com.seldetia.app.ac.ui.activity.AcUserExchangeActivity;
import com.seldetia.app.ac.ui.activity.AcUserPageActivity;
import com.seldetia.app.ac.ui.activity.AcVisitHistoryActivity;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.User;
import com.seldetia.app.data.entity.AccountDeleteError;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity;
import com.seldetia.app.data.entity.bot.QueryPermissionEntity;
import com.seldetia.app.data.entity.channel.ItemChoice;
import com.seldetia.app.data.entity.channel.req.CreateChannelPermissionListParam;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMouldEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.UserInviteHistory;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardCustomInfoEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.SocialCardConfig;
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity;
import com.seldetia.app.data.entity.nft.WalletBindEntity;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.action.ChannelEnterAction;
import com.seldetia.app.island.active.ActiveSelectActivity;
import com.seldetia.app.island.active.ActiveUserListActivity;
import com.seldetia.app.island.active_rank.ActiveRankActivity;
import com.seldetia.app.island.active_rank.ActiveRankDetailActivity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.friends.common.postershare.activity.PosterShareActivity;
import com.seldetia.app.island.friends.datingsquare.activity.DatingSquareActivity;
import com.seldetia.app.island.friends.datingsquare.activity.MeSeeWhoActivity;
import com.seldetia.app.island.friends.datingsquare.activity.MeSocialCardActivity;
import com.seldetia.app.island.friends.datingsquare.activity.SocialCardGetActivity;
import com.seldetia.app.island.friends.datingsquare.activity.WhoFixMeWxActivity;
import com.seldetia.app.island.friends.datingsquare.activity.WhoSeeMeActivity;
import com.seldetia.app.island.friends.detail.FriendCardBasicEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardDetailActivity;
import com.seldetia.app.island.friends.detail.FriendCardEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardExtraInfoEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardIntroduceEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardProprietaryEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardSupplementTagEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardSupplementTagMgrActivity;
import com.seldetia.app.island.friends.detail.FriendCardTagEditActivity;
import com.seldetia.app.island.friends.detail.entity.FriendDetailAlbumEntity;
import com.seldetia.app.island.friends.detail.entity.FriendDetailProprietaryEntity;
import com.seldetia.app.island.guest.SetFriendGuestActivity;
import com.seldetia.app.island.invitegroup.RobotInviteAuthActivity;
import com.seldetia.app.island.invitegroup.RobotInviteGroupActivity;
import com.seldetia.app.island.invitegroup.RobotInviteSuccessActivity;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.manager.activity.FunctionGiftsMgrActivity;
import com.seldetia.app.island.manager.activity.FunctionNoticeActivity;
import com.seldetia.app.island.manager.activity.GroupAccountActivity;
import com.seldetia.app.island.manager.activity.TransferToGroupOwnerActivity;
import com.seldetia.app.island.redpacket.CreateRedPacketActivity;
import com.seldetia.app.island.redpacket.RedPacketDetailActivity;
import com.seldetia.app.island.redpacket.RoleRedPacketActivity;
import com.seldetia.app.island.subscribe.activity.ChannelSubscribeActivity;
import com.seldetia.app.island.subscribe.activity.ChannelSubscribePosterActivity;
import com.seldetia.app.island.ui.activity.AccountVerifiedActivity;
import com.seldetia.app.island.ui.activity.ChannelManagerActivity;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.IsChannelActivityVoice;
import com.seldetia.app.island.ui.activity.IsChannelChoiceActivity;
import com.seldetia.app.island.ui.activity.IsChannelEditActivity;
import com.seldetia.app.island.ui.activity.IsChannelGroupActivity;
import com.seldetia.app.island.ui.activity.IsChannelIdentityActivity;
import com.seldetia.app.island.ui.activity.IsChannelIdentityUserAddActivity;
import com.seldetia.app.island.ui.activity.IsChannelMasterUserListActivity;
import com.seldetia.app.island.ui.activity.IsChannelNoticeActivity;
import com.seldetia.app.island.ui.activity.IsChannelNotifySettingActivity;
import com.seldetia.app.island.ui.activity.IsChannelNotifySettingMgrActivity;
import com.seldetia.app.island.ui.activity.IsChannelTopMsgListActivity;
import com.seldetia.app.island.ui.activity.IsChannelUserActivity;
import com.seldetia.app.island.ui.activity.IsDiscoverApplyActivity;
import com.seldetia.app.island.ui.activity.IsDiscoverSearchActivity;
import com.seldetia.app.island.ui.activity.IsExprMgrActivity;
import com.seldetia.app.island.ui.activity.IsForwardIslandActivity;
import com.seldetia.app.island.ui.activity.IsGroupCreateActivity;
import com.seldetia.app.island.ui.activity.IsIslandActivity;
import com.seldetia.app.island.ui.activity.IsIslandCreateActivity;
import com.seldetia.app.island.ui.activity.IsIslandEditActivity;
import com.seldetia.app.island.ui.activity.IsIslandIdentityEditActivity;
import com.seldetia.app.island.ui.activity.IsIslandIdentityEditPermissionActivity;
import com.seldetia.app.island.ui.activity.IsIslandIdentityListActivity;
import com.seldetia.app.island.ui.activity.IsIslandInviteActivity;
import com.seldetia.app.island.ui.activity.IsIslandJoinAuthActivity;
import com.seldetia.app.island.ui.activity.IsIslandManageActivity;
import com.seldetia.app.island.ui.activity.IsIslandMsgSettingActivity;
import com.seldetia.app.island.ui.activity.IsIslandPermissionActivity;
import com.seldetia.app.island.ui.activity.IsIslandPermissionListActivity;
import com.seldetia.app.island.ui.activity.IsIslandPermissionOverwriteActivity;
import com.seldetia.app.island.ui.activity.IsIslandPermissionsIdentityActivity;
import com.seldetia.app.island.ui.activity.IsIslandSelectTemplateActivity;
import com.seldetia.app.island.ui.activity.IsIslandUserListActivity;
import com.seldetia.app.island.ui.activity.IsWebGadgetActivity;
import com.seldetia.app.island.ui.activity.IslandBanManagementActivity;
import com.seldetia.app.island.ui.activity.IslandIdentityColorSelectorActivity;
import com.seldetia.app.island.ui.activity.IslandIdentityUserAddActivity;
import com.seldetia.app.island.ui.activity.IslandIdentityUserListActivity;
import com.seldetia.app.island.ui.activity.IslandPunishActivity;
import com.seldetia.app.island.ui.activity.IslandStatisticsActivity;
import com.seldetia.app.island.ui.activity.IslandViolationListActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelComplainActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelCreateAddUserActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelPermissionAddGroupActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelPermissionSetUpActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.activity.create.IsChannelChangeLinkAddressActivity;
import com.seldetia.app.island.ui.activity.create.IsChannelCreateV2Activity;
import com.seldetia.app.island.ui.activity.create.IsChannelIntroEditActivity;
import com.seldetia.app.island.ui.activity.create.IsChannelSubscribeOptionActivity;
import com.seldetia.app.island.ui.activity.create.IslandCreateActivity;
import com.seldetia.app.island.ui.activity.create.IslandMouldListActivity;
import com.seldetia.app.island.ui.activity.game.IsGameAllGroupActivity;
import com.seldetia.app.island.ui.activity.game.IsGameAllUserMarkActivity;
import com.seldetia.app.island.ui.activity.game.IsGameArchiveListActivity;
import com.seldetia.app.island.ui.activity.game.IsGameChoiceActivity;
import com.seldetia.app.island.ui.activity.game.IsGameDetailActivity;
import com.seldetia.app.island.ui.activity.game.IsGameMarkActivity;
import com.seldetia.app.island.ui.activity.game.IsGameSearchActivity;
import com.seldetia.app.island.ui.activity.game.IsGameSearchMarkActivity;
import com.seldetia.app.island.ui.activity.game.IsSwitchGameCareerActivity;
import com.seldetia.app.island.ui.activity.game.IsSwitchGamePostActivity;
import com.seldetia.app.island.ui.activity.island.IsHealthScoreActivity;
import com.seldetia.app.island.ui.activity.island.IsInviteManagerActivity;
import com.seldetia.app.island.ui.activity.island.IsInviteRankActivity;
import com.seldetia.app.island.ui.activity.island.IsInviteRewardSetActivity;
import com.seldetia.app.island.ui.activity.island.IsIslandChannelIdentityActivityV2;
import com.seldetia.app.island.ui.activity.island.IsManageLogActivity;
import com.seldetia.app.island.ui.activity.island.IsManageLogFilterActivity;
import com.seldetia.app.island.ui.activity.island.IsPunishmentPublicityActivity;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.activity.island.IslandListActivity;
import com.seldetia.app.island.ui.activity.island.IslandPrivacySettingAddUserActivity;
import com.seldetia.app.island.ui.activity.msg.IsNotificationListActivity;
import com.seldetia.app.island.ui.activity.msg.IsOfficialMsgActivity;
import com.seldetia.app.island.ui.activity.post.IsPostActivity;
import com.seldetia.app.island.ui.activity.post.IsPostCommentDetailActivity;
import com.seldetia.app.island.ui.activity.post.IsPostDetailLinkActivity;
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity;
import com.seldetia.app.island.ui.activity.post.IsPostEditArticleActivity;
import com.seldetia.app.island.ui.activity.post.IsPostEditImageActivity;
import com.seldetia.app.island.ui.activity.post.IsPostGeneratePictureActivity;
import com.seldetia.app.island.ui.activity.post.IsPostSearchActivity;
import com.seldetia.app.island.ui.activity.user.IsUserEditActivity;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.island.ui.activity.verify.IsQuestionBanActivity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.helper.ValueCallback;
import com.seldetia.app.island.util.ChannelSubscribeChecker;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.island.vo.IslandEntryGroupVO;
import com.seldetia.app.island.vo.IslandEntryGroupVOListWapper;
import com.seldetia.app.island.voicechannel.activity.PromotionToolsActivity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.UserLogic;
import com.seldetia.app.nft.ui.AnyWebActivity;
import com.seldetia.app.nft.ui.GeneralNftAccountConnectActivity;
import com.seldetia.app.nft.ui.NftConnectWalletActivity;
import com.seldetia.app.nft.ui.NftDetailActivity;
import com.seldetia.app.nft.ui.NftWallActivity;
import com.seldetia.app.nft.ui.NftWalletManagementActivity;
import com.seldetia.app.nft.ui.PoapDetailsActivity;
import com.seldetia.app.nft.ui.PoapManageActivity;
import com.seldetia.app.nft.ui.PoapWallActivity;
import com.seldetia.app.reward.ui.MineBillActivity;
import com.seldetia.app.reward.ui.MineWalletActivity;
import com.seldetia.app.reward.ui.PaymentResultActivity;
import com.seldetia.app.reward.ui.WithdrawActivity;
import com.seldetia.app.ui.activity.AboutActivity;
import com.seldetia.app.ui.activity.AccountDeleteActivity;
import com.seldetia.app.ui.activity.AccountDeleteErrorActivity;
import com.seldetia.app.ui.activity.AccountDeleteErrorHandleActivity;
import com.seldetia.app.ui.activity.AccountManagerActivity;
import com.seldetia.app.ui.activity.AccountSecurityVerifyActivity;
import com.seldetia.app.ui.activity.BindPhoneNumberActivity;
import com.seldetia.app.ui.activity.ChatActivity;
import com.seldetia.app.ui.activity.CompleteNickAvatarActivity;
import com.seldetia.app.ui.activity.CountryListActivity;
import com.seldetia.app.ui.activity.DoDoWebViewActivity;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.activity.LoginActivity;
import com.seldetia.app.ui.activity.SettingActivity;
import com.seldetia.app.ui.activity.VerifyCodeActivity;
import com.seldetia.app.ui.activity.WebPageActivity;
import com.seldetia.app.ui.activity.YouthModeActivity;
import com.seldetia.app.ui.activity.YouthModeConfirmPasswordActivity;
import com.seldetia.app.ui.activity.YouthModeForgetPasswordActivity;
import com.seldetia.app.ui.activity.YouthModeRestrictionsActivity;
import com.seldetia.app.ui.activity.YouthModeSetPasswordActivity;
import com.seldetia.app.ui.activity.agreement.OpenAgreementActivity;
import com.seldetia.app.ui.activity.chat.InteractMsgActivity;
import com.seldetia.app.ui.activity.media.VideoPlayActivity;
import com.seldetia.app.ui.activity.setting.DodoScanActivity;
import com.seldetia.app.ui.activity.setting.PrivacySettingActivity;
import com.seldetia.app.ui.activity.test.PerfStatActivity;
import com.seldetia.app.ui.activity.test.TestActivity;
import com.seldetia.app.ui.activity.user.BlackListActivity;
import com.seldetia.app.ui.activity.user.CommonGroupListActivity;
import com.seldetia.app.ui.activity.user.FollowListActivity;
import com.seldetia.app.ui.activity.user.HelpAndFeedBackActivity;
import com.seldetia.app.ui.activity.user.MyCollectionListActivity;
import com.seldetia.app.ui.activity.user.Setting2Activity;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.vo.VideoDetailVO;
import com.yalantis.ucrop.UCropActivity;

import datachannel.DataChannelUrl;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import route.LoginRequiredDestination;
import route.PrepareBeforeLaunch;

import toast.ToastUtils2;

import tools.AuditState;
import app.helper.FastClickUtils;
import tools.LaunchPreparer;

public class AppNavigator {
    /**
     * Join-point static parts built once in initStaticParts, each paired with an annotation cache
     * that its checked method fills by reflection on first call: chat serves e0, chatWithExtras
     * serves f0, islandCreate serves V1, userEdit serves Q2 and postEdit serves H2.
     */
    private static JoinPoint.StaticPart chatStaticPart;
    private static Annotation chatAnnotation;
    private static JoinPoint.StaticPart chatWithExtrasStaticPart;
    private static Annotation chatWithExtrasAnnotation;
    private static JoinPoint.StaticPart islandCreateStaticPart;
    private static Annotation islandCreateAnnotation;
    private static JoinPoint.StaticPart userEditStaticPart;
    private static Annotation userEditAnnotation;
    private static JoinPoint.StaticPart postEditStaticPart;
    private static Annotation postEditAnnotation;
    /**
     * Set once in the static block and never reassigned; the private constructor makes
     * getInstance() the only way to reach it.
     */
    private static AppNavigator instance;

    static {
        // Static parts are built before the instance exists, so any call made through
        // getInstance() finds them non-null when Factory.makeJP reads them.
        initStaticParts();
        new StringBuilder().append("[").append(AppNavigator.class.getSimpleName()).append("] ");
        instance = new AppNavigator();
    }

    private AppNavigator() {}

    /**
     * Non-result start: forResult false and request code 0, so the login and preparation checks in
     * launchChecked still apply and the start goes through context.startActivity.
     */
    private void launch(@NonNull Context context, Intent intent, @NonNull Class destClass) {
        launchChecked(context, intent, destClass, false, 0);
    }

    /**
     * Runs only after the bind-phone check passes. It forwards to gotoIsPostEditArticle with
     * isEdit fixed to true, so the shared editor always opens in edit mode on this path.
     */
    private static final void gotoIsPostEditArticleForEditBody(AppNavigator navigator, Activity activity, long articleId,
            long islandId, long channelId, IsPostPublicEntity entity, JoinPoint joinPoint) {
        navigator.gotoIsPostEditArticle(activity, articleId, islandId, channelId, entity, true);
    }

    /**
     * Gate shared by launch, launchForResult and gotoAcUserExchange. The login test runs first, so
     * a logged-out user never triggers preparation. Preparation runs before the start, so its
     * effects are in place when the destination opens. Both annotations are read from destClass,
     * not from the intent's component, so callers must pass the class the intent actually targets
     * or the wrong screen's rules are applied.
     */
    private void launchChecked(@NonNull Context context, Intent intent, @NonNull Class destClass, boolean forResult,
            int requestCode) {
        //检查是否注解了LoginRequiredDestination
        if (destClass.isAnnotationPresent(LoginRequiredDestination.class) && !isLoggedIn(context)) {
            // The requested intent is dropped here and only login opens; after signing in the user
            // has to navigate to the screen again.
            gotoLogin(context);
            return;
        }
        // Preparation needs an Activity, so with an application or service context it is skipped
        // and the launch still goes ahead. Any exception from LaunchPreparer.prepare is swallowed,
        // so a failing preparation never blocks the screen.
        if (destClass.isAnnotationPresent(PrepareBeforeLaunch.class)) {
            try {
                if (context instanceof Activity) {
                    LaunchPreparer.prepare((Activity) context);
                }
            } catch (Exception ignored) {}
        }
        launchInternal(context, intent, destClass, forResult, requestCode);
    }

    // Woven bind-phone check: a logged-in account without a phone number is sent to bind one instead.
    private static final void gotoIsPostEditArticleForEditAdvice(AppNavigator navigator, Activity activity,
            long articleId, long islandId, long channelId, IsPostPublicEntity entity, JoinPoint joinPoint,
            BindPhoneAspect aspect, ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        // Redirect only when an account exists, its uid is positive and StringUtils.isEmpty
        // reports no mobile. With no account or a uid of 0 the else branch runs the body, and any
        // login requirement is left to launchChecked.
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            // The bind screen is started from MyApplication.getCurrentActivity(), not from the
            // passed activity; when no current activity is known nothing opens and the requested
            // navigation is dropped without notice.
            if (MyApplication.getCurrentActivity() != null) {
                getInstance().gotoBindPhoneNumber(MyApplication.getCurrentActivity(), 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            // A Throwable from the body is printed and swallowed here, so it never reaches the
            // sneakyThrow catch in H2 and the caller cannot tell that the editor failed to open.
            try {
                gotoIsPostEditArticleForEditBody(navigator, activity, articleId, islandId, channelId, entity,
                        proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Starts the intent with no annotation checks; gotoIsChannelEditForResult calls it directly
     * for that reason. For a result launch the context is cast to Activity inside the try, so a
     * non-Activity context throws there, the exception is printed and nothing opens. Plain starts
     * log failures through Logger instead of rethrowing, so callers never learn that a start
     * failed.
     */
    private void launchInternal(@NonNull Context context, Intent intent, @NonNull Class destClass, boolean forResult,
            int requestCode) {
        if (forResult) {
            try {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // NEW_TASK is added only when the caller set no flags at all, which lets startActivity
            // work from a non-Activity context; an intent carrying any flag keeps exactly the
            // flags it has.
            if (intent.getFlags() == 0) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error(e, "startActivity error ");
            }
        }
    }

    /**
     * Reached from Q2 through gotoIsUserEditAdvice. userInfo is serialized into a Bundle under
     * is_user_info only when non-null, so the edit screen has to cope with the extra being absent.
     */
    private static final void gotoIsUserEditBody(AppNavigator navigator, Activity activity, long uid,
            UserInfoEntity userInfo, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, IsUserEditActivity.class);
        intent.putExtra("is_uid", uid);
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_user_info", userInfo);
            intent.putExtras(bundle);
        }
        navigator.launch(activity, intent, IsUserEditActivity.class);
    }

    /**
     * Gate for Q2 with the same rule as the other advice methods. The account is read fresh from
     * AccountManager on every call, so binding a phone takes effect on the next navigation without
     * any cache to clear.
     */
    private static final void gotoIsUserEditAdvice(AppNavigator navigator, Activity activity, long uid,
            UserInfoEntity userInfo, JoinPoint joinPoint, BindPhoneAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (MyApplication.getCurrentActivity() != null) {
                getInstance().gotoBindPhoneNumber(MyApplication.getCurrentActivity(), 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                gotoIsUserEditBody(navigator, activity, uid, userInfo, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Reached from V1 after the gate; title and its id go under is_game_title and
     * is_game_title_id.
     */
    private static final void gotoIsIslandCreateBody(AppNavigator navigator, Activity activity, String title, long id,
            JoinPoint joinPoint) {
        Intent intent = new Intent(activity, IsIslandCreateActivity.class);
        intent.putExtra("is_game_title", title);
        intent.putExtra("is_game_title_id", id);
        navigator.launch(activity, intent, IsIslandCreateActivity.class);
    }

    /**
     * Gate for V1. When a logged-in account has no mobile, the user is sent to bind a phone and
     * the creation screen is not opened at all, so after binding the user has to start creation
     * again.
     */
    private static final void gotoIsIslandCreateAdvice(AppNavigator navigator, Activity activity, String title, long id,
            JoinPoint joinPoint, BindPhoneAspect aspect, ProceedingJoinPoint proceedingJoinPoint,
            CheckBindPhone annotation) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (MyApplication.getCurrentActivity() != null) {
                getInstance().gotoBindPhoneNumber(MyApplication.getCurrentActivity(), 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                gotoIsIslandCreateBody(navigator, activity, title, id, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Builds one AspectJ static part per checked method through Factory.makeSJP, each describing
     * the method's kind, name, declaring type, colon-separated parameter types and names, and
     * return type. These descriptions feed Factory.makeJP at call time, so when a checked method's
     * parameters change, its type list here must change with it or the join point describes the
     * wrong signature.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("Navigator.java", AppNavigator.class);
        chatStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "gotoChat", "com.seldetia.app.component.nav.Navigator",
                "android.content.Context:java.lang.Long:java.lang.Long:java.lang.String:java.lang.String:java.lang.String",
                "act:conversationId:uid:nickName:avatarUrl:content", "", "void"), 882);
        chatWithExtrasStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "gotoChat", "com.seldetia.app.component.nav.Navigator",
                "android.content.Context:java.lang.Long:java.lang.Long:java.lang.String:java.lang.String:java.lang.String:int:boolean:long",
                "act:conversationId:uid:nickName:avatarUrl:content:isNft:isBot:islandId", "", "void"), 895);
        islandCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "gotoIsIslandCreate", "com.seldetia.app.component.nav.Navigator",
                "android.app.Activity:java.lang.String:long", "act:title:id", "", "void"), 1126);
        userEditStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "gotoIsUserEdit", "com.seldetia.app.component.nav.Navigator",
                "android.app.Activity:long:com.seldetia.app.data.entity.user.UserInfoEntity", "act:uid:userInfo", "",
                "void"), 2026);
        postEditStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "gotoIsPostEditArticleForEdit", "com.seldetia.app.component.nav.Navigator",
                "android.app.Activity:long:long:long:com.seldetia.app.data.entity.island.IsPostPublicEntity",
                "act:articleId:islandId:channelId:isPostPublicEntity", "", "void"), 2277);
        factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "gotoIslandMoulds", "com.seldetia.app.component.nav.Navigator",
                "android.app.Activity:java.lang.String:long", "act:title:id", "", "void"), 2968);
    }

    /**
     * Logged in means AuthManager reports a positive uid for this context; 0 or a negative value
     * counts as logged out.
     */
    private boolean isLoggedIn(Context context) {
        return AuthManager.getLoginedUserUid(context) > 0L;
    }

    /**
     * Never null once the class is initialized, since the static block assigns instance before any
     * caller can run.
     */
    public static AppNavigator getInstance() {
        return instance;
    }

    /**
     * Reached from e0 through gotoChatAdvice. conversationId and uid are boxed Long values, and
     * Java picks putExtra(String, Serializable) for them, so a null id is stored as a null entry
     * rather than as 0.
     */
    private static final void gotoChatBody(AppNavigator navigator, Context context, Long conversationId, Long uid,
            String nickName, String avatarUrl, String content, JoinPoint joinPoint) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_conversationId", conversationId);
        intent.putExtra("extra_otherUid", uid);
        intent.putExtra("extra_otherNickname", nickName);
        intent.putExtra("extra_otherAvatarUrl", avatarUrl);
        intent.putExtra("extra_content", content);
        navigator.launch(context, intent, ChatActivity.class);
    }

    /**
     * Gate for e0: on a pass it runs gotoChatBody with the proceeding join point, and a Throwable
     * from the body is printed and swallowed, so a failed chat start is silent to the caller.
     */
    private static final void gotoChatAdvice(AppNavigator navigator, Context context, Long conversationId, Long uid,
            String nickName, String avatarUrl, String content, JoinPoint joinPoint, BindPhoneAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (MyApplication.getCurrentActivity() != null) {
                getInstance().gotoBindPhoneNumber(MyApplication.getCurrentActivity(), 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                gotoChatBody(navigator, context, conversationId, uid, nickName, avatarUrl, content,
                        proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Writes the same first five keys as gotoChatBody plus the NFT-avatar flag, the bot flag and
     * the island id, so ChatActivity receives one shape from e0 and a larger one from f0.
     */
    private static final void gotoChatWithExtrasBody(AppNavigator navigator, Context context, Long conversationId,
            Long uid, String nickName, String avatarUrl, String content, int isNft, boolean isBot, long islandId,
            JoinPoint joinPoint) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_conversationId", conversationId);
        intent.putExtra("extra_otherUid", uid);
        intent.putExtra("extra_otherNickname", nickName);
        intent.putExtra("extra_otherAvatarUrl", avatarUrl);
        intent.putExtra("extra_content", content);
        intent.putExtra("extra_other_is_nft_avatar", isNft);
        intent.putExtra("extra_other_is_bot", isBot);
        intent.putExtra("extra_island_id", islandId);
        navigator.launch(context, intent, ChatActivity.class);
    }

    /**
     * Gate for f0, the path taken by gotoChat and gotoChatWithNft; same account rule as the plain
     * chat gate.
     */
    private static final void gotoChatWithExtrasAdvice(AppNavigator navigator, Context context, Long conversationId,
            Long uid, String nickName, String avatarUrl, String content, int isNft, boolean isBot, long islandId,
            JoinPoint joinPoint, BindPhoneAspect aspect, ProceedingJoinPoint proceedingJoinPoint,
            CheckBindPhone annotation) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (MyApplication.getCurrentActivity() != null) {
                getInstance().gotoBindPhoneNumber(MyApplication.getCurrentActivity(), 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                gotoChatWithExtrasBody(navigator, context, conversationId, uid, nickName, avatarUrl, content, isNft,
                        isBot, islandId, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Result variant: requestCode comes back in the caller's onActivityResult, and fromPage is
     * passed through as a string.
     */
    public void gotoAccountVerifiedForResult(Activity activity, int requestCode, String fromPage) {
        Intent intent = new Intent(activity, AccountVerifiedActivity.class);
        intent.putExtra("from_page", fromPage);
        launchForResult(activity, intent, AccountVerifiedActivity.class, requestCode);
    }

    /**
     * One of three entries to FriendCardEditActivity told apart by fc_edit_scene: 0 from
     * gotoFriendCardEdit, 1 from gotoFriendCardEditAlbum, 2 here. Each scene sends a different set
     * of extras, so changing one scene's keys has to match what the editor reads for that scene.
     */
    public void gotoFriendCardEditWithResource(Activity activity, long islandId, IsResourceInfoEntity albumFirst,
            SocialCardConfig config, long friendCardId) {
        Intent intent = new Intent(activity, FriendCardEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_friend_card_id", friendCardId);
        intent.putExtra("extra_friend_card_detail_config_entity", config);
        intent.putExtra("extra_friend_card_detail_album_first", albumFirst);
        intent.putExtra("fc_edit_scene", 2);
        launch(activity, intent, FriendCardEditActivity.class);
    }

    /**
     * Takes any Context; with a non-Activity one the intent has no flags, so launchInternal adds
     * NEW_TASK.
     */
    public void gotoIsDiscoverApply(Context context, @NonNull long islandId) {
        Intent intent = new Intent(context, IsDiscoverApplyActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsDiscoverApplyActivity.class);
    }

    /**
     * Keys are literal strings shared with the destination, so renaming one here needs the same
     * change where the extra is read.
     */
    public void gotoIsPostCommentDetail(Context context, long commentId, boolean fromDetail) {
        Intent intent = new Intent(context, IsPostCommentDetailActivity.class);
        intent.putExtra("is_post_comment_id", commentId);
        intent.putExtra("is_post_form_detail", fromDetail);
        launch(context, intent, IsPostCommentDetailActivity.class);
    }

    /**
     * The gift switch state is passed under extra_island_gifts_is_open next to the island id.
     */
    public void gotoFunctionGiftsMgr(Activity activity, long islandId, boolean giftsOpen) {
        Intent intent = new Intent(activity, FunctionGiftsMgrActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_island_gifts_is_open", giftsOpen);
        launch(activity, intent, FunctionGiftsMgrActivity.class);
    }

    /**
     * Non-result counterpart of gotoAccountVerifiedForResult; gotoAccountVerifiedDefault calls it
     * with needVerifyResult false.
     */
    public void gotoAccountVerified(Activity activity, boolean needVerifyResult) {
        Intent intent = new Intent(activity, AccountVerifiedActivity.class);
        intent.putExtra("need_verify_result", needVerifyResult);
        launch(activity, intent, AccountVerifiedActivity.class);
    }

    /**
     * Scene 0 of the friend-card editor. template may be null, as gotoFriendCardCreate passes, and
     * the extra is then stored with a null value.
     */
    public void gotoFriendCardEdit(Activity activity, long islandId, FriendCardDetailEntity template) {
        Intent intent = new Intent(activity, FriendCardEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("fc_edit_scene", 0);
        intent.putExtra("extra_templete_social_card", template);
        launch(activity, intent, FriendCardEditActivity.class);
    }

    public void gotoIsDiscoverSearch(Context context) {
        launch(context, new Intent(context, IsDiscoverSearchActivity.class), IsDiscoverSearchActivity.class);
    }

    /**
     * Full form of gotoIsPostCommentDetail: it adds whether commenting is allowed, whether the
     * post is locked and the author uid, none of which the short form sends.
     */
    public void gotoIsPostCommentDetailWithOptions(Context context, long commentId, boolean fromDetail,
            boolean allowComment, boolean hasLocked, long authorUid) {
        Intent intent = new Intent(context, IsPostCommentDetailActivity.class);
        intent.putExtra("is_post_comment_id", commentId);
        intent.putExtra("is_post_form_detail", fromDetail);
        intent.putExtra("extra_allow_post_comment", allowComment);
        intent.putExtra("extra_post_haslocked", hasLocked);
        intent.putExtra("extra_ispost_author_uid", authorUid);
        launch(context, intent, IsPostCommentDetailActivity.class);
    }

    public void gotoPaymentResult(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, PaymentResultActivity.class);
        intent.putExtra("extra_order_number", orderNumber);
        launch(activity, intent, PaymentResultActivity.class);
    }

    public void gotoGadget45Detail(Activity activity, long islandId, long id) {
        IslandLinkHelper.handleLinkDefault(activity, "seldetia://gadget/45?path=detail&id=" + id + "&islandId=" + islandId);
    }

    /**
     * Scene 1 sends only the album and config, with no is_island_id and no card id.
     */
    public void gotoFriendCardEditAlbum(Context context, FriendDetailAlbumEntity album, SocialCardConfig config) {
        Intent intent = new Intent(context, FriendCardEditActivity.class);
        intent.putExtra("extra_friend_card_detail_album", album);
        intent.putExtra("extra_friend_card_detail_config_entity", config);
        intent.putExtra("fc_edit_scene", 1);
        launch(context, intent, FriendCardEditActivity.class);
    }

    public void gotoIsExprMgr(Activity activity, int type, long groupId) {
        Intent intent = new Intent(activity, IsExprMgrActivity.class);
        intent.putExtra("is_type", type);
        intent.putExtra("is_group_id", groupId);
        launch(activity, intent, IsExprMgrActivity.class);
    }

    /**
     * Launches only when FastClickUtils.isFastClick() returns true; otherwise the call returns
     * with no effect. The invite-code and jump-type variants have no such guard.
     */
    public void gotoIsPostDetail(Context context, long articleId, boolean isLink, boolean isComment,
            boolean isDetailLink) {
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, IsPostDetailV2Activity.class);
        intent.putExtra("is_post_article_id", articleId);
        intent.putExtra("is_link", isLink);
        intent.putExtra("is_comment", isComment);
        intent.putExtra("is_detaillink", isDetailLink);
        launch(context, intent, IsPostDetailV2Activity.class);
    }

    /**
     * Configures uCrop through its intent keys: crop grid and frame shown, free-style crop off,
     * aspect 375 by 375, which reduces to a 1:1 square, frame dragging off, the scale and rotate
     * keys false and bottom controls hidden. The result comes back under the caller's requestCode,
     * so the context must be an Activity or launchInternal's cast fails and nothing opens.
     */
    public void gotoUCrop(Context context, int requestCode, @NonNull Uri inputUri, @NonNull Uri outputUri) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtra("com.yalantis.ucrop.InputUri", inputUri);
        intent.putExtra("com.yalantis.ucrop.OutputUri", outputUri);
        intent.putExtra("com.yalantis.ucrop.ShowCropGrid", true);
        intent.putExtra("com.yalantis.ucrop.ShowCropFrame", true);
        intent.putExtra("com.yalantis.ucrop.FreeStyleCrop", false);
        intent.putExtra("com.yalantis.ucrop.AspectRatioX", 375.0F);
        intent.putExtra("com.yalantis.ucrop.AspectRatioY", 375.0F);
        intent.putExtra("com.yalantis.ucrop.DragCropFrame", false);
        intent.putExtra("com.yalantis.ucrop.scale", false);
        intent.putExtra("com.yalantis.ucrop.rotate", false);
        intent.putExtra("com.yalantis.ucrop.HideBottomControls", true);
        launchForResult(context, intent, UCropActivity.class, requestCode);
    }

    public void gotoGadget45(Activity activity, long islandId) {
        IslandLinkHelper.handleLinkDefault(activity, "seldetia://gadget/45?islandId=" + islandId);
    }

    /**
     * Uses the key extra_fc_edit_scene, not the fc_edit_scene that FriendCardEditActivity
     * receives; editScene and text are passed through unchanged.
     */
    public void gotoFriendCardExtraInfoEdit(Context context, long islandId, long friendCardId, int editScene,
            String text) {
        Intent intent = new Intent(context, FriendCardExtraInfoEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_friend_card_id", friendCardId);
        intent.putExtra("extra_fc_edit_scene", editScene);
        intent.putExtra("extra_text", text);
        launch(context, intent, FriendCardExtraInfoEditActivity.class);
    }

    /**
     * The forward content is put into a Bundle as a Parcelable only when present; with null the
     * forward screen opens with no content extra.
     */
    public void gotoIsForwardIsland(Activity activity, ForwardContentVO forwardContent) {
        Intent intent = new Intent(activity, IsForwardIslandActivity.class);
        if (forwardContent != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("is_forward_content", forwardContent);
            intent.putExtras(bundle);
        }
        launch(activity, intent, IsForwardIslandActivity.class);
    }

    /**
     * Like gotoIsPostDetail plus invite_code, but with no fast-click guard, so every call
     * launches.
     */
    public void gotoIsPostDetailWithInviteCode(Context context, long articleId, String inviteCode, boolean isLink,
            boolean isComment, boolean isDetailLink) {
        Intent intent = new Intent(context, IsPostDetailV2Activity.class);
        intent.putExtra("is_post_article_id", articleId);
        intent.putExtra("invite_code", inviteCode);
        intent.putExtra("is_link", isLink);
        intent.putExtra("is_comment", isComment);
        intent.putExtra("is_detaillink", isDetailLink);
        launch(context, intent, IsPostDetailV2Activity.class);
    }

    /**
     * Blocked only when AuditState.isAuditing() and ApplyHelper's isApplying() are both true; the
     * call then logs and returns. If either is false the details screen opens.
     */
    public void gotoPoapDetails(Context context, long poapId) {
        if (AuditState.isAuditing() && ApplyHelper.Companion.isApplying()) {
            Logger.debug("gotoPoapDetails applying block");
            return;
        }
        Intent intent = new Intent(context, PoapDetailsActivity.class);
        intent.putExtra("poapId", poapId);
        launch(context, intent, PoapDetailsActivity.class);
    }

    /**
     * islandId and channelId use the shared is_island_id and is_channel_id keys; rankType goes
     * under extra_rank_type, the same key gotoActiveRankDetail uses.
     */
    public void gotoActiveRank(Context context, long islandId, long channelId, int rankType) {
        Intent intent = new Intent(context, ActiveRankActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_rank_type", rankType);
        launch(context, intent, ActiveRankActivity.class);
    }

    public void gotoFriendCardIntroduceEdit(Context context, FriendCardCustomInfoEntity customIntro) {
        Intent intent = new Intent(context, FriendCardIntroduceEditActivity.class);
        intent.putExtra("extra_friend_card_detail_custom_intro", customIntro);
        launch(context, intent, FriendCardIntroduceEditActivity.class);
    }

    public void gotoIsGameArchiveList(Activity activity, long uid) {
        Intent intent = new Intent(activity, IsGameArchiveListActivity.class);
        intent.putExtra("is_uid", uid);
        launch(activity, intent, IsGameArchiveListActivity.class);
    }

    /**
     * Adds extra_jump_type and has no fast-click guard.
     */
    public void gotoIsPostDetailWithJumpType(Context context, long articleId, boolean isLink, boolean isComment,
            boolean isDetailLink, int jumpType) {
        Intent intent = new Intent(context, IsPostDetailV2Activity.class);
        intent.putExtra("is_post_article_id", articleId);
        intent.putExtra("is_link", isLink);
        intent.putExtra("is_comment", isComment);
        intent.putExtra("is_detaillink", isDetailLink);
        intent.putExtra("extra_jump_type", jumpType);
        launch(context, intent, IsPostDetailV2Activity.class);
    }

    /**
     * Same audit block as gotoPoapDetails, with the same debug message; the island id goes under
     * is_island, not the is_island_id key most methods here use.
     */
    public void gotoPoapDetailsInIsland(Context context, long poapId, long islandId) {
        if (AuditState.isAuditing() && ApplyHelper.Companion.isApplying()) {
            Logger.debug("gotoPoapDetails applying block");
            return;
        }
        Intent intent = new Intent(context, PoapDetailsActivity.class);
        intent.putExtra("poapId", poapId);
        intent.putExtra("is_island", islandId);
        launch(context, intent, PoapDetailsActivity.class);
    }

    /**
     * rankUser is stored whole under extra_rank_user_detail next to the rank type and ids.
     */
    public void gotoActiveRankDetail(Context context, int rankType, long islandId, long channelId,
            VoiceUserRankEntity rankUser) {
        Intent intent = new Intent(context, ActiveRankDetailActivity.class);
        intent.putExtra("extra_rank_type", rankType);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_rank_user_detail", rankUser);
        launch(context, intent, ActiveRankDetailActivity.class);
    }

    public void gotoFriendCardProprietaryEdit(Context context, FriendDetailProprietaryEntity proprietary) {
        Intent intent = new Intent(context, FriendCardProprietaryEditActivity.class);
        intent.putExtra("extra_friend_card_detail_proprietary_info", proprietary);
        launch(context, intent, FriendCardProprietaryEditActivity.class);
    }

    /**
     * Always requests a result with the fixed code 2008, so the caller's onActivityResult must
     * check for that value.
     */
    public void gotoIsGameChoice(Context context, boolean gameChange) {
        Intent intent = new Intent(context, IsGameChoiceActivity.class);
        intent.putExtra("is_game_change", gameChange);
        launchForResult(context, intent, IsGameChoiceActivity.class, 2008);
    }

    /**
     * Opens IsPostDetailLinkActivity, a different screen from the detail variants, carrying the
     * link URL under is_post_linkurl.
     */
    public void gotoIsPostDetailLink(Context context, long articleId, String linkUrl, boolean isDetailLink) {
        Intent intent = new Intent(context, IsPostDetailLinkActivity.class);
        intent.putExtra("is_post_article_id", articleId);
        intent.putExtra("is_post_linkurl", linkUrl);
        intent.putExtra("is_detaillink", isDetailLink);
        launch(context, intent, IsPostDetailLinkActivity.class);
    }

    /**
     * show_poap_cast is passed as given; gotoPoapWall sends the same two keys to the wall screen.
     */
    public void gotoPoapManage(Context context, long islandId, boolean showPoapCast) {
        Intent intent = new Intent(context, PoapManageActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("show_poap_cast", showPoapCast);
        launch(context, intent, PoapManageActivity.class);
    }

    public void gotoActiveSelect(Context context, long islandId, long channelId) {
        Intent intent = new Intent(context, ActiveSelectActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launch(context, intent, ActiveSelectActivity.class);
    }

    public void gotoFriendCardSupplementTagEdit(Context context, long islandId, long friendCardId, String tagList) {
        Intent intent = new Intent(context, FriendCardSupplementTagEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_friend_card_id", friendCardId);
        intent.putExtra("extra_friend_card_edit_tag_list", tagList);
        launch(context, intent, FriendCardSupplementTagEditActivity.class);
    }

    public void gotoIsGameDetail(Activity activity, long gameId) {
        Intent intent = new Intent(activity, IsGameDetailActivity.class);
        intent.putExtra("is_game_id", gameId);
        launch(activity, intent, IsGameDetailActivity.class);
    }

    /**
     * Shared editor entry: H2 reaches it with isEdit true after the bind-phone check, while direct
     * callers skip that check. The entity travels under is_post_article_entity.
     */
    public void gotoIsPostEditArticle(Activity activity, long articleId, long islandId, long channelId,
            IsPostPublicEntity entity, boolean isEdit) {
        Intent intent = new Intent(activity, IsPostEditArticleActivity.class);
        intent.putExtra("is_post_article_id", articleId);
        intent.putExtra("is_post_article_edit", isEdit);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_post_article_entity", entity);
        launch(activity, intent, IsPostEditArticleActivity.class);
    }

    /**
     * Same extras as gotoPoapManage, sent to PoapWallActivity.
     */
    public void gotoPoapWall(Context context, long islandId, boolean showPoapCast) {
        Intent intent = new Intent(context, PoapWallActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("show_poap_cast", showPoapCast);
        launch(context, intent, PoapWallActivity.class);
    }

    public void gotoActiveUserList(Context context, long islandId, long channelId, long activeId) {
        Intent intent = new Intent(context, ActiveUserListActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_island_active_id", activeId);
        launch(context, intent, ActiveUserListActivity.class);
    }

    public void gotoFriendCardSupplementTagMgr(Context context, long islandId) {
        Intent intent = new Intent(context, FriendCardSupplementTagMgrActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, FriendCardSupplementTagMgrActivity.class);
    }

    /**
     * gameId is a boxed Long, so it is stored as Serializable rather than as a primitive long;
     * gotoIsGameAllUserMark does the same.
     */
    public void gotoIsGameAllGroup(Activity activity, Long gameId) {
        Intent intent = new Intent(activity, IsGameAllGroupActivity.class);
        intent.putExtra("is_game_id", gameId);
        launch(activity, intent, IsGameAllGroupActivity.class);
    }

    /**
     * Checked entry for editing an existing article. Boxes the three ids through Conversions for
     * the join point, looks up the CheckBindPhone annotation by reflection on first call and
     * caches it in postEditAnnotation, then hands off to gotoIsPostEditArticleForEditAdvice. The
     * getDeclaredMethod lookup names H2 and its parameter types, so renaming H2 or changing its
     * parameters without updating the lookup makes the first call throw NoSuchMethodException,
     * which sneakyThrow rethrows unchanged.
     */
    @CheckBindPhone
    public void H2(Activity activity, long articleId, long islandId, long channelId, IsPostPublicEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(postEditStaticPart, this, this,
                    new Object[]{activity, Conversions.longObject(articleId), Conversions.longObject(islandId),
                    Conversions.longObject(channelId), entity});
            // aspectOf throws if the aspect has no bound instance, and that exception leaves
            // through the sneakyThrow catch.
            BindPhoneAspect aspect = BindPhoneAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = postEditAnnotation;
            // Lazy cache: the reflective lookup runs only while the field is null; concurrent
            // first calls just repeat it and store the same annotation.
            if (annotation == null) {
                annotation = AppNavigator.class.getDeclaredMethod("H2", Activity.class, long.class, long.class,
                        long.class, IsPostPublicEntity.class).getAnnotation(CheckBindPhone.class);
                postEditAnnotation = annotation;
            }
            gotoIsPostEditArticleForEditAdvice(this, activity, articleId, islandId, channelId, entity, joinPoint,
                    aspect, proceedingJoinPoint, (CheckBindPhone) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the channel id is sent; the promotion screen gets no island id.
     */
    public void gotoPromotionTools(Activity activity, long channelId) {
        Intent intent = new Intent(activity, PromotionToolsActivity.class);
        intent.putExtra("is_channel_id", channelId);
        launch(activity, intent, PromotionToolsActivity.class);
    }

    /**
     * Tags go through putStringArrayListExtra; a null list is stored as a null entry.
     */
    public void gotoFriendCardTagEdit(Context context, ArrayList<String> tags) {
        Intent intent = new Intent(context, FriendCardTagEditActivity.class);
        intent.putStringArrayListExtra("extra_friend_card_edit_tag_list", tags);
        launch(context, intent, FriendCardTagEditActivity.class);
    }

    public void gotoIsGameMark(Activity activity) {
        launch(activity, new Intent(activity, IsGameMarkActivity.class), IsGameMarkActivity.class);
    }

    /**
     * punishType, island id, target user id and owner flag each have their own punish-specific
     * key, not the shared is_island_id.
     */
    public void gotoIslandPunish(Context context, int punishType, long islandId, long userId, boolean isOwner) {
        Intent intent = new Intent(context, IslandPunishActivity.class);
        intent.putExtra("extra_punish_type", punishType);
        intent.putExtra("extra_punish_island_id", islandId);
        intent.putExtra("extra_punish_user_id", userId);
        intent.putExtra("extra_isowners_island", isOwner);
        launch(context, intent, IslandPunishActivity.class);
    }

    public void gotoSetFriendGuest(Context context, long islandId, long channelId) {
        Intent intent = new Intent(context, SetFriendGuestActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launch(context, intent, SetFriendGuestActivity.class);
    }

    public void gotoIsGameSearch(Activity activity, boolean gameChange) {
        Intent intent = new Intent(activity, IsGameSearchActivity.class);
        intent.putExtra("is_game_change", gameChange);
        launch(activity, intent, IsGameSearchActivity.class);
    }

    /**
     * Fixed request code 4, not a caller-supplied one, and it needs an Activity context for the
     * result to arrive.
     */
    public void gotoIsQuestionBan(Context context, long islandId) {
        Intent intent = new Intent(context, IsQuestionBanActivity.class);
        intent.putExtra("is_island_id", islandId);
        launchForResult(context, intent, IsQuestionBanActivity.class, 4);
    }

    /**
     * Public result entry: forResult true makes launchInternal cast the context to Activity, so an
     * Activity must be passed. The login gate still runs first, and when it redirects to login no
     * result ever arrives for requestCode.
     */
    public void launchForResult(@NonNull Context context, Intent intent, @NonNull Class destClass, int requestCode) {
        launchChecked(context, intent, destClass, true, requestCode);
    }

    public void gotoGadget44(Activity activity, long islandId) {
        IslandLinkHelper.handleLinkDefault(activity, "seldetia://gadget/44?islandId=" + islandId);
    }

    public void gotoIsGameSearchMark(Activity activity) {
        launch(activity, new Intent(activity, IsGameSearchMarkActivity.class), IsGameSearchMarkActivity.class);
    }

    /**
     * Opens the same editor as gotoIsPostEditArticle but in scene 1 of extra_ispost_edit_scene,
     * carrying rich text in place of an article id or entity.
     */
    public void gotoIsPostEditArticleWithRichText(Activity activity, String richTextContent, long islandId) {
        Intent intent = new Intent(activity, IsPostEditArticleActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_ispost_edit_scene", 1);
        intent.putExtra("extra_ispost_rich_text_content", richTextContent);
        launch(activity, intent, IsPostEditArticleActivity.class);
    }

    public void gotoRedPacketDetail(Activity activity, long islandId, long channelId, RedPacketDetailEntity redPacket) {
        Intent intent = new Intent(activity, RedPacketDetailActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_grab_red_packet_info", redPacket);
        launch(activity, intent, RedPacketDetailActivity.class);
    }

    public void gotoFunctionNotice(Activity activity, int noticeType) {
        Intent intent = new Intent(activity, FunctionNoticeActivity.class);
        intent.putExtra("intent_type_notice", noticeType);
        launch(activity, intent, FunctionNoticeActivity.class);
    }

    /**
     * markStatus is sent unchanged under is_game_mark_status beside the boxed game id.
     */
    public void gotoIsGameAllUserMark(Activity activity, Long gameId, int markStatus) {
        Intent intent = new Intent(activity, IsGameAllUserMarkActivity.class);
        intent.putExtra("is_game_id", gameId);
        intent.putExtra("is_game_mark_status", markStatus);
        launch(activity, intent, IsGameAllUserMarkActivity.class);
    }

    public void gotoIsPostEditImage(Activity activity, long islandId, long channelId) {
        Intent intent = new Intent(activity, IsPostEditImageActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launch(activity, intent, IsPostEditImageActivity.class);
    }

    /**
     * The permission list is cast to Serializable, so the List passed must be a serializable type
     * such as ArrayList or a ClassCastException is thrown before launch. userResult must be
     * non-null, since its user field is read directly.
     */
    public void gotoRobotInviteAuth(Context context, List<QueryPermissionEntity> permissions,
            IslandSimpleInfoEntity group, UserInfoResultEntity userResult) {
        Intent intent = new Intent(context, RobotInviteAuthActivity.class);
        intent.putExtra("permissionList", (Serializable) permissions);
        intent.putExtra("group_data", group);
        intent.putExtra("user_data", userResult.user);
        launch(context, intent, RobotInviteAuthActivity.class);
    }

    /**
     * requestCode is used twice: as extra_request_code for the destination and as the
     * startActivityForResult code for the caller.
     */
    public void gotoAnyWeb(Context context, int requestCode) {
        Intent intent = new Intent(context, AnyWebActivity.class);
        intent.putExtra("extra_request_code", requestCode);
        launchForResult(context, intent, AnyWebActivity.class, requestCode);
    }

    /**
     * Same double use of requestCode; fromPage here is an int, unlike the String fromPage of
     * gotoAccountVerifiedForResult.
     */
    public void gotoGeneralNftAccountConnect(Context context, int fromPage, int requestCode, int id, String name) {
        Intent intent = new Intent(context, GeneralNftAccountConnectActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("extra_request_code", requestCode);
        intent.putExtra("from_page", fromPage);
        launchForResult(context, intent, GeneralNftAccountConnectActivity.class, requestCode);
    }

    public void gotoIsPostGeneratePicture(Context context, IslandEntity island, UserInviteInfo inviteInfo,
            int defaultType) {
        Intent intent = new Intent(context, IsPostGeneratePictureActivity.class);
        intent.putExtra("is_island_entity", island);
        intent.putExtra("extra_user_invite_entity", inviteInfo);
        intent.putExtra("default_type", defaultType);
        launch(context, intent, IsPostGeneratePictureActivity.class);
    }

    /**
     * The signature takes channelId before islandId; each is still written under its own key, so
     * swapped arguments go unnoticed.
     */
    public void gotoIsPostSearch(Context context, long channelId, long islandId) {
        Intent intent = new Intent(context, IsPostSearchActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launch(context, intent, IsPostSearchActivity.class);
    }

    public void gotoRobotInviteGroup(Context context, long robotId) {
        Intent intent = new Intent(context, RobotInviteGroupActivity.class);
        intent.putExtra("robotID", robotId);
        launch(context, intent, RobotInviteGroupActivity.class);
    }

    public void gotoIslandBanManagement(Context context, long islandId) {
        Intent intent = new Intent(context, IslandBanManagementActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IslandBanManagementActivity.class);
    }

    public void gotoGroupAccount(Context context, long islandId, boolean isGroupOwner) {
        Intent intent = new Intent(context, GroupAccountActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_is_group_owner", isGroupOwner);
        launch(context, intent, GroupAccountActivity.class);
    }

    /**
     * Second entry to IsPostGeneratePictureActivity that sends only an image path, with no island
     * or invite data.
     */
    public void gotoIsPostGeneratePictureWithPath(Context context, String imagePath) {
        Intent intent = new Intent(context, IsPostGeneratePictureActivity.class);
        intent.putExtra("extra_generate_Img_Path", imagePath);
        launch(context, intent, IsPostGeneratePictureActivity.class);
    }

    /**
     * islandId is a boxed Long stored as Serializable under is_island_id; a null id is stored as a
     * null entry.
     */
    public void gotoIsPunishmentPublicity(Context context, Long islandId) {
        Intent intent = new Intent(context, IsPunishmentPublicityActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsPunishmentPublicityActivity.class);
    }

    public void gotoRobotInviteSuccess(Context context, UserInfoEntity user) {
        Intent intent = new Intent(context, RobotInviteSuccessActivity.class);
        intent.putExtra("user_data", user);
        launch(context, intent, RobotInviteSuccessActivity.class);
    }

    /**
     * Delegates with islandId -1L, so is_island_id is always present on the bill screen.
     */
    public void gotoMineBill(Activity activity, int billType) {
        gotoMineBillInIsland(activity, billType, -1L);
    }

    public void gotoHelpAndFeedBack(Context context) {
        launch(context, new Intent(context, HelpAndFeedBackActivity.class), HelpAndFeedBackActivity.class);
    }

    /**
     * group is optional; when present it is serialized under is_group. gotoIsGroupEdit builds the
     * same intent.
     */
    public void gotoIsGroupCreate(Context context, long islandId, IslandGroupEntity group) {
        Intent intent = new Intent(context, IsGroupCreateActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (group != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_group", group);
            intent.putExtras(bundle);
        }
        launch(context, intent, IsGroupCreateActivity.class);
    }

    public void gotoIsSwitchGameCareer(Context context, long uid) {
        Intent intent = new Intent(context, IsSwitchGameCareerActivity.class);
        intent.putExtra("is_uid", uid);
        launch(context, intent, IsSwitchGameCareerActivity.class);
    }

    public void gotoFriendCardDetailEditable(Context context, long islandId, boolean canEdit) {
        Intent intent = new Intent(context, FriendCardDetailActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_can_edit_card", canEdit);
        launch(context, intent, FriendCardDetailActivity.class);
    }

    /**
     * Always writes is_island_id, including the -1 sent by gotoMineBill.
     */
    public void gotoMineBillInIsland(Activity activity, int billType, long islandId) {
        Intent intent = new Intent(activity, MineBillActivity.class);
        intent.putExtra("extra_bill_type", billType);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, MineBillActivity.class);
    }

    /**
     * Starts directly, not through launch, so there is no login or preparation check and no
     * exception catch. FLAG_ACTIVITY_NEW_TASK lets any context start it.
     */
    public void gotoHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void gotoIsGroupEdit(Context context, long islandId, IslandGroupEntity group) {
        Intent intent = new Intent(context, IsGroupCreateActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (group != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_group", group);
            intent.putExtras(bundle);
        }
        launch(context, intent, IsGroupCreateActivity.class);
    }

    public void gotoIsSwitchGamePost(Activity activity, long uid) {
        Intent intent = new Intent(activity, IsSwitchGamePostActivity.class);
        intent.putExtra("is_uid", uid);
        launch(activity, intent, IsSwitchGamePostActivity.class);
    }

    public void gotoSetting(Activity activity) {
        launch(activity, new Intent(activity, SettingActivity.class), SettingActivity.class);
    }

    /**
     * Delegates with a null register code, so extra_register_code is left out.
     */
    public void gotoBindPhoneNumber(Context context, int jumpType, CountryCodeAndPhoneNumberEntity phone) {
        gotoBindPhoneNumberWithRegisterCode(context, jumpType, phone, null);
    }

    /**
     * Started directly like gotoHome, with NEW_TASK and no login gate; setFlags replaces all
     * flags, and the fresh intent has none to lose.
     */
    public void gotoHomeWithIsland(Context context, long islandId) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_island_id", islandId);
        context.startActivity(intent);
    }

    /**
     * adv is passed as an int under is_adv beside the island id and channel entity.
     */
    public void gotoIsChannelPermissionAddGroup(Activity activity, long islandId, IslandChannelEntity channel,
            int adv) {
        Intent intent = new Intent(activity, IsChannelPermissionAddGroupActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel", channel);
        intent.putExtra("is_adv", adv);
        launch(activity, intent, IsChannelPermissionAddGroupActivity.class);
    }

    /**
     * Checked entry to user editing: boxes uid through Conversions for the join point, caches the
     * reflected annotation in userEditAnnotation on first call, then runs gotoIsUserEditAdvice,
     * which chooses between binding a phone and gotoIsUserEditBody. The lookup names Q2 with
     * Activity, long and UserInfoEntity, so the signature must stay in step with it.
     */
    @CheckBindPhone
    public void Q2(Activity activity, long uid, UserInfoEntity userInfo) {
        try {
            JoinPoint joinPoint = Factory.makeJP(userEditStaticPart, this, this,
                    new Object[]{activity, Conversions.longObject(uid), userInfo});
            BindPhoneAspect aspect = BindPhoneAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = userEditAnnotation;
            if (annotation == null) {
                annotation = AppNavigator.class.getDeclaredMethod("Q2", Activity.class, long.class, UserInfoEntity.class)
                        .getAnnotation(CheckBindPhone.class);
                userEditAnnotation = annotation;
            }
            gotoIsUserEditAdvice(this, activity, uid, userInfo, joinPoint, aspect, proceedingJoinPoint,
                    (CheckBindPhone) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void gotoSetting2(Activity activity) {
        launch(activity, new Intent(activity, Setting2Activity.class), Setting2Activity.class);
    }

    /**
     * putExtra returns the intent, so the two required extras chain; the register code is added
     * only when non-null. The bind-phone gates and gotoBindPhoneNumberDefault pass jump type 3
     * with the EMPTY phone entity.
     */
    public void gotoBindPhoneNumberWithRegisterCode(Context context, int jumpType,
            CountryCodeAndPhoneNumberEntity phone, String registerCode) {
        Intent intent = new Intent(context, BindPhoneNumberActivity.class);
        intent.putExtra("jump_bind_phone_number", jumpType).putExtra("param_country_code_phone_number", phone);
        if (registerCode != null) {
            intent.putExtra("extra_register_code", registerCode);
        }
        launch(context, intent, BindPhoneNumberActivity.class);
    }

    /**
     * Started directly with NEW_TASK and no login gate; the home screen receives jumpUrl under
     * extra_jump_url.
     */
    public void gotoHomeWithUrl(Context context, String jumpUrl) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_jump_url", jumpUrl);
        context.startActivity(intent);
    }

    /**
     * Chooses by the ClientApiTaskStackManager task stack: when it is empty the island is fetched
     * and entered through IslandLogic; when any task is pending, IsIslandActivity opens directly
     * by id with no fetch.
     */
    public void gotoIsland(Context context, long islandId) {
        if (ClientApiTaskStackManager.INSTANCE.getTaskStack().isEmpty()) {
            fetchAndEnterIsland(context, islandId);
        } else {
            gotoIsIslandActivity(context, islandId);
        }
    }

    public void gotoSocialCardGet(Context context, long islandId) {
        Intent intent = new Intent(context, SocialCardGetActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, SocialCardGetActivity.class);
    }

    /**
     * Jump type 3, the EMPTY phone entity and no register code, the same values the bind-phone
     * gates pass.
     */
    public void gotoBindPhoneNumberDefault(Context context) {
        gotoBindPhoneNumberWithRegisterCode(context, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY(), null);
    }

    public void gotoInteractMsg(Activity activity) {
        launch(activity, new Intent(activity, InteractMsgActivity.class), InteractMsgActivity.class);
    }

    /**
     * Three routes: enterDirectly defers to gotoIsland; a supplied entity opens its home page at
     * once unless the context already shows that island's home, where a fixed toast is shown
     * instead; with no entity the island is loaded through IslandCacheManager first. The load's
     * error path casts context to Activity, so callers without an entity must pass an Activity.
     */
    public void openIsland(Context context, long islandId, boolean enterDirectly, IslandEntity island) {
        if (enterDirectly) {
            gotoIsland(context, islandId);
            return;
        }
        if (island != null) {
            // Compares the open page with the islandId argument, not with island.id.
            if (context instanceof IslandHomeActivity && ((IslandHomeActivity) context).getIslandId() == islandId) {
                ToastUtils2.show("\u60a8\u5df2\u7ecf\u5728\u5f53\u524d\u9875\u9762\uff01");
            } else {
                getInstance().gotoIslandHomeWithEntity(context, island);
            }
        } else {
            IslandCacheManager.getInstance().getIslandAsync(islandId, new ResultCallback<IslandEntity>() {
                @Override
                public void onFinish(IslandEntity loadedIsland) {
                    // A null loaded island opens nothing.
                    if (loadedIsland != null) {
                        AppNavigator.getInstance().gotoIslandHomeWithEntity(context, loadedIsland);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Marks the island task finished in ClientApiTaskStackManager when loading
                    // fails.
                    ClientApiTaskStackManager.INSTANCE.onTaskFinished((Activity) context, "island");
                }
            });
        }
    }

    public void gotoTest(Activity activity) {
        launch(activity, new Intent(activity, TestActivity.class), TestActivity.class);
    }

    public void gotoBlackList(Activity activity) {
        launch(activity, new Intent(activity, BlackListActivity.class), BlackListActivity.class);
    }

    /**
     * Shortest channel entry: aroundId 0 and checkContext true, so gotoChannelByResult compares
     * the caller's current island with the channel's island.
     */
    public void gotoIsChannel(Context context, long channelId) {
        gotoIsChannelWithAround(context, channelId, 0L, true);
    }

    /**
     * Targets IsChannelPermissionAddGroupActivity, the same screen as
     * gotoIsChannelPermissionAddGroup, and adds only the is_from_red_packet flag.
     */
    public void gotoIsIslandChannelIdentity(Activity activity, long islandId, IslandChannelEntity channel, int adv,
            boolean fromRedPacket) {
        Intent intent = new Intent(activity, IsChannelPermissionAddGroupActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel", channel);
        intent.putExtra("is_adv", adv);
        intent.putExtra("is_from_red_packet", fromRedPacket);
        launch(activity, intent, IsChannelPermissionAddGroupActivity.class);
    }

    public void gotoIsWebGadget(Context context, String url) {
        gotoIsWebGadgetWithFlags(context, url, false);
    }

    public void gotoTransferToGroupOwner(Context context, long islandId, String mileageSettle) {
        Intent intent = new Intent(context, TransferToGroupOwnerActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_mileage_Settle", mileageSettle);
        launch(context, intent, TransferToGroupOwnerActivity.class);
    }

    /**
     * The group list is wrapped in IslandEntryGroupVOListWapper before putSerializable, so the
     * list travels as one Serializable value; a null list leaves the extra out.
     */
    public void gotoChannelManager(Context context, long islandId, long uid, List<IslandEntryGroupVO> groups) {
        Intent intent = new Intent(context, ChannelManagerActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_uid", uid);
        if (groups != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_island_channel_list", new IslandEntryGroupVOListWapper(groups));
            intent.putExtras(bundle);
        }
        launch(context, intent, ChannelManagerActivity.class);
    }

    /**
     * Always passes inSameIsland false; that value only counts when the context is none of the
     * three island screens that gotoChannelByResult checks.
     */
    public void gotoIsChannelWithAround(Context context, long channelId, long aroundId, boolean checkContext) {
        fetchAndGotoChannel(context, channelId, aroundId, checkContext, false);
    }

    public void gotoIsIslandChannelIdentityV2(Activity activity, long islandId, int requestCode) {
        Intent intent = new Intent(activity, IsIslandChannelIdentityActivityV2.class);
        intent.putExtra("is_island_id", islandId);
        launchForResult(activity, intent, IsIslandChannelIdentityActivityV2.class, requestCode);
    }

    /**
     * With newTask true the intent carries NEW_TASK and launchInternal adds nothing; with false
     * the flags stay 0 and launchInternal adds NEW_TASK. Either way a plain start ends up with
     * NEW_TASK.
     */
    public void gotoIsWebGadgetWithFlags(Context context, String url, boolean newTask) {
        Intent intent = new Intent(context, IsWebGadgetActivity.class);
        intent.putExtra("extra_url", url);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        launch(context, intent, IsWebGadgetActivity.class);
    }

    public void gotoFollowList(Activity activity, long uid, boolean isFollow) {
        Intent intent = new Intent(activity, FollowListActivity.class);
        intent.putExtra("is_follow", isFollow);
        intent.putExtra("is_uid", uid);
        launch(activity, intent, FollowListActivity.class);
    }

    public void gotoIsChannelNotifySetting(Context context, long channelId) {
        Intent intent = new Intent(context, IsChannelNotifySettingActivity.class);
        intent.putExtra("is_channel_id", channelId);
        launch(context, intent, IsChannelNotifySettingActivity.class);
    }

    /**
     * Loads channel info through IslandLogic, then opens the subscribe screen when
     * ChannelSubscribeChecker asks for a subscription tip, or else hands the result to
     * gotoChannelByResult with the caller's flags. Several paths cast context to Activity, so an
     * Activity context is needed.
     */
    public void fetchAndGotoChannel(Context context, long channelId, long aroundId, boolean checkContext,
            boolean inSameIsland) {
        IslandLogic.getInstance().getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity result) {
                if (ChannelSubscribeChecker.INSTANCE.needsSubscribeTip(result.channel)) {
                    // The subscribe screen gets no invite code, and aroundId and the flags play no
                    // part on this path.
                    AppNavigator.getInstance().gotoChannelSubscribe((Activity) context, result.channel.id, null);
                } else {
                    AppNavigator.this.gotoChannelByResult(context, result, inSameIsland, checkContext, channelId,
                            aroundId);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On a failed fetch the pending channel task is finished before the server message
                // is shown.
                ClientApiTaskStackManager.INSTANCE.onTaskFinished((Activity) context, "channel");
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Checked entry to island creation, built like Q2: title goes into the join point as is, id is
     * boxed through Conversions, the annotation is cached in islandCreateAnnotation, and
     * gotoIsIslandCreateAdvice decides what opens.
     */
    @CheckBindPhone
    public void V1(Activity activity, String title, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(islandCreateStaticPart, this, this,
                    new Object[]{activity, title, Conversions.longObject(id)});
            BindPhoneAspect aspect = BindPhoneAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = islandCreateAnnotation;
            if (annotation == null) {
                annotation = AppNavigator.class.getDeclaredMethod("V1", Activity.class, String.class, long.class)
                        .getAnnotation(CheckBindPhone.class);
                islandCreateAnnotation = annotation;
            }
            gotoIsIslandCreateAdvice(this, activity, title, id, joinPoint, aspect, proceedingJoinPoint,
                    (CheckBindPhone) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order of decisions on the fetched result: a missing result or island shows the not-exist
     * toast; a dismissed island shows the dismissed toast; a member enters through
     * IslandLogic.enterIsland; a non-member already on that island's home page sees a fixed toast;
     * anyone else gets the island home page opened with the entity.
     */
    public void fetchAndGotoIsland(Context context, long islandId) {
        IslandLogic.getInstance().getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                if (result != null) {
                    IslandEntity island = result.island;
                    if (island != null) {
                        if (island.isDismiss()) {
                            ToastUtils2.show(R.string.is_tips_island_dismiss);
                            return;
                        }
                        // Membership is tested after dismissal, so even a member cannot enter a
                        // dismissed island.
                        if (result.isMember) {
                            IslandLogic.getInstance().enterIsland(context, result.island, null);
                            return;
                        }
                        if (context instanceof IslandHomeActivity
                                && ((IslandHomeActivity) context).getIslandId() == islandId) {
                            ToastUtils2.show("\u60a8\u5df2\u7ecf\u5728\u5f53\u524d\u9875\u9762\uff01");
                            return;
                        }
                        AppNavigator.getInstance().gotoIslandHomeWithEntity(context, result.island);
                        return;
                    }
                }
                ToastUtils2.show(R.string.is_tips_island_not_exist);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    public void gotoPrivacySetting(Activity activity) {
        launch(activity, new Intent(activity, PrivacySettingActivity.class), PrivacySettingActivity.class);
    }

    public void gotoIsChannelNotifySettingMgr(Context context, long islandId) {
        Intent intent = new Intent(context, IsChannelNotifySettingMgrActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsChannelNotifySettingMgrActivity.class);
    }

    /**
     * Deep-link form of the channel flow with aroundId fixed at 0 and no checkContext or
     * inSameIsland inputs: only the three island screens can make the channel count as in the same
     * island, and any other context counts as a different island. The callback is told only on
     * network error; success paths never call it.
     */
    public void fetchAndGotoChannelForDeeplink(Context context, long channelId, ValueCallback<Boolean> callback) {
        IslandLogic.getInstance().getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity result) {
                IslandChannelEntity channel = result.channel;
                // With no channel, every pending client task is cleared before the channel task is
                // finished and the not-exist toast is shown.
                if (channel == null) {
                    ClientApiTaskStackManager manager = ClientApiTaskStackManager.INSTANCE;
                    manager.clearAllTasks();
                    manager.onTaskFinished((Activity) context, "channel");
                    ToastUtils2.show(R.string.is_tips_channel_no_exist);
                    return;
                }
                // Voice channels open the live dialog instead of a screen, then finish the task.
                if (channel.isVoiceType()) {
                    IsLiveManager.getInstance().showLiveDialog(channel);
                    ClientApiTaskStackManager.INSTANCE.onTaskFinished((Activity) context, "channel");
                    return;
                }
                boolean linkType = channel.isLinkType();
                // match starts at 1 and drops to 0 when the current island id is missing or
                // different; sameIsland stays 0 when the context is none of the three island
                // screens.
                int match = 1;
                if (linkType) {
                    IslandLinkHelper.handleLink((Activity) context, channel.jumpUrl, true, channel);
                    ClientApiTaskStackManager.INSTANCE.onTaskFinished((Activity) context, "channel");
                    return;
                }
                // Data-base channels open a web page built by DataChannelUrl; user parameters are
                // appended only when logged in, and gotoWebPage starts it with no login gate.
                if (channel.isDataBaseType()) {
                    String url = DataChannelUrl.build(channel.islandId, channel.id);
                    String finalUrl = AuthManager.isLogined(context) ? IslandLinkHelper.appendUserParams(context, url) : url;
                    AppNavigator navigator = AppNavigator.getInstance();
                    navigator.gotoWebPage(context, channel.title, finalUrl, channel,
                            AuthManager.getLoginedUserUid(context));
                    return;
                }
                long islandId = channel.islandId;
                boolean isToolbarActivity = context instanceof IsToolbarSwipeBackActivity;
                int sameIsland = 0;
                // the channel belongs to the island whose page is already open
                if (isToolbarActivity) {
                    long currentIslandId = ((IsToolbarSwipeBackActivity) context).getId();
                    // Example: current island 10 with channel island 10 keeps match 1; a current
                    // id of 0 or 11 sets it to 0, so a zero id never counts as the same island.
                    if (currentIslandId <= 0L || currentIslandId != islandId) {
                        match = 0;
                    }
                    sameIsland = match;
                } else if (context instanceof IslandActivity) {
                    long currentIslandId = ((IslandActivity) context).getIslandId();
                    if (currentIslandId <= 0L || currentIslandId != islandId) {
                        match = 0;
                    }
                    sameIsland = match;
                } else if (context instanceof IslandHomeActivity) {
                    long currentIslandId = ((IslandHomeActivity) context).getIslandId();
                    if (currentIslandId <= 0L || currentIslandId != islandId) {
                        match = 0;
                    }
                    sameIsland = match;
                }
                // Same island: post channels open IsPostActivity and others the channel screen,
                // neither going through the island screen.
                if (sameIsland != 0) {
                    if (channel.isPostType()) {
                        AppNavigator.this.gotoIsPost(context, islandId, channelId);
                    } else {
                        AppNavigator.this.gotoChannelActivity(context, islandId, channelId);
                    }
                } else if (channel.isPostType()) {
                    // Post channels of type 4 still open IsPostActivity directly; other post types
                    // rename the current task to island and open the island screen on that
                    // channel.
                    if (channel.type == 4) {
                        AppNavigator.getInstance().gotoIsPost(context, islandId, channelId);
                    } else {
                        ClientApiTaskStackManager.INSTANCE.renameCurrentTask("island");
                        AppNavigator.getInstance().gotoIsIslandWithChannel(context, islandId, channelId, channel.type);
                    }
                } else {
                    // A non-post channel in another island opens the island screen with a
                    // ChannelEnterAction whose extra is 0.
                    ClientApiTaskStackManager.INSTANCE.renameCurrentTask("island");
                    ChannelEnterAction action = ChannelEnterAction.createWithExtra(islandId, channelId, 0L);
                    AppNavigator.getInstance().gotoIsIslandWithAction(context, action);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The only place the callback is told anything: FALSE before the task is finished
                // and the message shown.
                Logger.info("deeplink http gotoIsChannel onError");
                callback.accept(Boolean.FALSE);
                ClientApiTaskStackManager.INSTANCE.onTaskFinished((Activity) context, "channel");
                ToastUtils2.show(message);
            }
        });
    }

    public void gotoIslandCreate(Context context, IslandMouldEntity mould) {
        Intent intent = new Intent(context, IslandCreateActivity.class);
        intent.putExtra("island_mould_entity", mould);
        launch(context, intent, IslandCreateActivity.class);
    }

    /**
     * Delegates with no new phone and no register code, so only the scroll entity is added.
     */
    public void gotoVerifyCodeWithScroll(Context context, int jumpType, CountryCodeAndPhoneNumberEntity phone,
            VerifyScrollEntity verifyScroll) {
        gotoVerifyCode(context, jumpType, phone, null, null, verifyScroll);
    }

    /**
     * The invite code is optional and left out when null; fetchAndGotoChannel always passes null.
     */
    public void gotoChannelSubscribe(Activity activity, long channelId, String inviteCode) {
        Intent intent = new Intent(activity, ChannelSubscribeActivity.class);
        intent.putExtra("is_channel_id", channelId);
        if (inviteCode != null) {
            intent.putExtra("extra_invite_code", inviteCode);
        }
        launch(activity, intent, ChannelSubscribeActivity.class);
    }

    /**
     * Routes one fetched channel. Missing, voice, link and data-base channels are handled first
     * and return; only then is sameness decided and a screen chosen. result must be non-null,
     * since result.channel is read at once.
     */
    public void gotoChannelByResult(Context context, IslandChannelResultEntity result, boolean inSameIsland,
            boolean checkContext, long channelId, long aroundId) {
        IslandChannelEntity channel = result.channel;
        // Clears every pending client task, not just the channel one, before finishing the channel
        // task.
        if (channel == null) {
            ClientApiTaskStackManager manager = ClientApiTaskStackManager.INSTANCE;
            manager.clearAllTasks();
            manager.onTaskFinished((Activity) context, "channel");
            ToastUtils2.show(R.string.is_tips_channel_no_exist);
            return;
        }
        if (channel.isVoiceType()) {
            IsLiveManager.getInstance().showLiveDialog(channel);
            ClientApiTaskStackManager.INSTANCE.onTaskFinished((Activity) context, "channel");
            return;
        }
        if (channel.isLinkType()) {
            Activity activity = (Activity) context;
            IslandLinkHelper.handleLink(activity, channel.jumpUrl, true, channel);
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "channel");
            return;
        }
        if (channel.isDataBaseType()) {
            String url = DataChannelUrl.build(channel.islandId, channel.id);
            String finalUrl = AuthManager.isLogined(context) ? IslandLinkHelper.appendUserParams(context, url) : url;
            getInstance().gotoWebPage(context, channel.title, finalUrl, channel,
                    AuthManager.getLoginedUserUid(context));
            return;
        }
        long islandId = channel.islandId;
        boolean sameIsland;
        // With checkContext true the caller's screen decides: for IsToolbarSwipeBackActivity,
        // IslandActivity and IslandHomeActivity, tested in that order, sameIsland is true only for
        // a positive id equal to the channel's island, and any other context falls back to
        // inSameIsland. checkContext false takes inSameIsland outright, as gotoIsChannelInIsland
        // does with true.
        if (checkContext) {
            boolean isToolbarActivity = context instanceof IsToolbarSwipeBackActivity;
            sameIsland = false;
            if (isToolbarActivity) {
                long currentIslandId = ((IsToolbarSwipeBackActivity) context).getId();
                if (currentIslandId > 0L && currentIslandId == islandId) {
                    sameIsland = true;
                }
            } else if (context instanceof IslandActivity) {
                long currentIslandId = ((IslandActivity) context).getIslandId();
                if (currentIslandId > 0L && currentIslandId == islandId) {
                    sameIsland = true;
                }
            } else if (!(context instanceof IslandHomeActivity)) {
                sameIsland = inSameIsland;
            } else {
                long currentIslandId = ((IslandHomeActivity) context).getIslandId();
                if (currentIslandId > 0L && currentIslandId == islandId) {
                    sameIsland = true;
                }
            }
        } else {
            sameIsland = inSameIsland;
        }
        // Same island opens the post or channel screen directly. Otherwise type 4 post channels
        // still open directly, other post channels go through the island screen with the channel,
        // and non-post channels go through it with a ChannelEnterAction carrying aroundId.
        if (sameIsland) {
            if (channel.isPostType()) {
                gotoIsPost(context, islandId, channelId);
            } else {
                gotoChannelActivity(context, islandId, channelId);
            }
        } else if (channel.isPostType()) {
            if (channel.type == 4) {
                getInstance().gotoIsPost(context, islandId, channelId);
            } else {
                ClientApiTaskStackManager.INSTANCE.renameCurrentTask("island");
                getInstance().gotoIsIslandWithChannel(context, islandId, channelId, channel.type);
            }
        } else {
            ClientApiTaskStackManager.INSTANCE.renameCurrentTask("island");
            ChannelEnterAction action = ChannelEnterAction.createWithExtra(islandId, channelId, aroundId);
            getInstance().gotoIsIslandWithAction(context, action);
        }
    }

    public void gotoIsHealthScore(Activity activity, long islandId) {
        Intent intent = new Intent(activity, IsHealthScoreActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, IsHealthScoreActivity.class);
    }

    /**
     * Delegates with no scroll entity.
     */
    public void gotoVerifyCodeWithNewPhone(Context context, int jumpType, CountryCodeAndPhoneNumberEntity phone,
            CountryCodeAndPhoneNumberEntity newPhone, String registerCode) {
        gotoVerifyCode(context, jumpType, phone, newPhone, registerCode, null);
    }

    /**
     * The channel goes into the Bundle under is_channel even when null, while the island and share
     * link are plain extras.
     */
    public void gotoChannelSubscribePoster(Context context, String shareLink, IslandChannelEntity channel,
            IslandEntity island) {
        Intent intent = new Intent(context, ChannelSubscribePosterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        intent.putExtras(bundle);
        intent.putExtra("is_island_entity", island);
        intent.putExtra("extra_share_link", shareLink);
        launch(context, intent, ChannelSubscribePosterActivity.class);
    }

    public void gotoIsChannelChangeLinkAddress(Context context, long islandId, IslandChannelEntity channel) {
        Intent intent = new Intent(context, IsChannelChangeLinkAddressActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (channel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_channel", channel);
            intent.putExtras(bundle);
        }
        launch(context, intent, IsChannelChangeLinkAddressActivity.class);
    }

    public void gotoIsIslandEdit(Context context, long islandId, IslandEntity island) {
        Intent intent = new Intent(context, IsIslandEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (island != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_island", island);
            intent.putExtras(bundle);
        }
        launch(context, intent, IsIslandEditActivity.class);
    }

    public void gotoIslandHomeFromPage(Context context, long islandId, int fromPage) {
        Intent intent = new Intent(context, IslandHomeActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("island_from_page", fromPage);
        launch(context, intent, IslandHomeActivity.class);
    }

    /**
     * Shared target of the two verify-code helpers: jumpType and phone are always sent, while the
     * new phone, register code and scroll entity are each added only when non-null, so the screen
     * sees absent extras rather than null ones.
     */
    public void gotoVerifyCode(Context context, int jumpType, CountryCodeAndPhoneNumberEntity phone,
            CountryCodeAndPhoneNumberEntity newPhone, String registerCode, VerifyScrollEntity verifyScroll) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("jump_bind_phone_number", jumpType).putExtra("param_country_code_phone_number", phone);
        if (newPhone != null) {
            intent.putExtra("new_param_country_code_phone_number", newPhone);
        }
        if (registerCode != null) {
            intent.putExtra("extra_register_code", registerCode);
        }
        if (verifyScroll != null) {
            intent.putExtra("param_verify_scroll_entity", verifyScroll);
        }
        launch(context, intent, VerifyCodeActivity.class);
    }

    /**
     * extra_jump_from is 1 when the caller is the voice channel screen and 0 otherwise; the result
     * variant takes that choice as fromVoice instead of testing the caller.
     */
    public void gotoIsChannelTopMsgList(Activity activity, long channelId) {
        Intent intent = new Intent(activity, IsChannelTopMsgListActivity.class);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_jump_from", activity instanceof IsChannelActivityVoice ? 1 : 0);
        launch(activity, intent, IsChannelTopMsgListActivity.class);
    }

    /**
     * Top of a four-step chain: no forward content, then request code 2004, then no clear button
     * with channel and article ids 0, ending in a result launch of IsChannelChoiceActivity.
     */
    public void gotoChannelChoice(Context context, long islandId, String title, String action) {
        gotoChannelChoiceWithForward(context, islandId, title, action, null);
    }

    /**
     * channelId 0 leaves out is_channel_id, since gotoIslandHomeWithChannel adds it only for
     * positive ids.
     */
    public void gotoIslandHomeById(Context context, long islandId) {
        gotoIslandHomeWithChannel(context, islandId, 0L);
    }

    /**
     * Fast-click guarded; request code 2014, the same one gotoIsChannelCreateAddUser uses.
     */
    public void gotoIslandIdentityUserAdd(Activity activity, long islandId, long channelId, long roleId,
            IslandChannelEntity channel, long uid, int adv) {
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, IslandIdentityUserAddActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_roleId", roleId);
        intent.putExtra("is_channel", channel);
        intent.putExtra("is_uid", uid);
        intent.putExtra("is_adv", adv);
        launchForResult(activity, intent, IslandIdentityUserAddActivity.class, 2014);
    }

    /**
     * Starts without launchChecked. With a view the intent gets EXTRA_TRANSITION and starts
     * through ContextCompat with a shared-element scene transition naming the view IMG_TRANSITION,
     * so the destination has to use that same name for the animation to link them. Without a view
     * the activity starts plainly.
     */
    public void gotoVideoPlay(Activity activity, @Nullable View view, VideoDetailVO video) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_VIDEO_DETAIL", video);
        intent.putExtras(bundle);
        if (view != null) {
            intent.putExtra("EXTRA_TRANSITION", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ContextCompat.startActivity(activity, intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                new Pair<>(view, "IMG_TRANSITION")).toBundle());
            }
        } else {
            activity.startActivity(intent);
        }
    }

    public void gotoIsChannelTopMsgListForResult(Activity activity, long channelId, boolean fromVoice,
            int requestCode) {
        Intent intent = new Intent(activity, IsChannelTopMsgListActivity.class);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_jump_from", fromVoice ? 1 : 0);
        launchForResult(activity, intent, IsChannelTopMsgListActivity.class, requestCode);
    }

    public void gotoChannelChoiceWithForward(Context context, long islandId, String title, String action,
            ForwardContentVO forwardContent) {
        gotoChannelChoiceForResult(context, islandId, title, action, forwardContent, 2004);
    }

    public void gotoIslandHomeWithChannel(Context context, long islandId, long channelId) {
        Intent intent = new Intent(context, IslandHomeActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (channelId > 0L) {
            intent.putExtra("is_channel_id", channelId);
        }
        launch(context, intent, IslandHomeActivity.class);
    }

    /**
     * Fast-click guarded like gotoIslandIdentityUserAdd with the same request code 2014, but it
     * sends no channel id.
     */
    public void gotoIsChannelCreateAddUser(Activity activity, long islandId, long roleId, IslandChannelEntity channel,
            long uid, int adv) {
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, IsChannelCreateAddUserActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_roleId", roleId);
        intent.putExtra("is_channel", channel);
        intent.putExtra("is_uid", uid);
        intent.putExtra("is_adv", adv);
        launchForResult(activity, intent, IsChannelCreateAddUserActivity.class, 2014);
    }

    /**
     * Wraps url and title in a new VideoDetailVO so callers without one can use gotoVideoPlay.
     */
    public void gotoVideoPlayWithUrl(Activity activity, @Nullable View view, String url, String title) {
        VideoDetailVO video = new VideoDetailVO();
        video.url = url;
        video.title = title;
        gotoVideoPlay(activity, view, video);
    }

    /**
     * With userInfo, the name, avatar, NFT flag and bot flag come from it; without it, the user is
     * loaded through UserLogic and a null user opens nothing. Both routes call f0 with
     * conversation id 0, so the bind-phone check applies either way.
     */
    public void gotoChat(Context context, UserInfoEntity userInfo, Long uid, String content, Long islandId) {
        if (userInfo != null) {
            AccountManager.getInstance().getCurrentAccount();
            f0(context, 0L, uid, userInfo.getNickName(), userInfo.getAvatarUrl(), content, userInfo.usingNftAvatar,
                    userInfo.isRoBot(), islandId);
            return;
        }
        UserLogic.from(context).getUser(uid, new ResultCallback<User>() {
            @Override
            public void onFinish(User user) {
                if (user != null) {
                    AppNavigator.this.f0(context, 0L, uid, user.getName(), user.getAvatarUrl(), content,
                            user.getUsingNftAvatar(), user.isBot(), islandId);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    public void gotoChannelChoiceForResult(Context context, long islandId, String title, String action,
            ForwardContentVO forwardContent, int requestCode) {
        gotoChannelChoiceFull(context, islandId, title, action, forwardContent, requestCode, false, 0L, 0L);
    }

    /**
     * island must be non-null, since island.id is read for is_island_id; the entity also travels
     * whole under is_island_entity.
     */
    public void gotoIslandHomeWithEntity(Context context, IslandEntity island) {
        Intent intent = new Intent(context, IslandHomeActivity.class);
        intent.putExtra("is_island_id", island.id);
        intent.putExtra("is_island_entity", island);
        launch(context, intent, IslandHomeActivity.class);
    }

    public void gotoIslandIdentityUserList(Activity activity, long islandId, long roleId, boolean isBot,
            String botName) {
        gotoIslandIdentityUserListWithRole(activity, islandId, roleId, isBot, botName, null);
    }

    public void gotoIslandViolationList(Context context, long islandId, long uid, boolean isManage) {
        Intent intent = new Intent(context, IslandViolationListActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_uid", uid);
        intent.putExtra("is_manage", isManage);
        launch(context, intent, IslandViolationListActivity.class);
    }

    /**
     * Calls e0 with null content, so the bind-phone check applies and extra_content is stored as
     * null.
     */
    public void gotoChatWithoutContent(Context context, Long conversationId, Long uid, String nickName,
            String avatarUrl) {
        e0(context, conversationId, uid, nickName, avatarUrl, null);
    }

    /**
     * End of the choice chain: every extra is written, and forward content is put into a Bundle
     * only when present. The result arrives with the given requestCode, 2004 from the shorter
     * forms.
     */
    public void gotoChannelChoiceFull(Context context, long islandId, String title, String action,
            ForwardContentVO forwardContent, int requestCode, boolean showClear, long channelId, long articleId) {
        Intent intent = new Intent(context, IsChannelChoiceActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_extra_title", title);
        intent.putExtra("is_extra_action", action);
        intent.putExtra("is_extra_show_clear", showClear);
        intent.putExtra("is_extra_channelID", channelId);
        intent.putExtra("is_extra_articleId", articleId);
        if (forwardContent != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("is_forward_content", forwardContent);
            intent.putExtras(bundle);
        }
        launchForResult(context, intent, IsChannelChoiceActivity.class, requestCode);
    }

    public void gotoIslandHomeWithEntityFromPage(Context context, IslandEntity island, int fromPage) {
        Intent intent = new Intent(context, IslandHomeActivity.class);
        intent.putExtra("is_island_id", island.id);
        intent.putExtra("is_island_entity", island);
        intent.putExtra("island_from_page", fromPage);
        launch(context, intent, IslandHomeActivity.class);
    }

    /**
     * role is added only when non-null; gotoIslandIdentityUserList passes null.
     */
    public void gotoIslandIdentityUserListWithRole(Activity activity, long islandId, long roleId, boolean isBot,
            String botName, DoRoleEntity role) {
        Intent intent = new Intent(activity, IslandIdentityUserListActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_roleId", roleId);
        intent.putExtra("is_bot", isBot);
        intent.putExtra("bot_name", botName);
        if (role != null) {
            intent.putExtra("is_doroleentity", role);
        }
        launch(activity, intent, IslandIdentityUserListActivity.class);
    }

    /**
     * No flags are set, so launchInternal adds NEW_TASK.
     */
    public void gotoVoiceChannel(Context context) {
        Logger.debug("jing:gotoVoiceChannel once");
        launch(context, new Intent(context, IsChannelVoiceActivity.class), IsChannelVoiceActivity.class);
    }

    public void gotoPosterShare(Context context, long islandId, long friendCardId, long uid) {
        Intent intent = new Intent(context, PosterShareActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_friend_card_id", friendCardId);
        intent.putExtra("is_uid", uid);
        launch(context, intent, PosterShareActivity.class);
    }

    /**
     * Goes through f0 with null content, so the bind-phone check applies.
     */
    public void gotoChatWithNft(Context context, Long conversationId, Long uid, String nickName, String avatarUrl,
            int isNft, boolean isBot, long islandId) {
        f0(context, conversationId, uid, nickName, avatarUrl, null, isNft, isBot, islandId);
    }

    /**
     * Channel and param share one Bundle; param may be null and is then stored as a null entry.
     */
    public void gotoIsChannelPermissionSetUp(Activity activity, int type, @NonNull IslandChannelEntity channel,
            long uid, boolean isCreate, CreateChannelPermissionListParam param) {
        Intent intent = new Intent(activity, IsChannelPermissionSetUpActivity.class);
        intent.putExtra("is_type", type);
        intent.putExtra("is_uid", uid);
        intent.putExtra("is_channel_create", isCreate);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        bundle.putSerializable("is_CreateChannelPermissionListParam", param);
        intent.putExtras(bundle);
        launch(activity, intent, IsChannelPermissionSetUpActivity.class);
    }

    /**
     * Fixed request code 2013.
     */
    public void gotoIslandIdentityColorSelector(Activity activity, String color, String fancyColor) {
        Intent intent = new Intent(activity, IslandIdentityColorSelectorActivity.class);
        intent.putExtra("intent_color", color);
        intent.putExtra("intent_fancy_color", fancyColor);
        launchForResult(activity, intent, IslandIdentityColorSelectorActivity.class, 2013);
    }

    public void gotoIsInviteRewardSet(Activity activity, long islandId) {
        Intent intent = new Intent(activity, IsInviteRewardSetActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, IsInviteRewardSetActivity.class);
    }

    /**
     * clearTop false gives a plain start, the same as gotoVoiceChannel.
     */
    public void gotoVoiceChannelWithFlags(Context context, boolean clearTop) {
        Intent intent = new Intent(context, IsChannelVoiceActivity.class);
        if (clearTop) {
            // With FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP an existing voice
            // page on the stack is reused and everything above it is cleared. With these flags
            // set, launchInternal no longer adds NEW_TASK, so clearTop needs an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        launch(context, intent, IsChannelVoiceActivity.class);
    }

    public void gotoAbout(Activity activity) {
        launch(activity, new Intent(activity, AboutActivity.class), AboutActivity.class);
    }

    /**
     * Checked plain chat entry used by gotoChatWithoutContent and gotoChatByUid; every argument is
     * already an object, so none is boxed. The reflected annotation is cached in chatAnnotation,
     * and gotoChatAdvice decides between binding a phone and opening the chat.
     */
    @CheckBindPhone
    public void e0(Context context, Long conversationId, Long uid, String nickName, String avatarUrl,
            String content) {
        try {
            JoinPoint joinPoint = Factory.makeJP(chatStaticPart, this, this,
                    new Object[]{context, conversationId, uid, nickName, avatarUrl, content});
            BindPhoneAspect aspect = BindPhoneAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = chatAnnotation;
            if (annotation == null) {
                annotation = AppNavigator.class
                        .getDeclaredMethod("e0", Context.class, Long.class, Long.class, String.class, String.class,
                        String.class).getAnnotation(CheckBindPhone.class);
                chatAnnotation = annotation;
            }
            gotoChatAdvice(this, context, conversationId, uid, nickName, avatarUrl, content, joinPoint, aspect,
                    proceedingJoinPoint, (CheckBindPhone) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * island, group and channelType are each optional; the Bundle is made only when group or
     * channelType exists, and extra_channel_is_paid is always written.
     */
    public void gotoIsChannelCreate(Context context, IslandEntity island, IslandGroupEntity group,
            ItemChoice channelType, boolean isPaid) {
        Intent intent = new Intent(context, IsChannelCreateV2Activity.class);
        if (island != null) {
            intent.putExtra("is_island", island);
        }
        if (group != null || channelType != null) {
            Bundle bundle = new Bundle();
            if (group != null) {
                bundle.putSerializable("is_group", group);
            }
            if (channelType != null) {
                bundle.putParcelable("is_channel_type_item", channelType);
            }
            intent.putExtras(bundle);
        }
        intent.putExtra("extra_channel_is_paid", isPaid);
        launch(context, intent, IsChannelCreateV2Activity.class);
    }

    /**
     * Delegates with false as the last argument.
     */
    public void gotoIsIslandIdentityEdit(Activity activity, long islandId, DoRoleEntity role,
            DoRoleTemplateEntity template) {
        gotoIsIslandIdentityEditWithFlag(activity, islandId, role, template, false);
    }

    /**
     * requestCode is both the extra_request_code extra and the result code.
     */
    public void gotoIslandList(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IslandListActivity.class);
        intent.putExtra("extra_request_code", requestCode);
        launchForResult(activity, intent, IslandListActivity.class, requestCode);
    }

    /**
     * Delegates with loginState false.
     */
    public void gotoWebPageByUrl(Context context, String title, String url) {
        gotoWebPageWithLogin(context, title, url, false);
    }

    /**
     * Passes islandId 0 and showOrigin false; 0 is not positive, so ac_island_id is left out.
     */
    public void gotoAcCommentDetail(Activity activity, long commentId, long stockPriceId) {
        gotoAcCommentDetailFull(activity, commentId, stockPriceId, 0L, false);
    }

    /**
     * Checked chat entry with NFT, bot and island extras: isNft, isBot and islandId are boxed
     * through Conversions for the join point. The reflective lookup lists int, boolean and long to
     * match f0's signature, and the annotation is cached in chatWithExtrasAnnotation before
     * gotoChatWithExtrasAdvice runs.
     */
    @CheckBindPhone
    public void f0(Context context, Long conversationId, Long uid, String nickName, String avatarUrl,
            String content, int isNft, boolean isBot, long islandId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(chatWithExtrasStaticPart, this, this,
                    new Object[]{context, conversationId, uid, nickName, avatarUrl, content,
                    Conversions.intObject(isNft), Conversions.booleanObject(isBot),
                    Conversions.longObject(islandId)});
            BindPhoneAspect aspect = BindPhoneAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = chatWithExtrasAnnotation;
            if (annotation == null) {
                annotation = AppNavigator.class
                        .getDeclaredMethod("f0", Context.class, Long.class, Long.class, String.class, String.class,
                        String.class, int.class, boolean.class, long.class).getAnnotation(CheckBindPhone.class);
                chatWithExtrasAnnotation = annotation;
            }
            gotoChatWithExtrasAdvice(this, context, conversationId, uid, nickName, avatarUrl, content, isNft, isBot,
                    islandId, joinPoint, aspect, proceedingJoinPoint, (CheckBindPhone) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * checkContext false and inSameIsland true, so the channel opens directly as a post or channel
     * screen without comparing islands.
     */
    public void gotoIsChannelInIsland(Context context, long channelId) {
        fetchAndGotoChannel(context, channelId, 0L, false, true);
    }

    /**
     * Result launch with the fixed request code 2015.
     */
    public void gotoIsIslandIdentityEditWithFlag(Activity activity, long islandId, DoRoleEntity role,
            DoRoleTemplateEntity template, boolean flag) {
        Intent intent = new Intent(activity, IsIslandIdentityEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_doroleentity", role);
        intent.putExtra("is_doroletemplateentity", template);
        launchForResult(activity, intent, IsIslandIdentityEditActivity.class, 2015);
    }

    /**
     * URL comes from DodoUrlBuilder; the gadget intent has no flags, so NEW_TASK is added.
     */
    public void gotoPrimaryWebGadget(Activity activity) {
        String url = DodoUrlBuilder.buildAnimalCardsEditUrl();
        getInstance().gotoIsWebGadget(activity, url);
    }

    /**
     * Started directly with no login gate, no NEW_TASK and no exception catch, so it needs an
     * Activity context.
     */
    public void gotoWebPageWithLogin(Context context, String title, String url, boolean loginState) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("web_site_login_state", loginState);
        context.startActivity(intent);
    }

    /**
     * ac_island_id is written only for positive ids; 0 from gotoAcCommentDetail leaves it out.
     */
    public void gotoAcCommentDetailFull(Activity activity, long commentId, long stockPriceId, long islandId,
            boolean showOrigin) {
        Intent intent = new Intent(activity, AcCommentDetailActivity.class);
        intent.putExtra("ac_comment_id", commentId);
        intent.putExtra("ac_stock_price_id", stockPriceId);
        intent.putExtra("ac_show_origin", showOrigin);
        if (islandId > 0L) {
            intent.putExtra("ac_island_id", islandId);
        }
        launch(activity, intent, AcCommentDetailActivity.class);
    }

    /**
     * Always loads the user first and goes through e0, so unlike gotoChat no NFT, bot or island
     * extras are sent. A null user opens nothing, and an error shows the message.
     */
    public void gotoChatByUid(Context context, Long uid, String content) {
        UserLogic.from(context).getUser(uid, new ResultCallback<User>() {
            @Override
            public void onFinish(User user) {
                if (user != null) {
                    AppNavigator.this.e0(context, 0L, uid, user.getName(), user.getAvatarUrl(), content);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Result launch with the fixed code 290; group is serialized next to channel, even when null.
     */
    public void gotoIsChannelEdit(Activity activity, @NonNull IslandChannelEntity channel,
            @Nullable IslandGroupEntity group, long uid) {
        Intent intent = new Intent(activity, IsChannelEditActivity.class);
        intent.putExtra("is_uid", uid);
        if (channel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_channel", channel);
            bundle.putSerializable("is_group", group);
            intent.putExtras(bundle);
        }
        launchForResult(activity, intent, IsChannelEditActivity.class, 290);
    }

    /**
     * Fixed request code 1024.
     */
    public void gotoIsIslandIdentityEditPermission(Activity activity, long islandId, DoRoleEntity role,
            DoRoleTemplateEntity template) {
        Intent intent = new Intent(activity, IsIslandIdentityEditPermissionActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_doroleentity", role);
        intent.putExtra("is_doroletemplateentity", template);
        launchForResult(activity, intent, IsIslandIdentityEditPermissionActivity.class, 1024);
    }

    public void gotoSecondaryWebGadget(Activity activity) {
        String url = DodoUrlBuilder.buildUserEditUrl();
        getInstance().gotoIsWebGadget(activity, url);
    }

    /**
     * Started for result directly with code 2016, outside launchChecked; action is passed as an
     * int extra.
     */
    public void gotoWebPageForResult(Activity activity, String title, String url, int action) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("action", action);
        activity.startActivityForResult(intent, 2016);
    }

    public void gotoAcCommentDetailWithOrigin(Activity activity, long commentId, long stockPriceId,
            boolean showOrigin) {
        gotoAcCommentDetailFull(activity, commentId, stockPriceId, 0L, showOrigin);
    }

    /**
     * Calls launchInternal directly, skipping the login and preparation checks that
     * gotoIsChannelEdit gets through launchForResult; the request code is the caller's.
     */
    public void gotoIsChannelEditForResult(Activity activity, @NonNull IslandChannelEntity channel,
            @Nullable IslandGroupEntity group, long uid, int requestCode) {
        Intent intent = new Intent(activity, IsChannelEditActivity.class);
        intent.putExtra("is_uid", uid);
        if (channel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_channel", channel);
            bundle.putSerializable("is_group", group);
            intent.putExtras(bundle);
        }
        launchInternal(activity, intent, IsChannelEditActivity.class, true, requestCode);
    }

    public void gotoIsIslandIdentityList(Activity activity, long islandId, long uid) {
        Intent intent = new Intent(activity, IsIslandIdentityListActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_uid", uid);
        launch(activity, intent, IsIslandIdentityListActivity.class);
    }

    public void gotoIslandMouldList(Context context) {
        launch(context, new Intent(context, IslandMouldListActivity.class), IslandMouldListActivity.class);
    }

    public void gotoWhoFixMeWx(Context context, long islandId) {
        Intent intent = new Intent(context, WhoFixMeWxActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, WhoFixMeWxActivity.class);
    }

    public void gotoAcHbExchange(Context context, int handbookType, long userId) {
        Intent intent = new Intent(context, AcHbExchangeActivity.class);
        intent.putExtra("ac_handbook_type", handbookType);
        intent.putExtra("ac_handbook_user_id", userId);
        launch(context, intent, AcHbExchangeActivity.class);
    }

    /**
     * Target of both channel routers for post channels, in the same-island case and for type 4.
     */
    public void gotoIsPost(Context context, long islandId, long channelId) {
        Intent intent = new Intent(context, IsPostActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launch(context, intent, IsPostActivity.class);
    }

    public void gotoIsIslandInvite(Context context, long islandId) {
        Intent intent = new Intent(context, IsIslandInviteActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsIslandInviteActivity.class);
    }

    /**
     * Fast-click guarded; request code 2.
     */
    public void gotoIslandPrivacySettingAddUser(Activity activity, long islandId, long roleId, long uid) {
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, IslandPrivacySettingAddUserActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_roleId", roleId);
        intent.putExtra("is_uid", uid);
        launchForResult(activity, intent, IslandPrivacySettingAddUserActivity.class, 2);
    }

    public void gotoWhoSeeMe(Context context, long islandId) {
        Intent intent = new Intent(context, WhoSeeMeActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, WhoSeeMeActivity.class);
    }

    public void gotoAcHbItemAnimal(Activity activity, long itemId) {
        Intent intent = new Intent(activity, AcHbItemAnimalActivity.class);
        intent.putExtra("ac_handbook_item_id", itemId);
        launch(activity, intent, AcHbItemAnimalActivity.class);
    }

    public void gotoIsPostForResult(Context context, long islandId, long channelId, int requestCode) {
        Intent intent = new Intent(context, IsPostActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launchForResult(context, intent, IsPostActivity.class, requestCode);
    }

    public void gotoIsInviteManager(Activity activity, long islandId) {
        Intent intent = new Intent(activity, IsInviteManagerActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, IsInviteManagerActivity.class);
    }

    public void gotoRoleRedPacket(Activity activity, long islandId) {
        Intent intent = new Intent(activity, RoleRedPacketActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, RoleRedPacketActivity.class);
    }

    /**
     * mileageSettle is a boxed Double stored as Serializable, so a null value is stored as a null
     * entry.
     */
    public void gotoWithdraw(Activity activity, Double mileageSettle) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("intent_mileage_settle", mileageSettle);
        launch(activity, intent, WithdrawActivity.class);
    }

    /**
     * Handbook type 6 goes to the animal item screen with only the item id; every other type opens
     * the generic detail with type and id.
     */
    public void gotoAcHbItemDetail(Activity activity, int handbookType, long itemId) {
        if (handbookType == 6) {
            gotoAcHbItemAnimal(activity, itemId);
            return;
        }
        Intent intent = new Intent(activity, AcHbItemDetailActivity.class);
        intent.putExtra("ac_handbook_type", handbookType);
        intent.putExtra("ac_handbook_item_id", itemId);
        launch(activity, intent, AcHbItemDetailActivity.class);
    }

    /**
     * Opens IsChannelActivityNew with aroundId 0; both channel routers still call it for the
     * same-island case.
     */
    @Deprecated
    public void gotoChannelActivity(Context context, long islandId, long channelId) {
        gotoChannelActivityNew(context, islandId, channelId, 0L);
    }

    public void gotoIsInviteRank(Activity activity, long islandId, UserInviteHistory history, boolean userRank) {
        Intent intent = new Intent(activity, IsInviteRankActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_user_rank", userRank);
        if (history != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_user_invite_ingo", history);
            intent.putExtras(bundle);
        }
        launch(activity, intent, IsInviteRankActivity.class);
    }

    public void gotoIslandStatistics(Context context, long islandId) {
        Intent intent = new Intent(context, IslandStatisticsActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IslandStatisticsActivity.class);
    }

    public void gotoYouthMode(Context context) {
        launch(context, new Intent(context, YouthModeActivity.class), YouthModeActivity.class);
    }

    public void gotoAcHbItemList(Activity activity, int handbookType) {
        Intent intent = new Intent(activity, AcHbItemListActivity.class);
        intent.putExtra("ac_handbook_type", handbookType);
        launch(activity, intent, AcHbItemListActivity.class);
    }

    public void gotoCommonGroupList(Activity activity, long uid) {
        Intent intent = new Intent(activity, CommonGroupListActivity.class);
        intent.putExtra("is_uid", uid);
        launch(activity, intent, CommonGroupListActivity.class);
    }

    public void gotoChannelActivityVoice(Context context, long islandId, long channelId, long aroundId) {
        Intent intent = new Intent(context, IsChannelActivityVoice.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_channel_around_id", aroundId);
        launch(context, intent, IsChannelActivityVoice.class);
    }

    public void gotoIsIslandJoinAuth(Activity activity, long islandId) {
        Intent intent = new Intent(activity, IsIslandJoinAuthActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, IsIslandJoinAuthActivity.class);
    }

    /**
     * A non-positive uid, such as 0 or -1, returns without opening anything.
     */
    public void gotoIsUserProfile(Context context, long islandId, long uid) {
        if (uid <= 0L) {
            return;
        }
        Intent intent = new Intent(context, IsUserProfileActivity.class);
        intent.putExtra("is_uid", uid);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsUserProfileActivity.class);
    }

    public void gotoYouthModeConfirmPassword(Context context) {
        launch(context, new Intent(context, YouthModeConfirmPasswordActivity.class),
                YouthModeConfirmPasswordActivity.class);
    }

    public void gotoAcMarket(Activity activity, long islandId) {
        Intent intent = new Intent(activity, AcMarketActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, AcMarketActivity.class);
    }

    /**
     * Target fields go into a Bundle as typed long and int values, while the island id is a plain
     * extra.
     */
    public void gotoIsChannelComplain(Context context, long islandId, int targetType, long targetUserId,
            long targetId) {
        Intent intent = new Intent(context, IsChannelComplainActivity.class);
        intent.putExtra("is_island_id", islandId);
        Bundle bundle = new Bundle();
        bundle.putLong("target_id", targetId);
        bundle.putInt("target_type", targetType);
        bundle.putLong("target_user_id", targetUserId);
        intent.putExtras(bundle);
        launch(context, intent, IsChannelComplainActivity.class);
    }

    public void gotoChannelActivityNew(Context context, long islandId, long channelId, long aroundId) {
        Intent intent = new Intent(context, IsChannelActivityNew.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_channel_around_id", aroundId);
        launch(context, intent, IsChannelActivityNew.class);
    }

    public void gotoIsIslandManage(Context context, long islandId, @Nullable IslandEntity island) {
        Intent intent = new Intent(context, IsIslandManageActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (island != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_island", island);
            intent.putExtras(bundle);
        }
        launch(context, intent, IsIslandManageActivity.class);
    }

    public void gotoPerfStat(Activity activity) {
        launch(activity, new Intent(activity, PerfStatActivity.class), PerfStatActivity.class);
    }

    public void gotoYouthModeForgetPassword(Context context) {
        launch(context, new Intent(context, YouthModeForgetPasswordActivity.class),
                YouthModeForgetPasswordActivity.class);
    }

    public void gotoAcMarketLine(Activity activity, long stockPriceId) {
        gotoAcMarketLineInIsland(activity, stockPriceId, 0L);
    }

    public void gotoCompleteNickAvatar(Context context, long uid, UserInfoEntity userInfo) {
        Intent intent = new Intent(context, CompleteNickAvatarActivity.class);
        intent.putExtra("is_uid", uid);
        if (userInfo != null) {
            intent.putExtra("is_user_info", userInfo);
        }
        launch(context, intent, CompleteNickAvatarActivity.class);
    }

    public void gotoChannelActivityNewForResult(Context context, long islandId, long channelId, long aroundId,
            int requestCode) {
        Intent intent = new Intent(context, IsChannelActivityNew.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_channel_around_id", aroundId);
        launchForResult(context, intent, IsChannelActivityNew.class, requestCode);
    }

    public void gotoIsIslandMsgSetting(Context context, long islandId, IslandMemberEntity member) {
        Intent intent = new Intent(context, IsIslandMsgSettingActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (member != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_member_info", member);
            intent.putExtras(bundle);
        }
        launch(context, intent, IsIslandMsgSettingActivity.class);
    }

    /**
     * Starts directly with FLAG_ACTIVITY_NEW_TASK. It is not routed through launchChecked, which
     * itself calls this method for logged-out users.
     */
    public void gotoLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void gotoYouthModeRestrictions(Context context) {
        launch(context, new Intent(context, YouthModeRestrictionsActivity.class), YouthModeRestrictionsActivity.class);
    }

    public void gotoAcMarketLineInIsland(Activity activity, long stockPriceId, long islandId) {
        Intent intent = new Intent(activity, AcMarketLineActivity.class);
        intent.putExtra("ac_stock_price_id", stockPriceId);
        intent.putExtra("ac_island_id", islandId);
        launch(activity, intent, AcMarketLineActivity.class);
    }

    /**
     * Fixed request code 2006.
     */
    public void gotoCountryList(Context context) {
        launchForResult(context, new Intent(context, CountryListActivity.class), CountryListActivity.class, 2006);
    }

    /**
     * A null channel shows a wrong-params toast and opens nothing; otherwise the request code is
     * 2000.
     */
    public void gotoIsChannelGroup(Activity activity, IslandChannelEntity channel) {
        if (channel == null) {
            ToastUtils2.show(R.string.error_tips_wrong_params);
            return;
        }
        Intent intent = new Intent(activity, IsChannelGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        intent.putExtras(bundle);
        launchForResult(activity, intent, IsChannelGroupActivity.class, 2000);
    }

    /**
     * Used by gotoIsland when no client task is pending. Unlike fetchAndGotoIsland it enters every
     * existing, non-dismissed island through IslandLogic.enterIsland, with no membership or
     * current-screen check.
     */
    public void fetchAndEnterIsland(Context context, long islandId) {
        IslandLogic.getInstance().getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                if (result != null) {
                    IslandEntity island = result.island;
                    if (island != null) {
                        if (island.isDismiss()) {
                            ToastUtils2.show(R.string.is_tips_island_dismiss);
                            return;
                        }
                        IslandLogic.getInstance().enterIsland(context, result.island, null);
                        return;
                    }
                }
                ToastUtils2.show(R.string.is_tips_island_not_exist);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * With FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK the task is cleared and
     * login becomes its only activity, so Back cannot return to earlier screens.
     */
    public void gotoLoginClearTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void gotoYouthModeSetPassword(Context context) {
        launch(context, new Intent(context, YouthModeSetPasswordActivity.class), YouthModeSetPasswordActivity.class);
    }

    public void gotoAcMarketLineSetting(Activity activity, AcStockPriceEntity stockPrice) {
        Intent intent = new Intent(activity, AcMarketLineSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ac_stock_price", stockPrice);
        intent.putExtras(bundle);
        launch(activity, intent, AcMarketLineSettingActivity.class);
    }

    public void gotoCreateRedPacket(Activity activity, long islandId, long channelId) {
        Intent intent = new Intent(activity, CreateRedPacketActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        launch(activity, intent, CreateRedPacketActivity.class);
    }

    public void gotoIsChannelIdentity(Activity activity, int type, @NonNull IslandChannelEntity channel, long uid,
            boolean isCreate) {
        Intent intent = new Intent(activity, IsChannelIdentityActivity.class);
        intent.putExtra("is_type", type);
        intent.putExtra("is_uid", uid);
        intent.putExtra("is_channel_create", isCreate);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        intent.putExtras(bundle);
        launch(activity, intent, IsChannelIdentityActivity.class);
    }

    /**
     * Still used by gotoIsland when client tasks are pending, and by the island-with-channel
     * routes through its sibling methods.
     */
    @Deprecated
    public void gotoIsIslandActivity(Context context, long islandId) {
        Intent intent = new Intent(context, IsIslandActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsIslandActivity.class);
    }

    public void gotoMeSeeWho(Context context, long islandId) {
        Intent intent = new Intent(context, MeSeeWhoActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, MeSeeWhoActivity.class);
    }

    /**
     * Decodes a QR code from the image at uri through ScanCodeConfig.scanningImage; a null or
     * empty decode returns the literal none, so callers compare against that string, not null.
     */
    public String parseQrCode(Activity activity, Uri uri) {
        String result = com.yxing.ScanCodeConfig.scanningImage(activity, uri);
        if (result != null && !result.isEmpty()) {
            return result;
        }
        return "none";
    }

    /**
     * Each id is written only when positive; 0 or a negative value leaves its key out.
     */
    public void gotoAcMarketPublish(Activity activity, long islandId, long channelId) {
        Intent intent = new Intent(activity, AcMarketPublishActivity.class);
        if (islandId > 0L) {
            intent.putExtra("ac_island_id", islandId);
        }
        if (channelId > 0L) {
            intent.putExtra("ac_channel_id", channelId);
        }
        launch(activity, intent, AcMarketPublishActivity.class);
    }

    /**
     * Used for data-base channels by both routers; always sets web_site_login_state true and
     * starts directly, with no login gate and no NEW_TASK.
     */
    public void gotoWebPage(Context context, String title, String url, @NonNull IslandChannelEntity channel,
            long uid) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_uid", uid);
        intent.putExtra("web_site_login_state", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Fast-click guarded; request code 2005.
     */
    public void gotoIsChannelIdentityUserAdd(Activity activity, int type, @NonNull IslandChannelEntity channel) {
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, IsChannelIdentityUserAddActivity.class);
        intent.putExtra("is_type", type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        intent.putExtras(bundle);
        launchForResult(activity, intent, IsChannelIdentityUserAddActivity.class, 2005);
    }

    public void gotoIsIslandPermission(Activity activity, long islandId) {
        Intent intent = new Intent(activity, IsIslandPermissionActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, IsIslandPermissionActivity.class);
    }

    public void gotoMeSocialCard(Context context, long islandId) {
        Intent intent = new Intent(context, MeSocialCardActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, MeSocialCardActivity.class);
    }

    /**
     * Calls launchChecked directly with forResult true and the fixed code 1, so the login and
     * preparation checks still run.
     */
    public void gotoAcUserExchange(Context context, int handbookType, long userId, int mode) {
        Intent intent = new Intent(context, AcUserExchangeActivity.class);
        intent.putExtra("ac_handbook_type", handbookType);
        intent.putExtra("ac_handbook_user_id", userId);
        intent.putExtra("ac_handbook_mode", mode);
        launchChecked(context, intent, AcUserExchangeActivity.class, true, 1);
    }

    /**
     * -1L is the value for which gotoDatingSquareWithFriendship leaves friendship_island_id out.
     */
    public void gotoDatingSquare(Context context, long islandId) {
        gotoDatingSquareWithFriendship(context, islandId, -1L);
    }

    public void gotoIsChannelIntroEdit(Context context, long islandId, long channelId, String text) {
        Intent intent = new Intent(context, IsChannelIntroEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("extra_text", text);
        launch(context, intent, IsChannelIntroEditActivity.class);
    }

    public void gotoIsIslandPermissionList(Activity activity, @NonNull IslandEntity island) {
        Intent intent = new Intent(activity, IsIslandPermissionListActivity.class);
        if (island != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_island", island);
            intent.putExtras(bundle);
        }
        launch(activity, intent, IsIslandPermissionListActivity.class);
    }

    public void gotoMineWallet(Activity activity) {
        launch(activity, new Intent(activity, MineWalletActivity.class), MineWalletActivity.class);
    }

    public void gotoAcUserPage(Context context, long userId) {
        if (context instanceof Activity) {
            String url = AuthManager.getLoginedUserUid(MyApplication.getAppContext()) != userId
                    ? "seldetia://myAnimalCrossingPage?otherUid=" + userId : "seldetia://myAnimalCrossingPage";
            DeepLinkRouter.getInstance().openUrlStringWithFlag((Activity) context, url, true);
        } else {
            Intent intent = new Intent(context, AcUserPageActivity.class);
            intent.putExtra("extra_user_id", userId);
            launch(context, intent, AcUserPageActivity.class);
        }
    }

    public void gotoDatingSquareWithFriendship(Context context, long islandId, long friendshipIslandId) {
        Intent intent = new Intent(context, DatingSquareActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (friendshipIslandId != -1L) {
            intent.putExtra("friendship_island_id", friendshipIslandId);
        }
        launch(context, intent, DatingSquareActivity.class);
    }

    public void gotoIsChannelIntroEditForCreate(Context context, long islandId, HashMap<String, String> params) {
        Intent intent = new Intent(context, IsChannelIntroEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_channel_create_params", params);
        launch(context, intent, IsChannelIntroEditActivity.class);
    }

    public void gotoIsIslandPermissionOverwrite(Activity activity, @NonNull DoChannelOverwriteEntity overwrite,
            long islandId, long channelId, int channelType) {
        Intent intent = new Intent(activity, IsIslandPermissionOverwriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("is_channel_permission_overwrite", overwrite);
        intent.putExtras(bundle);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_channel_type", channelType);
        launch(activity, intent, IsIslandPermissionOverwriteActivity.class);
    }

    public void gotoMyCollectionList(Activity activity) {
        launch(activity, new Intent(activity, MyCollectionListActivity.class), MyCollectionListActivity.class);
    }

    public void gotoAcVisitHistory(Activity activity, long islandId) {
        Intent intent = new Intent(activity, AcVisitHistoryActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, AcVisitHistoryActivity.class);
    }

    public void gotoDoDoWebView(Activity activity, String url) {
        launch(activity, new Intent(activity, DoDoWebViewActivity.class), DoDoWebViewActivity.class);
    }

    public void gotoIsChannelMasterUserList(Activity activity, int type, @NonNull IslandChannelEntity channel) {
        Intent intent = new Intent(activity, IsChannelMasterUserListActivity.class);
        intent.putExtra("is_type", type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_channel", channel);
        intent.putExtras(bundle);
        launch(activity, intent, IsChannelMasterUserListActivity.class);
    }

    public void gotoIsIslandPermissionsIdentity(Activity activity, long islandId, @NonNull IslandEntity island) {
        Intent intent = new Intent(activity, IsIslandPermissionsIdentityActivity.class);
        intent.putExtra("is_island_id", islandId);
        if (island != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_island", island);
            intent.putExtras(bundle);
        }
        launch(activity, intent, IsIslandPermissionsIdentityActivity.class);
    }

    public void gotoNftDetail(Context context, String nftId, String fromPage, long otherUid) {
        Intent intent = new Intent(context, NftDetailActivity.class);
        intent.putExtra("nft_id", nftId);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("other_uid", otherUid);
        launch(context, intent, NftDetailActivity.class);
    }

    /**
     * Sends bind status, country code and phone under the same keys as gotoAccountSecurityVerify.
     */
    public void gotoAccountDelete(Activity activity, BindThirdAccountStatusDataEntity bindStatus, String countryCode,
            String phone) {
        Intent intent = new Intent(activity, AccountDeleteActivity.class);
        intent.putExtra("btasdataEntity", bindStatus);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        launch(activity, intent, AccountDeleteActivity.class);
    }

    /**
     * Starts DodoScanActivity through ScanCodeConfig's builder with style 1004 and audio off, not
     * through launchChecked.
     */
    public void gotoScan(Activity activity) {
        com.yxing.ScanCodeConfig.create(activity).setStyle(1004).setPlayAudio(false).buildConfig().start(DodoScanActivity.class);
    }

    public void gotoIsChannelNotice(Activity activity, @NonNull IslandChannelEntity channel, int type) {
        Intent intent = new Intent(activity, IsChannelNoticeActivity.class);
        intent.putExtra("is_type", type);
        if (channel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("is_channel", channel);
            intent.putExtras(bundle);
        }
        launch(activity, intent, IsChannelNoticeActivity.class);
    }

    public void gotoIsIslandSelectTemplate(Activity activity, long islandId) {
        Intent intent = new Intent(activity, IsIslandSelectTemplateActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(activity, intent, IsIslandSelectTemplateActivity.class);
    }

    /**
     * Sends an empty wallet list, an empty from_page and other_uid; gotoNftWall sends the caller's
     * wallets and no uid.
     */
    public void gotoNftWallOfUser(Context context, long otherUid) {
        Intent intent = new Intent(context, NftWallActivity.class);
        intent.putParcelableArrayListExtra("wallet_bind_list", new ArrayList<>());
        intent.putExtra("from_page", "");
        intent.putExtra("other_uid", otherUid);
        launch(context, intent, NftWallActivity.class);
    }

    public void gotoAccountDeleteError(Activity activity, AccountDeleteError error) {
        Intent intent = new Intent(activity, AccountDeleteErrorActivity.class);
        intent.putExtra("extra_logoff_error_entity", error);
        launch(activity, intent, AccountDeleteErrorActivity.class);
    }

    /**
     * A successful decode is routed as a link and the scanning activity finishes; on failure a
     * fixed toast is shown and the activity stays open.
     */
    public void handleScanImage(Activity activity, Uri uri) {
        String result = com.yxing.ScanCodeConfig.scanningImage(activity, uri);
        if (result != null && !result.isEmpty()) {
            IslandLinkHelper.handleLinkDefault(activity, result);
            activity.finish();
        } else {
            ToastUtils2.show("\u672a\u626b\u63cf\u5230\u4e8c\u7ef4\u7801");
        }
    }

    /**
     * Opens the island screen focused on a channel; the routers use it for post channels of types
     * other than 4.
     */
    public void gotoIsIslandWithChannel(Context context, long islandId, long channelId, int channelType) {
        Intent intent = new Intent(context, IsIslandActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_channel_type", channelType);
        launch(context, intent, IsIslandActivity.class);
    }

    public void gotoIsIslandUserList(Context context, long islandId, boolean isOwner, boolean isSuperAdmin,
            boolean allowManageMembers, boolean allowManageRoles, boolean allowModifyChannelNickNames,
            int memberCount) {
        Intent intent = new Intent(context, IsIslandUserListActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_isowners_island", isOwner);
        intent.putExtra("extra_super_admin", isSuperAdmin);
        intent.putExtra("allowManageMembers", allowManageMembers);
        intent.putExtra("allowManageRoles", allowManageRoles);
        intent.putExtra("allowModifyChannelNickNames", allowModifyChannelNickNames);
        intent.putExtra("islandMemberCount", memberCount);
        launch(context, intent, IsIslandUserListActivity.class);
    }

    /**
     * The List is cast to ArrayList, so a List of another type throws ClassCastException before
     * launch.
     */
    public void gotoNftWall(Context context, List<WalletBindEntity> wallets) {
        Intent intent = new Intent(context, NftWallActivity.class);
        intent.putParcelableArrayListExtra("wallet_bind_list", (ArrayList) wallets);
        intent.putExtra("from_page", "");
        launch(context, intent, NftWallActivity.class);
    }

    public void gotoAccountDeleteErrorHandle(Activity activity, int handleType) {
        Intent intent = new Intent(activity, AccountDeleteErrorHandleActivity.class);
        intent.putExtra("extra_logoff_handle_type", handleType);
        launch(activity, intent, AccountDeleteErrorHandleActivity.class);
    }

    /**
     * cardDetail must be non-null, since its island id is read first.
     */
    public void gotoFriendCardBasicEdit(Context context, FriendCardDetailEntity cardDetail, SocialCardConfig config) {
        Intent intent = new Intent(context, FriendCardBasicEditActivity.class);
        intent.putExtra("is_island_id", cardDetail.getIslandId());
        intent.putExtra("extra_friend_card_detail_entity", cardDetail);
        intent.putExtra("extra_friend_card_detail_config_entity", config);
        launch(context, intent, FriendCardBasicEditActivity.class);
    }

    public void gotoIsChannelSubscribeOption(Context context, long islandId, long channelId, int channelType,
            String bell, int period) {
        Intent intent = new Intent(context, IsChannelSubscribeOptionActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_channel_id", channelId);
        intent.putExtra("is_channel_type", channelType);
        intent.putExtra("extra_channel_subscribe_bell", bell);
        intent.putExtra("extra_channel_subscribe_period", period);
        launch(context, intent, IsChannelSubscribeOptionActivity.class);
    }

    public void gotoIsManageLog(Context context, long islandId) {
        Intent intent = new Intent(context, IsManageLogActivity.class);
        intent.putExtra("is_island_id", islandId);
        launch(context, intent, IsManageLogActivity.class);
    }

    /**
     * Delegates with key 0.
     */
    public void gotoNftConnectWallet(Context context) {
        gotoNftConnectWalletWithKey(context, 0);
    }

    public void gotoAccountManager(Activity activity) {
        launch(activity, new Intent(activity, AccountManagerActivity.class), AccountManagerActivity.class);
    }

    /**
     * Delegates with isManager false.
     */
    public void gotoFriendCardDetail(Context context, long islandId, long friendCardId) {
        gotoFriendCardDetailAsManager(context, islandId, friendCardId, false);
    }

    public void gotoIsChannelSubscribeOptionForCreate(Context context, long islandId, HashMap<String, String> params) {
        Intent intent = new Intent(context, IsChannelSubscribeOptionActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_channel_create_params", params);
        launch(context, intent, IsChannelSubscribeOptionActivity.class);
    }

    public void gotoIsManageLogFilter(Context context, long islandId, int type, int requestCode) {
        Intent intent = new Intent(context, IsManageLogFilterActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_type", type);
        launchForResult(context, intent, IsManageLogFilterActivity.class, requestCode);
    }

    public void gotoNftConnectWalletWithKey(Context context, int key) {
        Intent intent = new Intent(context, NftConnectWalletActivity.class);
        intent.putExtra("extra_key", key);
        launch(context, intent, NftConnectWalletActivity.class);
    }

    public void gotoAccountSecurityVerify(Activity activity, BindThirdAccountStatusDataEntity bindStatus,
            String countryCode, String phone) {
        Intent intent = new Intent(activity, AccountSecurityVerifyActivity.class);
        intent.putExtra("btasdataEntity", bindStatus);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        launch(activity, intent, AccountSecurityVerifyActivity.class);
    }

    public void gotoFriendCardDetailAsManager(Context context, long islandId, long friendCardId, boolean isManager) {
        Intent intent = new Intent(context, FriendCardDetailActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("extra_friend_card_id", friendCardId);
        intent.putExtra("extra_friend_card_detail_is_manager", isManager);
        launch(context, intent, FriendCardDetailActivity.class);
    }

    /**
     * The island id comes from the action itself; the action also travels as a Parcelable under
     * is_channel_enter.
     */
    public void gotoIsIslandWithAction(Context context, @NonNull ChannelEnterAction action) {
        Intent intent = new Intent(context, IsIslandActivity.class);
        intent.putExtra("is_island_id", action.islandId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("is_channel_enter", action);
        intent.putExtras(bundle);
        launch(context, intent, IsIslandActivity.class);
    }

    public void gotoIsNotificationList(Activity activity) {
        launch(activity, new Intent(activity, IsNotificationListActivity.class), IsNotificationListActivity.class);
    }

    public void gotoNftWalletManagement(Context context) {
        launch(context, new Intent(context, NftWalletManagementActivity.class), NftWalletManagementActivity.class);
    }

    public void gotoAccountVerifiedDefault(Activity activity) {
        gotoAccountVerified(activity, false);
    }

    /**
     * Scene 0 with a null template.
     */
    public void gotoFriendCardCreate(Activity activity, long islandId) {
        gotoFriendCardEdit(activity, islandId, null);
    }

    /**
     * The channel id goes under ac_channel_id, not is_channel_id; fixed request code 2001.
     */
    public void gotoIsChannelUser(Activity activity, long islandId, long channelId) {
        Intent intent = new Intent(activity, IsChannelUserActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("ac_channel_id", channelId);
        launchForResult(activity, intent, IsChannelUserActivity.class, 2001);
    }

    public void gotoIsOfficialMsg(Activity activity) {
        launch(activity, new Intent(activity, IsOfficialMsgActivity.class), IsOfficialMsgActivity.class);
    }

    public void gotoOpenAgreement(Activity activity) {
        launch(activity, new Intent(activity, OpenAgreementActivity.class), OpenAgreementActivity.class);
    }

    /**
     * Rethrows any Throwable without wrapping: the cast to the type variable T is erased at run
     * time, so the original object is thrown as is, checked exceptions included. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
