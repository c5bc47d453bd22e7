/*
 * Attach popup that shows a single caller-supplied string in tvOfficialVerify; setText3 must run
 * before the content is built, otherwise the text stays empty.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldetia.app.R;
import com.seldetia.app.ui.xpopup.core.AttachPopupView;

public class CustomAttachPopup extends AttachPopupView {
    private String text3 = "";

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_official_verify;
    }

    public CustomAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((TextView) findViewById(R.id.tvOfficialVerify)).setText(this.text3);
    }

    public CustomAttachPopup setText3(String text3) {
        this.text3 = text3;
        return this;
    }
}
