/*
 * Verifies the user's identity before an account is destroyed, then carries the request through to
 * logout. With a phone number from the intent the user requests an SMS code and types it; without
 * one, the user signs in again with a bound third-party account chosen from a bottom menu. Both
 * routes fill the shared fields loginType, authCode, accessToken and openId and call
 * submitDestroyAccount, which chains verifyAccount, checkDeleteConditions, showDestroyConfirm,
 * verifyDestroyCode and logoutAfterDestroy, each reached only through the previous step's
 * onFinish. An onError anywhere in that chain dismisses the loading dialog, shows the message and
 * stops.
 */
package com.seldetia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import annotation.BindingAnnotation;
import app.ui.binding.TintFormBinding;
import app.nav.AppNavigator;
import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.AccountDeleteError;
import com.seldetia.app.data.entity.AccountDestroyResultEntity;
import com.seldetia.app.data.entity.AccountDestroyStateEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.util.ext.ViewExtKt;
import com.seldetia.app.util.thirdauth.AuthListener;
import com.seldetia.app.util.thirdauth.BiliAuth;
import com.seldetia.app.util.thirdauth.QqAuthFactory;
import com.seldetia.app.util.thirdauth.ThirdAuth;
import com.seldetia.app.util.thirdauth.WeChatAuth;

import kotlin.Unit;

@BindingAnnotation
public class AccountSecurityVerifyActivity extends ToolbarActivity {

    private TintFormBinding binding;
    private AccountLogic accountLogic;
    private ThirdAuth weChatAuth;
    private ThirdAuth qqAuth;
    private ThirdAuth biliAuth;
    /**
     * getStringExtra returns null when the extra is missing, replacing this empty default;
     * TextUtils.isEmpty in onClickVerify treats null and empty alike, so both lead to the
     * third-party route.
     */
    private String phone = "";
    /**
     * Created only once an SMS request succeeds, so it is null until then, which onDestroy checks.
     */
    private Handler countdownHandler;

