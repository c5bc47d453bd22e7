/*
 * Routes "seldetia" scheme URIs to app screens. The URI host picks a handler from a table filled
 * once in the constructor. dispatchUri checks the scheme and may report the link. It then either
 * only answers whether the host can be served, or runs the handler, putting login or auth tasks on
 * ClientApiTaskStackManager when needed. Hosts without a handler fall back to a web page built
 * from webPaths. Island, channel, group and bind-chain links fetch data and continue in separate
 * callback classes, and island and channel links store invite codes that getInviteCode reads back.
 */
package com.seldetia.app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.island.state.Failure;
import app.island.state.IslandGroupSelected;
import app.island.state.Loading;
import app.helper.UserUtils;
import app.nav.AppNavigator;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.AppConstants;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.utils.VersionUtils;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.LogicFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

/**
 * Scheme跳转处理类
 */
@SuppressLint("DefaultLocale")
public class DeepLinkRouter {
    private static final String TAG = "[" + DeepLinkRouter.class.getSimpleName() + "] ";

    /**
     * Created on the first getInstance call and then reused.
     */
    private static DeepLinkRouter _instance;

    // key: islandId value: inviteCode
    private final ConcurrentHashMap<String, String> inviteCodes = new ConcurrentHashMap<>();

    private Map<String, UriHandler> handlers = new HashMap<>();

    /**
     * Finds a slash followed by digits; openGadget takes the first such run in the URI path, e.g.
     * "/12/detail" yields "12".
     */
    private static final Pattern idPattern;

    private DeepLinkRouter() {
        // The table is filled here, so it is complete before the instance is returned by
        // getInstance and used for any dispatch.
        registerHandlers();
    }

    static {
        idPattern = Pattern.compile("/(\\d+)");
    }

    /**
     * Web fallback pages by host, used only when no native handler matches; lookups are exact, so
     * "expandlotterylist" and "expandLotteryCreate" are distinct keys.
     */
    private final static Map<String, String> webPaths;

    static {
        webPaths = new HashMap<>();
        webPaths.put("postlist", "circle.html#/");
        webPaths.put("post", "circle.html#/detail");
        webPaths.put("expandlotterylist", "lottery.html#/");
        webPaths.put("expandLotteryCreate", "lottery.html#/create");
        webPaths.put("expandlottery", "lottery.html#/detail");
        webPaths.put("expandvotelist", "vote.html#/");
        webPaths.put("expandVoteCreate", "vote.html#/create");
        webPaths.put("expandvote", "vote.html#/detail");
    }

    /**
     * Builds the router on the first call and returns that same object afterwards.
     */
    public static DeepLinkRouter getInstance() {
        if (_instance == null) {
            _instance = new DeepLinkRouter();
        }
        return _instance;
    }

    // scheme to call native page.
    public static String buildIsLiveScheme() {
        return String.format("%s://%s/%s", "seldetia", "internal", "is_live");
    }

    public static String buildArticleDetailUrl(long islandId, long articleId) {
        String inviteCode = IslandCacheManager.getInstance().getCachedString(islandId);

        if (StringUtils.isNotEmpty(inviteCode)) {
            return String.format("%s://%s?id=%d&inviteCode=%s", "seldetia", "articleDetail", articleId, inviteCode);
        }

        return String.format("%s://%s?id=%d", "seldetia", "articleDetail", articleId);
    }

    public static String buildChannelUrl(long channelId) {
        return String.format("%s://%s?id=%d&start=0", "seldetia", "channel", channelId);
    }

    public static String buildIslandUrl(long islandId) {
        // Same invite-code rule as buildArticleDetailUrl, under host "island".
        String inviteCode = IslandCacheManager.getInstance().getCachedString(islandId);

        if (StringUtils.isNotEmpty(inviteCode)) {
            return String.format("%s://%s?id=%d&inviteCode=%s", "seldetia", "island", islandId, inviteCode);
        }
        return String.format("%s://%s?id=%d", "seldetia", "island", islandId);
    }

    public static String buildTradingUrl(long id) {
        return String.format("%s://%s?id=%d", "seldetia", "trading", id);
    }

