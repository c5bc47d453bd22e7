// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// a Material toolbar (title centring), which tints its icons, plus the members the app calls on it:
// a round backdrop behind the navigation icon (setCircuitImageViewColor), reset(), setTitleStyle()
// and a logo tint (setLogoTintColorResource).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.MaterialToolbar;

public class TintToolbar extends MaterialToolbar {
    private int circuitColorRes;

    public TintToolbar(Context context) {
        super(context);
    }

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour (a colour resource) of the round backdrop drawn behind the navigation icon; 0 = none. */
    public void setCircuitImageViewColor(@ColorRes int colorRes) {
        circuitColorRes = colorRes;
        applyCircuit();
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        super.setNavigationIcon(icon);
        applyCircuit();
    }

    /** Tints the logo with a colour resource. */
    public void setLogoTintColorResource(@ColorRes int colorRes) {
        Drawable logo = getLogo();
        if (logo != null) {
            logo = logo.mutate();
            logo.setTint(ContextCompat.getColor(getContext(), colorRes));
            setLogo(logo);
        }
    }

    /** Back to a plain bar: no navigation icon, logo, title, subtitle or menu; title not centred. */
    public void reset() {
        setNavigationIcon((Drawable) null);
        setLogo(null);
        setTitle(null);
        setSubtitle(null);
        getMenu().clear();
        setTitleCentered(false);
        setSubtitleCentered(false);
    }

    /** Title text appearance from a style resource. */
    public void setTitleStyle(Context context, int styleRes) {
        setTitleTextAppearance(context, styleRes);
    }

    private void applyCircuit() {
        Drawable icon = getNavigationIcon();
        if (icon == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == icon) {
                if (circuitColorRes == 0) {
                    child.setBackground(null);
                } else {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(ContextCompat.getColor(getContext(), circuitColorRes));
                    child.setBackground(circle);
                }
            }
        }
    }
}
