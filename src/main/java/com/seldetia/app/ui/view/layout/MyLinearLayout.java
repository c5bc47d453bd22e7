/*
 * A plain LinearLayout offering only the two view constructors, so it can be inflated from XML; it
 * adds no behaviour.
 */
package com.seldetia.app.ui.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 帖子编辑页（is_activity_post_edit_web_gadget）的根布局，PostEditorBinding 以它为 root。
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
