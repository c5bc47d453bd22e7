package theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Re-applies the current day/night theme to views that are already laid out: every view of the
 * tree is redrawn and handed to the listener, which restyles what the theme does not reach.
 */
public class NightModeManager {

    public interface ThemeChangeListener {
        void onViewChanged(View view);

        void onActivityChanged(Activity activity);
    }

    /** Refreshes one view tree (for example a popup's content). */
    public static void applyTheme(View root) {
        walk(root, null);
    }

    /** Refreshes the activity's whole window, then lets the listener restyle the activity itself. */
    public static void refresh(Activity activity, ThemeChangeListener listener) {
        walk(activity.getWindow().getDecorView(), listener);
        if (listener != null) {
            listener.onActivityChanged(activity);
        }
    }

    /** The colour the context's theme gives the attribute, or 0 if it gives none. */
    public static int resolveThemeColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The colour state list of a colour resource, resolved against the context's current theme. */
    public static android.content.res.ColorStateList getColorStateList(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColorStateList(context, colorRes);
    }

    private static void walk(View view, ThemeChangeListener listener) {
        if (view == null) {
            return;
        }
        view.refreshDrawableState();
        view.invalidate();
        if (listener != null) {
            listener.onViewChanged(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), listener);
            }
        }
    }
}