    public static String buildUserHomePageUrl(long uid, long islandId) {
        // openUserHomePage reads these back from the "uid" and "islandId" query parameters.
        return String.format("%s://%s?uid=%d&islandId=%d", "seldetia", "userHomePage", uid, islandId);
    }

    /**
     * Static methods serve hosts that only read the URI. bindChain, island, channel, group and
     * internal are bound to this router because they use its invite-code map, pass it to a
     * callback, or call an instance method.
     */
    private void registerHandlers() {
        handlers.put("poapDetail", DeepLinkRouter::openPoapDetail);
        handlers.put("bindChain", this::handleBindChain);
        handlers.put("realNameAuthentication", DeepLinkRouter::openRealNameAuthentication);
        handlers.put("publicGroupSet", DeepLinkRouter::openPublicGroupSet);
        handlers.put("comment", DeepLinkRouter::openComment);
        handlers.put("trading", DeepLinkRouter::openTrading);
        handlers.put("tradinglist", DeepLinkRouter::openTradingList);
        handlers.put("exchangelist", DeepLinkRouter::openExchangeList);
        handlers.put("handbooklist", DeepLinkRouter::openHandbookList);
        handlers.put("handbookDetail", DeepLinkRouter::openHandbookDetail);
        handlers.put("handbookListWithType", DeepLinkRouter::openHandbookListWithType);
        handlers.put("island", this::handleIsland);
        handlers.put("channel", this::handleChannel);
        handlers.put("feedback", DeepLinkRouter::openFeedback);
        handlers.put("myAnimalCrossingPage", DeepLinkRouter::openMyAnimalCrossing);
        handlers.put("personalPage", DeepLinkRouter::openPersonalPage);
        handlers.put("gadget", DeepLinkRouter::openGadget);
        handlers.put("notifyMessage", DeepLinkRouter::openNotifyMessage);
        handlers.put("chat", DeepLinkRouter::openChat);
        handlers.put("group", this::handleGroup);
        handlers.put("userHomePage", DeepLinkRouter::openUserHomePage);
        handlers.put("islandNotify", DeepLinkRouter::openIslandNotify);
        handlers.put("officialNotify", DeepLinkRouter::openOfficialNotify);
        handlers.put("switchGameRecord", DeepLinkRouter::openSwitchGameRecord);
        handlers.put("articleDetail", DeepLinkRouter::openArticleDetail);
        handlers.put("articleCommentDetail", DeepLinkRouter::openArticleCommentDetail);

        handlers.put("channelTopList", DeepLinkRouter::openChannelTopList);
        handlers.put("internal", this::handleInternal);
        handlers.put("gadgetManager", DeepLinkRouter::openGadgetManager);
        handlers.put("socialSquare", DeepLinkRouter::openSocialSquare);

        handlers.put("socialCardVisitUserList", DeepLinkRouter::openSocialCardVisitUserList);
        handlers.put("islandManager", DeepLinkRouter::openIslandManager);
        handlers.put("socialCardManager", DeepLinkRouter::openSocialCardManager);
        handlers.put("editMysocialCard", DeepLinkRouter::openEditMysocialCard);


        handlers.put("myMileageBillList", DeepLinkRouter::openMileageBillList);
    }

    private static void openPoapDetail(Activity activity, Uri uri, Map<String, Object> parameters) {
        long mintId = NumberParser.parseLong(uri.getQueryParameter("id"));
        // Only a nonzero parsed id opens the page; otherwise nothing happens.
        if (mintId != 0)
            AppNavigator.getInstance().gotoPoapDetails(activity, mintId);
    }

