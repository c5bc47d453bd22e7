/*
 * Login screen offering phone-SMS, password, WeChat and Bilibili sign-in; a QqAuthFactory helper
 * is also created, fed activity results and destroyed. onCreate inflates the layout, creates the
 * account, config and game logic objects plus the auth helpers, wires listeners, shows the
 * first-run agreement dialog and starts an update check. Every tile and the get-code button pass
 * through requireAgreement, which runs the action only once the agreement checkbox (imageFirst,
 * persisted in MmkvStore) is selected. Third-party flows turn an auth code into an AccountLogic
 * login, and handleLoginResult then picks the register-code flow, an error toast or home. The
 * verify-scroll helper gates SMS sending and code login until its slider check is passed.
 */
package com.seldetia.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import butterknife.ButterKnife;
import butterknife.OnClick;

import toast.ToastUtils2;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.ActivityStack;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.island.update.CheckUpdateV2Entity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.dialog.LoginAgreementPrivacyDialog;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.UserInfoCallback;
import com.seldetia.app.ui.base.SwipeBackActivity;
import com.seldetia.app.ui.dialog.AgreementDialog;
import com.seldetia.app.ui.dialog.verifyscroll.VerifyScrollDialogHelper;
import com.seldetia.app.ui.listener.KeyboardStatusWatcher;
import com.seldetia.app.upgradge.UpgradeHelper;
import com.seldetia.app.util.ext.ViewExtKt;
import com.seldetia.app.util.thirdauth.AuthListener;
import com.seldetia.app.util.thirdauth.BiliAuth;
import com.seldetia.app.util.thirdauth.QqAuthFactory;
import com.seldetia.app.util.thirdauth.ThirdAuth;
import com.seldetia.app.util.thirdauth.WeChatAuth;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.helper.AppUtils;
import app.helper.ThemeManager;
import app.helper.ViewUtils;

import app.ui.binding.LoginBinding;

import app.conversation.ConversationManager;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.prefs.PrefsStore;


