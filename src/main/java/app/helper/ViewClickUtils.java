/*
 * Debounces clicks per view by keeping the last accepted click time in the view's own tag, so
 * separate views never block each other.
 */
package app.helper;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.seldetia.app.R;

/**
 * 控件点击相关工具类。
 *
 */
public class ViewClickUtils {

  /**
   * 检测控件是否处于频繁快速点击状态。
   * <p>
   * 只要检测点击间隔时间小于1000毫秒就返回true。
   *
   * @return 控件是否处于频繁快速点击状态
   */
  public static boolean isRapidClick(@NonNull View view) {
    return isRapidClickWithin(view, 1000);
  }

  /**
   * 检测控件是否处于频繁快速点击状态。
   *
   * @param rapidDuration 频繁快速点击的时间间隔。一般设置毫秒单位数值，只要检测点击间隔时间小于该值就返回true
   * @return 控件是否处于频繁快速点击状态
   */
  public static boolean isRapidClickWithin(@NonNull View view, @IntRange(from = 0) long rapidDuration) {
    long curTime = System.currentTimeMillis();
    Object lastTimeObj = view.getTag(R.id.tag_clickTime);
    if (lastTimeObj == null) {
      view.setTag(R.id.tag_clickTime, curTime);
      return false;
    }

    // Rejected clicks keep the old stamp, so the window counts from the last accepted click. With
    // 1000 ms, clicks at 0, 600 and 1100 give false, true, false.
    boolean result = (curTime - (Long) lastTimeObj < rapidDuration);
    if (!result) {
      view.setTag(R.id.tag_clickTime, curTime);
    }
    return result;
  }
}