    private void handleBindChain(Activity activity, Uri uri, Map<String, Object> parameters) {
        // Without a login, the full bindChain URI is pushed as a navigate task and the login task
        // runs, so the link is kept on the task stack rather than dropped.
        if (!LogicFactory.createAccountLogic(activity).isLogined()) {
            // 未登录，暂存任务并打开登录页
            ClientApiTaskStackManager stackManager = ClientApiTaskStackManager.INSTANCE;
            stackManager.pushTask(stackManager.createNavigateTask("bindChain", uri.toString()));
            stackManager.executeTask(activity, stackManager.createLoginTask());
            return;
        }

        String bindName = uri.getQueryParameter("name");
        String fromPage = uri.getQueryParameter("from_page");
        String extraRequestCode = uri.getQueryParameter("extra_request_code");
        String id = uri.getQueryParameter("id");

        // Each numeric query value stays 0 when absent or not an integer, e.g.
        // extra_request_code="x" leaves requestCode at 0.
        int requestCode = 0;
        if (extraRequestCode != null) {
            try {
                requestCode = Integer.parseInt(extraRequestCode);
            } catch (NumberFormatException ignored) {
            }
        }

        int islandId = 0;
        if (id != null) {
            try {
                islandId = Integer.parseInt(id);
            } catch (NumberFormatException ignored) {
            }
        }

        int from = 0;
        // from_page takes names or numbers: "island" and "channel" both map to 3, "5" maps to 5,
        // and anything unparsable stays 0. NftLinkCallback treats 0 as "show an already-bound
        // toast now" and any other value as "queue it".
        if ("island".equals(fromPage) || "channel".equals(fromPage)) {
            from = 3;
        } else if (fromPage != null) {
            try {
                from = Integer.parseInt(fromPage);
            } catch (NumberFormatException ignored) {
            }
        }

        startNftBind(activity, bindName, from, requestCode, islandId);
    }

    private void startNftBind(Activity activity, String bindName, int fromPage, int requestCode, int id) {
        // An empty or missing bind name returns with no fetch and no task call; otherwise
        // NftPlatformCallback carries the parsed values into the platform lookup.
        if (StringUtils.isEmpty(bindName)) {
            return;
        }

        Logger.info("deeplink nft bind chain name:" + bindName);
        IslandLogic.getInstance().fetchChainNftPlatform(new NftPlatformCallback(this, bindName, fromPage, activity, requestCode));
    }

    private static void openRealNameAuthentication(Activity activity, Uri uri, Map<String, Object> parameters) {
        AppNavigator.getInstance().gotoAccountVerifiedDefault(activity);
    }

    private static void openPublicGroupSet(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long settingId = NumberParser.parseLong(uri.getQueryParameter("id"));
        // Only a non-null parsed id is forwarded to the discover-apply page.
        if (settingId != null) {
            AppNavigator.getInstance().gotoIsDiscoverApply(activity, settingId);
        }
    }

    private static void openExchangeList(Activity activity, Uri uri, Map<String, Object> parameters) {
    }

    private static void openTrading(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long islandId = NumberParser.parseLong(uri.getQueryParameter("id"));
        // Only a positive island id opens the market line.
        if (islandId > 0) {
            AppNavigator.getInstance().gotoAcMarketLine(activity, islandId);
        }
    }

    private static void openTradingList(Activity activity, Uri uri, Map<String, Object> parameters) {
        long islandId = NumberParser.parseLong(uri.getQueryParameter("islandId"));
        long defaultChannelId = NumberParser.parseLong(uri.getQueryParameter("channelId"));
        // channelId is parsed twice: as a long for the value passed on, and as an int only to test
        // that it is positive. So "create" with channelId=12 publishes to channel 12, and with no
        // channelId it passes 0.
        int hasChannel = NumberParser.parseInt(uri.getQueryParameter("channelId"));
        String path = uri.getQueryParameter("path");
        if (islandId > 0) {
            // A path of "create" in any letter case opens publishing; any other path, or none,
            // opens the market.
            if ("create".equalsIgnoreCase(path)) {
                AppNavigator.getInstance().gotoAcMarketPublish(activity, islandId, hasChannel > 0 ? defaultChannelId : 0);
            } else {
                AppNavigator.getInstance().gotoAcMarket(activity, islandId);
            }
        }
    }

    private static void openHandbookList(Activity activity, Uri uri, Map<String, Object> parameters) {
        String url = DodoUrlBuilder.buildHandbookUrl();
        AppNavigator.getInstance().gotoIsWebGadget(activity, url);
    }

    private static void openHandbookDetail(Activity activity, Uri uri, Map<String, Object> parameters) {
        // type and id are forwarded without a range check.
        Long id = NumberParser.parseLong(uri.getQueryParameter("id"));
        Integer type = NumberParser.parseInt(uri.getQueryParameter("type"));
        AppNavigator.getInstance().gotoAcHbItemDetail(activity, type, id);
    }

