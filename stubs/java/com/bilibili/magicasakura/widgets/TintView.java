// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// a View whose background takes android:backgroundTint (the app calls no member of its own on it).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TintView extends View {
    public TintView(Context context) {
        super(context);
    }

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
