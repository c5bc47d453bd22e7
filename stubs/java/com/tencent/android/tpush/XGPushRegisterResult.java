// Stand-in for the TPNS push SDK (com.tencent.android.tpush), which the registry does not serve: the
// outcome of a device registration (no member is read by the app).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
