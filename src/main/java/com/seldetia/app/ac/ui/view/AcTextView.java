/*
 * AppCompatTextView subclass that adds no behaviour; both constructors pass straight to the
 * superclass, the two-argument one with a default style attribute of 0.
 */
package com.seldetia.app.ac.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AcTextView extends AppCompatTextView {

    public AcTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
