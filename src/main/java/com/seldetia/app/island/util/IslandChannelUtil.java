/*
 * Works out channel permission states and message text for island channels. The sum methods fold
 * AccessState lists into flag values, applyOverwriteToItems turns an overwrite's allow and deny
 * strings into a state on each item of a shared PermissionConstants list chosen by channel type,
 * and findPermissionByValue looks items up in such a list. getMessageSummary and
 * buildMessagePreview map a message kind to one localized label; the preview adds the sender name
 * and renders text through MdTextHandler. The remaining methods test parsed permission or deny
 * values against fixed flags or compare single values with fixed sets of numbers.
 */
package com.seldetia.app.island.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.app.R;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.permission.AccessState;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionConstants;
import com.seldetia.app.permission.PermissionItem;

import java.util.List;

public class IslandChannelUtil {

    /**
     * 获取已授权权限的或值
     *
     * @param accessStates 权限状态列表
     * @return 已授权权限的或值
     */
    public static long sumGrantedFlags(@NonNull List<AccessState> accessStates) {
        long sum = 0;
        for (AccessState access : accessStates) {
            if (access.isGranted()) {
                // Keys are added rather than ORed, so the sum equals the OR only while each key is
                // a separate bit; granted keys 2 and 8 give 10, and an empty list gives 0.
                sum += access.permissionKey;
            }
        }
        return sum;
    }

    /**
     * 获取禁止权限的或值
     *
     * @param accessStates 权限状态列表
     * @return 禁止权限的或值
     */
    public static long sumDeniedFlags(@NonNull List<AccessState> accessStates) {
        long sum = 0;
        for (AccessState access : accessStates) {
            if (access.isDenied()) {
                sum += access.permissionKey;
            }
        }
        return sum;
    }

    public static List<PermissionItem> applyOverwriteToItems(
            @NonNull DoChannelOverwriteEntity overwriteEntity, int channelType) {

        // Both overwrite strings are parsed once, before the switch, and the same values are used
        // for every item of the chosen list.
        final long deniedPermission = PermissionUtils.parsePermission(overwriteEntity.deny);
        final long allowedPermission = PermissionUtils.parsePermission(overwriteEntity.allow);

        // Types 1, 2, 4 and 6 each pick their own list, and any other type falls through to
        // allPermissions.
        switch (channelType) {
            case 1:
                for (int i = 0; i < PermissionConstants.forumSubChannelPermissions.size(); i++) {
                    PermissionItem item = PermissionConstants.forumSubChannelPermissions.get(i);
                    // The state is written into the item held in the static PermissionConstants
                    // list and that same list is returned, so a later call for the same type
                    // overwrites the states earlier callers got.
                    PermissionConstants.forumSubChannelPermissions.get(i).state =
                            AccessState.resolve(item.channelId, allowedPermission, deniedPermission);
                }

                return PermissionConstants.forumSubChannelPermissions;
            case 2:
                for (int i = 0; i < PermissionConstants.voiceChannelPermissions.size(); i++) {
                    PermissionItem item = PermissionConstants.voiceChannelPermissions.get(i);
                    PermissionConstants.voiceChannelPermissions.get(i).state =
                            AccessState.resolve(item.channelId, allowedPermission, deniedPermission);
                }

                return PermissionConstants.voiceChannelPermissions;
            case 4:
                for (int i = 0; i < PermissionConstants.textChannelPermissions.size(); i++) {
                    PermissionItem item = PermissionConstants.textChannelPermissions.get(i);
                    PermissionConstants.textChannelPermissions.get(i).state =
                            AccessState.resolve(item.channelId, allowedPermission, deniedPermission);
                }

                return PermissionConstants.textChannelPermissions;
            case 6:
                for (int i = 0; i < PermissionConstants.forumPermissions.size(); i++) {
                    PermissionItem item = PermissionConstants.forumPermissions.get(i);
                    PermissionConstants.forumPermissions.get(i).state =
                            AccessState.resolve(item.channelId, allowedPermission, deniedPermission);
                }

                return PermissionConstants.forumPermissions;
            default:
                for (int i = 0; i < PermissionConstants.allPermissions.size(); i++) {
                    PermissionItem item = PermissionConstants.allPermissions.get(i);
                    PermissionConstants.allPermissions.get(i).state =
                            AccessState.resolve(item.channelId, allowedPermission, deniedPermission);
                }

                return PermissionConstants.allPermissions;
        }
    }

