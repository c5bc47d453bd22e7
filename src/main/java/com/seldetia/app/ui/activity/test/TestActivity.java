/*
 * A debug screen built on ProfileEditBinding. onCreate registers the logic objects, inflates the
 * layout, wires every switch and click listener in initViews and embeds a CaptchaWebView below the
 * content. Switches flip environment flags in AppConfigLogic, the push type in PushTypeStore, load
 * statistics and night mode and theme through ThemeManager. Buttons open screens through
 * AppNavigator or dialogs, mostly with fixed ids. The two night-mode switches share
 * themeSwitchListener, which detaches itself around each programmatic setChecked so that syncing
 * one switch never re-enters the other's branch. Network results come back through ResultCallback
 * objects, including DisbandCallback and LogoutCallback, that report by toast.
 */
package com.seldetia.app.ui.activity.test;

import android.text.InputType;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import app.annotation.Label;
import app.annotation.Names;
import app.annotation.Throttle;

import app.ui.binding.ProfileEditBinding;

import butterknife.OnClick;

import app.loader.ImageManager;

import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.component.text.span.LinearGradientForegroundSpan;
import com.seldetia.app.data.db.DbManager;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.friends.detail.dialog.ContinueEditFriendCardTipsDialog;
import com.seldetia.app.island.friends.detail.dialog.EditFriendCardTipsDialog;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.ui.helper.GradientColors;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.SoundPlayer;
import com.seldetia.app.island.voicechannel.dialog.ExploreQADialog;
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.message.mqtt.MqttManager;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog;
import com.seldetia.app.ui.dialog.NewAppStoreDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.google.gson.Gson;

import captcha.CaptchaWebView;

import app.helper.AppUtils;
import app.helper.DigitsOnlyFilter;
import app.helper.FastClickUtils;
import helper.AppStoreHelper;
import app.helper.ThemeManager;

import image.ImageLoader;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.nav.AppNavigator;

import app.perf.PerformanceStats;

import app.prefs.MmkvStore;

import app.push.PushTypeStore;
import app.push.PushServiceFactory;

import report.ReportManager;

import app.service.AcStockService;

import stream.ListStream;

import toast.ToastUtils2;

/**
 * Relies on the inherited activity reference and addLogic from ToolbarActivity; delegate,
 * islandLogic and userLogic are the logic objects handed to addLogic.
 */
public class TestActivity extends ToolbarActivity {

    private static final String TAG = TestActivity.class.getSimpleName();

    private AcStockService delegate;
    private AccountLogic userLogic;
    private AppConfigLogic envLogic;

    /**
     * Created in onCreate and attached to containerLayout by setupVoiceEngine.
     */
    private CaptchaWebView voiceEngine;

    private ProfileEditBinding binding;

    /**
     * Shared by onClickTestApi and onClickTestApi2, which open the same page through two different
     * navigator routes.
     */
    String testApiUrl = "https://static.example/upload/cdn/gadget_test.html";

    /**
     * Null until the first onClickSwitchTheme, which builds it once; later taps reuse the same
     * dialog.
     */
    private BottomMenuOptionDialog<Pair<String, String>> themeMenuDialog;

    protected IslandLogic islandLogic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is only built here; setupVoiceEngine adds it to the layout after
        // setContentView, once binding exists.
        voiceEngine = new CaptchaWebView(this);

        delegate = new AcStockService(this);
        addLogic(delegate);

        islandLogic = new IslandLogic(activity);
        addLogic(islandLogic);

        // binding has to be assigned before initViews and setupVoiceEngine, because both read its
        // views directly.
        binding = ProfileEditBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setTitle("测试页面");

        envLogic = LogicFactory.createAppConfigLogic(activity);
        userLogic = LogicFactory.createAccountLogic(activity);
        addLogic(userLogic);

        initViews();

        setupVoiceEngine();

