package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Visibility and background helpers for the chat screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** GONE when hidden, otherwise VISIBLE. */
    public static void setVisible(View view, boolean hidden) {
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /** GONE when gone, otherwise VISIBLE. */
    public static void setGone(View view, boolean gone) {
        setVisible(view, gone);
    }

    /** VISIBLE when shown, otherwise GONE. */
    public static void setShown(View view, boolean shown) {
        setVisible(view, !shown);
    }

    /** A filled rectangle of the colour resource with corners of radiusDp. */
    public static Drawable createDrawable(Context context, int radiusDp, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        drawable.setColor(context.getColor(colorRes));
        return drawable;
    }
}
