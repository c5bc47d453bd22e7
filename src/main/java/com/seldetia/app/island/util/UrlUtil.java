/*
 * Pulls URLs out of free text and classifies bare site hosts. extractHttpUrl cuts from the first
 * http to the next space, findFirstUrl tries a scheme pattern and then a www/ftp pattern, and
 * addHttpsPrefix completes the two bare site hosts that findFirstUrl returns unchanged.
 * isUnsupportedDomain treats those same two hosts as a special case.
 */
package com.seldetia.app.island.util;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class UrlUtil {

    /**
     * 提取文本中 http/https 后面的第一个连续无空格字符串
     *
     * @param content 原始文本
     * @return 符合条件的字符串，没有找到返回原始文本
     */
    public static String extractHttpUrl(String content) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }

        int httpIndex = content.indexOf("http");
        if (httpIndex < 0) {
            return content;
        }

        try {
            String sub = content.substring(httpIndex);

            // 找到第一个空格位置
            String[] parts = sub.split(" ");

            // Only the space character ends the URL; a tab or newline stays inside parts[0].
            content = parts[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String findFirstUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        if (text.equals("site.example")) {
            return "site.example";
        }

        if (text.equals("www.site.example")) {
            return "www.site.example";
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // url_1 匹配带协议头的Url
        Pattern url_1 = Pattern.compile("(^|[\\s>])([\\w]+?://[\\w\\\\x80-\\\\xff\\#$%&~/.\\-;:=,?@\\[\\]+]*)");
        Matcher matcher = url_1.matcher(spannableString);

        while (matcher.find()) {
            if (!TextUtils.isEmpty(matcher.group(2))) {
                return matcher.group(2);
            }
        }

        // url_3 匹配Url格式为    www. | ftp.    为开头的url
        Pattern url_3 = Pattern.compile("(^|[\\s>])((www|ftp)\\.[\\w\\\\x80-\\\\xff\\#$%&~/.\\-;:=,?@\\[\\]+]*)");
        matcher.reset();
        matcher = url_3.matcher(spannableString);
        while (matcher.find()) {
            if (!TextUtils.isEmpty(matcher.group(2))) {
                return matcher.group(2);
            }
        }
        // An empty string, not null, means no URL was found, the same as for empty input.
        return "";
    }

    public static String addHttpsPrefix(String text) {
        if ("site.example".equals(text)) {
            text = "https://www." + text;
        } else if ("www.site.example".equals(text)) {
            return "https://" + text;
        }
        return text;
    }

    /**
     * 判断是否为不支持跳转的域名
     */
    public static boolean isUnsupportedDomain(String url) {
        // url must not be null, since equals is called on it; the two bare hosts return true
        // before the Chinese-character check runs.
        if (url.equals("site.example")) {
            return true;
        }

        if (url.equals("www.site.example")) {
            return true;
        }

        boolean valid1 = !app.helper.StringUtils.INSTANCE.containsChinese(url);
        // For any other URL the result is true exactly when containsChinese reports false.
        return valid1;
    }

    public static boolean isTypeTwoOrThree(int type) {
        switch (type) {
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    public static boolean isTypeFour(int type) {
        return type == 4;
    }
}