        SpannableString text = new SpannableString("哈哈哈哈哈哈哈哈哈哈哈哈哈");
        GradientColors instance = GradientColors.Companion.getValue();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not pick up the
        // gradient. The span covers the whole string, from 0 to its length.
        text.setSpan(new LinearGradientForegroundSpan(instance.getColors("gradient_green"), text.toString()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.statusText.setText(text);
    }

    private void setupVoiceEngine() {
        binding.containerLayout.addView(voiceEngine);
        int widthPixels = AppUtils.getScreenWidth(this);
        // Height is two thirds of the screen width, with integer division done first: 1080 px
        // gives 360 and then 720, and 1000 px gives 333 and then 666.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, 2 * (widthPixels / 3));
        voiceEngine.setLayoutParams(layoutParams);

        CaptchaWebView.ResultListener listener = new CaptchaWebView.ResultListener() {
            @Override
            public void onResult(CharSequence rid, boolean detect) {
                Log.d(TAG, "onSuccess rid:" + rid + " pass:" + detect);
            }

            @Override
            public void onError(int errCode) {
                Log.i(TAG, "code:" + errCode);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onReady() {
                Log.i(TAG, "onReady");
            }
        };

        CaptchaWebView.Config config = new CaptchaWebView.Config();
        config.setRiskId("YOUR_APP_KEY");
        config.setType("default");
        config.setMode("select");
        // setup returns a status code; any value other than SUCCESS_CODE is only logged, and the
        // view stays in the layout either way.
        int init = voiceEngine.setup(config, listener);
        if (CaptchaWebView.SUCCESS_CODE != init) {
            Log.e(TAG, "init failed:" + init);
        }
    }

    @Override
    protected void onDestroy() {
        // The image cache is cleared before super.onDestroy, while the activity is still alive.
        ImageManager.getInstance().clearCache();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In MODE_NIGHT_FOLLOW_SYSTEM and MODE_NIGHT_UNSPECIFIED the system decides, so a
        // configuration change can flip night mode. The dark switch is then re-synced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int currentMode = AppCompatDelegate.getDefaultNightMode();
            if (currentMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    || currentMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
                // The listener is detached first, because firing it would run the switchThree
                // branch, which writes MODE_NIGHT_YES or MODE_NIGHT_NO and so would replace the
                // follow-system mode that this check just confirmed.
                binding.switchThree.setOnCheckedChangeListener(null);
                binding.switchThree.setChecked(ThemeManager.isDarkModeActive(this));
                binding.switchThree.setOnCheckedChangeListener(themeSwitchListener);
            }
        }
    }

    @Throttle
    @OnClick
    void onClickResetNewer() {
    }

    @Label("calcSum")
    int calcSum() {
        // sum is reset on each call so repeated taps don't add onto the previous total; addToSum
        // then accumulates every value the range yields.
        sum = 0;
        ListStream.range(0, 99).forEach(i -> addToSum(i));
        return sum;
    }

    /**
     * Shared state between calcSum and addToSum; its value only has meaning right after calcSum
     * returns.
     */
    private int sum = 0;


    private void addToSum(Integer i) {
        sum += i;
    }

    @Names({"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"})
    static void testSysPerm() {
        Logger.info("testSysPerm");
    }

    @OnClick
    void onClickDebugMqtt() {
        String debugString = MqttManager.getInstance().debugCache();
        // nullToEmpty ensures the dialog always receives a non-null string, even when the MQTT
        // cache has nothing to report.
        SimpleDialogUtils.showOkDialog(activity, StringUtils.nullToEmpty(debugString));

    }

    @OnClick
    void onClickDoDoWebView() {
        AppNavigator.getInstance().gotoDoDoWebView(this, "https://www.baidu.com");
    }

    @OnClick
    void onClickJump() {
        // emailField serves as the URL input for this method and for onClickTestDodo, and as the
        // output field for onClickShowToken. Empty input does nothing.
        String bbbUrl = binding.emailField.getText().toString();
        if (StringUtils.isNotEmpty(bbbUrl)) {
            AppNavigator.getInstance().gotoIsWebGadget(activity, bbbUrl);

        }
    }

    @OnClick
    void onClickLoginNoBack() {
        AppNavigator.getInstance().gotoLoginClearTask(activity);
    }

    @OnClick
    void onClickResetVerified() {
        userLogic.resetVerifiedInfo(new ResultCallback<Object>() {
            @Override
            public void onFinish(Object o) {
                ToastUtils2.show("重置成功！");
            }

            @Override
            public void onError(int state, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    @OnClick
    void onClickShowToken() {
        PushServiceFactory.PushService pushService = PushServiceFactory.create(activity);
        String token = pushService.getToken();
        // The token is put in the field at 10sp so that a long token fits, and it is also copied
        // to the clipboard.
        binding.emailField.setText(token);
        binding.emailField.setTextSize(10f);
        AppUtils.copyText(activity, token);
        ToastUtils2.show(R.string.copy_success);
    }

    @OnClick
    void onClickSwitchTheme() {
        if (null == themeMenuDialog) {
            themeMenuDialog = new BottomMenuOptionDialog<>(this, pair -> extractPairLabel(pair), null);
            themeMenuDialog.useCheckStyle();
            // The checked item is read only when the dialog is first built. Later opens show
            // whatever check state the dialog kept from earlier.
            themeMenuDialog.setCheckMenuItem(ThemeManager.getCurrentThemePair(TestActivity.this));
            themeMenuDialog.setItems(ThemeManager.INSTANCE.getBlueThemes());
            themeMenuDialog.withActionListener(new Function2<Pair<String, String>, Integer, Unit>() {
                @Override
                public Unit invoke(Pair<String, String> item, Integer position) {
                    // Each pair holds the display label first and the theme key second; the label
                    // goes into tagText.
                    binding.tagText.setText(item.getFirst());

                    String theme = item.getSecond();
                    Log.i("baize_theme", "彩色主题切换，设置主题:" + (item.getFirst() + " " + theme));

                    // The "night" key forces MODE_NIGHT_YES; every other theme forces
                    // MODE_NIGHT_NO, so picking a colour theme also leaves dark mode.
                    if ("night".equals(theme)) {
                        ThemeManager.setDarkModeConfig(TestActivity.this, AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        ThemeManager.setDarkModeConfig(TestActivity.this, AppCompatDelegate.MODE_NIGHT_NO);
                    }

                    // postThemeRefresh runs only when setCurrentTheme returns true; otherwise only
                    // a log line is written.
                    if (ThemeManager.setCurrentTheme(TestActivity.this, theme)) {
                        postThemeRefresh();
                    } else {
                        Log.i("baize_theme", "无需刷新...");
                    }

                    // From Java, returning null satisfies the Kotlin Unit return type of
                    // Function2.
                    return null;
                }
            });
        }
        themeMenuDialog.show();
    }

    /**
     * 在应用级别设置夜间模式
     */
    private CompoundButton.OnCheckedChangeListener themeSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both night-mode switches share this listener, and the branch is chosen by the
            // identity of the button.
            if (buttonView == binding.switchThree) {
                int mode = isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                Log.i("baize_dark", "设置为：" + mode);
                ThemeManager.setDarkModeConfig(activity, mode);

                // An explicit dark or light choice replaces follow-system or auto mode, so
                // switchTwo is turned off. Its listener is detached first; otherwise its branch
                // would run and write a system-driven mode over the one just set.
                binding.switchTwo.setOnCheckedChangeListener(null);
                binding.switchTwo.setChecked(false);
                binding.switchTwo.setOnCheckedChangeListener(themeSwitchListener);

                // The theme becomes "night" whenever dark mode is now active; otherwise the stored
                // theme name is re-applied. Example: turning the switch off with theme "blue"
                // stored applies "blue".
                String themeName = !ThemeManager.isDarkModeActive(activity) ? ThemeManager.getCurrentThemeName(activity) : "night";
                if (ThemeManager.setCurrentTheme(activity, themeName)) {
                    postThemeRefresh();
                }
            } else if (buttonView == binding.switchTwo) {
                // Checked means the system decides: follow-system on Android 10 and later,
                // battery-saver-driven mode below that.
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ThemeManager.setDarkModeConfig(activity, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    } else {
                        ThemeManager.setDarkModeConfig(activity, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                    }
                } else {
                    // When unchecked, the mode is pinned to the current system state, so the
                    // screen does not change appearance at the moment the switch is turned off.
                    int mode = ThemeManager.isSystemNightMode(activity) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                    ThemeManager.setDarkModeConfig(activity, mode);
                }

                // switchThree is made to mirror the system night state without firing its branch,
                // which would otherwise set an explicit mode and turn switchTwo back off.
                binding.switchThree.setOnCheckedChangeListener(null);
                binding.switchThree.setChecked(ThemeManager.isSystemNightMode(activity));
                binding.switchThree.setOnCheckedChangeListener(themeSwitchListener);

                // Unlike the switchThree branch, this uses the system night state rather than the
                // app's active mode to choose between "night" and the stored theme.
                String themeName = !ThemeManager.isSystemNightMode(activity) ? ThemeManager.getCurrentThemeName(activity) : "night";
                if (ThemeManager.setCurrentTheme(activity, themeName)) {
                    postThemeRefresh();
                }
            }
        }
    };

    private static String extractPairLabel(Pair<String, String> pair) {
        // Supplies the text shown for each menu row in the theme dialog.
        return pair.getFirst();
    }

    @OnClick
    void onJumpVoice() {
        AppNavigator.getInstance().gotoVoiceChannel(this);
    }

    @OnClick
    void onClickTencentMarket() {
        AppStoreHelper.INSTANCE.openAppStore(activity);
    }

    @OnClick
    void onClickAppMarket() {
        AppStoreHelper.INSTANCE.openAppStore(activity);
    }

    @OnClick
    void onClickDebug() {
        ReportManager.getInstance().openDebugPanel(activity);
    }

    @OnClick
    void onClickTestQuestVerify() {
        // showIfNotShown keeps a second tap from stacking another copy of the dialog.
        NewAppStoreDialog.Companion.newInstance().showIfNotShown(this);
    }

    @OnClick
    void onClickTest() {
        FastClickUtils.isFastClickDefault();
    }


    @OnClick
    void onClickTestApi() {
        AppNavigator.getInstance().gotoIsWebGadget(activity, testApiUrl);
    }

    @OnClick
    void onClickTestApi2() {
        AppNavigator.getInstance().gotoWebPageByUrl(activity, "", testApiUrl);
    }

    @OnClick
    void onClickTestApi3() {
        binding.emailField.getText().toString();
    }

    @OnClick
    void onClickTestPerf() {
        // The sum is only logged; the result does not reach the screen.
        Logger.info("sum=" + calcSum());
    }

    @OnClick
    void onClickTestLoadStatistics() {
        AppNavigator.getInstance().gotoPerfStat(activity);
    }

    @OnClick
    void onClickTestDb() {
        DbManager.getInstance().testMigration();
    }

    @OnClick
    void onClickTestSql() {
        DbManager.getInstance().testSql();
    }

    @OnClick
    void onClickTestDestroyAccount() {
        userLogic.destroyAccount(new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity entity) {
                // After the account is destroyed, logout is called with a null callback, so this
                // toast is the only feedback.
                userLogic.logout(null);
                ToastUtils2.show("注销账户成功");
            }

            @Override
            public void onError(int state, String msg) {
            }
        });
    }

    @OnClick
    void onClickTestUnbindPhone() {
        userLogic.unbindPhoneNumber(new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity entity) {
                // The phone number is also cleared from the local Account and saved, so the stored
                // copy matches the unbound state on the server.
                Account account = userLogic.getLocalAccount();
                account.setCountryCode("");
                account.setMobile("");
                AccountLogic.saveAccount(account);
                ToastUtils2.show("解绑成功");
            }

            @Override
            public void onError(int state, String msg) {
            }
        });
    }

