/*
 * Builds the settings screen: it inflates the menu binding, keeps the activity on ActivityStack
 * while it is alive, and sends menu taps to navigation, sharing, logout and log upload. Log upload
 * runs in two stages. zipLogs picks a zip path and starts a worker thread that packs the newest
 * .log files, then control returns to the UI thread so uploadLogFile can send the zip through
 * FileUploadLogic and delete it afterwards. Logout goes through a confirm dialog unless youth mode
 * is on, and the activity finishes only when the logout call succeeds. The share icon and share
 * dialog are created on first use and then reused.
 */
package com.seldetia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.CollectionUtils;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.ActivityStack;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.utils.VersionUtils;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.ShareDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;

import app.analytics.AnalyticsFacade;
import app.base.AppContext;
import com.seldetia.app.util.ext.ViewExtKt;
import app.helper.ZipUtils;
import app.island.config.IslandConstants;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.storage.Storage;
import app.sysinfo.SysInfoUtil;
import app.ui.binding.SettingsMenuBinding3;
import share.ShareHelper;
import toast.ToastUtils2;

public class SettingActivity extends ToolbarActivity {

    /**
     * Inflated in onCreate; onResume and bindListeners read item views from it, so they rely on
     * onCreate having run first.
     */
    private SettingsMenuBinding3 binding;
    private AccountLogic userLogic;
    private FileUploadLogic logUploader;
    private ShareDialog shareDialog;
    /**
     * Decoded from the launcher foreground drawable on the first share and kept for later shares.
     */
    private Bitmap shareIcon = null;

    @OnClick
    void onClickAbout() {
        AppNavigator.getInstance().gotoAbout(activity);
    }

    @OnClick
    void onClickCollection() {
        AppNavigator.getInstance().gotoMyCollectionList(activity);
    }

    /**
     * When the stored youth_mode_open flag is true, the user is sent to the youth-mode
     * restrictions page and no logout is offered; otherwise a confirm dialog calls
     * onLogoutConfirmed.
     */
    @OnClick
    void onClickLogout() {
        if (MmkvStore.getBoolean("youth_mode_open", false)) {
            AppNavigator.getInstance().gotoYouthModeRestrictions(this);
        } else {
            SimpleDialogUtils.showDefaultConfirmDialog(this, getString(R.string.dialog_message_logout), SettingActivity.this::onLogoutConfirmed);
        }
    }

    @OnClick
    void onClickMineWallet() {
        AppNavigator.getInstance().gotoMineWallet(activity);
        AnalyticsFacade.trackEvent(AppContext.getContext(), "wallet_click");
    }

    /**
     * Stops when redirectIfNotLogin returns true, so help and feedback opens only when that check
     * lets the user through.
     */
    @OnClick
    void onClickService() {
        if(redirectIfNotLogin()){
            return;
        }
        AppNavigator.getInstance().gotoHelpAndFeedBack(activity);
    }

    @OnClick
    void onClickShare() {
        showShareDialog();
    }

    @OnClick
    void onClickTest() {
        AppNavigator.getInstance().gotoTest(activity);
    }

    @OnClick
    void onClickWeb() {
        AppNavigator.getInstance().gotoIsPostDetail(activity,IslandConstants.levelCodeB,true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "personalPage_more", null);
        binding = SettingsMenuBinding3.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Pushed here and removed in onDestroy, so the stack holds this activity only while it is
        // alive.
        ActivityStack.INSTANCE.push(this);

        userLogic = LogicFactory.createAccountLogic(activity);
        logUploader = LogicFactory.createFileUploadLogic(activity);

        // Only userLogic is registered with the base activity through addLogic; logUploader is
        // used directly.
        addLogic(userLogic);

        setTitle(R.string.setting);

        binding.itemFour.setVisibility(View.GONE);

        userLogic.fetchUserInfoByToken();

        ViewExtKt.showView(binding.groupSecond);

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.remove(this);
        super.onDestroy();
    }

