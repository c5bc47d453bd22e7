/*
 * Builds share, invite, card and web-page URLs for islands and channels, and gathers the URL forms
 * the app accepts into one cached list. Each builder is an independent static method that fills a
 * fixed host or an AppConstants host with String.format, and several produce strings that a
 * matching get...Patterns or get...Prefixes list accepts, as buildIslandShareUrl does for the
 * island share pattern. getUrlWhiteList concatenates all eight lists once and keeps the result
 * behind a SoftReference; that cache is the only shared state. buildSocialCardUrl also reads an
 * invite code from IslandCacheManager.
 */
package com.seldetia.app.island.util;

import android.annotation.SuppressLint;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.island.control.IslandCacheManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The suppressed lint check flags String.format calls that rely on the default locale, which every
 * builder below uses.
 */
@SuppressLint("DefaultLocale")
public class DodoUrlBuilder {

    // 分享页面前缀
    public static final String sharePagePrefix = AppConstants.WEB_BASE_URL + "/p";

    // 1. 缓存 url 规则
    public static SoftReference<List<String>> cachedUrlPatterns = null;

    // 获取 url 规则
    public static List<String> getUrlWhiteList() {
        // The SoftReference lets the garbage collector drop the list under memory pressure; when
        // it is gone or was never built, the list is rebuilt from the getters below and cached
        // again.
        if (cachedUrlPatterns != null && cachedUrlPatterns.get() != null) {
            return cachedUrlPatterns.get();
        }

        // The list mixes anchored regular expressions (entries starting with ^) and literal
        // prefixes, in the order island share, invite, channel, app link, share page, POAP, social
        // card, activity.
        List<String> stringList = new ArrayList<>();
        stringList.addAll(getIslandSharePatterns());
        stringList.addAll(getInvitePrefixes());
        stringList.addAll(getChannelLinkPrefixes());
        stringList.addAll(getAppLinkPrefixes());
        stringList.addAll(getSharePagePatterns());
        stringList.addAll(getPoapPatterns());
        stringList.addAll(getSocialCardPrefixes());
        stringList.addAll(getActivityPatterns());

        cachedUrlPatterns = new SoftReference<>(stringList);

        // The cached ArrayList itself is returned, so a change a caller makes to it stays in the
        // cache until the reference is cleared.
        return stringList;
    }

    // 群邀请用户进群
    public static String buildInviteUrl(long islandId, long channelId, String invite) {
        if (StringUtils.isNotEmpty(invite)) {
            return String.format("https://site.example/i?gNo=%d&c=%d&inv=%s", islandId, channelId, invite);
        } else {
            return String.format("https://site.example/i?gNo=%d&c=%d", islandId, channelId);
        }
    }

    // 群分享(文章/圈子)
    public static String buildIslandShareUrl(long islandId, long articleId, String invite) {
        if (StringUtils.isNotEmpty(invite)) {
            return String.format("https://site.example/s/%d/%d?inv=%s", islandId, articleId, invite);
        } else {
            return String.format("https://site.example/s/%d/%d", islandId, articleId);
        }
    }

    // 分享名片
    public static String buildSocialCardUrl(long islandId, long cardId) {
        // The invite code is not a parameter here but is read from IslandCacheManager by islandId;
        // cid comes before islandId in the query, and the result begins with the
        // getSocialCardPrefixes entry.
        String invite = IslandCacheManager.getInstance().getCachedString(islandId);
        if (StringUtils.isEmpty(invite)) {
            return String.format("https://static.site.example/app/social_card.html?cid=%d&islandId=%d", cardId, islandId);
        } else {
            return String.format("https://static.site.example/app/social_card.html?cid=%d&islandId=%d&inv=%s",
                    cardId, islandId, invite);
        }
    }

    //群主页
    public static String buildShortShareUrl(long islandId) {
        return String.format("https://site.example/s/%d", islandId);
    }

    // POAP 活动专属页
    public static String buildPoapUrl(long poapId) {
        // WEB_BASE_URL becomes part of the format string itself, and poapId 7 yields WEB_BASE_URL
        // followed by /poap/7.
        return String.format(AppConstants.WEB_BASE_URL + "/poap/%d", poapId);
    }

    // 跳转到 APP
    public static String buildAppLinkUrl(long uid) {
        return String.format("https://site.example/a?id=%d", uid);
    }

    /**
     * islandId 12 gives sharePagePrefix followed by /12, a path under /p that getSharePagePatterns
     * accepts for its hosts.
     */
    public static String buildPageUrl(long islandId) {
        return String.format(sharePagePrefix + "/%d", islandId);
    }

