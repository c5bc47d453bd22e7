package com.seldetia.app.ui.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.app.ui.xpopup.core.AttachPopupView;
import com.seldetia.app.ui.xpopup.enums.PopupPosition;

/**
 * An attached popup that always opens below its anchor, getPopupWidth wide (0: as wide as its
 * content).
 */
public class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        popupInfo.popupPosition = PopupPosition.Bottom;
        if (getPopupWidth() > 0) {
            attachPopupContainer.getLayoutParams().width = getPopupWidth();
        }
    }
}
