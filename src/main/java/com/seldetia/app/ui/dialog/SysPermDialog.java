/*
 * Runs runtime permission requests through one shared instance. A full-screen overlay shows a
 * rationale for the first requested permission while the RxPermissions system prompt is up, and
 * the outcome goes to a ResultCallback. checkPermissions counts requests per first permission: the
 * first time it asks the system, the second time it shows a confirm dialog leading to app
 * settings, and after that it toasts and reports false. A lifecycle observer on the host activity
 * clears the host and the pending callback when that activity is destroyed. The callback, result
 * flag, counts and host are all state shared by every caller.
 */
package com.seldetia.app.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.seldetia.app.MyApplication;
import com.seldetia.app.ui.base.CompatPopupWindow;

import views.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.OverlayBinding;

import callback.ResultCallback;

import app.helper.AppUtils;

import kotlin.Unit;

import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 手动请求权限的弹窗
 *
 */
public class SysPermDialog{
    private static final String TAG = "[" + SysPermDialog.class.getSimpleName() + "] ";
   

    /**
     * Holds the last system result. It is reset to false at each request, so an overlay failure
     * reports false.
     */
    private boolean granted = false;
    private final CompatPopupWindow popup;
    private final View rootView;
    private final OverlayBinding binding;
    private ResultCallback<Boolean> resultCallback;
    /**
     * Counts live only in memory for the singleton's life. They are keyed by the first permission
     * of each call.
     */
    private Map<String, Integer> requestCounts = new HashMap<>();

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static SysPermDialog instance = null;
    @Nullable
    private FragmentActivity hostActivity;