public class LoginActivity extends SwipeBackActivity {
    private AccountLogic accountLogic;
    private IslandGameLogic islandLoginHelper;
    /**
     * Built by QqAuthFactory; in this class it only receives activity results and is destroyed in
     * onDestroy, and no login is started through it.
     */
    private ThirdAuth thirdPartyAuth;
    private ThirdAuth wechatAuth;
    private ThirdAuth biliAuth;
    private AppConfigLogic versionChecker;
    private UpgradeHelper upgradeHelper;
    private LoginBinding binding;
    /**
     * Whether the password field shows plain text; toggled by onClickPassWordShow and starts
     * false.
     */
    private boolean passwordShown;
    /**
     * Account info from the last third-party login result; saveRegisterCode reads it to decide
     * whether a phone number still has to be bound.
     */
    private UserInfoEntity userInfo;
    /**
     * Created eagerly so sendSmsCode and onClickNormalLogin can query the slider-verification
     * state; it holds verify data until getVerifyDataWithClear hands it over or clearData drops
     * it.
     */
    private VerifyScrollDialogHelper verifyScrollHelper = VerifyScrollDialogHelper.Companion.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(LayoutInflater.from(this));
        // Pushed here and removed in onDestroy, so the two calls must stay paired.
        ActivityStack.INSTANCE.push(this);
        setContentView(binding.getRoot());

        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "login_homePage", null);

        // Binds the @OnClick handlers through LoginActivity_ViewBinding; it must follow
        // setContentView, because findRequiredView throws when a bound view is not in the
        // hierarchy yet.
        ButterKnife.bind(this);
        accountLogic = LogicFactory.createAccountLogic(activity);
        addLogic(accountLogic);
        versionChecker = LogicFactory.createAppConfigLogic(activity);
        addLogic(versionChecker);
        islandLoginHelper = new IslandGameLogic(this);
        addLogic(islandLoginHelper);
        wechatAuth = WeChatAuth.create(activity);
        thirdPartyAuth = QqAuthFactory.create(activity);
        biliAuth = BiliAuth.create(this);

        // setupListeners also restores the saved agreement checkbox, so requireAgreement sees the
        // stored choice from the first tap.
        setupListeners();
        setupKeyboardWatcher();

        // Appears only while the show_agreement flag is still 0; declining finishes the activity.
        showAgreementDialog();
        setupStatusBar();

        checkUpgrade();
    }

    private void setupListeners() {
        setupAgreementText();
        // The password/code panel starts hidden; switchToPasswordLogin reveals it, and back press
        // or onClickBack hide it again.
        binding.linearSecond.setVisibility(View.GONE);
        // Restores saved acceptance; the default false means a fresh install must accept before
        // any login action runs.
        binding.imageFirst.setSelected(MmkvStore.getBoolean("login_user_agreement_privacy", false));
        binding.imageFirst.setOnClickListener(v -> onAgreementCheckClick(v));
        // The keyboard action on the password field submits the login directly, see
        // onEditorAction.
        binding.firstInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Phone watcher: shows the clear icon, enables the get-code button when the phone is
        // non-empty, and enables the login button only when the phone and the visible secret field
        // are both filled. Example: phone "138" with an empty password keeps secondButton
        // disabled.
        binding.secondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.imageFifth.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (binding.firstInput.getVisibility() == View.VISIBLE) {
                    binding.secondButton.setEnabled(s.length() > 0 && binding.firstInput.getText().length() > 0);
                }
                // Checked after the password branch, so when both fields are visible the code
                // field decides secondButton's state.
                if (binding.thirdInput.getVisibility() == View.VISIBLE) {
                    binding.thirdButton.setEnabled(s.length() > 0);
                    binding.secondButton.setEnabled(s.length() > 0 && binding.thirdInput.getText().length() > 0);
                }
            }
        });
        // Password watcher: toggles its clear icon and also requires a non-empty phone before
        // enabling login.
        binding.firstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.imageThird.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                binding.secondButton.setEnabled(s.length() > 0 && binding.secondInput.getText().length() > 0);
            }
        });
        // Code watcher does the same as the password watcher without a visibility check, so the
        // button state follows whichever field was edited last.
        binding.thirdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.imageSixth.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                binding.secondButton.setEnabled(s.length() > 0 && binding.secondInput.getText().length() > 0);
            }
        });
        // The phone widget's own get-code trigger goes through the agreement gate before
        // sendSmsCode.
        binding.phoneInput.setGetVerCodeListener(() -> onGetVerifyCodeClick());

        // All three login tiles route through requireAgreement before their flow starts.
        binding.tintFrameFirst.setOnClickListener(v -> onClickBilibiliLogin(v));
        binding.tintFrameSecond.setOnClickListener(v -> onClickPasswordLoginTab(v));
        binding.tintFrameThird.setOnClickListener(v -> onClickWechatLogin(v));
    }

    private void setupAgreementText() {
        SpannableString ss = new SpannableString(getString(R.string.agreement_privacy_2));
        // Offsets of the two clickable phrases inside the full sentence; indexOf gives -1 if a
        // translation lacks a phrase, and setSpan then throws IndexOutOfBoundsException.
        int startOfAgreement = getString(R.string.agreement_privacy_2).indexOf(getString(R.string.agreement));
        int startOfPrivacy = getString(R.string.agreement_privacy_2).indexOf(getString(R.string.privacy_dodo));
        ClickableSpan spanAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppNavigator.getInstance().gotoWebPageByUrl(activity, getString(R.string.agreement),
                        "http://static.example/static_vue/animal_cross-user-agreement.html");
            }
        };

        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppNavigator.getInstance().gotoWebPageByUrl(activity, getResources().getString(R.string.privacy_dodo),
                        "http://static.example/static_vue/animal_cross-privacy-policy.html");
            }
        };
        // Each span ends at start plus phrase length; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading onto neighbouring text.
        ss.setSpan(spanAgreement, startOfAgreement, startOfAgreement + getString(R.string.agreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(spanPrivacy, startOfPrivacy, startOfPrivacy + getString(R.string.privacy_dodo).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // callbacks.
        binding.tintTextView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tintTextView.setLinkTextColor(ContextCompat.getColor(this, com.seldetia.app.data.R.color.text_link));
        binding.tintTextView.setText(ss);
    }

    /**
     * Flips the checkbox and persists it under the same key setupListeners reads and
     * onAgreementAccepted writes.
     */
    private void onAgreementCheckClick(View v) {
        boolean isChecked = !binding.imageFirst.isSelected();
        binding.imageFirst.setSelected(isChecked);
        MmkvStore.putBoolean("login_user_agreement_privacy", isChecked);
    }

    /**
     * Only the custom action_next id or IME_NULL (hardware Enter) submit; returning true consumes
     * the event, any other action falls through to default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == R.id.action_next || actionId == EditorInfo.IME_NULL) {
            onClickNormalLogin();
            return true;
        }
        return false;
    }

    private void onGetVerifyCodeClick() {
        requireAgreement(this::sendSmsCode);
    }

    private void onClickBilibiliLogin(View view) {
        requireAgreement(this::loginWithBilibili);
    }

    private void onClickPasswordLoginTab(View view) {
        requireAgreement(this::switchToPasswordLogin);
    }

    private void onClickWechatLogin(View view) {
        requireAgreement(this::loginWithWechat);
    }

    /**
     * Runs the action directly once the agreement is checked, otherwise asks the user to accept it first.
     */
    private void requireAgreement(Runnable action) {
        if (binding.imageFirst.isSelected()) {
            action.run();
        } else {
            // The dialog callback persists acceptance before running the deferred action, so later
            // taps skip the dialog entirely.
            new LoginAgreementPrivacyDialog(this, dialog -> onAgreementAccepted(action, dialog)).show();
        }
    }

    /**
     * Matches a Kotlin function type returning Unit, hence the null return; the action starts
     * before the dialog is dismissed.
     */
    private Unit onAgreementAccepted(Runnable action, LoginAgreementPrivacyDialog dialog) {
        binding.imageFirst.setSelected(true);
        MmkvStore.putBoolean("login_user_agreement_privacy", true);
        action.run();
        dialog.dismiss();
        return null;
    }

    public void loginWithBilibili() {
        showLoadingDialogWithMessage("正在登录...");
        // authBilibili records the login way and starts the auth request.
        authBilibili();
    }

    /**
     * Records password as the login way and shows the panel with the password frame, hiding the
     * code frame; onClickNormalLogin picks password login from frameSecond's visibility.
     */
    public void switchToPasswordLogin() {
        ConversationManager.getInstance().setLoginWay("password");
        binding.linearSecond.setVisibility(View.VISIBLE);
        binding.frameSecond.setVisibility(View.VISIBLE);
        binding.frameThird.setVisibility(View.GONE);
    }

    public void sendSmsCode() {
        // When the slider check is still pending, the dialog's success callback re-enters this
        // method, so the SMS goes out only after verification.
        if (verifyScrollHelper != null && verifyScrollHelper.isNotVerifyScroll()) {
            verifyScrollHelper.showVerifyScrollDialog(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    sendSmsCode();
                    return null;
                }
            });
        } else {
            // An empty phone number only shows a toast; nothing is sent.
            if (!TextUtils.isEmpty(binding.phoneInput.getEtPhoneNumber())) {
                String phone = binding.phoneInput.getEtPhoneNumber();
                String zone = binding.phoneInput.getCountryCode();
                // Digit limit for the selected country code; it is sent to the server and carried
                // on to the verify-code screen.
                int phoneLimit = ViewExtKt.getPhoneDigitLimit(zone);

                accountLogic.sendSmsCode(phone, phoneLimit, zone, verifyScrollHelper.getVerifyData(), new ResultCallback<StatusEntity>
                        () {
                    @Override
                    public void onFinish(StatusEntity statusEntity) {
                        ConversationManager.getInstance().setLoginWay("sms");
                        Logger.d("baize_login", "sendSmsNew" + " -> result:" + statusEntity.toString());
                        // Status 0 counts as sent: the code screen opens with
                        // getVerifyDataWithClear, which hands over and resets the slider data; any
                        // other status clears that data and shows the server message.
                        if (statusEntity.status == 0) {
                            CountryCodeAndPhoneNumberEntity countryCodeAndPhone = new CountryCodeAndPhoneNumberEntity(phone, phoneLimit, "", zone);
                            AppNavigator.getInstance().gotoVerifyCodeWithScroll(activity, -1, countryCodeAndPhone, verifyScrollHelper.getVerifyDataWithClear());
                        } else {
                            verifyScrollHelper.clearData();
                            ToastUtils2.show(statusEntity.message);
                        }
                    }

                    @Override
                    public void onError(int error, String message) {
                        verifyScrollHelper.clearData();
                        // Re-enables the get-code button in case onClickGetVerificationCode had
                        // disabled it.
                        binding.thirdButton.setEnabled(true);
                        ToastUtils2.show(message);
                    }
                });
            } else {
                ToastUtils2.show("请输入手机号码");
            }
        }
    }

    public void loginWithWechat() {
        // Returns before the loading dialog when the WeChat app is missing.
        if (!wechatAuth.isAppInstalled()) {
            ToastUtils2.show("未安装微信");
            return;
        }

        showLoadingDialogWithMessage("正在登录...");
        authWechat();
    }

    /**
     * Shared positive-button handler for showBannedDialog.
     */
    private static void dismissDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    /**
     * 账号被封
     */
    public void showBannedDialog() {
        // Called from every login path's onUserInfo callback; the text is fixed and does not use
        // the received UserInfoEntity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("该账号涉嫌违规，已永久封禁");
        builder.setPositiveButton("确定", LoginActivity::dismissDialog);
        builder.show();
    }

    public void showAgreementDialog() {
        // Any stored value above 0 counts as accepted; onAgreed writes 1, so the dialog appears on
        // each launch until the user agrees once.
        if (PrefsStore.getLong2("show_agreement", 0L) > 0L) {
            return;
        }
        AgreementDialog dialog = new AgreementDialog(activity, new AgreementDialog.AgreementListener
                () {
            @Override
            public void onAgreed() {
                PrefsStore.putLong("show_agreement", 1L);
            }

            @Override
            public void onCancel() {
                // Declining closes the login screen entirely.
                activity.finish();
            }
        });
        dialog.show(activity);
    }

    private void saveRegisterCode(String registerCode) {
        // Opens the new-phone verify screen with the register code only when no user info arrived
        // or it has no mobile; otherwise nothing happens here, though handleLoginResult still
        // finishes the activity.
        if (userInfo == null || TextUtils.isEmpty(userInfo.mobile)) {
            AppNavigator.getInstance().gotoVerifyCodeWithNewPhone(activity, 4, new CountryCodeAndPhoneNumberEntity("", 0, "", ""), null, registerCode);
        }
    }

    private void handleLoginResult(AccountDataEntity accountData) {
        Logger.info("accountData=" + accountData);

        // A register code takes priority over the local account check; this branch returns right
        // after starting that flow.
        if (StringUtils.isNotEmpty(accountData.registerCode)) {
            saveRegisterCode(accountData.registerCode);
            activity.finish();
            return;
        }

        // Success needs both a locally stored account and a non-empty avatar URL; each failure
        // shows its own toast and keeps the screen open.
        Account account = accountLogic.getLocalAccount();
        // 登录失败
        if (account == null) {
            ToastUtils2.show("登录失败！无法创建账号");
        } else {
            if (StringUtils.isEmpty(account.getShowAvatarUrl())) {
                ToastUtils2.show("登录失败！无法获取头像");
            } else {
                // 登录成功
                finishLogin(account);
            }
        }
    }

    private void finishLogin(Account account) {
        // Opens home and finishes this activity so back does not return to the login screen.
        AppNavigator.getInstance().gotoHome(activity);
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate: removes the ActivityStack entry and destroys the WeChat and
        // QqAuthFactory helpers.
        ActivityStack.INSTANCE.remove(this);
        wechatAuth.destroy();
        thirdPartyAuth.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both auth helpers before the local switch, so they can finish flows
        // that return through activity results.
        thirdPartyAuth.onActivityResult2(requestCode, resultCode, data);
        biliAuth.onActivityResult2(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 2006 carries a countrycode extra; it is shown on firstButton, which
                // onClickGetVerificationCode and code login read as the zone, and copied into
                // phoneInput.
                case 2006:
                    String phoneArea = data.getStringExtra("countrycode");
                    binding.firstButton.setText(phoneArea);
                    binding.phoneInput.setCountryCode(phoneArea);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the password/code panel; only when the panel is not shown does the
        // activity handle back normally.
        if (binding.linearSecond.isShown()) {
            binding.linearSecond.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Message what-code used by the resend countdown handler.
     */
    private static final int A_HANDLER_HIDE = 0;

    private void setupKeyboardWatcher() {
        // 24dp converted to pixels once; serves both as the base bottom margin and as part of the
        // threshold.
        int margin = (int) ViewUtils.dpToPx(24);
        new KeyboardStatusWatcher(this, this, new Function2<Boolean, Integer, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer integer) {
                // The callback's Boolean is ignored; only the reported keyboard height is compared
                // with linearFirst's height plus the margin.
                int screenHeight = binding.linearFirst.getHeight()
                        + margin;// 软件盘弹起后所占高度阀值
                final int h = integer;
                int mar = margin;
                // The margin grows by the part of the keyboard above the threshold. Example:
                // linearFirst 600px, margin 72px (24dp at 3x), keyboard 900px gives threshold 672
                // and bottom margin 72 + 228 = 300px.
                if (h > screenHeight) {// 说明键盘打开
                    mar += h - screenHeight;
                }
                final int bottomMargin = mar;
                // Cast holds only while phoneInput sits in a ConstraintLayout; another parent
                // would throw ClassCastException here.
                ViewKt.updateLayoutParams(binding.phoneInput, layoutParams -> {
                    ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) layoutParams;
                    mlp.bottomMargin = bottomMargin;
                    return null;
                });
                return null;
            }
        });
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
                .init();
    }

    private void setupStatusBar() {
        // Runs after the layout exists: keyboardEnable(false) stops ImmersionBar from adjusting
        // for the keyboard, which setupKeyboardWatcher handles, and titleBarMarginTop pushes
        // imageSecond below the status bar.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .titleBarMarginTop(binding.imageSecond)
                .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
                .init();
    }

    private void checkUpgrade() {
        // The UpgradeHelper is created once and registered as a lifecycle observer; leftover APKs
        // are checked for deletion before the update request goes out.
        if (versionChecker == null) {
            return;
        }
        if (upgradeHelper == null) {
            upgradeHelper = new UpgradeHelper(this);
            getLifecycle().addObserver(upgradeHelper);
        }
        upgradeHelper.checkDeleteCacheApk();
        versionChecker.checkUpdate(UpgradeHelper.getSupportedAbis(), new ResultCallback<CheckUpdateV2Entity>() {
            @Override
            public void onFinish(CheckUpdateV2Entity entity) {
                // The dialog appears only when the server allows an upgrade, a build is present
                // and shouldUpgrade agrees for the remind setting; onError is empty, so a failed
                // check leaves login usable.
                if (entity != null && entity.getCanUpgrade() && entity.getBuild() != null
                        && UpgradeHelper.shouldUpgrade(entity.getBuild(),
                                entity.getUpgradeRemind(), false)) {
                    // 需要升级
                    upgradeHelper.showUpgradeDialog(entity.getVersion(), entity.getUpdateInfo(),
                            entity.getUpgradeRemind(), entity.getLink());
                }
            }

            @Override
            public void onError(int error, String msg) {
            }
        });
    }

    void authBilibili(){
        // The login way is recorded before auth starts, so it is set even when auth fails.
        ConversationManager.getInstance().setLoginWay("bilibili");
        biliAuth.login(this, new AuthListener() {

            @Override
            public void onSuccess(String[] authCodeResult) {
                // Only the first element of the result array is used as the auth code.
                String authCode = authCodeResult[0];
                Logger.info("account_auth: BiliBili auth success code:" + authCode);
                accountLogic.loginWithBilibili(authCode, "", new UserInfoCallback<AccountDataEntity>() {
                    @Override
                    public void onUserInfo(UserInfoEntity userInfo) {
                        // onUserInfo is treated as the banned-account signal in every login path.
                        showBannedDialog();
                    }

                    @Override
                    public void onFinish(AccountDataEntity accountData) {
                        // Stored before handleLoginResult because saveRegisterCode reads userInfo
                        // to decide on the new-phone flow.
                        userInfo = accountData.accountInfo;
                        handleLoginResult(accountData);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        ToastUtils2.show(msg);
                    }
                });
            }

            @Override
            public void onFailure() {
                // login_failed formats the platform name into the message.
                ToastUtils2.show(getString(R.string.login_failed, "哔哩哔哩"));
            }
        });
    }

    void authWechat() {
        // Same flow as authBilibili, using the WeChat helper and accountLogic.loginWithWechat.
        ConversationManager.getInstance().setLoginWay("wechat");
        wechatAuth.login(activity, new AuthListener() {
            @Override
            public void onSuccess(String[] authCodeResult) {
                String authCode = authCodeResult[0];
                accountLogic.loginWithWechat(authCode, "", new UserInfoCallback<AccountDataEntity>() {
                    @Override
                    public void onUserInfo(UserInfoEntity userInfo) {
                        showBannedDialog();
                    }

                    @Override
                    public void onFinish(AccountDataEntity accountData) {
                        userInfo = accountData.accountInfo;
                        handleLoginResult(accountData);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        ToastUtils2.show(msg);
                    }
                });
            }

            @Override
            public void onFailure() {
                ToastUtils2.show(getString(R.string.login_failed, "微信"));
            }
        });
    }

    /**
     * Bound to firstButton by LoginActivity_ViewBinding; onActivityResult writes a returned
     * countrycode back onto that button.
     */
    @OnClick
    public void onClickArea() {
        //跳转到地区列表
        AppNavigator.getInstance().gotoCountryList(activity);
    }

    /**
     * Bound to imageSecond; hides the panel and the keyboard opened for the phone field.
     */
    @OnClick
    public void onClickBack() {
        binding.linearSecond.setVisibility(View.GONE);
        AppUtils.hideSoftInputView(activity, binding.secondInput);
    }

    @OnClick
    public void onClickGetVerificationCode() {
        // Disabled at once so repeated taps cannot fire a second request while this one runs; the
        // type sent is 9 unless the zone text is exactly "+86", then 4.
        binding.thirdButton.setEnabled(false);
        String phone = binding.secondInput.getText().toString();
        String zone = binding.firstButton.getText().toString();
        int registerType = 9;
        if (zone.equals("+86")) {
            registerType = 4;
        }
        accountLogic.sendSmsCodeSimple(phone, registerType, zone, new ResultCallback<StatusEntity>() {
            @Override
            public void onFinish(StatusEntity result) {
                if (result.status == 0) {
                    binding.thirdButton.setEnabled(false);
                    // Countdown: each tick shows the remaining seconds and reschedules itself 1 s
                    // later. Starting at 60, labels run 60 down to 1, and the 61st tick, about 61
                    // s after the send, re-enables the button with the hint text. The counter
                    // lives in this anonymous Handler, so each successful send starts again at 60.
                    Handler mHandler = new Handler() {
                        private int second = 60;

                        @Override
                        public void handleMessage(Message msg) {
                            if (second > 0) {
                                binding.thirdButton.setText(getResources().getString(R.string.login_resend, "" + second));
                                sendEmptyMessageDelayed(A_HANDLER_HIDE, 1000);
                                second--;
                                binding.thirdButton.setEnabled(false);
                            } else {
                                binding.thirdButton.setEnabled(true);
                                binding.thirdButton.setText(getResources().getString(R.string.login_resend_hint));
                            }
                        }
                    };
                    // The first tick is delayed 1 s, so the button keeps its previous label for
                    // that second.
                    mHandler.sendEmptyMessageDelayed(A_HANDLER_HIDE, 1000);
                } else {
                    binding.thirdButton.setEnabled(true);
                    ToastUtils2.show(result.message);
                }
            }

            @Override
            public void onError(int error, String msg) {
                binding.thirdButton.setEnabled(true);
                ToastUtils2.show(msg);
            }
        });
    }

    @OnClick
    void onClickNormalLogin() {
        // Clears any error left on the phone field by an earlier attempt.
        binding.secondInput.setError(null);

        String phone = binding.secondInput.getText().toString();
        // Picks the path by frameSecond visibility: password login when it is shown, code login
        // otherwise.
        if (binding.frameSecond.isShown()) {
            binding.firstInput.setError(null);
            String password = binding.firstInput.getText().toString();
            accountLogic.loginWithPassword(phone, password, new UserInfoCallback<AccountDataEntity>() {
                @Override
                public void onUserInfo(UserInfoEntity userInfo) {
                    showBannedDialog();
                }

                @Override
                public void onFinish(AccountDataEntity accountData) {
                    // Password success goes home directly, without handleLoginResult's
                    // register-code and avatar checks.
                    updateLoginButton(false);
                    finishLogin(null);
                }

                @Override
                public void onError(int error, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        } else {
            // Code login needs the slider check first; no retry callback is passed here, so the
            // user taps login again after passing it.
            if (verifyScrollHelper != null && verifyScrollHelper.isNotVerifyScroll()) {
                verifyScrollHelper.showVerifyScrollDialog(this);
            } else {
                binding.thirdInput.setError(null);
                String zone = binding.firstButton.getText().toString();
                String code = binding.thirdInput.getText().toString();
                // getVerifyDataWithClear hands the slider data to this single request and resets
                // it; success only finishes this screen.
                accountLogic.loginWithVerify(phone, zone, code, verifyScrollHelper.getVerifyDataWithClear(), new UserInfoCallback<AccountDataEntity>() {


                    @Override
                    public void onUserInfo(UserInfoEntity userInfo) {
                        showBannedDialog();
                    }

                    @Override
                    public void onFinish(AccountDataEntity accountData) {
                        updateLoginButton(false);
                        activity.finish();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        ToastUtils2.show(msg);
                    }
                });
            }
        }
    }

    private void updateLoginButton(boolean loading) {
        // true shows login_button and disables the button, false shows the login label and enables
        // it.
        if (loading) {
            binding.secondButton.setText(R.string.login_button);
        } else {
            binding.secondButton.setText(R.string.login);
        }
        binding.secondButton.setEnabled(!loading);
    }

    @OnClick
    void onClickNormalLoginWrap() {
        // Tapping the panel background dismisses the keyboard through the panel's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.linearSecond.getWindowToken(), 0);
    }

    @OnClick
    void onClickPasswordClear() {
        binding.firstInput.setText("");
    }

    @OnClick
    void onClickPassWordShow() {
        // Swaps between plain and masked text and keeps the eye icon in step with passwordShown.
        if (!passwordShown) {
            binding.imageFourth.setImageResource(R.drawable.svg_eye_open);
            passwordShown = true;
            binding.firstInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.imageFourth.setImageResource(R.drawable.svg_eye_closed);
            passwordShown = false;
            binding.firstInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end, since swapping the transformation can reset the
        // selection.
        binding.firstInput.setSelection(binding.firstInput.getText().length());
    }

    @OnClick
    void onClickPhoneClear() {
        binding.secondInput.setText("");
    }

    @OnClick
    void onClickVerificationCodeClear() {
        binding.thirdInput.setText("");
    }


}
