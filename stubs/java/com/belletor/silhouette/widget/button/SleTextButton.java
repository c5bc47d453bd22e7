// Stand-in for Silhouette's SleTextButton (FreddyChen/Silhouette, renamed to com.belletor; not in the
// registry): a text button drawn on a shape whose fill colour setColor sets.
package com.belletor.silhouette.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SleTextButton extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();

    public SleTextButton(Context context) {
        this(context, null);
    }

    public SleTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the button's shape with color. */
    public void setColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }
}
