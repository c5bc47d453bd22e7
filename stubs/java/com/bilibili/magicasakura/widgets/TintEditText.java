// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// an EditText that AppCompat tints (the app calls no member of its own on it).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TintEditText extends AppCompatEditText {
    public TintEditText(Context context) {
        super(context);
    }

    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
