/*
 * Turns mention markup in channel comments, such as <@!123>, <@&45>, <#67>, <@all> and <@online>,
 * into MentionNode records and display text, and renders markdown into a TextView through Markwon.
 * Lookup maps for users, roles and channels are filled by the cache methods or from a comment's
 * mention lists, and findMentionNodes reads them to pick each node's text, color and link.
 * checkNodesAndBuildNewContent then splices the display texts in and moves each node's start and
 * length onto the new string. The maps are cleared and nulled when the owning activity is
 * destroyed, unless more than one channel activity is still tracked.
 */
package com.seldetia.app.component.text;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldetia.app.MyApplication;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.CollectionUtil;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.component.text.plugin.MarkCacheRelatedDataManager;
import com.seldetia.app.component.text.plugin.MentionNode;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.IsChannelActivityVoice;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.noties.markwon.Markwon;
import trace.ViewTrace;

public class MdTextHandler {

    // node.type 1=@ 2=#；node.targetType 1=用户 2=身份组 3=所有人 4=在线成员
    public static final char CHAR_HASH = '#';
    public static final char CHAR_AT = '@';
    public static final char CHAR_AT_ROLE = '&';
    public static final char CHAR_AT_USER = '!';
    public final static String AT_ONLINE = "online";
    public final static String AT_ALL = "all";

    public final static String AT_ALL_LANGUAGE = "<@all>";
    public final static String AT_ALL_SHOW = "@所有人";
    public final static String AT_ONLINE_SHOW = "@在线成员";
    public final static String SHOW_TEXT_HASH = "#%s";
    public final static String SHOW_TEXT_AT = "@%s";
    public final static String HASH_CHANNEL_REMOVED = "#频道已删除";
    public final static String AT_ROLE_REMOVED = "#身份组已删除";
    public final static String AT_USER_REMOVED = "用户不存在";

    public final static Pattern MD_PATTERN = Pattern.compile("<[@|#](" + AT_ALL + "|" + AT_ONLINE + "|([" + CHAR_AT_USER + "|" + CHAR_AT_ROLE + "]?\\d+))>");
    /**
     * Both are String.format patterns with one %s for the name; they can be changed through the
     * setters before parsing.
     */
    private String showTextAtFormat = SHOW_TEXT_AT,
            showTextHashFormat = SHOW_TEXT_HASH;
    private Markwon mMdProcessor;

    /**
     * These maps are keyed by entity id and fill up across calls; release clears them and then
     * sets them to null.
     */
    private Map<Long, DoRoleEntity> mRoleMap = new HashMap<>();
    private Map<Long, IsSimpleUserInfoEntity> mUserMap = new HashMap<>();
    private Map<Long, IslandChannelSimpleInfoEntity> mChannelMap = new HashMap<>();
    /**
     * Holds the built display text keyed by comment id, so a comment seen again can skip parsing.
     */
    private Map<Long, String> mNewContentMap = new HashMap<>();

    private AppCompatActivity mContext;

    public MdTextHandler(AppCompatActivity ctx) {
        this(ctx, true);
    }

