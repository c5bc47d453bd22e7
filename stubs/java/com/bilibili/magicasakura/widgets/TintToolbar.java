// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// an AppCompat Toolbar, which tints its icons (the app calls no member of its own on it).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class TintToolbar extends Toolbar {
    public TintToolbar(Context context) {
        super(context);
    }

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
