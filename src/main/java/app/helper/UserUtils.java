/*
 * Helpers that turn user profile values into display text (age, region, gender, zodiac sign, icon
 * URL) and open the feedback web page for an account. They also read two flags: membership of a
 * fixed id set and the stored youth-mode switch.
 */
package app.helper;

import android.content.Context;

import app.island.config.IslandConstants;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.user.UserInfoEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

/**
 * User helper.
 */
public class UserUtils {
  public static int calculateAge(int birthYear, int monthOfYear, int dayOfMonth) {
    Calendar calendar = Calendar.getInstance();
    int yearNow = calendar.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so monthOfYear must also be zero-based for the comparison
    // below to line up.
    int monthNow = calendar.get(Calendar.MONTH);
    int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);

    int age = yearNow - birthYear;
    if (monthNow <= monthOfYear) {
      // birthday not reached yet this year
      if (monthNow != monthOfYear || dayOfMonthNow < dayOfMonth) {
        // Example: with yearNow - birthYear = 30, the same month, dayOfMonthNow 5 and dayOfMonth
        // 9, the result is 29. A later birthday month also decrements, and a negative result is
        // clamped to 0.
        age--;
      }
    }
    return Math.max(0, age);
  }

  public static String getAuthIconUrl(int authType) {
    return String.format("https://ma-res.example/animal_crossing_mp/passport/icon_auth_%d.png", authType);
  }

  /**
   * Get address text, if address is secret. "保密".
   */
  public static String getAddressText(UserInfoEntity userInfo) {
    if (userInfo.isAddressSecret()) {
      return "保密";
    } else {
      return formatRegion(userInfo.province, userInfo.city);
    }
  }

  public static String formatRegion(String province, String city) {
    if (StringUtils.isEmpty(province) && StringUtils.isEmpty(city)) {
      return "";
    }

    // Names that are equal ignoring case collapse to the province alone, so "Beijing"/"beijing"
    // gives "Beijing". If only one side is present, trim removes the separating space.
    if (province != null && province.equalsIgnoreCase(city)) {
      return province;
    }

    return String.format("%s %s", StringUtils.nullToEmpty(province), StringUtils.nullToEmpty(city)).trim();
  }

  /**
   * Get gender text by gender value.
   */
  public static String getGenderText(Context context, int gender) {
    // Any value other than 1, 0 or -1 yields an empty string.
    switch (gender) {
      case 1:
        return context.getString(R.string.text_male);
      case 0:
        return context.getString(R.string.text_female);
      case -1:
        return context.getString(R.string.text_secret);
      default:
        return "";
    }
  }

  public static void openFeedback(Context context, Account account) {
    String nickName = account.getShowNickName();
    String avatarUrl = "";
    try {
      // Both values are URL-encoded before going into the query string. If encoding fails,
      // whichever value was not yet encoded keeps its earlier value: the raw nickname or an empty
      // avatar.
      avatarUrl = URLEncoder.encode(account.getShowAvatarUrl(), "UTF-8");
      nickName = URLEncoder.encode(StringUtils.nullToEmpty(nickName), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // The account number is passed as the openid parameter.
    String openId = String.valueOf(account.getDNo());
    String url = String.format(
        "https://support.qq.com/product/YOUR_PRODUCT_ID?nickname=%s&avatar=%s&openid=%s",
        nickName, avatarUrl, openId);

    AppNavigator.getInstance().gotoWebPageByUrl(context, "帮助与反馈", url);
  }

  public static boolean isInWhitelist(long dNo) {
    return IslandConstants.sampleIds.contains(dNo);
  }

  public static boolean isYouthModeOn() {
    // Reads the stored youth-mode flag, which is false when never set.
    return MmkvStore.getBoolean("youth_mode_open", false);
  }

  public static String getZodiacSign(int month, int day) {
    String zodiacSign = "";

    // Each case switches sign at the given day, so month 3 day 20 is 双鱼座 and day 21 is 白羊座. A
    // month outside 1 to 12 leaves the empty string.
    switch (month) {
      case 1:
        zodiacSign = day < 21 ? "摩羯座" : "水瓶座";
        break;
      case 2:
        zodiacSign = day < 20 ? "水瓶座" : "双鱼座";
        break;
      case 3:
        zodiacSign = day < 21 ? "双鱼座" : "白羊座";
        break;
      case 4:
        zodiacSign = day < 21 ? "白羊座" : "金牛座";
        break;
      case 5:
        zodiacSign = day < 22 ? "金牛座" : "双子座";
        break;
      case 6:
        zodiacSign = day < 22 ? "双子座" : "巨蟹座";
        break;
      case 7:
        zodiacSign = day < 23 ? "巨蟹座" : "狮子座";
        break;
      case 8:
        zodiacSign = day < 24 ? "狮子座" : "处女座";
        break;
      case 9:
        zodiacSign = day < 24 ? "处女座" : "天秤座";
        break;
      case 10:
        zodiacSign = day < 24 ? "天秤座" : "天蝎座";
        break;
      case 11:
        zodiacSign = day < 23 ? "天蝎座" : "射手座";
        break;
      case 12:
        zodiacSign = day < 22 ? "射手座" : "摩羯座";
        break;
    }

    return zodiacSign;
  }
}
