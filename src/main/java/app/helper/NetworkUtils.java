/*
 * Two connectivity checks: whether a string uses an HTTP or HTTPS scheme, and whether the device
 * has an available active network.
 */
package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldetia.app.common.util.StringUtils;

public class NetworkUtils {

  /**
   * 链接的协议是否是HTTP协议。
   *
   * @param url 链接
   * @return true|false
   */
  public static boolean isHttpUrl(String url) {
    if (StringUtils.isEmpty(url)) {
      return false;
    }

    String lowerUrl = url.toLowerCase();
    return lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://");
  }

  /**
   * 网络连接是否可用。
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Without a system ConnectivityManager the device is reported offline.
    if (connectivityManager == null) {
      return false;
    }

    NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
    return (netinfo != null && netinfo.isAvailable());
  }
}
