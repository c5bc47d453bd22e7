// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// a LinearLayout whose background takes android:backgroundTint (the app calls no member of its own on it).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout {
    public TintLinearLayout(Context context) {
        super(context);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
