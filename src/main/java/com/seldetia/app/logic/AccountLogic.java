/*
 * Gathers the app's account operations: login by password, SMS code or third-party token,
 * registration, logout, binding and unbinding of external accounts and phone numbers, blacklist
 * and follow changes, profile edits and account-deletion checks. Most requests go to
 * addSubscription with an mRestClient call and pass the caller's callback on. The rest run a
 * blocking UserServiceRepository call in a Bolts background task and deliver the ApiResponse data,
 * or an error, on the UI thread. A successful login runs handleLoginResult, which stores the
 * Account, the token and the uid, registers push, connects MQTT and then refreshes the profile by
 * token. The stored Account for the logged-in uid is the shared state that login, profile edits
 * and logout read or replace.
 */
package com.seldetia.app.logic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.mapper.AccountMapper;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.User;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.AccountDeleteError;
import com.seldetia.app.data.entity.AccountDestroyResultEntity;
import com.seldetia.app.data.entity.AccountDestroyStateEntity;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity;
import com.seldetia.app.data.entity.account.AliPaySignEntity;
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.nft.NftInfoEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.data.entity.nft.WalletBindEntity;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.data.entity.user.FollowListEntity;
import com.seldetia.app.data.entity.user.UserActedLogEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoListEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.net.req.UpdateAccountParams;
import com.seldetia.app.data.repository.RepositoryFactory;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.message.mqtt.MqttManager;
import com.seldetia.app.user.mine.UserServiceRepository;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.conversation.ConversationManager;
import event.AccountUpdatedEvent;
import app.helper.ChannelUtil;
import app.helper.LoginStateHelper;
import app.model2.IslandRefreshRequestEvent;
import app.model2.LogoutStartEvent;
import app.push.PushServiceFactory;
import util.DelayUtils;

/**
 * The Context given to the constructor goes to BaseLogic; the methods here read it as mContext for
 * string resources, AuthManager and push registration.
 */
public class AccountLogic extends BaseLogic {
    private static final String TAG = "[UserLogic] ";

    /**
     * Blocking repository used by the Bolts-based methods; every call to it sits inside a
     * Task.callInBackground callable, never on the caller's thread.
     */
    private UserServiceRepository userService = new UserServiceRepository();
    /**
     * Turns a server AccountDataEntity into the Account row that saveAccountFromEntity stores;
     * when it returns null, nothing is stored.
     */
    private AccountMapper accountMapper = new AccountMapper();

    public AccountLogic(Context context) {
        super(context);
    }

    /**
     * 保存账号数据
     *
     * @param account
     */
    public static void saveAccount(Account account) {
        // Static, so it needs no instance; writes through a repository freshly obtained from
        // RepositoryFactory, on the caller's thread.
        RepositoryFactory.createAccountRepository().insertOrUpdate(account);
    }


    /**
     * Clears both layers of login state, first the LoginStateHelper cache and then the user info
     * and token held by AuthManager. LogoutCallback calls it on both success and failure, so a
     * failed logout request still leaves the device logged out locally.
     */
    public static void clearAuthData() {
        LoginStateHelper.LoginState.clearLoginCache();
        // 删除userInfo/token等数据
        AuthManager.getInstance(MyApplication.getAppContext()).clearAuthInfo();
    }

    /**
     * Uid of the logged-in user as AuthManager reports it; deleteLocalAccount and getLocalAccount
     * treat zero or below as no logged-in user.
     */
    public long getLoginedUid() {
        return AuthManager.getLoginedUserUid(mContext);
    }

