/*
 * Turns the mention targets chosen in an input box into the markup that MdTextHandler parses, the
 * reverse of its display-text step. createMdString sorts the targets by position and records each
 * user, role or channel name in MarkCacheRelatedDataManager. It then replaces each target's span
 * in the text with the markup that getMdText builds.
 */
package com.seldetia.app.component.text;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.plugin.MarkCacheRelatedDataManager;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;

import java.util.Collections;
import java.util.List;

public class MdTextHelper {

    private static final String MD_TEMPLATE_ALL = "<@all>";
    private static final String MD_TEMPLATE_ONLINE = "<@online>";
    private static final String MD_TEMPLATE_USER = "<@!%d>";
    private static final String MD_TEMPLATE_ROLE = "<@&%d>";
    private static final String MD_TEMPLATE_CHANNEL = "<#%d>";

    /**
     * Each call builds a new handler, which creates a Markwon processor and registers a lifecycle
     * observer on the activity.
     */
    public static MdTextHandler getMdHandler(AppCompatActivity activity) {
        return new MdTextHandler(activity);
    }

    /**
     * textPlaceHolder内容为mentionTargets的item类型替换为对应md语法
     *
     * @param mentionTargets 输入框内选中的mention target，其中包括在输入框中选中的所有身份组/用户/频道
     * @param textHolder     原始输入框中文本，会被替换为对应md文本内容
     */
    public static String createMdString(String textHolder, List<MentionTarget> mentionTargets) {
        boolean isEmpty = StringUtils.isEmpty(textHolder);
        if (isEmpty) {
            return textHolder;
        }
        if (mentionTargets == null || mentionTargets.isEmpty()) {
            return textHolder;
        }
        // 按起始位置升序排序
        Collections.sort(mentionTargets, (lhs, rhs) -> Integer.compare(lhs.getFrom() - rhs.getFrom(), 0));
        StringBuilder buffer = new StringBuilder();
        int remSourStart = 0;
        for (MentionTarget target : mentionTargets) {
            // 各分支仅缓存对应类型的数据
            switch (target.mentionTargetType) {
                case 0:
                    MarkCacheRelatedDataManager.INSTANCE.cacheMentionChannelRelatedData(new IslandChannelSimpleInfoEntity(target.getHashChannelId(), target.name));
                    break;
                case 1:
                    MarkCacheRelatedDataManager.INSTANCE.cacheMentionUserRelatedData(new IsSimpleUserInfoEntity(target.mentionTargetId, target.name));
                    break;
                case 2:
                    MarkCacheRelatedDataManager.INSTANCE.cacheMentionRoleRelatedData(new DoRoleEntity(target.mentionTargetId, target.name, target.color));
                    break;
            }
            final int start = target.getFrom();
            final int length = target.getLength();
            // A target with no length, or one starting inside an earlier span, is skipped. For "hi
            // @Ann!" with a user id 9 target from 3, length 4, the result is "hi <@!9>!".
            if (length > 0 && start >= remSourStart) {
                if (start > remSourStart) buffer.append(textHolder.substring(remSourStart, start));
                buffer.append(getMdText(target));
                remSourStart = start + length;
            }
        }
        // Copies whatever follows the last replaced span.
        if (remSourStart < textHolder.length()) buffer.append(textHolder.substring(remSourStart));
        return buffer.toString();
    }

    /**
     * mention常用类型转换为md规则文本
     * {@link #MD_TEMPLATE_ALL}    @所有人
     * {@link #MD_TEMPLATE_ONLINE} @在线人员
     * {@link #MD_TEMPLATE_USER}   @用户
     * {@link #MD_TEMPLATE_ROLE}   @身份组
     * {@link #MD_TEMPLATE_CHANNEL} #标签（频道）
     *
     * @param target 输入框中选中的mention实体对象
     * @return 返回相应md语法规则文本支持类型{@link #MD_TEMPLATE_ALL}、{@link #MD_TEMPLATE_ONLINE}、{@link #MD_TEMPLATE_ROLE}、{@link #MD_TEMPLATE_USER}、{@link #MD_TEMPLATE_CHANNEL}
     */
    public static String getMdText(@NonNull MentionTarget target) {
        String mdText = null;
        // Channels are picked here by mentionType 2, while createMdString picks them by
        // mentionTargetType 0.
        if (target.mentionType == 1) {
            switch (target.mentionTargetType) {
                case 1:
                    mdText = String.format(MD_TEMPLATE_USER, target.mentionTargetId);
                    break;
                case 2:
                    mdText = String.format(MD_TEMPLATE_ROLE, target.mentionTargetId);
                    break;
                case 3:
                    mdText = MD_TEMPLATE_ALL;
                    break;
                case 4:
                    mdText = MD_TEMPLATE_ONLINE;
                    break;
            }
        } else if (target.mentionType == 2) {
            mdText = String.format(MD_TEMPLATE_CHANNEL, target.getHashChannelId());
        }
        // An unknown combination of types gives "", so createMdString removes that span from the
        // text.
        return StringUtils.nullToEmpty(mdText);
    }


}