    // 村民回归页面
    public static String buildVillagersMoveUrl(long creator, String avatar, String name) {
        String avatarUrl = "";
        try {
            // The avatar and the name are URL-encoded before going into the fragment.
            avatarUrl = URLEncoder.encode(avatar, "utf-8");
            // URLEncoder turns spaces into + and a literal + into %2B, so every + left after
            // encoding came from a space; replacing it gives %20, for example a b+c becomes
            // a%20b%2Bc, while the avatar keeps + for spaces.
            name = URLEncoder.encode(name, "utf-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, avatarUrl would stay empty.
            e.printStackTrace();
        }
        return String.format(
                "https://%s/villagers_move.html#/create?id=%d&iconUrl=%s&name=%s",
                AppConstants.H5_HOST, creator, avatarUrl, name);
    }

    /**
     * 资料卡片编辑页 url
     */
    public static String buildAnimalCardsEditUrl() {
        // The route sits after the #, so it is a URL fragment that the browser keeps on the client
        // and does not send to H5_HOST.
        String url = String.format("https://%s/circle.html#/animal_cross/cards/edit", AppConstants.H5_HOST);
        return url;
    }

    /**
     * 用户资料编辑
     */
    public static String buildUserEditUrl() {
        String url = String.format("https://%s/circle.html#/user/edit", AppConstants.H5_HOST);
        return url;
    }

    public static String buildHandbookUrl() {
        String url = String.format("https://%s/handbook.html#/", AppConstants.H5_HOST);
        return url;
    }

    /**
     * 动森资料卡
     */
    public static String buildAnimalCardsUrl() {
        String url = String.format("https://%s/handbook.html#/animal_cross/cards", AppConstants.H5_HOST);
        return url;
    }

    /**
     * 他人动森资料卡
     */
    public static String buildOtherUserCardsUrl(String otherUid) {
        // otherUid is a String and goes into the fragment through %s exactly as given, while
        // buildGenshinCardsUrl takes a long and formats it with %d.
        String url = String.format("https://%s/handbook.html#/animal_cross/cards?otherUid=%s", AppConstants.H5_HOST, otherUid);
        return url;
    }

    /**
     * 原神资料卡
     */
    public static String buildGenshinCardsUrl(long otherUid) {
        String url = String.format("https://%s/circle.html#/genshin/cards?otherUid=%d", AppConstants.H5_HOST, otherUid);
        return url;
    }

    /**
     * 等级
     */
    public static String buildLevelUrl(long islandId) {
        String url = String.format("https://%s/level.html#/?islandId=%d", AppConstants.H5_HOST, islandId);
        return url;
    }

    /**
     * 经验任务
     */
    public static String buildExpTasksUrl(long islandId, long uid) {
        // islandId 5 and uid 9 give the route /exp-tasks?islandId=5&otherUid=9 inside the fragment
        // of level.html.
        String url = String.format("https://%s/level.html#/exp-tasks?islandId=%d&otherUid=%d", AppConstants.H5_HOST, islandId, uid);
        return url;
    }

    // 2. 分享页面链接: https://xx.com/p/xx
    public static List<String> getSharePagePatterns() {
        // The path only has to start with /p, so any path under /p matches, including /poap/7 on
        // these hosts.
        return Arrays.asList(new String[]{"^https://(www\\.)?(site\\.example|web-test\\.site\\.example)/p.*"});
    }

    // 3. 活动配置页
    public static List<String> getActivityPatterns() {
        // At least one key=value pair of word characters must follow activity.html, each pair
        // starting with ?, | or & because the class [?|&] holds all three; activity.html?id=5&t=x
        // matches, bare activity.html does not.
        return Arrays.asList(new String[]{"^https://static\\.site\\.example/app(/test)?/activity\\.html([?|&]\\w+=\\w+)+"});
    }

    // 4. app_link Url
    public static List<String> getAppLinkPrefixes() {
        return Arrays.asList(new String[]{"https://link.example/a?id=",
                String.format("https://%s/a?id=", "site.example"),
                String.format("https://%s/a?id=", "web-test.site.example")});
    }

    // 5. channel Url
    public static List<String> getChannelLinkPrefixes() {
        return Arrays.asList(new String[]{"https://link.example/channel/",
                String.format("https://%s/channel/", "site.example"),
                String.format("https://%s/channel/", "web-test.site.example")});
    }

    // 6. 邀请 Url
    public static List<String> getInvitePrefixes() {
        return Arrays.asList(new String[]{"https://legacy.example/i",
                "https://link.example/i",
                String.format("https://%s/i", "site.example"),
                String.format("https://%s/i", "web-test.site.example")});
    }

    // POAP 页面
    public static List<String> getPoapPatterns() {
        // The id must be one or more digits; nothing after it is constrained because the pattern
        // has no trailing $.
        return Arrays.asList(new String[]{"^https://(www\\.)?(site\\.example|web-test\\.site\\.example)/poap/\\d+"});
    }

    // 名片地址
    public static List<String> getSocialCardPrefixes() {
        return Arrays.asList(new String[]{"https://static.site.example/app/social_card.html"});
    }

    // 群分享地址, 注意加查询: https://www.xx.com/s/xx
    public static List<String> getIslandSharePatterns() {
        // The path takes one to three numeric segments, then optionally an inv or auth parameter
        // and a second one joined by & or ?; /s/12/345?inv=ab matches, while /s/12?foo=1 matches
        // only up to /s/12 because the query part is optional.
        return Arrays.asList(new String[]{"^https://(www\\.)?(site\\.example|web-test\\.site\\.example)/s(/[0-9]+){1,3}(\\?(inv|auth)=\\w+((\\&|\\?)(inv|auth)=\\w+)?)?"});
    }

}
