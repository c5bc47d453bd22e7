// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// a FrameLayout whose background takes android:backgroundTint (the app calls no member of its own on it).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TintFrameLayout extends FrameLayout {
    public TintFrameLayout(Context context) {
        super(context);
    }

    public TintFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
