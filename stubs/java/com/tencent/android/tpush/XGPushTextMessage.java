// Stand-in for the TPNS push SDK (com.tencent.android.tpush), which the registry does not serve: a
// pass-through (not shown) push message.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String customContent;

    public XGPushTextMessage(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