    /**
     * Runs on every resume, so items one to three reappear after the user logs in on another
     * screen and comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A uid of 0 is treated as no logged-in user, and the three account items are hidden.
        if(getUserUid() == 0){
            binding.itemThree.setVisibility(View.GONE);
            binding.itemTwo.setVisibility(View.GONE);
            binding.itemOne.setVisibility(View.GONE);
        }else{
            binding.itemThree.setVisibility(View.VISIBLE);
            binding.itemTwo.setVisibility(View.VISIBLE);
            binding.itemOne.setVisibility(View.VISIBLE);
        }
        // value is read but not used here
        MmkvStore.getBoolean("youth_mode_open",false);
    }

    private void bindListeners() {
        // itemFive also gets a listener from SettingActivity_ViewBinding; a view keeps only the
        // last listener set, so the handler depends on which binding runs later.
        binding.itemFive.setOnClickListener(this::onZipLogsClick);
        binding.groupFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.getInstance().gotoSetting2(activity);
            }
        });
    }

    private void onZipLogsClick(View v) {
        zipLogs();
    }

    /**
     * destType comes straight from the ShareDialog selection and is passed on with the fixed
     * title, subtitle, page address and cached icon.
     */
    private void shareWebLink(int destType) {
        if (shareIcon == null) {
            shareIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground);
        }

