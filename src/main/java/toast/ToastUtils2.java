package toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.seldetia.app.MyApplication;

/**
 * Short toasts with the application context, shown on the main thread from any thread.
 */
public final class ToastUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils2() {
    }

    /** An empty message shows nothing. */
    public static void show(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(message));
        }
    }

    public static void showDelayed(CharSequence message, long delayMillis) {
        MAIN.postDelayed(() -> show(message), delayMillis);
    }

    public static void show(int resId) {
        show(MyApplication.getAppContext().getString(resId));
    }

    /** The content of this type cannot be opened here (a collected post of another kind). */
    public static void showTypeToast(int type) {
        show("暂不支持打开该类型的内容");
    }
}
