package datachannel;

import com.seldetia.app.common.AppConstants;

/**
 * The web page of a database (资料) channel, opened in the web page screen; the host is read from
 * AppConstants.webHost on each call, like the other island web addresses.
 */
public final class DataChannelUrl {

    private DataChannelUrl() {
    }

    public static String build(long islandId, long channelId) {
        return String.format("https://%s/database.html#/?islandId=%d&channelId=%d", AppConstants.webHost, islandId, channelId);
    }
}
