package app.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

/**
 * App-wide helpers: sizes, installed apps, permissions.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to pixels with the context's display density. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Width of the context's screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The text on the clipboard, or "" when there is none. */
    public static String getClipboardContent(Context context) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** A short vibration, as feedback when a drag starts. */
    public static void vibrate(Context context) {
        android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(android.os.VibrationEffect.createOneShot(30, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True only when every permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The activity's content view (the parent of what setContentView set). */
    public static android.view.View getContentView(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Dims (alpha below 1) or restores (1) the activity's whole window. */
    public static void setWindowAlpha(android.app.Activity activity, float alpha) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftInput(Context context, android.view.View view) {
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideSoftInputView(Context context, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Makes the view (a status-bar spacer) exactly as tall as the status bar. */
    public static void setConstraintHeightToStatusBar(android.app.Activity activity, android.view.View view) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    /** Whether an activity of exactly this class is open. */
    public static boolean isActivityInStack(Class<?> cls) {
        return com.seldetia.app.MyApplication.getActivityTracker().isActivityInStack(cls);
    }

    /** Puts text on the clipboard. */
    public static void copyText(Context context, String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        }
    }

    /** Opens the WeChat app; does nothing when it is not installed. */
    public static void openWeChat(Context context) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The context's current locale. */
    public static java.util.Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** Height of the status bar in px, 0 when the system gives none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** dp to px with the context's display metrics, rounded to whole pixels. */
    public static int dp2pxTyped(Context context, float dp) {
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Whether the app's process is in the foreground, as the activity manager reports it. */
    public static boolean isAppInForeground(Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** dp to px as TypedValue converts it, unrounded. */
    public static float dp2pxTyped(float dp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