    public static String getMessageSummary(@NonNull Context context, IslandChannelCmtEntity currentMessage) {
        StringBuilder builder = new StringBuilder();
        // Text and system messages show their raw content; every other kind becomes a fixed
        // localized label, and image, forward and file each have a second choice (expression
        // image, forwarded content, violation).
        if (currentMessage.isText() || currentMessage.isSystemMsg()) {
            String content = currentMessage.content;
            builder.append(content);
        } else if (currentMessage.isImage()) {
            builder.append(
                    currentMessage.isUsedForExpression() ?
                            context.getString(R.string.dodo_dynamic) :
                            context.getString(R.string.dodo_image));
        } else if (currentMessage.isVideo()) {
            builder.append(context.getString(R.string.dodo_video));
        } else if (currentMessage.isForward()) {
            // A null relatedContent is passed to the forward label as an empty string.
            builder.append(context.getString(R.string.dodo_forward, StringUtils.nullToEmpty(currentMessage.relatedContent)));
        } else if (currentMessage.isFile()) {
            if (currentMessage.isViolation()) {
                builder.append(context.getString(R.string.dodo_vio));
            } else {
                builder.append(context.getString(R.string.dodo_file));
            }
        } else if (currentMessage.isCard()) {
            builder.append(context.getString(R.string.dodo_card));
        } else if (currentMessage.isRedPacket()) {
            builder.append(context.getString(R.string.dodo_red_envelope));
        } else {
            builder.append(context.getString(R.string.dodo_unknow_message));
        }
        return builder.toString();
    }

