// Stand-in for the TPNS push SDK (com.tencent.android.tpush), which the registry does not serve: a shown
// notification (no member is read by the app).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
