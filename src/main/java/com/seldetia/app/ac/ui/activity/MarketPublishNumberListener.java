/*
 * Number-change listener that allows every change and passes each new value, its object and the
 * held activity to AcMarketPublishActivity.applyAutoCompleteTime.
 */
package com.seldetia.app.ac.ui.activity;

import com.seldetia.app.ui.view.custom.NumberInput;

public final /* synthetic */ class MarketPublishNumberListener implements NumberInput.OnNumberChangeListener {
    public final /* synthetic */ AcMarketPublishActivity activity;

    public /* synthetic */ MarketPublishNumberListener(AcMarketPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChange() {
        return true;
    }

    @Override
    public final void onValueChanged(int i, Object obj) {
        AcMarketPublishActivity.applyAutoCompleteTime(activity, i, obj);
    }
}
