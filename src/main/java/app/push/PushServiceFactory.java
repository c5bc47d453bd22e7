package app.push;

import android.content.Context;
import android.util.Log;

/**
 * Binds the signed-in account to push delivery. No push SDK runs here (TPNS is not available),
 * so binding and unbinding are only logged.
 */
public final class PushServiceFactory {

    private PushServiceFactory() {
    }

    public static PushService create(Context context) {
        return new PushService();
    }

    public static final class PushService {
        public void register(long uid) {
            Log.i("Push", "bind account " + uid);
        }

        public void unregister() {
            Log.i("Push", "unbind account");
        }

        /** The device's push token: none, as no push SDK runs here. */
        public String getToken() {
            return "";
        }
    }
}
