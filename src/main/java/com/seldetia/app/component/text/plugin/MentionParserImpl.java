/*
 * Turns one regex match of an encoded mention into a MentionResult whose display text, colour, id
 * and jump link come from the lookup maps cached in MarkCacheRelatedDataManager. The character at
 * index 1 of the whole match selects an @ mention or a # channel, and capture group 1 carries the
 * value. Ids missing from the cache still produce a result with placeholder text and the b4 colour
 * resource. Non-positive ids make parse return null.
 */
package com.seldetia.app.component.text.plugin;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.util.ColorUtils;

import java.util.regex.Matcher;

import textnode.MentionResult;

import textparser.MatchParser;

public class MentionParserImpl implements MatchParser {

    @Override
    public MentionResult parse(Matcher matcher) {
        MentionResult item = new MentionResult();
        String temp = matcher.group();
        String val = matcher.group(1);
        if (val == null) return null;

        // Index 1 is read, so the match is expected to have at least two characters, with the tag
        // in second position.
        char preChar = temp.charAt(1);
        if (preChar == '@') {
            //人员at
            if ("all".equals(val)) {//所有人
                item.displayText = "@所有人";
                item.sourceData = MarkCacheRelatedDataManager.INSTANCE.getMentionAll();
            } else if ("online".equals(val)) {//在线成员
                item.displayText = "@在线成员";
                item.sourceData = MarkCacheRelatedDataManager.INSTANCE.getMentionOnline();
            } else {
                // The first character of the value picks the kind and the rest is the id, e.g.
                // !123 looks up user 123 and &7 looks up role 7.
                char preTypeStr = val.charAt(0);//是人员，还是身份组
                long uid = NumberParser.parseLong(val.substring(1));
                // A non-positive id rejects the whole match.
                if (uid <= 0) return null;

                item.id = uid;
                if ('!' == preTypeStr) {//人员
                    IsSimpleUserInfoEntity user = MarkCacheRelatedDataManager.INSTANCE.getMUserMap().get(uid);
                    if (user == null) {
                        item.displayText = String.format("@%s", "用户不存在");
                        item.color = ContextCompat.getColor(MyApplication.getAppContext(), R.color.b4);
                    } else {
                        item.displayText = String.format("@%s", StringUtils.nullToEmpty(user.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext()))));
                        item.color = ColorUtils.HELPER.parseColorOrRes(user.color, R.color.ft_main);
                        item.fancyColor = user.fancyColor;
                        long pageId = 0;
                        // The jump link carries the current activity's id when that activity is
                        // Identifiable, and 0 otherwise.
                        Activity activity = MyApplication.getCurrentActivity();
                        if (activity instanceof IslandCacheManager.Identifiable)
                            pageId = ((IslandCacheManager.Identifiable) activity).getId();
                        item.jumpUrl = DeepLinkRouter.buildUserHomePageUrl(item.id, pageId);
                    }
                } else if ('&' == preTypeStr) {//身份组
                    DoRoleEntity role = MarkCacheRelatedDataManager.INSTANCE.getMRoleMap().get(uid);
                    if (role == null) {
                        // Deleted roles are shown with a # prefix, unlike live roles, which use @.
                        item.displayText = "#身份组已删除";
                        item.color = ContextCompat.getColor(MyApplication.getAppContext(), R.color.b4);
                    } else {
                        item.displayText = String.format("@%s", StringUtils.nullToEmpty(role.title));
                        item.color = ColorUtils.HELPER.parseColorOrString(role.color, "#333333");
                        item.fancyColor = role.fancyColor;
                    }

                }
            }
        } else if (preChar == '#') {//频道
            // Channel matches carry the bare id in group 1, with no type character.
            long channelId = NumberParser.parseLong(val);
            if (channelId <= 0) return null;
            item.id = channelId;

            IslandChannelSimpleInfoEntity channel = MarkCacheRelatedDataManager.INSTANCE.getMChannelMap().get(channelId);
            if (channel == null) {
                item.displayText = "#频道已删除";
                item.color = ContextCompat.getColor(MyApplication.getAppContext(), R.color.b4);
            } else {
                item.displayText = String.format("#%s", StringUtils.nullToEmpty(channel.title));
                // Only channels found in the cache get a jump link.
                item.jumpUrl = DeepLinkRouter.buildChannelUrl(channel.id);
            }
        }
        return item;
    }
}