    public static SysPermDialog getInstance() {
        if (instance == null) {
            synchronized (SysPermDialog.class) {
                if (instance == null) {
                    instance = new SysPermDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Inflates with the application context, so the view does not depend on any one activity. It
     * also binds to whichever activity is current at construction time.
     */
    public SysPermDialog() {
        this.binding = OverlayBinding.inflate(LayoutInflater.from(MyApplication.getAppContext()));
        this.rootView = binding.getRoot();
        this.popup = new CompatPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Disabling clipping lets the popup window extend beyond the screen bounds, so the
        // MATCH_PARENT overlay is not clipped.
        this.popup.setClippingEnabled(false);
        this.popup.setTouchMode(2);
        // LAST_SUB_WINDOW is the top sub-window type, so the overlay is layered above other
        // sub-windows of the same parent window.
        this.popup.setWindowLayoutType(WindowManager.LayoutParams.LAST_SUB_WINDOW);

        Activity currentActivity = MyApplication.getCurrentActivity();
        registerLifecycle(currentActivity);

        setupListeners();
    }

    private void setupListeners() {
        // A tap anywhere on the overlay only hides it. The system request keeps running and its
        // result is still delivered.
        binding.frameContainer.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View v) {
        popup.dismiss();
    }

    /**
     * Both storage permissions share one text. Any permission not listed gets the default text, so
     * the result is never null.
     */
    private String getPermissionDesc(@NonNull Activity activity, String permission) {
        String permDanger;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                permDanger = activity.getString(R.string.sys_perm_audio_decline_tips);
                break;
            case Manifest.permission.CAMERA:
                permDanger = activity.getString(R.string.sys_perm_camera_decline_tips);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permDanger = activity.getString(R.string.sys_perm_storage_decline_tips);
                break;
            default:
                permDanger = activity.getString(R.string.sys_perm_default_decline_tips);
                break;
        }
        return permDanger;
    }

    /**
     * Returns null for permissions not listed. requestPermissions then hides the rationale panel.
     */
    private String getPermissionTip(String permission) {
        String permDanger = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                permDanger = com.blankj.utilcode.util.StringUtils.getString(R.string.sys_perm_audio_tips);
                break;
            case Manifest.permission.CAMERA:
                permDanger = com.blankj.utilcode.util.StringUtils.getString(R.string.sys_perm_camera_tips);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permDanger = com.blankj.utilcode.util.StringUtils.getString(R.string.sys_perm_storage_tips);
                break;
        }
        return permDanger;
    }

    //<editor-fold desc="request count">
    private Integer getRequestCount(String permission) {
        // An unseen permission counts as 0.
        Integer count = requestCounts.get(permission);
        if (count == null) {
            count = 0;
        }
        return count;
    }

    /**
     * Example: three calls move a count from 0 to 1 to 2.
     */
    private void incrementRequestCount(String permission) {
        Integer count = getRequestCount(permission);
        count++;
        requestCounts.put(permission, count);
    }

    //</editor-fold>

    private static Unit onNegativeClicked(ResultCallback<Boolean> resultCallback, MaterialDialog dialog) {
        PermissionUtils.launchAppDetailsSettings();
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * The callback is cleared after it runs, so each request reports its outcome through this path
     * only once.
     */
    private void onResult(Boolean allGranted) throws Throwable {
        granted = allGranted;

        // 通知结果
        if (resultCallback != null) {
            resultCallback.onResult(granted);
        }

        dismissPopup();
        resultCallback = null;
    }

    /**
     * addObserver may have been called on several activities. Only the current host's destroy
     * clears state; other owners are ignored.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            if (owner != hostActivity) {
                return;
            }
            dismissPopup();
            hostActivity = null;
            resultCallback = null;
        }
    };

    /**
     * The host is reset first, so an activity that is not a FragmentActivity leaves no host.
     * checkPermissions then reports true without asking.
     */
    private void registerLifecycle(Activity activity) {
        hostActivity = null;
        if (activity instanceof FragmentActivity) {
            hostActivity = (FragmentActivity)activity;

            hostActivity.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * Expects at least one permission, because permissions[0] picks the rationale.
     * checkPermissions returns early on an empty array before reaching here.
     */
    private void requestPermissions(FragmentActivity activity, ResultCallback<Boolean> callback, String ...permissions) {
        resultCallback = callback;
        granted = false;

        String permTip = getPermissionTip(permissions[0]);
        ViewUtils.setGone(binding.linearContent, permTip == null);
        if (permTip != null) {
            binding.textView.setText(permTip);
        }

        // The overlay is shown only while the host is alive. If showing throws, the request ends
        // with false and the system is never asked.
        if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            try {
                popup.showAtLocation(AppUtils.getContentView(hostActivity), Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();

                // 通知结果
                if (resultCallback != null) {
                    resultCallback.onResult(granted);
                }

                resultCallback = null;
                return;
            }
        }

        // Uses hostActivity rather than the activity parameter. When called from checkPermissions
        // they are the same object.
        RxPermissions helper = new RxPermissions(hostActivity);
        helper.request(permissions)
                .subscribe(allGranted -> {
                    onResult(allGranted);
                });
    }

    /**
     * Also clears the host, so a later request has to register an activity again. checkPermissions
     * always does this first.
     */
    public void dismissPopup() {
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 请求管理，每一项权限只能请求一次，如果用户首次未授权就提示，用户在【取消】的情况下不再继续请求。
     * 第二次请求如果用户继续【取消授权】，那么就不再提示请求，直接通知没有授权。
     * @param activity
     * @param resultCallback
     * @param permissions
     */
    public void checkPermissions(FragmentActivity activity, ResultCallback<Boolean> resultCallback, String ...permissions) {
        // A null activity falls back to the application's current activity.
        Activity currentActivity = activity;
        if (currentActivity == null) {
            currentActivity = MyApplication.getCurrentActivity();
        }

        registerLifecycle(currentActivity);

        // With no FragmentActivity host there is nothing to ask through, and the call reports
        // true.
        if (hostActivity == null) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return;
        }

        if (permissions.length == 0) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return;
        }

        // If every permission is already held, the call reports true without touching the count.
        if (AppUtils.hasPermissions(hostActivity, permissions)) {
            // 有权限
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return;
        }

        // Only the first permission is counted. A call with CAMERA and RECORD_AUDIO increments the
        // CAMERA count alone, and RECORD_AUDIO's own count stays 0.
        String function = permissions[0];
        Integer requestCount = getRequestCount(function);
        // Trace for one permission: the first call sees 0, asks the system and sets the count to
        // 1. The next call sees 1, shows the confirm dialog and sets it to 2. Every call after
        // that sees 2, toasts and reports false. Counts are never lowered.
        if (requestCount > 1) {
            // 请求次数达到上限，用户可能长期取消授权
            ToastUtils2.show("没有权限");
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        } else if (requestCount > 0) {
            // 第二次请求授权，但不直接请求系统权限，而是先给予提示语。
            // 如果用户取消......就不再继续请求系统权限了
            String permDanger = getPermissionDesc(hostActivity, function);

            // resultCallback is not stored on this path. It reaches the caller only when the
            // dialog invokes the lambda, which opens settings and reports false.
            SimpleDialogUtils.showDefaultConfirmDialog(hostActivity, permDanger, materialDialog -> {
                return onNegativeClicked(resultCallback, materialDialog);
            });

            incrementRequestCount(function);
        } else {
            // 直接请求系统授权
            requestPermissions(hostActivity, resultCallback, permissions);

            incrementRequestCount(function);
        }
    }

}
