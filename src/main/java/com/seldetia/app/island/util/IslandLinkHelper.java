/*
 * Routes island, channel, post, gadget and invite links: a tapped link opens the matching screen,
 * and a link found in a message becomes a share quote. handleLink lower-cases the link for
 * matching and passes it, with a www-less copy, to handleDeepLinks, which tries the DodoUrlBuilder
 * pattern families in a fixed order and falls back to a web page. parseDeepLink matches message
 * links against some of the same families but hands island lookups to the quote callbacks, which
 * post ShareEvents. Join flows run through the package's join callbacks, which call back into
 * handleMemberChannel or handleNonMemberChannel. The rest are date, path, text and resource
 * helpers.
 */
package com.seldetia.app.island.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.api.WebLinkStatistics;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGadgetConfigEntity;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity;
import com.seldetia.app.island.ui.helper.ValueCallback;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.util.ext.ExtensionsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.SPUtils;

import app.image.BitmapUtils;
import app.helper.ViewUtils;
import image.ImageLoader;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import share.MessageSender;
import share.ShareEvent;
import app.storage.Storage;
import toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 超级群和频道的deeplink管理
 */

public class IslandLinkHelper {

    /**
     * Shared log tag, also read by the package's callback classes; with the simple class name it
     * reads [IslandLinkHelper].
     */
    static final String TAG = "[" + IslandLinkHelper.class.getSimpleName() + "]";


    /**
     * One options object is shared by every loadImage call; the static block below configures it
     * once at class load, before any call can use it.
     */
    private static RequestOptions glideOptions = new RequestOptions();

