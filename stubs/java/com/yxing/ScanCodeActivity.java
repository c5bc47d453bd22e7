// Stand-in for the YXing scanner (com.yxing, JitPack, not in the registry): the scanning screen that apps
// subclass. A plain device stand-in: there is no camera here, so the subclass's layout is shown but no
// frame is ever decoded and the result listener is not called.
package com.yxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ScanCodeActivity extends AppCompatActivity {
    private ScanResultListener scanResultListener;

    /** The screen's layout. */
    public abstract int getLayoutId();

    /** Sets the screen up once its layout is shown. */
    public void initData() {
    }

    public void setScanResultListener(ScanResultListener listener) {
        scanResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
    }
}
