// Stand-in for the TPNS push SDK (com.tencent.android.tpush), which the registry does not serve: a
// notification the user acted on.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final int actionType;
    private final String customContent;

    public XGPushClickedResult(int actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public int getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
