package network;

import app.base.AppContext;
import app.helper.NetworkUtils;

/**
 * Whether the device has a usable network connection now.
 */
public final class NetworkStatus {
    private NetworkStatus() {
    }

    public static boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(AppContext.getContext());
    }
}