    static {
        // The same drawable serves as both placeholder and error image, and
        // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk rather
        // than the source data.
        glideOptions.placeholder(R.drawable.island_image_placeholder).error(R.drawable.island_image_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }


    /**
     * 处理超级群内部跳转链接,即关闭当前界面,打开新的Activity
     *
     * @param context   Context对象
     * @param link
     * @param fromShare 　是否分享出去的链接
     */
    public static void handleLink(@NonNull Activity context, String link, boolean fromShare, IslandChannelEntity channel) {
        // An empty or null link does nothing, not even the share report.
        if (StringUtils.isEmpty(link)) return;
        link = UrlUtil.addHttpsPrefix(link);
        // The original casing stays in link for later query parsing; the lower-cased copy is used
        // only for matching and reporting.
        String islandLink = link.toLowerCase();
        if (fromShare) {
            //上报分享链接
            WebLinkStatistics.INSTANCE.reportWebLink(context, islandLink);
        }
        if (islandLink.startsWith("http")) {
            final String configUrl = islandLink.contains("www.") ? islandLink.replaceFirst("www.", "") : "";
            handleDeepLinks(context, channel, link, islandLink, configUrl);

        } else {
            // Non-http links go to DeepLinkRouter with the flag false. A false return means no
            // route accepted the link, so only a toast is shown.
            boolean ret = DeepLinkRouter.getInstance().openUrlStringWithFlag(context, link, false);
            if (!ret) {
                ExtensionsKt.showToast(R.string.is_channel_prompt_link_unavailable);
            }
        }
    }


    /**
     * 外部是否可以调用处理，即外面检测如果可以处理，不需要显示H5界面
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean canHandleLink(Activity context, String url) {
        if (StringUtils.isEmpty(url)) return false;
        String link = UrlUtil.addHttpsPrefix(url);
        String _link = link.toLowerCase();
        if (_link.startsWith("http")) {
            final String configUrl = _link.contains("www.") ? _link.replaceFirst("www.", "") : "";
            // For http links this only checks the two candidates against the URL whitelist;
            // nothing is opened.
            return matchesGroupActivityLink(_link, configUrl);
        } else {
            // Non-http links go to DeepLinkRouter with the flag true, and its return value is the
            // answer.
            boolean ret = DeepLinkRouter.getInstance().openUrlStringWithFlag(context, link, true);
            return ret;
        }
    }

    private static boolean isSpecialLink(String url) {
        // Reads a JSON array of string prefixes stored under app_special_link. A missing or empty
        // value means no link is special.
        String json = MmkvStore.getString("app_special_link", null);
        if (StringUtils.isEmpty(json)) {
            return false;
        }

        try {
            Gson gson = new Gson();
            // A stored JSON null gives a null list; the exception from calling isEmpty on it lands
            // in the catch below, as does malformed JSON, so both yield false.
            List<String> list = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (list.isEmpty()) {
                return false;
            }
            for (String v : list) {
                // This is a plain, case-sensitive prefix test. Links from handleLink arrive
                // lower-cased, so a stored prefix containing capitals never matches them.
                if (url.startsWith(v)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ;
        }
        return false;
    }

    private static boolean isSameYear(Date date) {
        Date curDate = new Date();
        final Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(curDate);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Compares calendar years in the device's default time zone, as do the two day checks
        // below.
        return calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR);
    }

    //判断是否是今天
    private static boolean isSameDay(Date date) {
        Date curDate = new Date();
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(curDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Year, month and day of month must all equal the current date's.
        return calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == curCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == curCalendar.get(Calendar.DAY_OF_MONTH);
    }

    //判断是否是昨天
    private static boolean isYesterday(Date date) {
        Date curDate = new Date();
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(curDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //后一天是今天即为昨天，跨月时同样适用
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // Comparing year and day of year after adding one day also handles year ends: the last day
        // of a year becomes day 1 of the next year, which matches today on the first of January.
        return calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == curCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 跳转频道详情
     *
     * @param activity  　ContextActivity
     * @param channelId 　频道ID，可以为null
     * @param gNo       　超级群号
     * @param inviteCode 邀请码
     */
    private static void joinIslandByInvite(Activity activity, Long channelId, long gNo, String inviteCode) {
        // A non-positive island number does nothing at all, with no toast and no task update.
        if (gNo > 0) {
            //是否已进入，如果是直接提示
            if (activity instanceof IslandCacheManager.IdentifiableActivity && channelId != null && channelId.equals(((IslandCacheManager.IdentifiableActivity) activity).getActivityId())) {
                // This toast needs a non-null channel id equal to the current screen's activity
                // id; a null channelId always goes on to loading.
                ToastUtils2.show(R.string.is_channel_tips_same_channel);
                return;
            }

            ResultCallback<IslandResultEntity> resultCallback = new JoinIslandCallback(activity, channelId, inviteCode);

            // loadIsland is keyed by island number. JoinIslandCallback then chooses between a
            // channel lookup, the dismissed-island exit and opening the island.
            IslandLogic.getInstance().loadIsland(gNo, resultCallback);
        }
    }


    //加入超级群
    private static void joinIslandByInviteWithTask(Activity activity, Long channelId, long islandId, String inviteCode) {
        // Works like joinIslandByInvite, but the id goes to getIslandInfo, and the same-channel
        // case also clears the task stack and ends the island task before the toast.
        if (islandId > 0) {
            //是否已进入，如果是直接提示
            if (activity instanceof IslandCacheManager.IdentifiableActivity && channelId != null && channelId.equals(((IslandCacheManager.IdentifiableActivity) activity).getActivityId())) {

                ClientApiTaskStackManager.INSTANCE.clearAllTasks();
                ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");

                ToastUtils2.show(R.string.is_channel_tips_same_channel);
                return;
            }

            ResultCallback<IslandResultEntity> resultCallback = new JoinIslandSimpleCallback(activity, channelId, inviteCode);

            // JoinIslandSimpleCallback continues from here; its channel branch ends in
            // handleNonMemberChannel.
            IslandLogic.getInstance().getIslandInfo(islandId, resultCallback);
        }
    }


    /**
     * 跳转帖子详情
     *
     * @param activity    　ContextActivity
     * @param bussinessId 　帖子ID
     * @param jumpType    　跳转类型
     */
    private static void openPostDetail(Activity activity, Long bussinessId, int jumpType) {
        if (activity instanceof IsPostDetailV2Activity) {
            IsPostDetailV2Activity targetActivity = (IsPostDetailV2Activity) activity;

            // The current post screen is compared through getChannelId(). An equal id only shows
            // the same-post toast instead of opening the post again.
            if (targetActivity.getChannelId() != bussinessId.longValue()) {
                AppNavigator.getInstance().gotoIsPostDetailWithJumpType(activity, bussinessId, true, false, false, jumpType);
            } else {
                ToastUtils2.show(R.string.is_post_tips_same_post);
            }
        } else {
            AppNavigator.getInstance().gotoIsPostDetailWithJumpType(activity, bussinessId, true, false, false, jumpType);
        }
    }

    /**
     * 结束当前界面并发送超级群事件
     *
     * @param activity 　ContextActivity
     * @param result   　超级群信息
     */
    private static void finishAndOpenIsland(Activity activity, IslandResultEntity result, Boolean b) {
        // Runs only when the callback reports true; the current screen then finishes before the
        // island events are posted. False leaves everything as it is.
        if (b) {
            activity.finish();
            ViewUtils.postIslandEvents(activity, result.island);
        }
    }

    public static String matchPrefix(String data, List<String> patterns) {
        for (String pattern : patterns) {
            // Patterns are tried in list order, and the first hit is returned. A pattern starting
            // with ^ is a regex that must match the whole string, because String.matches anchors
            // both ends: ^a.*f matches abcdef, but ^a.c does not. Any other pattern is a plain
            // prefix, so abc matches abcdef.
            if (pattern.startsWith("^")) {  //正则表达式
                if (data.matches(pattern)) {
                    return pattern;
                }
            } else {  //普通链接
                if (data.startsWith(pattern)) {
                    return pattern;
                }
            }
        }

        // Null means no pattern matched; the callers in this class only test the result against
        // null.
        return null;
    }


    /**
     * 解析消息中的链接
     *
     * @param msgId  　原始IMmsgId
     * @param fromId 　原始mid
     * @param url    　url
     */
    public static void parseDeepLink(
            long msgId,
            long fromId,
            String url) {

        if (StringUtils.isEmpty(url)) return;

        // Matching uses the lower-cased copy, while query and path values are read from the
        // original url.
        String islandLink = url.toLowerCase();

        // Invite links are tried first. A positive id parameter wins over gNo, and c supplies the
        // channel in both cases.
        String link = IslandLinkHelper.matchPrefix(islandLink, DodoUrlBuilder.getInvitePrefixes());
        if (link != null) {
            Uri uri = Uri.parse(url);
            String cs2 = uri.getQueryParameter("id");
            long islandId = NumberParser.parseLong(cs2);
            String cs3 = uri.getQueryParameter("c");
            long channelId = NumberParser.parseLong(cs3);
            // With a positive id, the island is fetched by id and IslandInviteCallback builds the
            // quote. Otherwise handleGNoLink runs, even when gNo is not positive.
            if (islandId > 0) {
                handleIslandIdLink(url, islandId, channelId, msgId, fromId);
            } else {
                String cs = uri.getQueryParameter("gNo");
                long gNo = NumberParser.parseLong(cs);
                String cs4 = uri.getQueryParameter("c");
                long channelId2 = NumberParser.parseLong(cs4);
                handleGNoLink(url, gNo, channelId2, msgId, fromId);
            }
        } else if (matchPrefix(islandLink, DodoUrlBuilder.getIslandSharePatterns()) != null) {
            Uri uri = Uri.parse(url);
            List<String> segments = uri.getPathSegments();

            if (segments != null && !segments.isEmpty()) {
                // Path segments are counted after the host. A path /g/123 gives two segments, and
                // 123 is used as a gNo for an island quote; /g/123/456 gives three, read as island
                // id and channel id. Any other count posts nothing and shows no web page.
                if (segments.size() == 2) {
                    String cs1 = segments.get(1);
                    long gNo = NumberParser.parseLong(cs1);
                    shareIslandInvite(url, gNo, msgId, fromId);
                }
                if (segments.size() == 3) {
                    String cs1 = segments.get(1);
                    long islandId = NumberParser.parseLong(cs1);
                    String cs3 = segments.get(2);
                    long channelId = NumberParser.parseLong(cs3);
                    handleIslandIdLink(url, islandId, channelId, msgId, fromId);
                }
            }

        } else if (matchPrefix(islandLink, DodoUrlBuilder.getSharePagePatterns()) != null) {
            Uri uri = Uri.parse(url);
            List<String> segments = uri.getPathSegments();

            if (segments != null && !segments.isEmpty()) {
                if (segments.size() == 2) {
                    String cs1 = segments.get(1);
                    long articleId = NumberParser.parseLong(cs1);
                    // A two-segment share-page path carries the post id in segment 1; the post is
                    // fetched and turned into a quote.
                    IsPostLogic.getInstance().getPostDetail(articleId, new ResultCallback<IsPostDetailEntity>() {
                        @Override
                        public void onFinish(IsPostDetailEntity result) {

                            HtmlSnsQuote quote;
                            // A post with an article becomes a quote that links back to the
                            // original url; it is cached under that url and then posted. A missing
                            // article falls back to the web page, as does an error below.
                            if (result != null && result.article != null) {
                                IsPostPublicEntity article = result.article;
                                quote = HtmlSnsQuote.instOfJump(article.articleTitle, url, article.getAvatarUrl(), 0);
                                MessageSender.getInstance().cacheQuote(url, quote);
                                EventBus.getDefault().post(new ShareEvent(msgId, fromId, quote));
                            } else {
                                //显示H5页面
                                MessageSender.getInstance().showWebPage(msgId, fromId, url);

                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            //显示H5页面
                            MessageSender.getInstance().showWebPage(msgId, fromId, url);
                        }
                    });

                }
            }
        } else {
            //显示H5页面
            MessageSender.getInstance().showWebPage(msgId, fromId, url);
        }

    }

    private static void shareIslandInvite(String url, long gNo, long msgId, long fromId) {
        // A non-positive gNo posts nothing. Unlike IslandInviteCallback, the quote link is built
        // from the gNo passed in rather than the loaded island's id, and the quote is cached
        // before the event is posted.
        if (gNo > 0) {

            IslandLogic.getInstance().getIslandInfo(gNo, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {

                    IslandEntity islandEntity = result.island;
                    if (islandEntity != null) {
                        String replaceLink =
                                DeepLinkRouter.buildIslandUrl(gNo);
                        String title = "邀请你加入超级群：" + StringUtils.nullToEmpty(islandEntity.getShowTitle(AuthManager.getLoginedUserUid(MyApplication.getAppContext())));

                        com.seldetia.app.data.entity.html.HtmlSnsQuote quote = HtmlSnsQuote.instOfJump(
                                title,
                                replaceLink,
                                islandEntity.getShowCoverUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())), 0);

                        // The cover URL is resolved a second time just for this log line.
                        Logger.info("getShowCoverUrl :" + islandEntity.getShowCoverUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())) + " title:" + title);

                        //发送内部分享事件
                        MessageSender.getInstance().cacheQuote(url, quote);
                        EventBus.getDefault().post(new ShareEvent(msgId, fromId, quote));
                    }
                }

                // Errors are dropped, with no quote and no web page fallback.
                @Override
                public void onError(int code, String error) {
                }
            });
        }
    }

    /**
     * 给图片添加水印并保存
     *
     * @param context
     * @param localThumPath
     * @param watermark
     * @return
     */
    @Nullable
    public static String compressImageToFile(@NonNull Context context,
                                             @NonNull String localThumPath,
                                             String watermark) {
        // Animated images come back unchanged and without a watermark; BitmapFactory would decode
        // only a single frame of them.
        if (BitmapUtils.isAnimated(localThumPath)) {
            return localThumPath;
        }

        Bitmap bitmap = null;
        Bitmap watermarkBitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(localThumPath);
            // An undecodable file yields null; the finally block still runs but has nothing to
            // recycle.
            if (bitmap == null) {
                return null;
            }

            //水印文字相对于375像素屏幕的比例
            final float widthRatio = bitmap.getWidth() / 375.0f;
            //水印文字的大小, 最小6像素
            int textSize = Math.max(12 / 2, (int) (12 * widthRatio));

            //水印外间距 最小为4像素
            final int padding = Math.max(8 / 2, (int) (8 * widthRatio));

            // Text size and padding scale with width / 375, with floors of 6 and 4. A 1080 px wide
            // image gives ratio 2.88, text size 34 and padding 23; a 100 px image gets the floors.
            int textColor = Color.WHITE;

            // The watermark scale equals the width ratio, so a 750 px wide image is drawn at scale
            // 2.
            float scale = widthRatio * 1.0f;

            watermarkBitmap = BitmapUtils.addTextWatermark(bitmap, watermark, textSize, textColor, padding, padding, scale);

            // The finally block recycles both bitmaps only after saveBitmap has returned, so both
            // are still valid while it runs.
            final String targetPath = Storage.saveBitmap(watermarkBitmap);

            return targetPath;

        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (watermarkBitmap != null) {
                watermarkBitmap.recycle();
            }
        }
    }


    private static boolean matchesGroupActivityLink(String... listUrl) {
        for (String link : listUrl) {
            // An empty entry ends the scan with false rather than being skipped as in
            // handleDeepLinks, so entries after it are not checked.
            if (StringUtils.isEmpty(link)) return false;

            // A whitelist match on any checked entry is enough.
            if (matchPrefix(link, DodoUrlBuilder.getUrlWhiteList()) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加用户信息
     *
     * @param context
     * @return
     */
    public static String appendUserParams(Context context, String url) {
        // Picks ? or & depending on whether the url already has a query; the values are appended
        // as they are. Example: a bare path p becomes p?uid=<uid>&token=<token>&clientType=2.
        if (!url.contains("?")) {
            return url + "?uid=" + AuthManager.getLoginedUserUid(context)
                    + "&token=" + AuthManager.getToken(context)
                    + "&clientType=" + 2;
        } else {
            return url + "&uid=" + AuthManager.getLoginedUserUid(context)
                    + "&token=" + AuthManager.getToken(context)
                    + "&clientType=" + 2;
        }
    }


    @SuppressLint("CheckResult")
    public static final void loadImage(
            String pathOrUrl,
            ImageView targetImageView) {
        // Loads through the application context with the shared glideOptions, so every image gets
        // the same placeholder, error image and disk cache rule.
        ImageLoader.loadWithOptions(
                MyApplication.getAppContext(), pathOrUrl, targetImageView, glideOptions);

    }


    public static String getJoinApplyText(Context context, IslandJoinApplyEntity entity) {

        // A null context falls back to the application context; entity is read directly and must
        // not be null.
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Status 1, 2 and -1 each format their own string with the applicant's nickName. Any other
        // status, 0 included, returns a generic string without a name.
        if (entity.status == 1) {
            return context.getString(R.string.is_msg_tips_notify_join_apply, entity.nickName);
        } else if (entity.status == 2) {
            return context.getString(R.string.is_msg_tips_notify_join_apply_agree, entity.nickName);
        } else if (entity.status == -1) {
            return context.getString(R.string.is_msg_tips_notify_join_apply_refuse, entity.nickName);
        } else {
            return context.getString(R.string.is_tips_notify_join_apply_unknown);
        }
    }

    @DrawableRes
    public static final Integer getChannelIconRes(int channelType) {
        // Types 2, 4, 6 and 5 get their own icons; every other value, including 1 and 3, gets the
        // text icon.
        if (channelType == 2) {//语音频道
            return R.drawable.ic_channel_voice;
        } else if (channelType == 4) {
            return R.drawable.ic_channel_post;
        } else if (channelType == 6) {
            return R.drawable.ic_channel_gadget;
        } else if (channelType == 5) {
            return R.drawable.ic_channel_link;
        }
        return R.drawable.ic_channel_text;
    }

    private static void handleGNoLink(String url, long gNo, long channelId, long msgId, long fromId) {
        // The constructor takes (channelId, url, fromId, toId), so msgId fills fromId and fromId
        // fills toId. This matches the order in which ShareEvent receives them elsewhere in this
        // class.
        ResultCallback<IslandResultEntity> resultCallback = new IslandQuoteCallback(channelId, url, msgId, fromId);
        // loadIsland is called even for a non-positive gNo; there is no guard on this path.
        IslandLogic.getInstance().loadIsland(gNo, resultCallback);
    }


    public static String getRankIconUrl(int lv) {
        // The design id is fixed at 2, and the level becomes the skin id, so level 5 gives a URL
        // ending in Skin/2/lv5.png.
        return buildRankSkinUrl(2, lv);
    }

    /**
     * @param expDesignId
     * @param expSkinId
     * @return
     */
    public static String buildRankSkinUrl(int expDesignId, int expSkinId) {
        // Both ids go straight into the %d slots with no range check, so 0 gives lv0.png.
        String avatarPath = String.format("https://static.example/res/Exp/Rank/Skin/%d/lv%d.png", expDesignId, expSkinId);
        return avatarPath;
    }


    /**
     * LinkedHashMap keeps insertion order, so iteration yields -1, 1, 2, 0 in that order; the
     * capacity of 4 matches the four entries.
     */
    public static Map<Integer, String> notifyOptions = new LinkedHashMap<Integer, String>(4);

    static {
        // Keys are notify levels: -1 follows the group setting, 1 notifies on every message, 2
        // only on @-mentions, and 0 never.
        notifyOptions.put(-1, "跟随群设置");
        notifyOptions.put(1, "所有消息都通知");
        notifyOptions.put(2, "仅被@时通知");
        notifyOptions.put(0, "从不通知");
    }

    public static String getNotifyText(int notify) {

        // Keys outside the map return an empty string rather than null.
        return StringUtils.nullToEmpty(notifyOptions.get(notify));
    }

    public static final String getQrCodePath(long islandId) {
        // Creates <island dir>/qr on demand and ignores the mkdirs result. Only the path is built;
        // the PNG itself is not written here. Island 42 gives .../qr/island_qr_42.png.
        File qrDir = new File(Storage.getIslandDir(), "qr");
        if (!qrDir.exists()) {
            qrDir.mkdirs();
        }

        final String fileName = String.format("island_qr_%d.png", islandId);
        String path = new File(qrDir, fileName).getAbsolutePath();
        return path;
    }

    /**
     * monthDayTimeFormat and otherDayTimeFormat use the same pattern: the first serves other years
     * in short form, the second other days of the current year.
     */
    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat yesterdayTimeFormat = new SimpleDateFormat("昨天 HH:mm");
    private static final SimpleDateFormat todayTimeFormat = new SimpleDateFormat("今天 HH:mm");
    private static final SimpleDateFormat otherDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    public static String formatDateTime(Long time) {
        // Long form: a date outside the current year shows its year.
        return formatDateTime(time, false);
    }

    public static String formatDateTime(Long time, boolean shortFormat) {
        // Null and 0 both give an empty string.
        if (time == null || 0 == time)
            return "";

        String formatStr = "";

        Date date = new Date(time);

        // The year (or yesterday, which may fall in the previous year) is checked first, then
        // today, then yesterday. Any other date in this year shows month and day without the year.
        if (isSameYear(date) || isYesterday(date)) {
            if (isSameDay(date)) {  //今天
                formatStr = todayTimeFormat.format(date);
            } else if (isYesterday(date)) { //昨天
                formatStr = yesterdayTimeFormat.format(date);
            } else { //同一年的其他日期
                formatStr = otherDayTimeFormat.format(date);
            }
        } else { //不同年份
            // shortFormat only matters for dates outside the current year that are not yesterday;
            // true drops the year.
            if (shortFormat) {
                formatStr = monthDayTimeFormat.format(date);
            } else {
                formatStr = fullTimeFormat.format(date);
            }
        }

        return formatStr;
    }

    public static String appendQuery(String url, Uri uri) {
        // The encoded query is used so escaped characters are copied without being decoded. With
        // query x=1: a gives a?x=1, a? gives a?x=1, and a?b=2 gives a?b=2&x=1. An empty or missing
        // query returns url unchanged.
        String query = uri.getEncodedQuery();
        if (StringUtils.isEmpty(query)) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) { //原始有?参数的
            if (url.endsWith("?")) { //如果以?结尾
                builder.append(query);//直接追加
            } else { //不以?结尾，表示用户的链接包含有参数
                builder.append("&");
                builder.append(query);
            }
        } else {
            builder.append("?");
            builder.append(query);
        }

        return builder.toString();
    }

    /**
     * 进入超级群任务中心
     *
     * @param context Context对象
     */
    public static void openIslandChat(Context context, long islandId, long channelId) {
        // A non-positive island id or a null context does nothing; channelId is passed on to the
        // URL builder without a check.
        if (islandId <= 0 || context == null) return;

        String expTaskUrl = DodoUrlBuilder.buildExpTasksUrl(islandId, channelId);

        AppNavigator.getInstance().gotoIsWebGadgetWithFlags(context, expTaskUrl, true);
    }

    /**
     * 跳转频道内容
     *
     * @param context 　ContextActivity
     * @param url     　频道链接
     */
    private static void handleChannelLink(Activity context, String url) {
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        // Segments after the host are read by position: index 1 is the island, 2 the channel and 3
        // the topic, and missing ones become 0. For a path /c/10/20 the channel is 20 and the
        // topic 0.
        final long islandId = segments.size() > 1 ? NumberParser.parseLong(segments.get(1)) : 0L;
        final long channelId = segments.size() > 2 ? NumberParser.parseLong(segments.get(2)) : 0L;
        final long topicId = segments.size() > 3 ? NumberParser.parseLong(segments.get(3)) : 0L;

        // A topic id wins over a channel id, and when both are 0 nothing happens. The topic path
        // ends the island task stack first, then opens the post unless the current post screen's
        // getChannelId() already equals the topic.
        if (topicId != 0) {
            ClientApiTaskStackManager.INSTANCE.clearAllTasks();
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(context, "island");

            if (context instanceof IsPostDetailV2Activity) {
                IsPostDetailV2Activity targetActivity = (IsPostDetailV2Activity) context;

                if (targetActivity.getChannelId() != topicId) {
                    AppNavigator.getInstance().gotoIsPostDetail(context, topicId, true, false, false);
                } else {
                    ToastUtils2.show(R.string.is_post_tips_same_post);
                }
            } else {
                AppNavigator.getInstance().gotoIsPostDetail(context, topicId, true, false, false);
            }
        } else if (channelId != 0) {

            //设置最后一个名字为channel
            ClientApiTaskStackManager.INSTANCE.renameCurrentTask("channel");

            //是否已进入，如果是直接提示
            if (context instanceof IslandCacheManager.IdentifiableActivity) {
                // The channel opens unless the current identifiable screen already shows it, in
                // which case only a toast appears.
                if (((IslandCacheManager.IdentifiableActivity) context).getActivityId() != channelId) {
                    AppNavigator.getInstance().gotoIsChannel(context, channelId);
                } else {
                    ToastUtils2.show(R.string.is_channel_tips_same_channel);
                }
            } else {
                AppNavigator.getInstance().gotoIsChannel(context, channelId);
            }
        }
    }

    public static void openGadget(Activity context, int gadgetId, Uri jumpUri) {
        // A gadget id of 0 or less, or a null jump uri, does nothing.
        if (gadgetId <= 0 || jumpUri == null) return;
        com.seldetia.app.common.util.Logger.INSTANCE.debugTagged("baize_gadget", "id:" + gadgetId + " jumpUri:" + jumpUri);

        //获取gadget配置
        IslandCacheManager.getInstance().getGadgetConfigAsync(gadgetId, new ResultCallback<IslandGadgetConfigEntity>() {
            @Override
            public void onFinish(IslandGadgetConfigEntity result) {
                // A null config and any load error are ignored, and nothing is opened.
                if (result != null) {
                    String webUrl = appendQuery(result.url, jumpUri);
                    com.seldetia.app.common.util.Logger.INSTANCE.debugTagged("baize_gadget", "result gadgetUrl:" + result.url + " final webUrl:" + webUrl);
                    if (StringUtils.isNotEmpty(webUrl)) {  //gadget配置拉到
                        AppNavigator.getInstance().gotoIsWebGadget(context, webUrl);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
    }

    /**
     * Called from JoinChannelCallback after the channel was fetched and no subscribe tip is
     * needed. islandResult.island is non-null here, because JoinIslandCallback only fetches the
     * channel when the island exists.
     */
    static void handleMemberChannel(IslandResultEntity islandResult, @NonNull IslandChannelResultEntity channelResult,
                                    long islandId, Activity activity, Long channelId, String inviteCode) {
        // Members go straight to the channel. For non-members, the invite code is first stored
        // under the island id. Inside an island screen, an open island resets the isMember flag,
        // reposts the island events and opens the channel, while a closed island ends the task
        // stack with a toast. Outside an island screen, the island home opens on that channel.
        if (islandResult.isMember) { //用户在群里，跳转频道
            ClientApiTaskStackManager.INSTANCE.renameCurrentTask("channel");
            //直接打开
            AppNavigator.getInstance().gotoChannelByResult(activity, channelResult, false, true, channelId, 0L);

        } else {
            //存储本群的邀请码
            if (StringUtils.isNotEmpty(inviteCode)) {
                DeepLinkRouter.getInstance().putInviteCode(String.valueOf(islandId), inviteCode);
            }

            if (activity instanceof IslandHomeActivity) { //已打开了超级群

                if (islandResult.island.isOpen()) { //群为公开

                    // The SPUtils key is isMember followed by the island id, for example
                    // isMember42, and is set to false before the island events are posted.
                    SPUtils.getInstance().put(String.format("isMember%d", islandResult.island.id), false);
                    ViewUtils.postIslandEvents(activity, islandResult.island);

                    //没有加入群聊
                    //跳转频道
                    ClientApiTaskStackManager.INSTANCE.renameCurrentTask("channel");
                    AppNavigator.getInstance().gotoIsChannel(activity, channelId);
                } else {
                    //结束当前Activity并继续执行下一个新的Activity
                    ClientApiTaskStackManager.INSTANCE.clearAllTasks();
                    ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
                    ToastUtils2.show("非成员不能浏览，请先加入");
                }

            } else { //没有打开超级群

                //打开超级群
                AppNavigator.getInstance().gotoIslandHomeWithChannel(activity, islandResult.island.id, channelId);
            }
        }
    }

    /**
     * Called from JoinChannelSimpleCallback. It branches like handleMemberChannel but stores no
     * invite code. For an open island inside an island screen it defers to
     * fetchAndGotoChannelForDeeplink, whose Boolean result finishes the screen and reposts the
     * island events only when true.
     */
    static void handleNonMemberChannel(IslandResultEntity islandResult, @NonNull IslandChannelResultEntity channelResult, Activity activity, Long channelId) {
        if (islandResult.isMember) { //用户在群里，跳转频道
            //设置最后一个名字为channel
            ClientApiTaskStackManager.INSTANCE.renameCurrentTask("channel");
            AppNavigator.getInstance().gotoChannelByResult(activity, channelResult, false, true, channelId, 0L);

        } else if (activity instanceof IslandHomeActivity) { //已打开了超级群

            if (islandResult.island.isOpen()) { //群为公开

                ValueCallback<Boolean> callback = (b) -> finishAndOpenIsland(activity, islandResult, b);

                SPUtils.getInstance().put(String.format("isMember%d", islandResult.island.id), false);
                //没有加入群聊
                //跳转频道
                ClientApiTaskStackManager.INSTANCE.renameCurrentTask("channel");
                AppNavigator.getInstance().fetchAndGotoChannelForDeeplink(activity, channelId, callback);
            } else {
                // For a closed island only the island task ends; unlike handleMemberChannel, the
                // task stack is not cleared here.
                ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
                ToastUtils2.show("非成员不能浏览，请先加入");
            }

        } else { //没有打开超级群

            //打开超级群
            AppNavigator.getInstance().gotoIslandHomeWithChannel(activity, islandResult.island.id, channelId);
        }
    }


    /**
     * handleLink passes the lower-cased link and its www-less copy as listUrl; originalLink is
     * parsed for values and used as the web fallback. Candidates are tried in order, empty ones
     * are skipped, and the first family that matches ends the loop. If none handles the link, or a
     * special link only adds user params, a web page opens: with the channel's title when
     * channelEntity is given, otherwise through gotoWebPageWithLogin.
     */
    public static void handleDeepLinks(@NonNull Activity activity, IslandChannelEntity channelEntity, String originalLink, String... listUrl) {
        boolean handled = false;
        boolean withUserParams = false;
        String targetLink = originalLink;
        for (String link : listUrl) {
            if (StringUtils.isEmpty(link)) continue;

            //房间事件消息优先处理
            if (matchPrefix(link, DodoUrlBuilder.getInvitePrefixes()) != null
                    || matchPrefix(link, DodoUrlBuilder.getIslandSharePatterns()) != null
                    || matchPrefix(link, DodoUrlBuilder.getChannelLinkPrefixes()) != null
            ) {

                Logger.info("deeplink http handler islandLink:" + originalLink);
                final Uri uri = Uri.parse(originalLink);

                ClientApiTaskStackManager taskStackManager = ClientApiTaskStackManager.INSTANCE;

                //判断是否ClientApiTask事件
                Pair<ClientApiTaskStackManager.ClientApiTask, String> pair = taskStackManager.parseAuthTask("island", uri);

                // parseAuthTask looks for an island auth task in the original uri. When one is
                // found, the query parameter named by the pair's second value is removed, the task
                // is pushed and an action task for the cleaned URL runs. The method then returns,
                // so none of the matchers below see this link.
                if (pair != null) {

                    String newUrl = StringUtils.removeQueryParameter(uri, pair.getSecond());

                    Logger.info("deeplink http 删除优先处理事件标志后:" + newUrl);

                    //创建这个任务，并执行action
                    taskStackManager.pushTask(pair.getFirst());

                    ClientApiTaskStackManager.ClientApiTask task = taskStackManager.createActionTask("island", newUrl);

                    taskStackManager.executeTask(activity, task);
                    return;
                } else {
                    Logger.info("deeplink http 执行原事件...");
                }
            }

            // Invite links carry inv (invite code), id (island id), c (channel id) and gNo (island
            // number); a positive id takes precedence.
            String inLink = matchPrefix(link, DodoUrlBuilder.getInvitePrefixes());
            if (inLink != null) {
                Uri uri = Uri.parse(originalLink);
                String inviteCode = uri.getQueryParameter("inv");
                String cs2 = uri.getQueryParameter("id");
                long islandId = NumberParser.parseLong(cs2);
                String cs3 = uri.getQueryParameter("c");
                Long channelId = NumberParser.parseLong(cs3);
                String cs = uri.getQueryParameter("gNo");
                long gNo = NumberParser.parseLong(cs);

                if (islandId > 0) {
                    IslandLogic.getInstance().getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                        @Override
                        public void onFinish(IslandResultEntity result) {
                            // A null result or island does nothing. A dismissed island ends the
                            // task stack with a toast before any invite code is stored.
                            if (result != null && result.island != null) {
                                if (result.island.isDismiss()) {
                                    //结束当前Activity并继续执行下一个新的Activity
                                    ClientApiTaskStackManager.INSTANCE.clearAllTasks();
                                    ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");

                                    ToastUtils2.show(R.string.is_tips_island_dismiss);
                                    return;
                                }

                                //存储本群的邀请码
                                if (StringUtils.isNotEmpty(inviteCode)) {
                                    DeepLinkRouter.getInstance().putInviteCode(String.valueOf(islandId), inviteCode);
                                }

                                AppNavigator.getInstance().openIsland(activity, islandId, result.isMember, result.island);
                            }
                        }

                        // On error only the island task ends; no toast is shown.
                        @Override
                        public void onError(int code, String error) {
                            //结束当前Activity并继续执行下一个新的Activity
                            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
                        }
                    });
                } else {
                    // Without a positive id the gNo route runs; joinIslandByInvite itself ignores
                    // a non-positive gNo.
                    joinIslandByInvite(activity, channelId, gNo, inviteCode);
                }

                // The link counts as handled as soon as the request is sent, so no web fallback
                // opens even if the later callback finds nothing.
                handled = true;
                break;
            }

            if (matchPrefix(link, DodoUrlBuilder.getPoapPatterns()) != null) {
                Uri uri = Uri.parse(originalLink);

                List<String> segments = uri.getPathSegments();
                // The poap id is path segment 1. A missing or zero id still marks the link handled
                // without opening anything.
                long poapId = segments.size() >= 2 ? NumberParser.parseLong(segments.get(1)) : 0L;

                if (poapId != 0) {
                    AppNavigator.getInstance().gotoPoapDetails(activity, poapId);
                }

                handled = true;
                break;
            }

            if (matchPrefix(link, DodoUrlBuilder.getSocialCardPrefixes()) != null) {
                Uri uri = Uri.parse(originalLink);

                // Social card links take the island number from islandId and the friend from cid;
                // the invite code is stored under that island number before the card opens.
                long gNo = NumberParser.parseLong(uri.getQueryParameter("islandId"));
                long friendId = NumberParser.parseLong(uri.getQueryParameter("cid"));
                String inviteCode = uri.getQueryParameter("inv");

                if (StringUtils.isNotEmpty(inviteCode)) {
                    DeepLinkRouter.getInstance().putInviteCode(String.valueOf(gNo), inviteCode);
                }

                com.seldetia.app.common.util.Logger.debug("social_detail" + "islandId:" + gNo + " cid:" + friendId + " inv:" + inviteCode);

                AppNavigator.getInstance().gotoFriendCardDetail(activity, gNo, friendId);

                handled = true;
                break;
            }

            //频道链接
            if (matchPrefix(link, DodoUrlBuilder.getChannelLinkPrefixes()) != null) {
                // The lower-cased candidate is passed on, which is enough because
                // handleChannelLink only reads numeric path segments.
                handleChannelLink(activity, link);
                handled = true;
                break;
            }

            if (matchPrefix(link, DodoUrlBuilder.getAppLinkPrefixes()) != null) {
                // App links carry the post id in the id query parameter. It is checked against the
                // current post screen as in openPostDetail, but without a jump type.
                final String cs2 = Uri.parse(originalLink).getQueryParameter("id");
                final Long postId = NumberParser.parseLong(cs2);
                if (activity instanceof IsPostDetailV2Activity) {
                    IsPostDetailV2Activity targetActivity = (IsPostDetailV2Activity) activity;
                    if (targetActivity.getChannelId() != postId.longValue()) {
                        AppNavigator.getInstance().gotoIsPostDetail(activity, postId, true, false, false);
                    } else {
                        ToastUtils2.show(R.string.is_post_tips_same_post);
                    }
                } else {
                    AppNavigator.getInstance().gotoIsPostDetail(activity, postId, true, false, false);
                }

                handled = true;
                break;
            }

            //加入超级群
            if (matchPrefix(link, DodoUrlBuilder.getIslandSharePatterns()) != null) {
                Uri uri = Uri.parse(originalLink);

                List<String> segments = uri.getPathSegments();

                String inviteCode = uri.getQueryParameter("inv");

                // Segment 1 is the island number, and its invite code is stored before dispatch.
                // Two segments join the island, three join and open channel segment 2, and four
                // open the post in segment 3 with jump type 0. One segment does nothing and an
                // empty path shows an error toast; all of these still count as handled.
                if (segments != null && !segments.isEmpty()) {
                    if (segments.size() > 1) {
                        long gNo = NumberParser.parseLong(segments.get(1));
                        //存储本群的邀请码
                        if (StringUtils.isNotEmpty(inviteCode)) {
                            DeepLinkRouter.getInstance().putInviteCode(String.valueOf(gNo), inviteCode);
                        }
                    }

                    if (segments.size() == 2) {
                        joinIslandByInviteWithTask(activity, null, NumberParser.parseLong(segments.get(1)), inviteCode);
                    } else if (segments.size() == 3) {
                        long gNo = NumberParser.parseLong(segments.get(1));
                        Long channelId = NumberParser.parseLong(segments.get(2));
                        joinIslandByInviteWithTask(activity, channelId, gNo, inviteCode);
                    } else if (segments.size() == 4) {
                        Long postId = NumberParser.parseLong(segments.get(3));
                        openPostDetail(activity, postId, 0);
                    }
                } else {
                    ToastUtils2.show("链接出错!");
                }

                handled = true;
                break;
            }

            //分享帖子
            if (matchPrefix(link, DodoUrlBuilder.getSharePagePatterns()) != null) {
                Uri uri = Uri.parse(originalLink);

                List<String> segments = uri.getPathSegments();

                // Only a two-segment path opens a post, with jump type 1; any other count shows
                // the error toast.
                if (segments.size() == 2) {
                    Long postId = NumberParser.parseLong(segments.get(1));
                    openPostDetail(activity, postId, 1);
                } else {
                    ToastUtils2.show("链接出错!");
                }
                handled = true;
                break;
            }


            // A special link for a logged-in user is not opened here. User params are added and
            // the loop ends with handled still false, so the web page below opens the extended
            // link.
            if (AuthManager.isLogined(activity) && isSpecialLink(link)) {
                targetLink = appendUserParams(activity, originalLink);
                withUserParams = true;
                break;
            }


            String activityPatterns = matchPrefix(link, DodoUrlBuilder.getActivityPatterns());
            if (activityPatterns != null) {
                final int gadgetId = 45; //urlActivity 群活动
                com.seldetia.app.common.util.Logger.INSTANCE.debugTagged("baize_gadget", "匹配到群活动链接：" + originalLink);

                String encodedQuery = Uri.parse(originalLink).getEncodedQuery();
                Uri uri = Uri.parse("app://gadget/45" + (encodedQuery != null ? "?" + encodedQuery : ""));

                com.seldetia.app.common.util.Logger.INSTANCE.debugTagged("baize_gadget", "query：" + encodedQuery + " uri:" + uri.toString());
                openGadget(activity, gadgetId, uri);
                handled = true;
                break;
            }
        }

        // Also reached when every candidate was empty or matched nothing; targetLink is still
        // originalLink unless the special-link branch changed it.
        if (!handled) {
            if (channelEntity != null) {
                AppNavigator.getInstance().gotoWebPage(activity, StringUtils.nullToEmpty(channelEntity.title), targetLink, channelEntity, AuthManager.getLoginedUserUid(MyApplication.getAppContext()));
            } else {
                AppNavigator.getInstance().gotoWebPageWithLogin(activity, "", targetLink, withUserParams);
            }
        }
    }


    /**
     * 处理超级群内部跳转链接,即关闭当前界面,打开新的Activity
     *
     * @param context Context对象
     */
    public static void handleLinkDefault(@NonNull Activity context, String link) {
        // fromShare defaults to true, so the link is reported through WebLinkStatistics.
        handleLinkWithFlag(context, link, true);
    }

    public static void handleLinkWithFlag(@NonNull Activity context, String link, boolean fromShare) {
        // No channel is passed, so an unhandled link opens through gotoWebPageWithLogin.
        handleLink(context, link, fromShare, null);
    }

    public static String getChannelTypeName(int channelType) {
        // Only types 4 and 2 have their own names; any other type, 5 and 6 included, is called a
        // text channel.
        if (channelType == 4) {
            return "帖子频道";
        } else if (channelType == 2) {
            return "语音频道";
        }
        return "文字频道";
    }

    public static int getChannelIconResByType(long channelType) {
        // Types 1 to 4 map to icons. Anything else returns -1, which is not a drawable, so callers
        // must check for it before use.
        if (channelType == 1L) {
            return R.drawable.ic_channel_type_text;
        }

        if (channelType == 4L) {
            return R.drawable.ic_channel_type_post;
        }
        if (channelType == 2L) {
            return R.drawable.ic_channel_type_voice;
        }
        if (channelType == 3L) {
            return R.drawable.ic_channel_type_3;
        }
        return -1;
    }

    /**
     * Mirrors handleGNoLink but looks the island up by id through getIslandInfo; msgId and fromId
     * land in the callback's fromId and toId fields.
     */
    private static void handleIslandIdLink(final String url, final long islandId, final long channelId, final long msgId, final long fromId) {
        ResultCallback<IslandResultEntity> resultCallback = new IslandInviteCallback(channelId, url, msgId, fromId);
        IslandLogic.getInstance().getIslandInfo(islandId, resultCallback);
    }
}