    private static void openHandbookListWithType(Activity activity, Uri uri, Map<String, Object> parameters) {
        Integer type = NumberParser.parseInt(uri.getQueryParameter("type"));
        AppNavigator.getInstance().gotoAcHbItemList(activity, type);
    }

    private void handleIsland(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long islandId = NumberParser.parseLong(uri.getQueryParameter("id"));
        // For a positive id, any invite code is stored under the id's decimal string (island 7
        // under "7"), then IslandJoinCallback handles the fetched info. A non-positive id ends the
        // "island" task at once.
        if (islandId > 0) {
            String inviteCode = uri.getQueryParameter("inviteCode");
            if (StringUtils.isNotEmpty(inviteCode)) {
                putInviteCode(String.valueOf(islandId), inviteCode);
            }

            IslandLogic.getInstance().getIslandInfo(islandId, new IslandJoinCallback(this, activity, islandId));
        } else
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
    }

    private void handleChannel(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long channelId = NumberParser.parseLong(uri.getQueryParameter("id"));
        Long start = NumberParser.parseLong(uri.getQueryParameter("start"));
        // Three cases. A non-positive channel id ends the "channel" task. A channel with a
        // positive islandId stores any invite code and checks the island through
        // ChannelJoinCallback first. A channel without an island opens directly with the parsed
        // start.
        if (channelId > 0) {
            Long islandId = NumberParser.parseLong(uri.getQueryParameter("islandId"));
            String inviteCode = uri.getQueryParameter("inviteCode");
            if (islandId > 0) {
                if (StringUtils.isNotEmpty(inviteCode)) {
                    putInviteCode(String.valueOf(islandId), inviteCode);
                }
                IslandLogic.getInstance().getIslandInfo(islandId, new ChannelJoinCallback(this, activity, channelId, start, islandId));
            } else
                AppNavigator.getInstance().gotoIsChannelWithAround(activity, channelId, start, true);
        } else
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "channel");
    }

    private static void openFeedback(Activity activity, Uri uri, Map<String, Object> parameters) {

        Account account = LogicFactory.createAccountLogic(activity).getLocalAccount();
        // Feedback opens only when a local account exists; otherwise the link does nothing.
        if (account != null)
            UserUtils.openFeedback(activity, account);
    }

    private static void openMyAnimalCrossing(Activity activity, Uri uri, Map<String, Object> parameters) {
        String otherUid = uri.getQueryParameter("otherUid");
        String url;
        // A non-empty otherUid opens that user's cards page; otherwise the default animal cards
        // URL is used.
        if (!TextUtils.isEmpty(otherUid)) {
            url = DodoUrlBuilder.buildOtherUserCardsUrl(otherUid);
        } else
            url = DodoUrlBuilder.buildAnimalCardsUrl();
        AppNavigator.getInstance().gotoIsWebGadget(activity, url);
    }

    private static void openPersonalPage(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long uid = NumberParser.parseLong(uri.getQueryParameter("id"));
        // Only the uid comes from the link, read from "id"; the island id is fixed at 0.
        AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, uid);
    }

    private static void openGadget(Activity activity, Uri uri, Map<String, Object> parameters) {
        String path = uri.getPath();
        Matcher matcher = idPattern.matcher(path);
        if (matcher.find()) {
            String id = matcher.group(1);
            int gadgetType = NumberParser.parseInt(id);

            IslandLinkHelper.openGadget(activity, gadgetType, uri);
        }
    }

    private static void openNotifyMessage(Activity activity, Uri uri, Map<String, Object> parameters) {
        AppNavigator.getInstance().gotoInteractMsg(activity);
    }

    private static void openChat(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long param = NumberParser.parseLong(uri.getQueryParameter("id"));
        // Only "id" comes from the link; the other arguments are fixed at 0 and empty strings.
        AppNavigator.getInstance().gotoChatWithoutContent(activity, 0L, param, "", "");
    }


    private void handleGroup(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long gNo = NumberParser.parseLong(uri.getQueryParameter("gNo"));
        // Loads the island by group number; GroupNoCallback either opens the island or shows a
        // not-found toast.
        IslandLogic.getInstance().loadIsland(gNo, new GroupNoCallback(this, activity));
    }

    private static void openUserHomePage(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long uid = NumberParser.parseLong(uri.getQueryParameter("uid"));
        Long islandId = NumberParser.parseLong(uri.getQueryParameter("islandId"));
        if (islandId <= 0 && parameters != null) {
            Object islandValue = parameters.get("islandId");
            if (islandValue != null) {
                islandId = (Long) islandValue;
            }
        }
        AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, uid);
    }


    private static void openIslandNotify(Activity activity, Uri uri, Map<String, Object> parameters) {
        AppNavigator.getInstance().gotoIsNotificationList(activity);
    }

    private static void openOfficialNotify(Activity activity, Uri uri, Map<String, Object> parameters) {
        AppNavigator.getInstance().gotoIsOfficialMsg(activity);
    }

    private static void openSwitchGameRecord(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long uid = NumberParser.parseLong(uri.getQueryParameter("uid"));
        if (uid > 0) {
            AppNavigator.getInstance().gotoIsSwitchGameCareer(activity, uid);
        }
    }

    private static void openArticleDetail(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long id = NumberParser.parseLong(uri.getQueryParameter("id"));
        // A positive id opens the post; inviteCode is forwarded as read, null when absent, with
        // the three flags fixed.
        if (id > 0) {
            String inviteCode = uri.getQueryParameter("inviteCode");
            AppNavigator.getInstance().gotoIsPostDetailWithInviteCode(activity, id, inviteCode, true, false, false);
        }
    }

    private static void openArticleCommentDetail(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long id = NumberParser.parseLong(uri.getQueryParameter("id"));
        if (id > 0) {
            AppNavigator.getInstance().gotoIsPostCommentDetail(activity, id, false);
        }
    }

    private static void openChannelTopList(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long id = NumberParser.parseLong(uri.getQueryParameter("id"));
        if (id > 0) {
            AppNavigator.getInstance().gotoIsChannelTopMsgList(activity, id);
        }
    }

    private void handleInternal(Activity activity, Uri uri, Map<String, Object> parameters) {
        // Internal links ignore the activity and parameters; only the URI matters.
        handleInternalUri(uri);
    }


    private static void openGadgetManager(Activity activity, Uri uri, Map<String, Object> parameters) {
        // Posts an event on the default EventBus instead of navigating; its subscribers decide
        // what happens.
        EventBus.getDefault().post(new IslandGroupSelected(false, null));
    }

    private static void openSocialSquare(Activity activity, Uri uri, Map<String, Object> parameters) {
        long friendshipIslandId = NumberParser.parseLong(uri.getQueryParameter("friendshipIslandId"));
        long islandId = NumberParser.parseLong(uri.getQueryParameter("islandId"));
        if (islandId > 0) {
            AppNavigator.getInstance().gotoDatingSquareWithFriendship(activity, islandId, friendshipIslandId);
        }
    }

    private static void openSocialCardVisitUserList(Activity activity, Uri uri, Map<String, Object> parameters) {
        long islandId = NumberParser.parseLong(uri.getQueryParameter("islandId"));
        if (islandId > 0) {
            AppNavigator.getInstance().gotoWhoSeeMe(activity, islandId);
        }
    }

    private static void openIslandManager(Activity activity, Uri uri, Map<String, Object> parameters) {
        // Also only posts an event on the default EventBus.
        EventBus.getDefault().post(Failure.INSTANCE);
    }

    private static void openSocialCardManager(Activity activity, Uri uri, Map<String, Object> parameters) {
        // Also only posts an event on the default EventBus.
        EventBus.getDefault().post(Loading.INSTANCE);
    }

    private static void openEditMysocialCard(Activity activity, Uri uri, Map<String, Object> parameters) {
        long islandId = NumberParser.parseLong(uri.getQueryParameter("islandId"));
        long cardId = NumberParser.parseLong(uri.getQueryParameter("cardId"));
        // The editable card page opens only for a positive islandId, with its flag fixed at true.
        if (islandId > 0) {
            AppNavigator.getInstance().gotoFriendCardDetailEditable(activity, islandId, true);
        }
    }

    private static void openMileageBillList(Activity activity, Uri uri, Map<String, Object> parameters) {

        // Same login gate as bindChain, with the link stored under "myMileageBillList".
        if (!LogicFactory.createAccountLogic(activity).isLogined()) {
            // 未登录，暂存任务并打开登录页
            ClientApiTaskStackManager stackManager = ClientApiTaskStackManager.INSTANCE;
            stackManager.pushTask(stackManager.createNavigateTask("myMileageBillList", uri.toString()));
            stackManager.executeTask(activity, stackManager.createLoginTask());
            return;
        }
        AppNavigator.getInstance().gotoMineBill(activity, 2);
    }



    private static void openComment(Activity activity, Uri uri, Map<String, Object> parameters) {
        Long type = NumberParser.parseLong(uri.getQueryParameter("type"));
        Long objId = NumberParser.parseLong(uri.getQueryParameter("id"));
        Long curCommentId = NumberParser.parseLong(uri.getQueryParameter("relatedId"));

        // Opens only for a positive "id"; "relatedId" is passed as the current comment id.
        if (objId > 0) {
            AppNavigator.getInstance().gotoAcCommentDetailWithOrigin(activity, objId, curCommentId, true);
        }
    }



    public String putInviteCode(String key, String invite) {
        // Returns the code previously stored under the key, or null if there was none, as
        // ConcurrentHashMap.put does.
        return inviteCodes.put(key, invite);
    }

    public String getInviteCode(String key) {
        // Keys are island ids as decimal strings, as written by handleIsland and handleChannel.
        return inviteCodes.get(key);
    }


    /**
     * Navigates with no parameters map and always reports the link.
     */
    public boolean handleUri(Activity activity, @NonNull Uri uri) {
        return dispatchUri(activity, uri, true, null, true);
    }

    /**
     * With navigate false it only reports whether the link is supported; apart from the report and
     * a log line, nothing runs.
     */
    public boolean handleUriWithFlag(Activity activity, @NonNull Uri uri, boolean navigate) {
        return dispatchUri(activity, uri, navigate, null, true);
    }

    /**
     * Returns false for any scheme other than "seldetia". The weblink report is sent before
     * routing, so it goes out even when the host is unknown.
     */
    public boolean dispatchUri(Activity activity, @NonNull Uri uri, boolean navigate, @Nullable Map<String, Object> parameters, boolean reportWeblink) {
        if (!isSeldetiaScheme(uri)) {
            return false;
        }

        if (reportWeblink) {
            WebLinkStatistics.reportWebLink(activity, uri.toString());
        }

        String path = uri.getHost();

        // Query mode: true for any registered host or any host with a non-empty web fallback URL.
        if (!navigate) {
            if (handlers.containsKey(path)) {
                return true;
            } else {
                String webUrl = buildWebUrl(uri);
                return StringUtils.isNotEmpty(webUrl);
            }
        } else {
            UriHandler handler = handlers.get(path);
            if (handler != null) {
                try {
                    ClientApiTaskStackManager stackManager = ClientApiTaskStackManager.INSTANCE;
                    // A non-null pair means the URI needs an auth step. Its second value names the
                    // query parameter taken out of the URI for the navigate task.
                    Pair<ClientApiTaskStackManager.ClientApiTask, String> authTask = stackManager.parseAuthTask(path, uri);
                    // Without an auth step, the handler runs at once with the caller's parameters.
                    if (authTask == null) {
                        handler.handle(activity, uri, parameters);
                    } else {
                        if (LogicFactory.createAccountLogic(activity).isLogined()) {
                            // The navigate task keeps the URI minus the query parameter named in
                            // the pair, so the auth value is not carried into it.
                            ClientApiTaskStackManager.ClientApiTask apiTask = stackManager.createNavigateTask(path, StringUtils.removeQueryParameter(uri, authTask.getSecond()));
                            // For island and channel the navigate task runs first and the auth
                            // task is pushed; for every other host the auth task runs first and
                            // the navigate task is pushed.
                            if ("island".equals(path) || "channel".equals(path)) {
                                stackManager.executeTask(activity, apiTask);
                                stackManager.pushTask(authTask.getFirst());
                            } else {
                                stackManager.executeTask(activity, authTask.getFirst());
                                stackManager.pushTask(apiTask);
                            }
                        } else {
                            // 未登录，暂存任务并打开登录页
                            stackManager.pushTask(stackManager.createNavigateTask(path, uri.toString()));
                            stackManager.executeTask(activity, stackManager.createLoginTask());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from auth parsing, task creation or the handler becomes a
                    // toast, and true is still returned because a handler matched.
                    ToastUtils2.show( "调用失败，" + e.getMessage());
                }

                return true;
            } else {
                // No handler: open the web fallback if one exists. false is returned only when
                // neither a handler nor a web path matches.
                String webUrl = buildWebUrl(uri);
                if (StringUtils.isNotEmpty(webUrl)) {
                    AppNavigator.getInstance().gotoIsWebGadget(activity, webUrl);
                }
                return StringUtils.isNotEmpty(webUrl);
            }
        }
    }

    // 处理内部scheme
    public void handleInternalUri(@NonNull Uri uri) {
        // The scheme is not checked here; only host "internal" with a non-empty path gets past
        // these guards.
        String host = uri.getHost();
        if (StringUtils.isEmpty(host)) {
            return;
        }

        if (!host.equals("internal")) {
            return;
        }

        String path = uri.getPath();
        if (StringUtils.isEmpty(path)) {
            return;
        }

        // Drops the leading slash, so "/is_live" becomes "is_live"; any other path does nothing.
        String handlePath = path.substring(1);
        if ("is_live".equals(handlePath)) {
            IsLiveManager.getInstance().openLiveChannel();
        }
    }


    @FunctionalInterface
    private interface UriHandler {

        /**
         * The one signature every table entry shares; parameters is null unless a map was passed
         * to dispatchUri or openUrlString.
         */
        void handle(Activity activity, @NonNull Uri uri, @Nullable Map<String, Object> parameters);
    }


    public boolean openUrlString(Activity activity, String url, @Nullable Map<String, Object> parameter , boolean reportWeblink) {
        // An empty or null url returns false, with nothing parsed or reported.
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return dispatchUri(activity, uri, true, parameter, reportWeblink);
    }

    public boolean openUrlStringWithFlag(Activity activity, String url, boolean reportWeblink) {
        // Same as openUrlString with no parameters map.
        return openUrlString(activity, url, null, reportWeblink);
    }

    private String buildWebUrl(@NonNull Uri uri) {
        if (uri == null || !isSeldetiaScheme(uri)) {
            return "";
        }

        String host = uri.getHost();
        String path = webPaths.get(host);
        if (StringUtils.isEmpty(path)) {
            return "";
        }

        String encodedQuery = uri.getEncodedQuery();
        String prefix = String.format("https://%s/%s", AppConstants.WEB_HOST, path);
        String query = StringUtils.nullToEmpty(encodedQuery);

        return prefix + "?" + query;
    }

    public boolean isSeldetiaScheme(Uri uri) {
        String scheme = uri.getScheme();
        // Logs every check, including those from buildWebUrl; the comparison is case-sensitive,
        // and a URI with no scheme yields false.
        Logger.info("isApiScheme  : " + scheme);
        return "seldetia".equals(scheme);
    }

    public static String appendAuthParams(Context ct, String url) {

        Long uid = AuthManager.getLoginedUserUid(ct);
        String token = AuthManager.getToken(ct);

        if (url.indexOf("?") == -1) {
            url += ("?");
        } else {
            url += ("&");
        }
        // Presence checks use this parse of the URL as passed, so a pair already in the URL is
        // never added twice; pairs appended below are not re-read.
        Uri parseUrl = Uri.parse(url);

        // uid
        if (parseUrl.getQueryParameter("uid") == null && uid != null) {
            url += ("uid" + "=" + uid);
        }
        // token
        if (parseUrl.getQueryParameter("token") == null && token != null) {
            url += ("&" + "token" + "=" + token);
        }
        if (parseUrl.getQueryParameter("clienttype") == null) {
            url += ("&" + "clienttype" + "=2");
        }
        // app版本
        if (parseUrl.getQueryParameter("clientver") == null) {
            url += ("&" + "clientver" + "=" + VersionUtils.getAppVersionName());
        }
        if (parseUrl.getQueryParameter("apptype") == null) {
            url += ("&" + "apptype" + "=dodo");
        }

        // 环境
        if (parseUrl.getQueryParameter("env") == null && MyApplication.getInstance().isDebug()
        ) {
            // Added only in debug builds, and only when the URL has no env parameter.
            url += ("&" + "env" + "=test");
        }

        return url;
    }


}
