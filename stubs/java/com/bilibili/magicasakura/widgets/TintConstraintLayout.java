// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// a ConstraintLayout whose background takes android:backgroundTint (the app calls no member of its own on it).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TintConstraintLayout extends ConstraintLayout {
    public TintConstraintLayout(Context context) {
        super(context);
    }

    public TintConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
