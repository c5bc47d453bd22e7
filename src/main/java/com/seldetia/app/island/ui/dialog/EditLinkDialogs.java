/*
 * Popup window holding a binding and an action-listener hook; setSureButtonEnable toggles the
 * binding's tipText view, so binding must be assigned before it is called.
 */
package com.seldetia.app.island.ui.dialog;

import com.seldetia.app.ui.base.BasePopupWindow;

import app.ui.binding.SearchBarBinding3;

public class EditLinkDialogs extends BasePopupWindow {
    private SearchBarBinding3 binding;

    public interface ActionListener {
    }

    public void setActionListener(ActionListener actionListener) {
    }

    protected EditLinkDialogs() {
        super(null, false);
    }

    public void setSureButtonEnable(boolean isEnable) {
        this.binding.tipText.setEnabled(isEnable);
    }
}
