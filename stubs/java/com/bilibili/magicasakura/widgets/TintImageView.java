// Stand-in for MagicaSakura (com.bilibili:magicasakura, the bilibili variant; not in the registry):
// an ImageView that tints its image, or its background, with a colour resource.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class TintImageView extends AppCompatImageView {
    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageTintList(int colorId) {
        setImageTintList(ContextCompat.getColorStateList(getContext(), colorId));
    }

    public void setBackgroundTintList(int colorId) {
        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(getContext(), colorId));
    }
}