    /**
     * Returns the repository's result only when a uid is known; a uid of zero or below, or any
     * exception from the repository, gives false, and an exception's stack trace is printed first.
     */
    public boolean deleteLocalAccount() {
        Long uid = getLoginedUid();
        if (uid > 0) {
            try {
                return RepositoryFactory.createAccountRepository().deleteByUid(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same guard as deleteLocalAccount: returns null when no uid is logged in or the lookup
     * throws. logout reads that null as "user does not exist" and stops before any request.
     */
    public Account getLocalAccount() {
        Long uid = getLoginedUid();
        if (uid > 0) {
            try {
                return RepositoryFactory.createAccountRepository().getByUid(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Never returns null: when the user repository has no row for uid, it builds a new User with
     * that id and the current time as update time. It returns that User without storing it, so
     * repeated calls each build a fresh object.
     */
    @NonNull
    public User getUser(long uid) {
        User user = RepositoryFactory.createUserRepository().getByUid(uid);
        if (user == null) {
            user = new User();
                user.setId(uid);
                user.setUpdateTime(System.currentTimeMillis());
        }
        return user;
    }

    /**
     * Wraps a bare UserInfoEntity in an AccountDataEntity with only accountInfo set, so the mapper
     * sees the same shape as a login response; a null input returns null and writes nothing.
     */
    public Account refreshLocalAccount(UserInfoEntity userInfo) {
        Logger.d(TAG, "[fetchUserInfo] refreshLocalAccount (userInfo == null) : " + (userInfo == null));
        if (userInfo == null) {
            return null;
        }
            AccountDataEntity data = new AccountDataEntity();
        data.accountInfo = userInfo;
        Logger.d(TAG, "[fetchUserInfo] refreshLocalAccount: " + this.saveAccountFromEntity(data));
        return this.saveAccountFromEntity(data);
    }

    /**
     * 注销登录
     * 清除登录信息，关闭mqtt连接
     *
     * @param cb 返回结果
     */
    public void logout(final ResultCallback<Boolean> cb) {
        // A missing local account stops logout before any event or request and reports -1 to cb
        // when cb is present.
        Account account = getLocalAccount();
        if (account == null) {
            if (cb != null) {
                cb.onError(-1, "用户不存在");
            }
            return;
        }
        // LogoutStartEvent is posted at once, before the delayed request. The teardown itself
        // happens later in LogoutCallback, whatever the server answers.
        EventBus.getDefault().post(new LogoutStartEvent());
        // 延迟后再请求注销接口
        DelayUtils.delay(200L, TimeUnit.MILLISECONDS, aLong -> logoutAfterDelay(cb, aLong));
    }

    /**
     * 注销账号验证接口
     */
    public void verifyAccount(String extInfo, String passwordSaltPwd, String verifyType, String type, ResultCallback<AccountDestroyResultEntity> cb) {
        // Forwards the four strings unchanged to the verification endpoint; the result reaches cb
        // through addSubscription.
        addSubscription(mRestClient.accountVerify(extInfo, passwordSaltPwd, verifyType, type), cb);
    }

    public void destroyAccountImmediately(String extInfo, ResultCallback<StatusEntity> cb) {
        addSubscription(mRestClient.accountDestroyImmediately(extInfo), cb);
    }

    /**
     * ConversationManager's local blacklist changes only after the server accepts. An error is
     * forwarded without touching it, and cb may be null.
     */
    public void setIntoMyBlackList(final long uid, final ResultCallback<StatusResultEntity> cb) {
        addSubscription(mRestClient.setIntoMyBlackList(uid), new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity entity) {
                // Updated before cb.onFinish, so a callback that reads the blacklist already sees
                // uid in it.
                ConversationManager.getInstance().addBlacklisted(uid);
                if (cb != null) {
                    cb.onFinish(entity);
                }
            }

            @Override
            public void onError(int status, String reason) {
                if (cb != null) {
                    cb.onError(status, reason);
                }
            }

        });
    }

    /**
     * Mirror of setIntoMyBlackList: on success uid leaves ConversationManager's blacklist before
     * cb runs, and on error the local list stays as it was.
     */
    public void removeUserBlack(final long uid, final ResultCallback<StatusResultEntity> cb) {
        addSubscription(mRestClient.userRemoveBlack(uid), new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity entity) {
                ConversationManager.getInstance().removeBlacklisted(uid);
                if (cb != null) {
                    cb.onFinish(entity);
                }
            }

            @Override
            public void onError(int status, String reason) {
                if (cb != null) {
                    cb.onError(status, reason);
                }
            }

        });
    }

    /**
     * Same local effect as setIntoMyBlackList, adding uid to ConversationManager's blacklist on
     * success, but through the userSetBlack endpoint.
     */
    public void setUserBlack(final long uid, final ResultCallback<StatusResultEntity> cb) {
        addSubscription(mRestClient.userSetBlack(uid), new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity entity) {
                ConversationManager.getInstance().addBlacklisted(uid);
                if (cb != null) {
                    cb.onFinish(entity);
                }
            }

            @Override
            public void onError(int status, String reason) {
                if (cb != null) {
                    cb.onError(status, reason);
                }
            }

        });
    }

    public void getUserBlackList(ResultCallback<UserSimpleInfoListEntity> cb) {
        addSubscription(mRestClient.userBlackList(), cb);
    }

    /**
     * 关注
     *
     * @param uid uid
     * @param cb  回调函数
     */
    public void followUser(long uid, ResultCallback<UserFollowResultEntity> cb) {
        addSubscription(mRestClient.addUserFollow(uid), cb);
    }

    /**
     * 取消关注
     *
     * @param uid uid
     * @param cb  回调函数
     */
    public void unfollowUser(long uid, ResultCallback<UserFollowResultEntity> cb) {
        addSubscription(mRestClient.cancelUserFollow(uid), cb);
    }

    /**
     * page and cursor pass straight to the endpoint; getFollows takes the same arguments for the
     * other direction.
     */
    public void getFollowers(long uid, int page, String cursor, ResultCallback<FollowListEntity> cb) {
        addSubscription(mRestClient.followers(uid, page, cursor), cb);
    }

    public void getFollows(long uid, int page, String cursor, ResultCallback<FollowListEntity> cb) {
        addSubscription(mRestClient.getFollows(uid, page, cursor), cb);
    }

    public void getCommonGroup(long uid, String cursor, ResultCallback<CommonListResultEntity<IslandEntity>> cb) {
        addSubscription(mRestClient.getCommonGroup(uid, cursor), cb);
    }

    public void getUserActedLogList(int page, String cursor, ResultCallback<CommonListResultEntity<UserActedLogEntity>> cb) {
        addSubscription(mRestClient.userActedLogList(2, page, cursor), cb);
    }

    /**
     * 可链接的钱包地址列表
     *
     * @param cb
     */
    public void requestLinkAddresses(final ResultCallback<CommonListResultEntity<NftLinkAddressesEntity>> cb) {
        // Runs the blocking wallet-bind query on a Bolts background thread, and continueWith
        // delivers the outcome on the UI thread. cb must not be null, since it is called without a
        // check.
        final CancellationTokenSource task = new CancellationTokenSource();
        Task.callInBackground(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return userService.queryNftWalletBindListBlock();
            }
        }, task.getToken()).continueWith(it -> {
                // Success needs both a response and non-null data; the data is cast to the list
                // type without checking its element type.
                if (it.isCompleted() && it.getResult() != null && it.getResult().getData() != null) {
                    cb.onFinish((CommonListResultEntity<NftLinkAddressesEntity>) it.getResult().getData());
                } else {
                    // Defaults are -1 and "" when no response object is available. Otherwise the
                    // response's own status, when present, and message are used.
                    int status = -1;
                    String errorMsg = "";
                    if (it.isCompleted() && it.getResult() != null) {
                        status = it.getResult().getStatus() != null ? it.getResult().getStatus() : status;
                        errorMsg = it.getResult().getErrorMsg();
                    }
                    cb.onError(status, errorMsg);
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Same background-then-UI-thread pattern as requestLinkAddresses, for one address. When the
     * callable throws, the task has no result, so cb gets -1 and an empty message.
     */
    public void requestNftInfo(final String address, final ResultCallback<NftInfoEntity> cb) {
        final CancellationTokenSource task = new CancellationTokenSource();
        Task.callInBackground(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return userService.getNftDetailBlock(address);
            }
        }, task.getToken()).continueWith(it -> {
                if (it.isCompleted() && it.getResult() != null && it.getResult().getData() != null) {
                    cb.onFinish((NftInfoEntity) it.getResult().getData());
                } else {
                    int status = -1;
                    String errorMsg = "";
                    if (it.isCompleted() && it.getResult() != null) {
                        // Example: a response with null data, status 404 and message "x" gives
                        // onError(404, "x"); with a null status it gives onError(-1, "x").
                        status = it.getResult().getStatus() != null ? it.getResult().getStatus() : status;
                        errorMsg = it.getResult().getErrorMsg();
                    }
                    cb.onError(status, errorMsg);
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void confirmBindUPowerWallet(ResultCallback<CommonListResultEntity<WalletBindEntity>> cb) {
        addSubscription(mRestClient.confirmBindUPowerWallet(), cb);
    }

    /**
     * 钱包绑定页绑定操作
     *
     * @param walletId
     * @param cb
     */
    public void bindAliPay(String walletId, ResultCallback<AliPaySignEntity> cb) {
        addSubscription(mRestClient.aliPayBind(walletId), cb);
    }

    /**
     * Maps and stores in one step and returns the mapped Account; when the mapper yields null
     * nothing is written and null is returned. handleLoginResult, fetchUserInfoByToken and
     * refreshLocalAccount all store through here.
     */
    public Account saveAccountFromEntity(AccountDataEntity accountDataEntity) {
        Account account = accountMapper.transform(accountDataEntity);
        if (account != null) {
            RepositoryFactory.createAccountRepository().insertOrUpdate(account);
        }
        return account;
    }

    /**
     * 第三方账号注册
     */
    public void registerByThird(String bindToken, String phoneNumber, String smsCode, String password, VerifyScrollEntity verifyScroll, final UserInfoCallback<AccountDataEntity> callback) {
        // Domestic and overseas channels use different registration endpoints, and both branches
        // handle the result in the same way.
        if (ChannelUtil.isNotOversea()) {
            addSubscription(mRestClient.registerByThird(bindToken, phoneNumber, smsCode, password, verifyScroll), new ResultCallback<AccountDataEntity>() {
                @Override
                public void onFinish(AccountDataEntity entity) {
                    // A null accountInfo skips handleLoginResult and goes straight to the report
                    // and onFinish. A present accountInfo that handleLoginResult rejects, an
                    // account banned forever, goes to onUserInfo instead and nothing is reported.
                    if (entity.accountInfo != null && !handleLoginResult(entity)) {
                        callback.onUserInfo(entity.accountInfo);
                        return;
                    }
                    AppReportEventUtil.reportUserAuth(mContext, entity.fromReg);
                    callback.onFinish(entity);
                }

                @Override
                public void onError(int status, String reason) {
                    callback.onError(status, reason);
                }
            });
        } else {
            addSubscription(mRestClient.registerByThirdOversea(bindToken, phoneNumber, smsCode, password, verifyScroll), new ResultCallback<AccountDataEntity>() {
                @Override
                public void onFinish(AccountDataEntity entity) {
                    if (entity.accountInfo != null && !handleLoginResult(entity)) {
                        callback.onUserInfo(entity.accountInfo);
                        return;
                    }
                    AppReportEventUtil.reportUserAuth(mContext, entity.fromReg);
                    callback.onFinish(entity);
                }

                @Override
                public void onError(int status, String reason) {
                    callback.onError(status, reason);
                }
            });
        }
    }

    /**
     * 第三方平台登陆
     */
    private void thirdPartyLogin(String bindToken, String code, String state, String authProvider, String uid, final UserInfoCallback<AccountDataEntity> callback) {
        // Shared by loginWithBilibili and loginWithWechat. Its last String goes into the uid
        // position of thirdLogin, and those callers put their access token or code there with code
        // and state left null.
        addSubscription(mRestClient.thirdLogin(bindToken, code, state, authProvider, uid), new ResultCallback<AccountDataEntity>() {

            @Override
            public void onFinish(AccountDataEntity entity) {
                // Same branch rule as registerByThird: a null accountInfo skips handleLoginResult,
                // and a banned-forever account goes to onUserInfo and returns early.
                if (entity.accountInfo != null && !handleLoginResult(entity)) {
                    callback.onUserInfo(entity.accountInfo);
                    return;
                }
                AppReportEventUtil.reportUserAuth(mContext, entity.fromReg);
                callback.onFinish(entity);
            }

            @Override
            public void onError(int status, String reason) {
                callback.onError(status, reason);
            }

        });
    }

    /**
     * 绑定QQ
     */
    public void bindQQ(final String unionid, final String accessToken, final ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.accountBindQQ(unionid, accessToken),
                callback);
    }


    /**
     * 绑定手机号
     *
     * @param phoneNumber 手机号
     * @param code        验证码
     * @param jsonG       极验
     */
    public void bindPhone(String phoneNumber, String code, String jsonG,
                          ResultCallback<EmptyDataEntity> callback) {
        // The number, code and jsonG pass unchanged to the endpoint; the empty result reaches
        // callback through addSubscription.
        addSubscription(mRestClient.accountBindPhone(phoneNumber, code, jsonG),
                callback);
    }

    /**
     * 绑定微信
     *
     * @param accessToken
     * @param callback
     */
    public void bindWechat(String accessToken, final ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.accountBindWechat(accessToken), callback);
    }

    /**
     * 绑定b站账号
     *
     * @param accessToken b站的accessToken参数
     */
    public void bindBilibili(String accessToken, final ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.accountBindBilibili(accessToken), callback);
    }

    /**
     * Reports which external accounts are bound; the unbind methods below each clear one of them
     * on the server only, with no local state touched.
     */
    public void getBindThirdAccountStatus(ResultCallback<BindThirdAccountStatusDataEntity> callback) {
        addSubscription(mRestClient.bindThirdAccountStatus(), callback);
    }

    public void unbindPhoneNumber(ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.unBindPhoneNumber(), callback);
    }

    public void unbindBilibili(ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.accountUnBindBilibili(), callback);
    }

    public void unbindQQ(ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.accountUnBindQQ(), callback);
    }