        ShareHelper.shareWebpage(getString(R.string.share_web_title),
                getString(R.string.share_web_subtitle),
                "https://share.example/",
                shareIcon,
                destType,
                ShareHelper.getImageType("https://share.example/"));
    }

    /**
     * The dialog is built once; later taps reuse it and call showWithTypes again.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, this::onShareTargetSelected);
        }

        shareDialog.showWithTypes(activity);
    }

    /**
     * The zip name joins the encoded device id, the uid and the current millis, so uid 42 at time
     * t gives log_android_<id>_42_<t>.zip inside the log directory. The loading dialog stays up
     * through zipping and upload, and onZipFailed or the upload callbacks dismiss it.
     */
    private void zipLogs() {
        String logPath = Storage.getLogDir(this);
        String zipFilePath = logPath + File.separator + String.format("log_android_%s_%d_%d.zip",
                StringUtils.encode(SysInfoUtil.getDeviceId(this)), getUserUid(), System.currentTimeMillis());

        showLoadingDialogWithMessage("正在压缩...");

        // Zipping runs off the UI thread, and both outcomes come back through runOnUiThread.
        new Thread(() -> zipLogsInBackground(logPath, zipFilePath)).start();
    }

    private void onZipCompleted(String zipFilePath) {
        uploadLogFile(zipFilePath);
    }

    private void onZipFailed(Exception e) {
        dismissLoadingDialog();
        ToastUtils2.show("日志上传失败：" + e.getMessage());
    }

    /**
     * When there are no .log files, listLogFiles returns null and isNotEmpty(null) is false. A
     * FileNotFoundException carrying logPath is then thrown, which ends in onZipFailed showing
     * that path as the message.
     */
    private void zipLogsInBackground(String logPath, String zipFilePath) {
        try {
            List<String> logFiles = listLogFiles(logPath);
            if (CollectionUtils.isNotEmpty(logFiles)) {
                ZipOutputStream zipOutStream = new ZipOutputStream(new FileOutputStream(zipFilePath));
                // zipped becomes true only after finish succeeds. If any entry or finish throws,
                // the finally block still closes the stream and deletes the partial zip before the
                // exception reaches the catch.
                boolean zipped = false;
                try {
                    for (int i = 0; i < logFiles.size(); i++) {
                        ZipUtils.zipFileOrDir(logPath + File.separator, logFiles.get(i), zipOutStream);
                    }
                    zipOutStream.finish();
                    zipped = true;
                } finally {
                    zipOutStream.close();
                    if (!zipped) {
                        new File(zipFilePath).delete();
                    }
                }
            } else {
                throw new FileNotFoundException(logPath);
            }

            // The upload step starts only after the zip has been written.
            runOnUiThread(() -> onZipCompleted(zipFilePath));
        } catch (Exception e) {
            Logger.error(e);
            // e is captured for the UI thread so the toast can show its message.
            runOnUiThread(() -> onZipFailed(e));
        }
    }

    /**
     * Both callbacks dismiss the loading dialog and delete the local zip, so the file is removed
     * after every upload attempt.
     */
    private void uploadLogFile(String zipFilePath) {
        showLoadingDialogWithMessage("正在上传...");

        logUploader.uploadLogFile(zipFilePath, new ResultCallback<String>() {
            @Override
            public void onFinish(String url) {
                dismissLoadingDialog();
                ToastUtils2.show("日志上传成功");

                // On success the returned url is tracked as a local_log_upload event, along with
                // uid, version name and device id.
                Map<String, String> params = new HashMap<>();
                params.put("url", url);
                params.put("uid", getUserUid() + "");
                params.put("versionName", VersionUtils.getAppVersionName());
                params.put("deviceId", SysInfoUtil.getDeviceId(SettingActivity.this));
                AnalyticsFacade.trackEventWithParams(SettingActivity.this, "local_log_upload", params);

                new File(zipFilePath).delete();
            }

            @Override
            public void onError(int error, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show("日志上传失败:" + msg);

                new File(zipFilePath).delete();
            }
        });
    }

    /**
     * Returns file names, not paths: at most the ten newest .log files plus agorasdk.log.
     * zipLogsInBackground resolves these names against logPath. Returns null, not an empty list,
     * when nothing matches or listFiles returns null.
     */
    private List<String> listLogFiles(String logPath) {
        File root = new File(logPath);
        File[] files = root.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".log");
            }
        });

        if (files == null || files.length == 0) {
            return null;
        }

        // sort by modify time, descending
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public boolean equals(Object obj) {
                return true;
            }

            // A newer file sorts first. If f1 was modified at 2000 and f2 at 1000, diff is 1000
            // and -1 is returned. Returning only the sign avoids narrowing the long difference to
            // int.
            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return -1;
                else if (diff == 0)
                    return 0;
                else
                    return 1;
            }
        });

        // A capacity of 11 covers the ten newest files plus an appended agorasdk.log.
        List<String> fileList = new ArrayList<>(11);
        boolean hasAgoraSdkLog = false; // agora log file has fixed name
        for (int i = 0; i < 10 && i < files.length; i++) {
            fileList.add(files[i].getName());
            if (files[i].getName().equals("agorasdk.log")) {
                hasAgoraSdkLog = true;
            }
        }

        // agorasdk.log is included whenever any .log file exists. For example, with 15 log files
        // where agorasdk.log is the twelfth newest, the list holds the ten newest names plus
        // agorasdk.log.
        if (!hasAgoraSdkLog) {
            fileList.add("agorasdk.log");
        }

        return fileList;
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type of the confirm-dialog callback.
     */
    private Unit onLogoutConfirmed(MaterialDialog dialog) {
        performLogout();
        return null;
    }

    private void onShareTargetSelected(int type) {
        shareWebLink(type);
    }

    /**
     * Creates a new AccountLogic rather than using userLogic. On success it navigates home and
     * finishes this activity; on error it only shows msg, and the settings screen stays open.
     */
    private void performLogout() {
        AccountLogic logic = LogicFactory.createAccountLogic(activity);
        showLoadingDialogWithMessage("正在登出...");
        logic.logout(new ResultCallback<Boolean>() {
            @Override
            public void onFinish(Boolean value) {
                dismissLoadingDialog();

                AppNavigator.getInstance().gotoHome(SettingActivity.this.activity);
                SettingActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }
        });
    }

}
