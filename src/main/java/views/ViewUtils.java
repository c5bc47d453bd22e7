package views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * View helpers: visibility by condition, the activity a view belongs to, plain shape drawables.
 */
public class ViewUtils {

    /** GONE when hidden is true, else VISIBLE; a null view is left alone. */
    public static void setVisible(View view, boolean hidden) {
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /** VISIBLE when visible is true, else GONE; a null view is left alone. */
    public static void setVisibleOrGone(View view, boolean visible) {
        setVisible(view, !visible);
    }

    /** VISIBLE when shown is true, else GONE. */
    public static void setShownByFlag(View view, boolean shown) {
        setVisibleOrGone(view, shown);
    }

    /** True when the view is there and VISIBLE. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** GONE when gone is true, else VISIBLE. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** The activity whose context the view was made with, or null. */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A solid rounded rectangle of the colour. */
    public static GradientDrawable createRoundedDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** An unfilled rectangle outlined width px wide in the colour. */
    public static GradientDrawable setStroke(float width, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(Math.round(width), color);
        return drawable;
    }
}