    public void unbindWechat(ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.accountUnBindWechat(), callback);
    }

    /**
     * Domestic counterpart of updateBindPhoneNumberOversea. Nothing here checks ChannelUtil, so
     * the caller picks which of the two to use.
     */
    public void updateBindPhoneNumber(CountryCodeAndPhoneNumberEntity oldPhone, CountryCodeAndPhoneNumberEntity newPhone,
                                      ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.updateBindPhoneNumber(oldPhone, newPhone), callback);
    }

    public void updateBindPhoneNumberOversea(CountryCodeAndPhoneNumberEntity oldPhone, CountryCodeAndPhoneNumberEntity newPhone,
                                             ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.updateBindPhoneNumberOversea(oldPhone, newPhone), callback);
    }

    public void validateCode(CountryCodeAndPhoneNumberEntity phone, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.validateCode(phone), callback);
    }

    public void getIdentityVerifyInfo(ResultCallback<AccountVerifiedInfoEntity> callback) {
        addSubscription(mRestClient.getIdentityVerifyInfo(), callback);
    }

    public void resetVerifiedInfo(ResultCallback<Object> callback) {
        addSubscription(mRestClient.resetVerifiedInfo(), callback);
    }

    /**
     * Sends the deletion request directly; none of the island or wallet checks from
     * requestAccountDeleteError run here.
     */
    public void destroyAccount(ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.destroyAccount(), callback);
    }

    public void getDestroyAccountHistory(ResultCallback<AccountDestroyStateEntity> callback) {
        addSubscription(mRestClient.destroyAccountHistory(), callback);
    }

    /**
     * Calls changeMemberPointsBlock in the background. Unlike the NFT and user-detail requests,
     * its error status takes the response's errorCode before its status.
     */
    public void performThreeIdAction(final long currUserId, final long playerId, final long acId, final ResultCallback<EmptyDataEntity> callback) {
        final CancellationTokenSource task = new CancellationTokenSource();
        Task.callInBackground(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return userService.changeMemberPointsBlock(currUserId, playerId, acId);
            }
        }, task.getToken()).continueWith(it -> {
                if (it.isCompleted() && it.getResult() != null && it.getResult().getData() != null) {
                    callback.onFinish((EmptyDataEntity) it.getResult().getData());
                } else {
                    int status = -1;
                    String errorMsg = "";
                    if (it.isCompleted() && it.getResult() != null) {
                        // Example: errorCode 7 with status 200 gives 7, a null errorCode with
                        // status 500 gives 500, and both null leave -1.
                        status = it.getResult().getErrorCode() != null ? it.getResult().getErrorCode() :
                                        it.getResult().getStatus() != null ? it.getResult().getStatus() :
                                                status;
                        errorMsg = it.getResult().getErrorMsg();
                    }
                    callback.onError(status, errorMsg);
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Same flow as performThreeIdAction but calls transferPointsBlock, and the error code is
     * chosen the same way.
     */
    public void submitThreeIdAction(final long currUserId, final long playerId, final long acId, final ResultCallback<EmptyDataEntity> callback) {
        final CancellationTokenSource task = new CancellationTokenSource();
        Task.callInBackground(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return userService.transferPointsBlock(currUserId, playerId, acId);
            }
        }, task.getToken()).continueWith(it -> {
                if (it.isCompleted() && it.getResult() != null && it.getResult().getData() != null) {
                    callback.onFinish((EmptyDataEntity) it.getResult().getData());
                } else {
                    int status = -1;
                    String errorMsg = "";
                    if (it.isCompleted() && it.getResult() != null) {
                        status = it.getResult().getErrorCode() != null ? it.getResult().getErrorCode() :
                                        it.getResult().getStatus() != null ? it.getResult().getStatus() :
                                                status;
                        errorMsg = it.getResult().getErrorMsg();
                    }
                    callback.onError(status, errorMsg);
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * b站登录
     */
    public void loginWithBilibili(String bindToken, String accessToken,
                                  final UserInfoCallback<AccountDataEntity> callback) {
        // Provider name "bilibili" picks the platform, and accessToken travels in the uid argument
        // of thirdPartyLogin.
        thirdPartyLogin(bindToken, null, null, "bilibili", accessToken, callback);
    }

    /**
     * 密码登录
     */
    public void loginWithPassword(String phonenumer, String paswd,
                                  final UserInfoCallback<AccountDataEntity> callback) {
        // An empty or null number fails at once with -1 and the internal-error string, and no
        // request is sent.
        if (TextUtils.isEmpty(phonenumer)) {
            callback.onError(-1, mContext.getString(R.string.tips_inner_occur_error));
            return;
        }
        addSubscription(mRestClient.login(phonenumer, paswd), new ResultCallback<AccountDataEntity>() {

            @Override
            public void onFinish(AccountDataEntity entity) {
                // handleLoginResult reads entity.accountInfo without a null check, so this path
                // needs the response to carry it. A false result means a banned-forever account,
                // whose info goes to onUserInfo.
                if (!handleLoginResult(entity)) {
                    callback.onUserInfo(entity.accountInfo);
                    return;
                }
                AppReportEventUtil.reportUserAuth(mContext, entity.fromReg);
                callback.onFinish(entity);
            }

            @Override
            public void onError(int status, String reason) {
                callback.onError(status, reason);
            }
        });
    }

    /**
     * Arguments reach the endpoint in the order number, verifyCode, pos, scroll. One
     * resultCallback serves both endpoints, so login handling cannot differ between them.
     */
    public void loginWithVerify(String phonenumer, String pos, String verifyCode, VerifyScrollEntity scroll, final UserInfoCallback<AccountDataEntity> callback) {
        if (TextUtils.isEmpty(phonenumer)) {
            callback.onError(-1, mContext.getString(R.string.tips_inner_occur_error));
            return;
        }
        ResultCallback<AccountDataEntity> resultCallback = new ResultCallback<AccountDataEntity>() {
            @Override
            public void onFinish(AccountDataEntity entity) {
                if (!handleLoginResult(entity)) {
                    callback.onUserInfo(entity.accountInfo);
                    return;
                }
                AppReportEventUtil.reportUserAuth(mContext, entity.fromReg);
                callback.onFinish(entity);
            }

            @Override
            public void onError(int status, String reason) {
                callback.onError(status, reason);
            }
        };
        // 国内与海外使用不同的登录接口
        if (ChannelUtil.isNotOversea()) {
            addSubscription(mRestClient.loginNew(phonenumer, verifyCode, pos, scroll), resultCallback);
        } else {
            addSubscription(mRestClient.loginV2Oversea(phonenumer, verifyCode, pos, scroll), resultCallback);
        }
    }

    /**
     * 发送短信
     */
    public void sendSmsCode(String phonenumer, int type, String jsonG, VerifyScrollEntity scroll, ResultCallback<StatusEntity> callback) {
        // Same empty-number guard as the login methods; scroll may be null, as sendSmsCodeSimple
        // passes it.
        if (TextUtils.isEmpty(phonenumer)) {
            callback.onError(-1, mContext.getString(R.string.tips_inner_occur_error));
            return;
        }
        addSubscription(mRestClient.sendSmsNew(phonenumer, type, jsonG, scroll), callback);
    }

    /**
     * 微信登录
     */
    public void loginWithWechat(String bindToken, String code, final UserInfoCallback<AccountDataEntity> callback) {
        // The authorization code goes in the uid position with provider "wechat", while
        // thirdPartyLogin's own code and state arguments stay null.
        thirdPartyLogin(bindToken, null, null, "wechat", code, callback);
    }

    /**
     * 生成阿里支付的签名对象
     */
    public void requestAliPayLoginSign(String token,ResultCallback<AliPaySignEntity> cb){
        addSubscription(mRestClient.aliPayLoginSign(token),cb);
    }

    /**
     * 处理登陆结果 包括get用户信息，mqtt等操作
     */
    private boolean handleLoginResult(@NonNull AccountDataEntity entity) {
        // A banned-forever account returns false before anything is stored, so no token, push
        // registration or MQTT connection is set up for it.
        if (entity.accountInfo.isAccountBanForever()) {
            return false;
        }

        // The Account is stored before the auth info, because saveAuthInfo takes its uid from the
        // mapped Account.
        Account account = saveAccountFromEntity(entity);

        // A response without tokenInfo stores an empty token with the uid. The log records only
        // whether a token arrived, never its value.
        String token = entity.tokenInfo != null ? entity.tokenInfo.token : "";
        Logger.e(TAG, "[handleLoginResult] token received: " + !TextUtils.isEmpty(token));

        AuthManager.getInstance(mContext).saveAuthInfo(token, account.getUid());
        CrashReport.setUserId(String.valueOf(account.getUid()));

        // Push registration, the MQTT connect and the island refresh event all follow the saved
        // auth info. fetchUserInfoByToken comes last and issues one more request under the new
        // login.
        PushServiceFactory.create(mContext).register(account.getUid());
        Logger.d(TAG, "[handleLoginResult] start to connect ...");
        MqttManager.getInstance().connect();
        EventBus.getDefault().post(new IslandRefreshRequestEvent());
        fetchUserInfoByToken();

        return true;
    }

    private void logoutAfterDelay(ResultCallback<Boolean> cb, Long delay) throws Throwable {
        // Issues only the logout request; LogoutCallback, bound to this instance for its mContext,
        // does the local teardown on both outcomes.
        addSubscription(mRestClient.logout(), new LogoutCallback(this, cb));
    }

    /**
     * 获取用户信息详情 (拉黑关系)
     *
     * @param currUid
     * @param uid
     * @param cb
     */
    public void getUserInfoDetail(final long currUid, final long uid, final ResultCallback<UserInfoResultEntity> cb) {
        // Runs getUserInfoBlock(currUid, uid) in the background and reports on the UI thread;
        // errors use the response's status only, not its errorCode.
        final CancellationTokenSource task = new CancellationTokenSource();

        Task.callInBackground(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return userService.getUserInfoBlock(currUid, uid);
            }
        }, task.getToken()).continueWith(it -> {
                if (it.isCompleted() && it.getResult() != null && it.getResult().getData() != null) {
                    cb.onFinish((UserInfoResultEntity) it.getResult().getData());
                } else {
                    int status = -1;
                    String errorMsg = "";
                    if (it.isCompleted() && it.getResult() != null) {
                        status = it.getResult().getStatus() != null ? it.getResult().getStatus() : status;
                        errorMsg = it.getResult().getErrorMsg();
                    }
                    cb.onError(status, errorMsg);
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getUserInfo(long uid, ResultCallback<UserInfoResultEntity> callback) {
        // Passes uid as currUid and 0 as the second uid to getUserInfoDetail.
        getUserInfoDetail(uid, 0, callback);
    }

    /**
     * 修改用户资料，成功后同步到本地账号
     */
    public void updateUserInfo(String nickName, String avatarUrl, String backgroundUrl, int sex, String province,
                               String city, String sign, Integer regionStatus, String oldAvatarUrl,
                               boolean onlyNameAndAvatar, final ResultCallback<UserInfoEntity> callback) {
        // Fields sent to the server. The success callback reads this same map back to update the
        // local Account, so it must stay unchanged after the request starts.
        final Map<String, Object> fields = new HashMap<>();
        // With onlyNameAndAvatar both keys are always sent, even when the avatar has not changed.
        if (onlyNameAndAvatar) {
            fields.put("nickName", nickName);
            fields.put("avatarUrl", avatarUrl);
        } else {
            fields.put("nickName", nickName);
            // 头像未变化时不提交
            if (oldAvatarUrl == null || !oldAvatarUrl.equals(avatarUrl)) {
                fields.put("avatarUrl", avatarUrl);
            }
            fields.put("backgroundUrl", backgroundUrl);
            fields.put("sex", sex);
            fields.put("province", StringUtils.safeString(province));
            fields.put("city", StringUtils.safeString(city));
            fields.put("sign", sign);
            fields.put("regionStatus", regionStatus);
        }
        // The whole map becomes one JSON string in UpdateAccountParams.accountJson, and toMap
        // turns the params into the string map that updateAccountInfo sends.
        JSONObject object = new JSONObject(fields);
        UpdateAccountParams params = new UpdateAccountParams();
        params.accountJson = object.toString();
        updateAccountInfo(params.toMap(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onFinish(UserInfoEntity entity) {
                // Applies only the submitted keys to the local Account. avatarUrl, nickName and
                // sign go to the audit setters, the others to their plain setters, and the
                // returned entity is not used for this.
                Account account = getLocalAccount();
                Set<String> keys = fields.keySet();
                // Iterates over an array copy of the key set rather than the live set.
                for (String key : keys.toArray(new String[0])) {
                    Object value = fields.get(key);
                    if (key.equals("avatarUrl")) {
                        account.setAuditAvatarUrl(value.toString());
                    } else if (key.equals("birthday")) {
                        account.setBirthday((Long) value);
                    } else if (key.equals("city")) {
                        account.setCity(StringUtils.valueOf(value));
                    } else if (key.equals("province")) {
                        account.setProvince(StringUtils.valueOf(value));
                    } else if (key.equals("nickName")) {
                        account.setAuditNickName(StringUtils.valueOf(value));
                    } else if (key.equals("sex")) {
                        account.setSex((Integer) value);
                    } else if (key.equals("wechat")) {
                        account.setWechat(StringUtils.valueOf(value));
                    } else if (key.equals("sign")) {
                        account.setAuditSign(StringUtils.valueOf(value));
                    } else if (key.equals("height")) {
                        account.setHeight((Integer) value);
                    } else if (key.equals("weight")) {
                        account.setWeight((Integer) value);
                    } else if (key.equals("regionStatus")) {
                        account.setRegionStatus((Integer) value);
                    }
                }
                // The row is written before callback.onFinish, so the caller already sees the
                // updated local account.
                RepositoryFactory.createAccountRepository().insertOrUpdate(account);
                callback.onFinish(entity);
            }

            @Override
            public void onError(int status, String reason) {
                callback.onError(status, reason);
            }
        });
    }

    /**
     * Sends the prepared string map through updateAccountBlock in the background and reports on
     * the UI thread. As in performThreeIdAction, errorCode is preferred over status.
     */
    private void updateAccountInfo(final Map<String, String> map, final ResultCallback<UserInfoEntity> callback) {
        final CancellationTokenSource task = new CancellationTokenSource();
        Task.callInBackground(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return userService.updateAccountBlock(map);
            }
        }, task.getToken()).continueWith(it -> {
                if (it.isCompleted() && it.getResult() != null && it.getResult().getData() != null) {
                    callback.onFinish((UserInfoEntity) it.getResult().getData());
                } else {
                    int status = -1;
                    String errorMsg = "";
                    if (it.isCompleted() && it.getResult() != null) {
                        status = it.getResult().getErrorCode() != null ? it.getResult().getErrorCode() :
                                        it.getResult().getStatus() != null ? it.getResult().getStatus() :
                                                status;
                        errorMsg = it.getResult().getErrorMsg();
                    }
                    callback.onError(status, errorMsg);
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void fetchUserInfoByToken(){
        // The only request in this class sent through noAddSubscription. Failures are only logged,
        // and no caller is notified.
        noAddSubscription(mRestClient.getUserInfoByToken(), new ResultCallback<AccountDataEntity>() {
            @Override
            public void onFinish(AccountDataEntity entity) {
                if (entity == null) {
                    return;
                }
                saveAccountFromEntity(entity);
                // Without tokenInfo the stored token is left as it was; with it, saveTokenInfo
                // replaces the token.
                if (entity.tokenInfo != null) {
                    String token = StringUtils.safeString(entity.tokenInfo.token);
                    Logger.e(TAG, "[getUserInfoByToken] token received: " + !TextUtils.isEmpty(token));
                    AuthManager.getInstance(mContext).saveTokenInfo(token);
                }
                // ConversationManager and AccountUpdatedEvent subscribers get the data only after
                // the account and token are stored.
                ConversationManager.getInstance().setAccountData(entity);
                EventBus.getDefault().post(new AccountUpdatedEvent(entity));
            }

            @Override
            public void onError(int status, String reason) {
                Logger.log("getUserInfoByToken"  + "  status:" + status + " reason:" + reason);
            }
        });
    }

    /**
     * 查询注销账号前的限制信息（拥有的岛屿、钱包余额）
     */
    public void requestAccountDeleteError(final ResultCallback<AccountDeleteError> cb) {
        // Sends the owned-islands and wallet requests together and combines both results with the
        // lambda below; cb may be null.
        addSubscriptionsByZip(
                mRestClient.mineIslandsOwn(),
                mRestClient.getWalletAccountInfo(),
                new ResultCallback<AccountDeleteError>() {
                    @Override
                    public void onFinish(AccountDeleteError accountDeleteErrors) {
                        if (cb != null) {
                            cb.onFinish(accountDeleteErrors);
                        }
                    }

                    @Override
                    public void onError(int status, String reason) {
                        if (cb != null) {
                            cb.onError(status, reason);
                        }
                    }
                },
                (mineIslands, walletAccountEntity) -> {
                        // The flags are: owns islands (list non-null and non-empty), hasMileage
                        // and hasBell. Example: an empty island list with mileage and no bell
                        // gives (false, true, false).
                        AccountDeleteError error = new AccountDeleteError(
                                null != mineIslands.list && !mineIslands.list.isEmpty(),
                                walletAccountEntity.hasMileage(),
                                walletAccountEntity.hasBell()
                        );
                        error.setMineIslands(mineIslands.list);
                        error.setWalletAccountEntity(walletAccountEntity);
                        return error;
                });
    }

    /**
     * 发送短信（不带滑块验证）
     *
     * @param phoneNumber 手机号
     * @param jsonG       极验
     */
    public void sendSmsCodeSimple(String phoneNumber, int type, String jsonG,
                            final ResultCallback<StatusEntity> callback) {
        // Delegates with a null VerifyScrollEntity, so the empty-number guard in sendSmsCode still
        // applies.
        sendSmsCode(phoneNumber, type, jsonG, null, callback);
    }

    public void setFollow(final long ID, boolean follow, final ResultCallback<UserFollowResultEntity> cb) {
        // true sends addUserFollow and false sends cancelUserFollow; both report a
        // UserFollowResultEntity to the same cb.
        if (follow) {
            followUser(ID, cb);
        } else {
            unfollowUser(ID, cb);
        }
    }

    public boolean isLogined() {
        boolean isLogined = AuthManager.isLogined(mContext);
        return isLogined;
    }

}
