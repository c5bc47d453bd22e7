// Stand-in for the YXing scanner (com.yxing, JitPack, not in the registry): hears a decoded code.
package com.yxing;

import com.google.zxing.Result;

public interface ScanResultListener {
    void onScanResult(Result result);
}
