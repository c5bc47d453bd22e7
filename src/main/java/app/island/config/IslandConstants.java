/*
 * Collects fixed settings for the group feature: numeric ids, tab and menu entries, preset
 * punishment durations, and builders for local and web page URLs. The lists start empty and the
 * static block fills them once when the class loads, so they are populated before first use. Each
 * menu list pairs an action key with its display text. The URL methods format ids into paths on
 * AppConstants.webHost, on a host chosen by debug mode, or under the app's files directory.
 */
package app.island.config;

import android.content.Context;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.island.vo.IslandPunishTime;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.seldetia.app.ui.vo.StringKeyValueVO;

import java.util.ArrayList;
import java.util.List;

public class IslandConstants {
    /** 群应用名称 */
    public static String groupAppName = "群应用";

    public static long systemUserId = 10000L;

    public static long pointsRoleId = 102473L;
    public static long adminRoleId = 105405L;
    public static long noneId = -1L;
    public static long muteRoleId = 107417L;
    public static long banRoleId = 107419L;

    public static long levelCodeA = 193673565915074560L;
    public static long levelCodeB = 167289097751158784L;

    /** 封禁&禁言页tab列表配置 */
    public static final List<CustomTabLayout.TabItem> tabEntries = new ArrayList<>();

    /** 预处罚时间列表 */
    public static final List<IslandPunishTime> punishTimes = new ArrayList<>();

    /** 成员默认菜单 */
    public static final List<StringKeyValueVO> memberActions = new ArrayList<>();

    /** 管理默认菜单-管理身份组 */
    public static final List<StringKeyValueVO> mgrIdentityItems = new ArrayList<>();

    /** 管理默认菜单-编辑群 */
    public static final List<StringKeyValueVO> groupEditItems = new ArrayList<>();

    /** 管理默认菜单-处罚相关 */
    public static final List<StringKeyValueVO> punishItems = new ArrayList<>();

    /** 管理默认菜单-只有封禁 */
    public static final List<StringKeyValueVO> banOnlyItems = new ArrayList<>();

    /** 管理默认菜单-积分明细 */
    public static final List<StringKeyValueVO> pointsItems = new ArrayList<>();

    public static final List<Long> sampleIds = new ArrayList<>();

    static {
        // Tabs are numbered from 0 in the order they are added.
        tabEntries.add(new CustomTabLayout.TabItem(0, "封禁名单"));
        tabEntries.add(new CustomTabLayout.TabItem(1, "禁言名单"));

        // Durations are in seconds: 10 * 60 = 600, 2 * 3600 = 7200, one day is 86400, three days
        // 259200, and seven days 604800.
        punishTimes.add(new IslandPunishTime("10分钟", 10 * 60L));
        punishTimes.add(new IslandPunishTime("2小时", 2 * 3600L));
        punishTimes.add(new IslandPunishTime("1天", 1 * 24 * 3600L));
        punishTimes.add(new IslandPunishTime("3天", 3 * 24 * 3600L));
        punishTimes.add(new IslandPunishTime("7天", 7 * 24 * 3600L));

        // Each entry pairs an action key, the first argument, with its display label.
        memberActions.add(new StringKeyValueVO("report","投诉"));
        memberActions.add(new StringKeyValueVO("operate_to_blacklist","加入黑名单"));

        mgrIdentityItems.add(new StringKeyValueVO("mgr_identity","管理身份组"));

        groupEditItems.add(new StringKeyValueVO("change_group_name","修改群昵称"));

        pointsItems.add(new StringKeyValueVO("mgr_points_manager","积分明细"));

        punishItems.add(new StringKeyValueVO("warn","警告"));
        punishItems.add(new StringKeyValueVO("temporary_mute","临时禁言"));
        punishItems.add(new StringKeyValueVO("permanent_ban","永久封禁"));
        punishItems.add(new StringKeyValueVO("remove_this_group","移出本群"));

        // Holds only the permanent_ban entry, which also appears in punishItems with the same key
        // and label.
        banOnlyItems.add(new StringKeyValueVO("permanent_ban","永久封禁"));

        // The values 10000 and 102473 here match systemUserId and pointsRoleId.
        sampleIds.add(10000L);
        sampleIds.add(113063L);
        sampleIds.add(102473L);
    }

    /**
     * Points to color_picker.html in the editor folder under the app's private files directory,
     * the same folder that holds editor.html and preview.html.
     */
    public static String colorPickerUrl(Context context) {
        return "file:///" + context.getFilesDir() + "/editor/color_picker.html";
    }

    public static String shareUrl(long sign, long islandId) {
        // AppConfigLogic.debugMode picks the test host. Both hosts take the same two ids, so sign
        // 3 and islandId 8 give the path /s/3/8.
        if (AppConfigLogic.debugMode) {
            return String.format("https://web-test.chatapp.example/s/%d/%d", sign, islandId);
        } else {
            return String.format("https://www.chatapp.example/s/%d/%d", sign, islandId);
        }
    }

    public static String currencyDetailUrl(long islandId, long uid) {
        // The query sits after the # fragment route, so the page reads it and it is not sent to
        // the server. islandId 5 and uid 7 give #/detailed?islandId=5&toUid=7.
        return String.format("https://%s/currency.html#/detailed?islandId=%d&toUid=%d", AppConstants.webHost, islandId, uid);
    }

    public static String currencyUserHomeUrl(long islandId) {
        return String.format("https://%s/currency.html#/user-home?islandId=%d", AppConstants.webHost, islandId);
    }

    public static String currencySettingUrl(long islandId) {
        return String.format("https://%s/currency.html#/setting?islandId=%d", AppConstants.webHost, islandId);
    }

    public static String editorUrl(Context context) {
        return "file:///" + context.getFilesDir() + "/editor/editor.html";
    }

    public static String previewUrl(Context context) {
        return "file:///" + context.getFilesDir() + "/editor/preview.html";
    }
}
