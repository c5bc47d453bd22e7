/*
 * Looks up a content type from a file name's extension, using the JDK's built-in file name map.
 */
package app.helper;

import java.net.URLConnection;

public class MimeUtils {
  public static String getMimeType(String file) {
    try {
      return URLConnection.getFileNameMap().getContentTypeFor(file);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
