// Stand-in for the TPNS push SDK (com.tencent.android.tpush), which the registry does not serve: what was
// done with a notification.
package com.tencent.android.tpush;

public enum NotificationAction {
    clicked(0);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