    private String countryCode = "";
    BottomMenuDialog bottomMenuDialog;//底部菜单选择对话框
    /**
     * Sent to verifyAccount as the verification method: mobile when onClickVerify takes the phone
     * route, otherwise qq, wechat or bilibili from the matching auth callback.
     */
    String loginType = "";
    /**
     * Typed SMS code from onClickSure, or the code returned by the WeChat or Bilibili sign-in.
     */
    String authCode = "";
    /**
     * openId and accessToken are filled only by the QQ sign-in and otherwise stay empty when sent
     * to verifyAccount.
     */
    String openId = "";
    String accessToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TintFormBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        accountLogic = LogicFactory.createAccountLogic(activity);
        addLogic(accountLogic);
        weChatAuth = WeChatAuth.create(activity);
        qqAuth = QqAuthFactory.create(activity);
        biliAuth = BiliAuth.create(this);
        // initViews reads the intent extras and attaches listeners to binding views, so it runs
        // after binding is inflated.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so the handler never touches the button after the
        // activity is destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        weChatAuth.destroy();
        qqAuth.destroy();
        super.onDestroy();
    }

    void initViews() {
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("countryCode");
        setTitle("安全验证");
        if (getToolbar() != null) {
            // Back in the toolbar goes through onBackPressedNav, so an open SMS panel is closed
            // before the screen is left.
            getToolbar().setNavigationOnClickListener(v -> onBackPressedNav(v));
        }
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: any non-empty text enables the confirm button and
                // clearing the field disables it again.
                if (s.length() > 0) {
                    binding.rightActionButton.setEnabled(true);
                } else {
                    binding.rightActionButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Picks the verification route. With a phone number it reveals the SMS panel, showing the
     * country code and masked number, and sets loginType to mobile; the check itself waits for
     * onClickSure. Without one it reads the bound-account status extra and opens the matching
     * sign-in menu.
     */
    @OnClick
    public void onClickVerify() {
        if (!TextUtils.isEmpty(phone)) {
            binding.topLayout.setVisibility(View.VISIBLE);
            setTitle("验证手机号");
            binding.dateText.setText(getString(R.string.destroy_input_text, ViewExtKt.withCountryCode(countryCode) + " " +
                    ViewExtKt.maskPhoneNumber(phone)));
            loginType = "mobile";
        } else {
            setTitle("安全验证");
            BindThirdAccountStatusDataEntity btasdataEntity = (BindThirdAccountStatusDataEntity) getIntent().getSerializableExtra("btasdataEntity");
            // Precedence: all three bound gives 3; otherwise WeChat gives 2 even if QQ is also
            // bound, then QQ gives 1, then Bilibili 4. For example QQ=1, WeChat=1, Bilibili false
            // picks 2. With nothing bound no menu opens.
            if (btasdataEntity.getBindQQStatus() == 1 &&
                    btasdataEntity.getBindWechatStatus() == 1 &&
                    btasdataEntity.isBindBilibili()) {
                showLoginTypeMenu(3);
            } else if (btasdataEntity.getBindWechatStatus() == 1) {
                showLoginTypeMenu(2);
            } else if (btasdataEntity.getBindQQStatus() == 1) {
                showLoginTypeMenu(1);
            } else if (btasdataEntity.isBindBilibili()) {
                showLoginTypeMenu(4);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to both the QQ and the Bilibili helper, whatever its
        // request code.
        qqAuth.onActivityResult2(requestCode, resultCode, data);
        biliAuth.onActivityResult2(requestCode, resultCode, data);
    }

    @OnClick
    public void onClickGetVerificationCode() {
        binding.leftActionButton.setEnabled(false);
        int phoneDigitLimit = ViewExtKt.getPhoneDigitLimit(countryCode);
        accountLogic.sendSmsCodeSimple(phone,phoneDigitLimit,countryCode, new ResultCallback<StatusEntity>() {
            public void onFinish(StatusEntity entity) {
                if (entity.status == 0) {
                    binding.leftActionButton.setEnabled(false);
                    // Each tick shows leftSeconds, schedules the next tick one second later, then
                    // decrements. The first tick comes one second after success and shows 60, the
                    // labels run down to 1, and the following tick, about 61 seconds after
                    // success, re-enables the button and restores its label.
                    countdownHandler = new Handler() {
                        private int leftSeconds = 60;

                        @Override
                        public void handleMessage(Message msg) {
                            if (leftSeconds > 0) {
                                binding.leftActionButton.setText(getResources().getString(R.string.left_seconds_text, "" + leftSeconds));
                                sendEmptyMessageDelayed(0, 1000);
                                leftSeconds--;
                                binding.leftActionButton.setEnabled(false);
                            } else {
                                binding.leftActionButton.setEnabled(true);
                                binding.leftActionButton.setText(getResources().getString(R.string.get_verify_code_text));
                            }
                        }
                    };
                    // Without this first message handleMessage never runs and the button stays
                    // disabled.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    binding.leftActionButton.setEnabled(true);
                    ToastUtils2.show(entity.message);
                }
            }

            @Override
            public void onError(int status, String errmsg) {
                binding.leftActionButton.setEnabled(true);
                ToastUtils2.show(errmsg);
            }
        });

    }

    @OnClick
    public void onClickSure() {
        // loginType keeps its earlier value, mobile once onClickVerify has taken the phone route.
        authCode = binding.searchInput.getText().toString();
        submitDestroyAccount();
    }

    /**
     * Two-level back: a visible SMS panel is hidden first, and only a press with the panel gone
     * finishes the activity.
     */
    private void onBackPressedNav(View view) {
        if (binding.topLayout.getVisibility() == View.VISIBLE) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Matches on the shown item text, not the index, so only these three labels start a sign-in
     * and any other menu item does nothing.
     */
    private void onLoginMenuSelected(String itemName, int id) {
        if ("微信登录".equals(itemName)) {
            startWeChatAuth();
        } else if ("QQ登录".equals(itemName)) {
            startQqAuth();
        } else if ("哔哩哔哩登录".equals(itemName)) {
            startBiliAuth();
        }
    }

    /**
     * Last step after a successful destroy: logs out, then opens home and finishes; if logout
     * fails the user stays here with a toast.
     */
    private void logoutAfterDestroy() {
        showLoadingDialogWithMessage("正在登出...");
        accountLogic.logout(new ResultCallback<Boolean>() {
            public void onFinish(Boolean result) {
                dismissLoadingDialog();
                AppNavigator.getInstance().gotoHome(activity);
                finish();
            }

            public void onError(int status, String errmsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errmsg);
            }
        });
    }

    /**
     * 验证注销码并注销
     */
    private void verifyDestroyCode(String code) {
        // Only status 0 proceeds to logout; any other status, like onError, keeps the user here.
        showLoadingDialog();
        accountLogic.destroyAccountImmediately(code, new ResultCallback<StatusEntity>() {

            @Override
            public void onFinish(StatusEntity dodoAccountDestroyStatusEntity) {
                dismissLoadingDialog();
                if (dodoAccountDestroyStatusEntity.status == 0) {
                    logoutAfterDestroy();
                } else {
                    ToastUtils2.show(dodoAccountDestroyStatusEntity.message);
                }
            }

            @Override
            public void onError(int status, String errmsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errmsg);
            }
        });
    }

    /**
     * Maps the type from onClickVerify to a string array of items; a value other than 3, 2, 1 or 4
     * leaves the items unset but still shows the dialog. A chosen item comes back through
     * onLoginMenuSelected.
     */
    private void showLoginTypeMenu(int type) {
        bottomMenuDialog = new BottomMenuDialog(activity);
        if (type == 3) {
            bottomMenuDialog.setItemsArray(getResources().getStringArray(R.array.login_type_menu_titles_mobile_weichat_qq));
        } else if (type == 2) {
            bottomMenuDialog.setItemsArray(getResources().getStringArray(R.array.login_type_menu_titles_mobile_weichat));
        } else if (type == 1) {
            bottomMenuDialog.setItemsArray(getResources().getStringArray(R.array.login_type_menu_titles_mobile_qq));
        } else if (type == 4) {
            bottomMenuDialog.setItemsArray(getResources().getStringArray(R.array.login_type_menu_titles_bilibili));
        }
        bottomMenuDialog.setActionListener((item, index) -> onLoginMenuSelected(item, index));
        bottomMenuDialog.showDialog(activity);
    }

    /**
     * Sends the shared credential fields to verifyAccount. The code in its result is passed
     * unchanged through checkDeleteConditions and showDestroyConfirm and is what
     * destroyAccountImmediately finally receives.
     */
    private void submitDestroyAccount() {
        showLoadingDialog();
        accountLogic.verifyAccount(loginType, authCode, accessToken, openId, new ResultCallback<AccountDestroyResultEntity>() {
            @Override
            public void onFinish(AccountDestroyResultEntity resultEntity) {
                dismissLoadingDialog();
                checkDeleteConditions(resultEntity.code);
            }

            @Override
            public void onError(int status, String errmsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errmsg);
            }
        });
    }


    /**
     * Checks the destroy history to pick the dialog text: an earlier destroy record gives the
     * seven-day retention notice, and no record or a null result gives the short notice that the
     * account is cleared. In both dialogs one action runs verifyDestroyCode and the other only
     * dismisses.
     */
    private void showDestroyConfirm(String code) {
        showLoadingDialog();
        accountLogic.getDestroyAccountHistory(new ResultCallback<AccountDestroyStateEntity>() {
            public void onFinish(AccountDestroyStateEntity result) {
                dismissLoadingDialog();
                if (result != null && result.hasDestroyRecord()) {
                    SimpleDialogUtils.showConfirmDialog(activity, "我们将在7天后处理你的注销申请，在此期间内，我们将为你的账号提供7天的保留期限。\n" +
                                    "在保留期限内，我们暂时不会删除或匿名化处理该账号的相关信息，保留期限结束，将注销账号并清空账号信息。" +
                                    "保留期间如果重新登录该账号，则视为撤销该账号的注销申请。",
                            activity.getString(R.string.text_cancel), activity.getString(R.string.text_ok_destory),
                            materialDialog -> {
                                verifyDestroyCode(code);
                                return Unit.INSTANCE;
                            }, (dialog -> {
                                dialog.dismiss();
                                return Unit.INSTANCE;
                            }));
                } else {
                    SimpleDialogUtils.showConfirmDialog(activity, "确认注销后，将注销账号，清空账号信息",
                            activity.getString(R.string.text_cancel), activity.getString(R.string.text_ok_destory),
                            materialDialog -> {
                                verifyDestroyCode(code);
                                return Unit.INSTANCE;
                            }, (dialog -> {
                                dialog.dismiss();
                                return Unit.INSTANCE;
                            }));
                }
            }

            public void onError(int status, String errmsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errmsg);
            }
        });
    }

    /**
     * Decides whether deletion may go on. canLogoff leads straight to confirmation. Otherwise
     * hasIsland always blocks; hasBell needs key 2 and hasMileage needs key 1 set in
     * AccountDeleteActivity's static selectedItems, both keys when both flags are true, and having
     * neither flag blocks. Blocking opens the delete-error screen with the result and finishes
     * this activity.
     */
    private void checkDeleteConditions(String code) {
        showLoadingDialog();
        accountLogic.requestAccountDeleteError(new ResultCallback<AccountDeleteError>() {
            public void onFinish(AccountDeleteError result) {
                dismissLoadingDialog();
                if (result.canLogoff()) {//可以注销就走注销流程
                    showDestroyConfirm(code);
                } else {//不能注销就判断
                    if (!result.getHasIsland()) {
                        if (result.getHasBell() && result.getHasMileage()) {
                            // Example: hasBell and hasMileage both true with only key 2 selected
                            // fails here and goes to the error screen; get with false as default
                            // treats a key never set as unselected.
                            if (AccountDeleteActivity.selectedItems.get(2, false) && AccountDeleteActivity.selectedItems.get(1, false)) {
                                showDestroyConfirm(code);
                            } else {
                                AppNavigator.getInstance().gotoAccountDeleteError(AccountSecurityVerifyActivity.this, result);
                                finish();
                            }
                        } else {//只有其中一个或都没有

                            if (result.getHasBell()) {
                                if (AccountDeleteActivity.selectedItems.get(2, false)) {
                                    showDestroyConfirm(code);
                                } else {
                                    AppNavigator.getInstance().gotoAccountDeleteError(AccountSecurityVerifyActivity.this, result);
                                    finish();
                                }
                            } else if (result.getHasMileage()) {
                                if (AccountDeleteActivity.selectedItems.get(1, false)) {
                                    showDestroyConfirm(code);
                                } else {
                                    AppNavigator.getInstance().gotoAccountDeleteError(AccountSecurityVerifyActivity.this, result);
                                    finish();
                                }
                            } else {
                                AppNavigator.getInstance().gotoAccountDeleteError(AccountSecurityVerifyActivity.this, result);
                                finish();
                            }
                        }
                    } else {
                        AppNavigator.getInstance().gotoAccountDeleteError(AccountSecurityVerifyActivity.this, result);
                        finish();
                    }
                }
            }

            public void onError(int status, String errmsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errmsg);
            }
        });
    }

    /**
     * On success index 0 of authInfo becomes authCode with loginType bilibili and verification is
     * submitted at once; on failure only a toast is shown and no field changes.
     */
    void startBiliAuth() {
        biliAuth.login(activity, new AuthListener() {
            @Override
            public void onSuccess(String[] authInfo) {
                loginType = "bilibili";
                authCode = authInfo[0];
                Logger.info("account_auth: BiliBili auth success code:" + authCode);
                submitDestroyAccount();
            }

            @Override
            public void onFailure() {
                ToastUtils2.show(getString(R.string.third_party_auth_failure, "哔哩哔哩"));
            }
        });
    }

    /**
     * QQ returns two values: index 0 is stored as accessToken and index 1 as openId; authCode is
     * left as it was.
     */
    void startQqAuth() {
        qqAuth.login(activity, new AuthListener() {
            @Override
            public void onSuccess(String[] authInfo) {
                accessToken = authInfo[0];
                openId = authInfo[1];
                loginType = "qq";
                submitDestroyAccount();
            }

            @Override
            public void onFailure() {
                ToastUtils2.show(getString(R.string.third_party_auth_failure, "QQ"));
            }
        });
    }

    /**
     * As with Bilibili, index 0 of authInfo is the code, here with loginType wechat.
     */
    void startWeChatAuth() {
        weChatAuth.login(activity, new AuthListener() {
            @Override
            public void onSuccess(String[] authInfo) {
                loginType = "wechat";
                authCode = authInfo[0];
                submitDestroyAccount();
            }

            public void onFailure() {
                ToastUtils2.show(getString(R.string.third_party_auth_failure, "微信"));
            }
        });
    }
}
