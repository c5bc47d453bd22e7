/*
 * Number-change listener that lets every change proceed and forwards each new int value and its
 * accompanying object, together with the held activity, to
 * AcMarketLineSettingActivity.applyAutoCompleteTime.
 */
package com.seldetia.app.ac.ui.activity;

import com.seldetia.app.ui.view.custom.NumberInput;

public final /* synthetic */ class MarketLineSettingNumberListener implements NumberInput.OnNumberChangeListener {
    public final /* synthetic */ AcMarketLineSettingActivity activity;

    public /* synthetic */ MarketLineSettingNumberListener(AcMarketLineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChange() {
        return true;
    }

    @Override
    public final void onValueChanged(int i, Object obj) {
        AcMarketLineSettingActivity.applyAutoCompleteTime(activity, i, obj);
    }
}
