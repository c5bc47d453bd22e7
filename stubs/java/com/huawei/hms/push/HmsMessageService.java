// Stand-in for HMS push (com.huawei.hms:push, Huawei's own repository only). A plain host-service stand-in:
// a Service that nothing binds to, as no Huawei push service runs here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
