/*
 * Provides static helpers that load a ColorStateList through ContextCompat and a Drawable through
 * AppCompatDrawableManager for a given context and resource id.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

@SuppressLint("RestrictedAPI")
public final class ResourceCompat
{
    public static ColorStateList getColorStateList(@NonNull final Context context, @ColorRes final int resId)
    {
        return ContextCompat.getColorStateList(context, resId);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull final Context context, @DrawableRes final int resId) {
        // Goes through the AppCompatDrawableManager singleton rather than ContextCompat. The
        // result may be null, as the annotation marks.
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }
}