    @OnClick
    void onClickToggleVoiceReport() {
        // For a compound button the checked state has already flipped when the click handler runs,
        // so this reads the new state.
        if (binding.toggleButton.isChecked()) {
            AppReportEventUtil.VoiceSpeakReportHelper.INSTANCE.startReport("1234");
        } else {
            AppReportEventUtil.VoiceSpeakReportHelper.INSTANCE.stopReport();
        }
    }

    @OnClick
    void onClickTestDodo() {
        String bbbUrl = binding.emailField.getText().toString();
        if (StringUtils.isNotEmpty(bbbUrl)) {
            DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, bbbUrl, true);
        }
    }

    @OnClick
    void onClickSysPerm() {
        testSysPerm();
    }

    private void initViews() {
        binding.sliderControl.setMin(0f);
        binding.sliderControl.setMax(1f);
        binding.sliderControl.setProgress(0.6f);

        // The hint and switchOne both follow AppConfigLogic.debugMode: the switch is checked when
        // debug mode is off.
        boolean isDebug = AppConfigLogic.debugMode;
        binding.hintText.setText(getString(R.string.c2s_rate_desc, isDebug ? "测试" : "正式"));
        // The initial state is set before the listener is attached. Setting it afterwards would
        // call onTestModeToggled, which asks for a mode change and, on success, restarts the app.
        binding.switchOne.setChecked(!isDebug);
        binding.switchOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTestModeToggled(buttonView, isChecked);
        });

        refreshTestEnvLabel();

        // As with switchOne, checked means the flag is off, and onSecondaryEnvToggled inverts it
        // back.
        binding.switchFour.setChecked(!AppConfigLogic.gadgetTestMode);
        binding.switchFour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSecondaryEnvToggled(buttonView, isChecked);
        });

        refreshCloudLabel();
        // Here the mapping is direct: checked means PushTypeStore reports enabled.
        binding.switchSix.setChecked(PushTypeStore.isEnabled());
        binding.switchSix.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onServerEnvToggled(buttonView, isChecked);
        });

        PerformanceStats stats = PerformanceStats.getInstance();
        // The label text and the switch are both taken from the same isEnabled reading, so they
        // start out in agreement.
        boolean isSt = stats.isEnabled();
        binding.switchFive.setChecked(isSt);
        binding.actionText.setText("加载速度统计" + (isSt ? "（统计）" : "（不统计）"));
        binding.switchFive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStatisticsToggled(buttonView, isChecked);
        });


        // Shows the label of the current theme pair, the same text the theme dialog later writes
        // into tagText.
        binding.tagText.setText(ThemeManager.getCurrentThemePair(TestActivity.this).getFirst());
        binding.switchThree.setChecked(ThemeManager.isDarkModeActive(this));
        binding.switchThree.setOnCheckedChangeListener(themeSwitchListener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.switchText.setText(getString(R.string.v1_follow_system_night));
            // -1 and -100 are AppCompatDelegate's MODE_NIGHT_FOLLOW_SYSTEM and
            // MODE_NIGHT_UNSPECIFIED, the same pair that onConfigurationChanged tests by name.
            binding.switchTwo.setChecked(AppCompatDelegate.getDefaultNightMode() == -1 || AppCompatDelegate.getDefaultNightMode() == -100);
        } else {
            binding.switchText.setText(getString(R.string.v1_auto_battery_aaa));
            // Below Android 10 the switch reflects MODE_NIGHT_AUTO_BATTERY (3) or unspecified
            // (-100), matching the mode that themeSwitchListener sets on those versions.
            binding.switchTwo.setChecked(AppCompatDelegate.getDefaultNightMode() == 3 || AppCompatDelegate.getDefaultNightMode() == -100);
        }
        // Attached only after both night switches hold their initial state, so setup fires neither
        // branch.
        binding.switchTwo.setOnCheckedChangeListener(themeSwitchListener);

        binding.toggleButton.setChecked(AppReportEventUtil.VoiceSpeakReportHelper.INSTANCE.isReporting());
        // The version string comes from MMKV storage; "0.1" is shown when the key has never been
        // written.
        binding.summaryText.setText("当前帖子编辑器版本:" + MmkvStore.getString("dodo_editor_local_version", "0.1"));

        ImageLoader.loadWithListener(this, "https://img.example/upload/cdn/home.svg", binding.headerImage);

        // These text views act as buttons and are wired by hand here instead of through @OnClick.
        binding.prefixText.setOnClickListener(v -> onClickRecharge(v));
        binding.countText.setOnClickListener(v -> onClickOpenPanel(v));
        binding.rateText.setOnClickListener(v -> onClickChannelUserCard(v));
        binding.suffixText.setOnClickListener(v -> onClickOpenLiveSettings(v));
        binding.tipText.setOnClickListener(v -> onClickOpenRoomInfo(v));
        binding.footerText.setOnClickListener(v -> onClickFriendCardTips(v));
        binding.extraText.setOnClickListener(v -> onClickContinueFriendCardTips(v));
        // unitText, dateText and timeText share one handler, which picks a sound by view id.
        binding.unitText.setOnClickListener(v -> onThemeOptionClicked(v));
        binding.dateText.setOnClickListener(v -> onThemeOptionClicked(v));
        binding.timeText.setOnClickListener(v -> onThemeOptionClicked(v));
        binding.amountText.setOnClickListener(v -> onClickVoiceTextChannel(v));
        binding.detailText.setOnClickListener(v -> onClickDisbandIsland(v));
        binding.chipText.setOnClickListener(v -> onClickSendTestEvent(v));
        binding.captionText.setOnClickListener(v -> onClickOpenRoom(v));
        binding.valueText.setOnClickListener(v -> onClickLeaveRoom(v));
        binding.noteText.setOnClickListener(v -> onClickExploreQA(v));
    }

    private void onTestModeToggled(CompoundButton compoundButton, boolean isCheck){
        // The switch state is inverted, so checking the switch turns debug mode off.
        // LogoutCallback then releases MQTT and push and restarts the app once the change
        // succeeds.
        envLogic.changeDebugMode(!isCheck, new LogoutCallback(this));
    }

    private void refreshTestEnvLabel(){
        binding.badgeText.setText(getString(R.string.gadget_test_env_label, AppConfigLogic.gadgetTestMode ? "测试" : "正式"));
    }

    private void onSecondaryEnvToggled(CompoundButton compoundButton, boolean isCheck){
        // The label is refreshed right after the write, so it shows the flag that was just stored.
        envLogic.setGadgetTestMode(!isCheck);
        refreshTestEnvLabel();
    }

    private void refreshCloudLabel() {
        boolean isEnabled = PushTypeStore.isEnabled();
        binding.linkText.setText(getString(R.string.cdn_env_label, isEnabled ? "腾讯" : "阿里"));
    }

    private void onServerEnvToggled(CompoundButton compoundButton, boolean isCheck){
        // refreshCloudLabel reads back from PushTypeStore, so the label shows what was stored
        // rather than the raw switch state.
        PushTypeStore.setType(isCheck ? PushTypeStore.TYPE_ENABLED : PushTypeStore.TYPE_DISABLED);
        refreshCloudLabel();

        // The new type takes effect only after a full restart, and the toast tells the user so; no
        // restart is triggered here.
        ToastUtils2.show("需要完全重启APP");
    }

    private void onStatisticsToggled(CompoundButton compoundButton, boolean isCheck){
        PerformanceStats.getInstance().setEnabled(isCheck);
        binding.actionText.setText("加载速度统计" + (isCheck ? "（统计）" : "（不统计）"));
    }

    private void onClickRecharge(View view){
        // Input is limited to two digits, and the dialog title states that the amount is
        // multiplied by 100 before it is sent.
        new CommonBottomTextInputDialog.Builder()
                .setTitle("充值铃钱数量，会自动对输入结果乘100（接口要求）")
                .setHint("铃钱数量，不要超过18位")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(2)
                .setInputFilter(new DigitsOnlyFilter())
                .setOnConfirm((content, dialog) -> {
                    try {
                        // An empty confirm throws NumberFormatException and shows the "enter a
                        // number" toast. Because of the two-digit limit the largest accepted value
                        // is 99.
                        int cc = Integer.parseInt(content);
                        recharge(cc);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show("请输入数字");
                    }

                    return true;
                })
                .build(TestActivity.this)
                .show();
    }

    private void recharge(int count) {
        // The count is scaled here: entering 50 sends 5000, and the largest input, 99, sends 9900,
        // which stays far below the int limit.
        envLogic.fetchAction(count * 100, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity entity) {
                ToastUtils2.show("充值成功");
            }

            @Override
            public void onError(int state, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    private void onClickOpenPanel(View v){
        // The ids are fixed values, so this opens the same voice channel every time.
        AppNavigator.getInstance().gotoChannelActivityVoice(this, 102724L, 139394L, 0L);
    }

    private void onClickSendTestEvent(View view){
        AppNavigator.getInstance().gotoCompleteNickAvatar(activity, 6357L, null);
    }

    private void onClickExploreQA(View view){
        ExploreQADialog.Companion.newInstance(149742L).show(TestActivity.this);
    }

    private void onClickOpenRoom(View view){
        AppNavigator.getInstance().gotoActiveRank(activity, 102840L, 149742L, 1);
    }

    private void onClickLeaveRoom(View view){
        AppNavigator.getInstance().gotoSetFriendGuest(activity, 102840L, 149742L);
    }

    private void onClickChannelUserCard(View view){
        // Both entities are built from the sample JSON in SampleJsonData, so the card dialog can
        // open without a live room.
        IsLiveVoiceStateEntity currentUser = new Gson().fromJson(SampleJsonData.sampleUserJson, IsLiveVoiceStateEntity.class);
        IslandChannelEntity group = new Gson().fromJson(SampleJsonData.sampleGroupJson, IslandChannelEntity.class);
        IsChannelUserCardDialog.FACTORY.newInstance(102724L, 139394L, currentUser, group).show(TestActivity.this);
    }

    private void onClickOpenLiveSettings(View view){
        AppNavigator.getInstance().gotoFriendCardDetailEditable(TestActivity.this, 100474L, true);
    }

    private void onClickOpenRoomInfo(View view){
        AppNavigator.getInstance().gotoFriendCardDetail(this, 102840L, 10227L);
    }

    private void onClickFriendCardTips(View view){
        EditFriendCardTipsDialog.Companion.newInstance(100474L, 0).show(TestActivity.this);
    }

    private void onClickContinueFriendCardTips(View view){
        ContinueEditFriendCardTipsDialog.Companion.newInstance(0L).show(TestActivity.this);
    }

    private void onClickVoiceTextChannel(View view){
        // This is the only screen in the class opened with a direct Intent rather than through
        // AppNavigator.
        startActivity(new Intent(this, TestVoiceTextChannelActivity.class));
    }

    private void onClickDisbandIsland(View view){
        String font = binding.nameField.getText().toString();
        // The id is read from nameField; empty input stops here with a toast, before any request
        // is sent.
        if (StringUtils.isEmpty(font)){
            ToastUtils2.show("其输入islandId");
            return;
        }

        // The same id is passed to DisbandCallback, so the IslandLeftEvent it posts names the
        // island that was dismissed.
        long islandId = NumberParser.parseLong(font);
        islandLogic.dismissIsland(islandId, new DisbandCallback(TestActivity.this, islandId));
    }

    private static void onThemeOptionClicked(View view){
        // Static because only the clicked view's id is needed. Among the three wired views,
        // dateText and timeText each get their own sound, and unitText falls through to the
        // default.
        int id = view.getId();
        int soundResId;
        if (id == R.id.date_text){
            soundResId = R.raw.sakure_dodo;
        }else if (id == R.id.time_text) {
            soundResId = R.raw.qiyoou_dodo;
        } else{
            soundResId = R.raw.orange_dodo;
        }

        // All three views play their sound through the single player that SoundPlayerFactory
        // supplies.
        SoundPlayer.SoundPlayerFactory.getValue().play(soundResId);
    }
}