    /**
     * 在权限列表中查找指定权限值对应的权限项
     *
     * @param items       权限列表
     * @param permissionKey 权限值
     * @return 权限项，未找到时返回 null
     */
    public static PermissionItem findPermissionByValue(List<PermissionItem> items, long permissionKey) {
        // Linear scan that returns the first item whose channelId equals the key, or null when
        // none does.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).channelId == permissionKey) {
                return items.get(i);
            }
        }
        return null;
    }

    public static String buildMessagePreview(@NonNull Context context, IslandChannelCmtEntity message, MdTextHandler mdTextHandler) {
        if (message == null) {
            // A null message yields the localized missing-user text instead of a preview, so
            // callers get a string rather than an exception.
            return context.getString(R.string.dodo_other_user_no_exist);
        }

        StringBuilder builder = new StringBuilder();
        // 1. 拼接用户名
        String userName = message.getNickName(AuthManager.getLoginedUserUid(context));
        // The label 用户不存在 and a full-width colon are used when defaultIfEmpty finds no nickname;
        // the name is looked up relative to the logged-in user's uid.
        builder.append(StringUtils.defaultIfEmpty(userName, "用户不存在") + "：");
        // 2. 判定消息类型
        if (message.isText()) {
            // The handler gives plain text with the mentions resolved; only the characters remain.
            String newContent = mdTextHandler.checkNodesAndBuildNewContent(message, true);
            // Unlike getMessageSummary, text goes through mdTextHandler instead of being appended
            // as raw content, so mdTextHandler must not be null for text messages.
            builder.append(newContent);
        } else if (message.isImage()) {
            builder.append(
                    message.isUsedForExpression() ?
                            context.getString(R.string.dodo_dynamic) :
                            context.getString(R.string.dodo_image));
        } else if (message.isVideo()) {
            builder.append(context.getString(R.string.dodo_video));
        } else if (message.isForward()) {
            builder.append(context.getString(R.string.dodo_forward, StringUtils.nullToEmpty(message.relatedContent)));
        } else if (message.isFile()) {
            if (message.isViolation()) {
                builder.append(context.getString(R.string.dodo_vio));
            } else {
                builder.append(context.getString(R.string.dodo_file));
            }
        } else if (message.isCard()) {
            builder.append(context.getString(R.string.dodo_card));
        } else if (message.isRedPacket()) {
            builder.append(context.getString(R.string.dodo_red_envelope));
        } else {
            builder.append(context.getString(R.string.dodo_unknow_message));
        }
        return builder.toString();
    }

    /** Whether a channel action code closes the channel: 13, the delete action of IsChannelActionMsg. */
    public static boolean isCloseType(int type) {
        return type == 13;
    }

    public static boolean isChannelEditable(IslandChannelEntity entity) {
        // A fresh PermissionBits is filled from the parsed permission and asked for hasBit2;
        // isChannelVisible below does the same with hasBit1.
        PermissionBits bits = new PermissionBits();
        bits.setBits(entity.getParsedPermission());
        final boolean bit = bits.hasBit2();
        return bit;
    }

    public static boolean isChannelVisible(IslandChannelEntity entity) {
        PermissionBits bits = new PermissionBits();
        bits.setBits(entity.getParsedPermission());
        final boolean bit = bits.hasBit1();
        return bit;
    }

    public static boolean isTypeDenied(IslandChannelEntity entity) {
        // The flag to test comes from getTypeFlag; a type 4 channel is denied when hasFlag finds
        // 8192 in its parsed deny value.
        final long typeFlag = getTypeFlag(entity.type);
        return PermissionUtils.hasFlag(entity.getParsedDeny(), typeFlag);
    }

    public static boolean isDenyBit64(IslandChannelEntity entity) {
        return PermissionUtils.hasFlag(entity.getParsedDeny(), 64L);
    }

    public static boolean isPermissionBit64(IslandChannelEntity entity) {
        // Only this method accepts a null entity, returning false; the neighbouring checks call
        // the entity directly.
        if (entity == null) return false;
        return PermissionUtils.hasFlag(entity.getParsedPermission(), 64L);
    }

    public static boolean isDenyBit1024(IslandChannelEntity entity) {
        return PermissionUtils.hasFlag(entity.getParsedDeny(), 1024L);
    }

    public static long getTypeFlag(int channelType) {
        // Type 2 maps to 131072, 4 to 8192, 5 to 2, and every other type, including 1 and 6, to
        // 1024.
        switch (channelType) {
            case 2:
                return 131072L;
            case 4:
                return 8192L;
            case 5:
                return 2L;
            default:
                return 1024L;
        }
    }

    public static long getDefaultFlag(int channelType) {
        // The channel type is ignored; every type gets 64.
        return 64L;
    }

    public static long getExtraFlag(int channelType) {
        // Only type 2 has an extra flag, 1024; every other type gets 0, which holds no bits.
        if (channelType == 2) {
            return 1024L;
        }
        return 0L;
    }

    public static boolean isDefinedFlag(long flagValue) {
        // The value must equal one listed flag exactly, so a combination such as 1 plus 2, which
        // is 3, returns false.
        return flagValue == 1L ||
                flagValue == 2L ||
                flagValue == 64L ||
                flagValue == 128L ||
                flagValue == 256L ||
                flagValue == 512L ||
                flagValue == 4194304L;
    }

    public static boolean isSpecialType(int typeValue) {
        return typeValue == 1 ||
                typeValue == 4;
    }

    public static boolean isFlagEight(long flagValue) {
        return flagValue == 8L;
    }

    public static boolean isFlagGroupA(long flagValue) {
        // Exact comparisons again: 4 and 16 together give 20, which matches no group.
        return flagValue == 4L ||
                flagValue == 16L ||
                flagValue == 32L;
    }

    public static boolean isFlagGroupB(long flagValue) {
        return flagValue == 8192L ||
                flagValue == 16384L ||
                flagValue == 32768L ||
                flagValue == 2097152L;
    }

    public static boolean isFlagGroupC(long flagValue) {
        // This set overlaps others: 4 and 32 are also in group A, 8 is isFlagEight, 2048 is in
        // group D, 16384 and 32768 are in group B, and 262144 and 524288 are in group E, so one
        // value can pass several checks.
        return flagValue == 1L ||
                flagValue == 2L ||
                flagValue == 128L ||
                flagValue == 4L ||
                flagValue == 32L ||
                flagValue == 2048L ||
                flagValue == 16384L ||
                flagValue == 32768L ||
                flagValue == 262144L ||
                flagValue == 524288L ||
                flagValue == 8L;
    }

    public static boolean isFlagGroupD(long flagValue) {
        return flagValue == 1024L ||
                flagValue == 2048L ||
                flagValue == 4096L;
    }

    public static boolean isFlagGroupE(long flagValue) {
        // 131072 is also what getTypeFlag returns for type 2.
        return flagValue == 65536L ||
                flagValue == 131072L ||
                flagValue == 262144L ||
                flagValue == 524288L;
    }
}
