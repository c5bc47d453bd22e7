/*
 * Throttles clicks with one process-wide timestamp, lastClickTime, that every method here reads
 * and overwrites, so calls through different methods affect each other. isFastClick and
 * isFastClickWithInterval stamp on every call and return true when enough time has passed.
 * isFastClickNoUpdate and isFastClickById return true when the click falls inside the window, and
 * they stamp only accepted clicks.
 */
package app.helper;

import android.util.Log;

public class FastClickUtils {
  private static long lastClickTime = 0;
  private static int lastClickId = -1;

  public static boolean isFastClick() {
    long time = System.currentTimeMillis();
    Log.e("isFastClick", (time - lastClickTime) + "");
    boolean isFastClick = (time - lastClickTime) >= 500;
    lastClickTime = time;
    return isFastClick;
  }

  /**
   * The same stamping check under the name its callers use: true means the click counts.
   */
  public static boolean isValidClick() {
    return isFastClick();
  }

  public static boolean isFastClickWithInterval(int interval) {
    long time = System.currentTimeMillis();
    Log.e("isFastClick", (time - lastClickTime) + "");
    boolean isFastClick = (time - lastClickTime) >= interval;
    lastClickTime = time;
    return isFastClick;
  }

  /**
   * 检查是否是快速点击，仅在非快速点击时更新时间
   */
  public static boolean isFastClickNoUpdate() {
    long time = System.currentTimeMillis();
    if ((time - lastClickTime) < 500) {
      return true;
    }
    lastClickTime = time;
    return false;
  }

  public static boolean isFastClickDefault() {
    return isFastClickById(-1, 500);
  }

  public static boolean isFastClickWithId(int id) {
    return isFastClickById(id, 500);
  }

  public static boolean isFastClickById(int id, long interval) {
    long time = System.currentTimeMillis();
    long lastClickTimeTemp = lastClickTime;

    boolean result;
    // A click counts as repeated only for the same id. A different id, or the first call while
    // lastClickTime is still 0, is accepted and becomes the new reference.
    if (lastClickId == id && lastClickTimeTemp > 0 && (time - lastClickTimeTemp) < interval) {
      result = true;
    } else {
      lastClickTime = time;
      lastClickId = id;
      result = false;
    }
    return result;
  }
}