    /**
     * The Markwon processor is only built when the flag is true, and its link callback routes
     * every tapped link to IslandLinkHelper with this activity.
     */
    public MdTextHandler(AppCompatActivity ctx, boolean isGenerateMarkDownProcessor) {
        if (isGenerateMarkDownProcessor && mMdProcessor == null) {
            mMdProcessor = MarkDownProcessorFactory.createMarkDownProcessor(s -> {
                IslandLinkHelper.handleLinkDefault(ctx, s);
                return null;
            });
        }
        mContext = ctx;
        ctx.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // 仍存在多个频道页面时不释放资源
                if (MyApplication.getActivityTracker().countOf(IsChannelActivityNew.class, IsChannelActivityVoice.class) > 1) {
                    return;
                }
                release();
            }
        });
    }

    /**
     * The null checks on the maps in these three cache methods make calls after release do nothing
     * instead of throwing.
     */
    public void cacheMentionUserRelatedData(@NonNull IslandChannelSimpleInfoEntity channelInfo) {
        if (null != mChannelMap) {
            // 缓存频道简要信息，用于解析md消息
            mChannelMap.put(channelInfo.id, channelInfo);
        }
    }

    public void cacheMentionUserRelatedData(@NonNull IsSimpleUserInfoEntity userInfo) {
        if (null != mUserMap) {
            mUserMap.put(userInfo.uid, userInfo);
        }
    }

    public void cacheMentionRoleRelatedData(@NonNull DoRoleEntity roleInfo) {
        if (null != mRoleMap) {
            mRoleMap.put(roleInfo.id, roleInfo);
        }
    }

    /**
     * Copies the comment's mentioned users, roles and channels into the maps; an entry with an id
     * already present replaces the older one.
     */
    private void cacheRelatedData(@NonNull IslandChannelCmtEntity cmt) {
        if (CollectionUtil.isNotEmpty(cmt.mentionUsers)) {
            for (IsSimpleUserInfoEntity userInfo : cmt.mentionUsers) {
                mUserMap.put(userInfo.uid, userInfo);
            }
        }
        if (CollectionUtil.isNotEmpty(cmt.mentionRoles)) {
            for (DoRoleEntity roleInfo : cmt.mentionRoles) {
                mRoleMap.put(roleInfo.id, roleInfo);
            }
        }
        if (CollectionUtil.isNotEmpty(cmt.mentionChannels)) {
            for (IslandChannelSimpleInfoEntity channelInfo : cmt.mentionChannels) {
                mChannelMap.put(channelInfo.id, channelInfo);
            }
        }
    }


    // 返回md语法文本解析后的文本内容，并按评论id缓存结果，
    // 无法对应实体的身份组/频道将显示为固定文本
    public String checkNodesAndBuildNewContent(@NonNull IslandChannelCmtEntity cmt, boolean checkLocalMentionRelatedDataCache) {
        // With the flag false the cache is not read, but the freshly built text is still stored
        // and replaces any older entry for this id.
        String newContent = checkLocalMentionRelatedDataCache ? mNewContentMap.get(cmt.id) : null;
        if (newContent == null) {
            List<MentionNode> nodes = findMentionNodes(cmt.content, cmt);
            newContent = checkNodesAndBuildNewContent(cmt.content, nodes);
            mNewContentMap.put(cmt.id, newContent);
        }
        // Returns "" rather than null, including when the content was null.
        return StringUtils.nullToEmpty(newContent);
    }

    // 查找md语法规则文本
    @Nullable
    public List<MentionNode> findMentionNodes(String content, @Nullable IslandChannelCmtEntity cmt) {
        // Returns null for null or empty content, and also when nothing matches, because the list
        // is only created on the first match.
        boolean find = StringUtils.isEmpty(content);
        if (find) return null;
        List<MentionNode> mentionNodes = null;
        if (cmt != null) {
            // Caching first lets the lookups below see the users, roles and channels this comment
            // itself mentions.
            cacheRelatedData(cmt);
        }
        Matcher matcher = MD_PATTERN.matcher(content);
        while (matcher.find()) {
            if (mentionNodes == null) mentionNodes = new ArrayList<>();
            MentionNode node = new MentionNode();
            // Positions refer to the original content: in "hi <#67>" the node starts at 3 with
            // length 5.
            node.start = matcher.start();
            node.length = matcher.end() - node.start;
            String full = matcher.group();
            String data = matcher.group(1);
            // Every continue in this loop drops the match, since the node is only added at the end
            // of the loop body.
            if (data == null) continue;
            // Index 1 is the sigil right after '<', either '@' or '#'.
            char c_type = full.charAt(1);
            Logger.debug("c_type  : " + c_type);
            char c_mode;
            if (c_type == CHAR_AT) {
                node.type = 1;
                if (AT_ALL.equals(data)) {
                    node.targetType = 3;
                    node.showText = AT_ALL_SHOW;
                    // The node is only enabled when a comment is given and it permits mentioning
                    // everyone; with a null comment it is false.
                    node.enabled = cmt != null && cmt.allowMentionAll();
                } else if (AT_ONLINE.equals(data)) {
                    node.targetType = 4;
                    node.showText = AT_ONLINE_SHOW;
                    node.enabled = cmt != null && cmt.allowMetionOnline();
                } else {
                    // For "!123" the mode is '!' and the id parsed from "123" is 123; ids of zero
                    // or below drop the match.
                    c_mode = data.charAt(0);
                    node.targetId = NumberParser.parseLong(data.substring(1));
                    if (node.targetId <= 0) continue;

                    if (CHAR_AT_USER == c_mode) {
                        node.targetType = 1;
                        IsSimpleUserInfoEntity userInfo = mUserMap.get(node.targetId);
                        // Unknown users produce no node at all, unlike unknown roles and channels,
                        // which get placeholder text.
                        if (userInfo == null) continue;
                        // The nickname is chosen relative to the logged-in uid and then formatted,
                        // giving for example "@Ann" with the default format.
                        node.showText = String.format(showTextAtFormat, StringUtils.toDisplayText(userInfo.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext()))));
                        // 使用用户自身颜色，缺省为链接色
                        node.color = ColorUtils.HELPER.parseColorOrRes(userInfo.color, R.color.text_link);
                        node.fancyColor = userInfo.fancyColor;
                        // The island id comes from the current activity when it is Identifiable
                        // and stays 0 otherwise; it goes into the user's home-page link.
                        long islandId = 0L;
                        Activity activity = MyApplication.getCurrentActivity();
                        if (activity instanceof IslandCacheManager.Identifiable) {
                            islandId = ((IslandCacheManager.Identifiable) activity).getId();
                        }
                        node.jumpUrl = DeepLinkRouter.buildUserHomePageUrl(node.targetId, islandId);
                    } else if (CHAR_AT_ROLE == c_mode) {
                        node.targetType = 2;
                        DoRoleEntity mmRoleInfo = mRoleMap.get(node.targetId);
                        // A role missing from the cache still produces a node, shown as
                        // AT_ROLE_REMOVED in color_fc564e with no link.
                        if (mmRoleInfo == null) {
                            node.showText = AT_ROLE_REMOVED;
                            node.color = ContextCompat.getColor(mContext, R.color.color_fc564e);
                        } else {
                            node.showText = String.format(showTextAtFormat, StringUtils.toDisplayText(mmRoleInfo.title));
                            // The role's own color is used when it parses, and #333333 otherwise.
                            node.color = ColorUtils.HELPER.parseColorOrString(mmRoleInfo.color, "#333333");
                            node.fancyColor = mmRoleInfo.fancyColor;
                        }
                    }
                }
            } else if (c_type == CHAR_HASH) {
                node.type = 2;
                // Channel markup has no mode character, so the whole group is the id.
                node.targetId = NumberParser.parseLong(data);
                if (node.targetId <= 0) continue;

                IslandChannelSimpleInfoEntity info = mChannelMap.get(node.targetId);
                // A channel missing from the cache shows HASH_CHANNEL_REMOVED in color_fc564e and
                // gets no jumpUrl.
                if (info == null) {
                    node.showText = HASH_CHANNEL_REMOVED;
                    node.color = ContextCompat.getColor(mContext, R.color.color_fc564e);
                } else {
                    node.showText = String.format(showTextHashFormat, StringUtils.nullToEmpty(info.title));
                    node.jumpUrl = DeepLinkRouter.buildChannelUrl(info.id);
                }
            }
            mentionNodes.add(node);
        }
        return mentionNodes;
    }

    /**
     * Returns null when the channel has not been cached.
     */
    public IslandChannelSimpleInfoEntity getRelatedChannelInfo(long channelId) {
        return mChannelMap.get(channelId);
    }

    /**
     * 对输入框中的文本解析MD语法，需调用该函数实现MD语法规则解析
     *
     * @param content 需解析内容
     * @param nodes   content中的mention节点
     * @return 语法部分替换为展示文本后的内容
     */
    public String checkNodesAndBuildNewContent(String content, @Nullable List<MentionNode> nodes) {
        boolean find = StringUtils.isEmpty(content);
        if (find) return content;
        // Without nodes the content is returned unchanged, including a null or empty node list.
        if (nodes == null || nodes.isEmpty()) return content;

        // 根据起始位置升序排序
        if (nodes.size() > 1) {
            // The comparator takes the sign of the start difference, and the caller's list is
            // sorted in place.
            Collections.sort(nodes, (o1, o2) -> Integer.compare((o1.start - o2.start), 0));
        }
        StringBuilder buffer = new StringBuilder();
        int remSourStart = 0;
        for (MentionNode node : nodes) {
            final int start = node.start;
            final int length = node.length;
            // A node with no length, or one starting inside the span of an earlier node, is
            // skipped and keeps its original start and length.
            if (length > 0 && start >= remSourStart) {
                if (start > remSourStart) buffer.append(content.substring(remSourStart, start));
                // From here on the node points into the new text. For "hi <#67> ok" with channel
                // title "news": "hi " is copied, start becomes 3, "#news" is appended with length
                // 5, and the tail gives "hi #news ok".
                node.start = buffer.length();
                if (StringUtils.isNotEmpty(node.showText)) {
                    buffer.append(node.showText);
                    node.length = node.showText.length();
                } else {
                    node.length = 0;// 无展示文本时长度赋值为0
                }
                remSourStart = start + length;
            }
        }
        // Copies whatever follows the last replaced span.
        if (remSourStart < content.length()) buffer.append(content.substring(remSourStart));
        return buffer.toString();
    }

    /**
     * 对文本进行md语法规则解析处理
     *
     * @param tv                结果显示界面
     * @param createdAutoLinkMd 需渲染的md文本
     */
    public void handleMdString(@NonNull TextView tv, @NonNull String createdAutoLinkMd) {
        // A handler constructed with the flag false has no processor, so rendering does nothing.
        if (null == mMdProcessor) {
            return;
        }
        // The context and view hash codes are recorded in ViewTrace before rendering.
        ViewTrace.setContextId(tv.getContext().hashCode());
        ViewTrace.setViewId(tv.hashCode());
        mMdProcessor.setMarkdown(tv, createdAutoLinkMd);
    }

    /**
     * The maps are set to null, not just emptied; only the three public cache methods check for
     * null afterwards.
     */
    public void release() {
        Logger.debug("md MdTextHandler release...");
        mRoleMap.clear();
        mUserMap.clear();
        mChannelMap.clear();
        mNewContentMap.clear();
        mRoleMap = null;
        mUserMap = null;
        mChannelMap = null;
        mNewContentMap = null;
        mContext = null;
        MarkCacheRelatedDataManager.INSTANCE.release();
    }

    /**
     * The format is applied with one argument, the display name, so it should hold one %s.
     */
    public void setShowTextAtFormat(String showTextAtFormat) {
        this.showTextAtFormat = showTextAtFormat;
    }

    public void setShowTextHashFormat(String showTextHashFormat) {
        this.showTextHashFormat = showTextHashFormat;
    }

}
