/*
 * Defines the fixed permission catalogue: one master list split into sections by header rows, plus
 * per-channel-type catalogues and default selections. Data flows from allPermissions into
 * activePermissions, which drops the headers. That list then becomes the id-keyed map
 * permissionsById, and every default list takes its entries from that map. Java runs these static
 * initializers in textual order, so allPermissions, activePermissions and permissionsById must
 * stay declared above every list that calls permissionsById.get, or those calls would hit a null
 * field. The per-channel catalogues build their own PermissionItem objects instead of reusing the
 * master entries.
 */
package com.seldetia.app.permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stream.ListStream;
import stream.StreamCollectors;

/**
 * All members are static and are filled once, when the class is initialized.
 */
public class PermissionConstants {
    /**
     * Master catalogue: each fromTitle entry is a section header, and the regular entries after it
     * belong to that section until the next header. The anonymous ArrayList subclass runs the add
     * calls in its instance initializer before the result is wrapped read-only, so add or remove
     * by callers throws UnsupportedOperationException. The 23 regular ids are distinct single
     * bits, for example 1L << 22 is 0x400000 and 1L << 24 is 0x1000000, which keeps the later map
     * keys unique.
     */
    public static List<PermissionItem> allPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(PermissionItem.fromTitle("通用权限"));
            add(new PermissionItem(1L, "管理频道与分组", "允许成员新建、删除频道/分组/群应用，调整频道/分组排序，编辑频道信息"));
            add(new PermissionItem(2L, "编辑频道", "允许成员编辑频道信息，并且不受频道的密码/发言限制"));
            add(new PermissionItem(0x40L, "查看频道", "允许成员查看频道、没有此权限的人无法在频道列表看到频道"));
            add(new PermissionItem(0x80L, "管理权限与身份组", "允许成员创建新的身份组；删除、编辑、比自己最高身份组等级低的身份组；编辑低等级身份组的权限"));
            add(new PermissionItem(0x100L, "管理群表情包", "允许成员上传、删除、群表情包，还可以进行排序"));
            add(new PermissionItem(0x200L, "@所有人和身份组", "允许成员@所有人、@在线成员和身份组"));
            // Display order is list order, not bit order, so bit 22 sits in the general section
            // between 0x200 and the next header.
            add(new PermissionItem(1L << 22, "资料管理", "允许成员管理资料库频道的表格、图片及模板内容"));
            add(PermissionItem.fromTitle("成员管理"));
            add(new PermissionItem(1L << 24, "管理交友卡", "允许成员管理、审核群成员的交友卡信息"));
            add(new PermissionItem(0x4L, "管理成员", "允许成员移除、封禁、禁言、警告成员，还可以审核新成员入群"));
            add(new PermissionItem(0x10L, "修改群昵称", "允许成员修改自己的群昵称"));
            add(new PermissionItem(0x20L, "管理群昵称", "允许成员修改任意成员的群昵称"));
            add(PermissionItem.fromTitle("文字频道"));
            add(new PermissionItem(0x400L, "发送消息", "允许成员在文字频道发送文字、图片、视频等消息"));
            add(new PermissionItem(0x800L, "管理消息", "允许成员可以在文字频道内管理置顶消息和撤回任意成员发送的消息"));
            add(new PermissionItem(0x1000L, "添加新反应", "允许成员在文字频道添加新的表情反应。若没有此权限，则只能在已有的表情反应上做出反应"));
            add(PermissionItem.fromTitle("帖子频道"));
            add(new PermissionItem(0x2000L, "发布帖子", "允许成员在帖子频道发布帖子"));
            add(new PermissionItem(0x4000L, "管理帖子", "允许成员对帖子进行置顶、设为精华、锁定、移动到其他频道的操作"));
            add(new PermissionItem(0x8000L, "删除帖子", "允许成员删除他人的帖子、以及帖子下面他人的评论与回复"));
            add(new PermissionItem(1L << 21, "发布评论", "允许成员在帖子频道发布评论和回复评论"));
            add(PermissionItem.fromTitle("语音频道"));
            add(new PermissionItem(0x10000L, "连接", "允许成员连接语音频道，并听到其他人说话"));
            add(new PermissionItem(0x20000L, "说话", "连接语音频道后，允许成员开麦说话"));
            add(new PermissionItem(0x40000L, "管理语音", "允许成员禁用其他人的麦克风、断开其他人的语音连接"));
            add(new PermissionItem(0x80000L, "移动成员", "允许成员在自己有此权限的语音频道间移动其他成员"));
            add(PermissionItem.fromTitle("高级权限"));
            // Bit 0x8 is the last entry here but comes first in defaultPermissions.
            add(new PermissionItem(0x8L, "超级管理员", "赋予对方和群主一样的权限（除了解散群），建议只给予非常信赖伙伴，慎重使用"));
        }
    });

    /**
     * Bare ids of the 11 manager-level permissions; every value also appears in allPermissions, so
     * each one can be resolved through permissionsById.
     */
    public static List<Long> managerPermissionIds = Collections.unmodifiableList(new ArrayList<Long>() {
        {
            add(0x1L);
            add(0x2L);
            add(0x80L);
            add(1L << 22);
            add(0x4L);
            add(0x800L);
            add(0x4000L);
            add(0x8000L);
            add(0x40000L);
            add(0x80000L);
            add(0x8L);
        }
    });

    /**
     * Both this predicate and isVisible reject only header rows, so activePermissions and
     * permissionsById hold the same 23 items.
     */
    private static boolean isActive(PermissionItem p) {
        return !p.isHeader();
    }

    private static boolean isVisible(PermissionItem p) {
        return !p.isHeader();
    }

    /**
     * Reads allPermissions, so it must stay below that field in initialization order.
     */
    public static List<PermissionItem> activePermissions = ListStream.of(allPermissions).filter(PermissionConstants::isActive).toList();
    /**
     * Keys each real item by its channelId field, which holds the permission bit, e.g. 0x400L maps
     * to the send-message item. Only ids from allPermissions become keys; 1L << 23 from
     * voiceChannelPermissions and the cosmetic items are not in the map.
     */
    public static Map<Long, PermissionItem> permissionsById = ListStream.of(activePermissions)
            .filter(PermissionConstants::isVisible)
            .collect(StreamCollectors.toMap(
                    p -> p.channelId,
                    p -> p
            ));

    /**
     * The entries are the same instances as in allPermissions because they are looked up in
     * permissionsById; list order here is display order, with 0x8 first.
     */
    public static List<PermissionItem> defaultPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(permissionsById.get(0x8L));
            add(permissionsById.get(0x1L));
            add(permissionsById.get(0x2L));
            add(permissionsById.get(0x40L));
            add(permissionsById.get(0x80L));
            add(permissionsById.get(0x100L));
            add(permissionsById.get(0x200L));
            add(permissionsById.get(0x4L));
            add(permissionsById.get(0x10L));
            add(permissionsById.get(0x20L));
        }
    });

    /**
     * Uses the same header/item shape as allPermissions and repeats its ids and texts, but as new
     * objects, so it shares no instances with permissionsById.
     */
    public static List<PermissionItem> textChannelPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(PermissionItem.fromTitle("通用权限"));
            add(new PermissionItem(2L, "编辑频道", "允许成员编辑频道信息，并且不受频道的密码/发言限制"));
            add(new PermissionItem(0x40L, "查看频道", "允许成员查看频道、没有此权限的人无法在频道列表看到频道"));
            add(new PermissionItem(0x200L, "@所有人和身份组", "允许成员@所有人、@在线成员和身份组"));
            add(PermissionItem.fromTitle("文字频道"));
            add(new PermissionItem(0x400L, "发送消息", "允许成员在文字频道发送文字、图片、视频等消息"));
            add(new PermissionItem(0x800L, "管理消息", "允许成员可以在文字频道内管理置顶消息和撤回任意成员发送的消息"));
            add(new PermissionItem(0x1000L, "添加新反应", "允许成员在文字频道添加新的表情反应。若没有此权限，则只能在已有的表情反应上做出反应"));
        }
    });

    /**
     * Holds all six non-header ids of textChannelPermissions, resolved to the master items.
     */
    public static List<PermissionItem> textChannelDefaultPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(permissionsById.get(0x2L));
            add(permissionsById.get(0x40L));
            add(permissionsById.get(0x200L));
            add(permissionsById.get(0x400L));
            add(permissionsById.get(0x800L));
            add(permissionsById.get(0x1000L));
        }
    });

    /**
     * Its first three regular items come from the general section and the rest from the forum
     * section, each id matching an entry in allPermissions.
     */
    public static List<PermissionItem> forumPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(PermissionItem.fromTitle("通用权限"));
            add(new PermissionItem(2L, "编辑频道", "允许成员编辑频道信息，并且不受频道的密码/发言限制"));
            add(new PermissionItem(0x40L, "查看频道", "允许成员查看频道、没有此权限的人无法在频道列表看到频道"));
            add(new PermissionItem(0x200L, "@所有人和身份组", "允许成员@所有人、@在线成员和身份组"));
            add(PermissionItem.fromTitle("帖子频道"));
            add(new PermissionItem(0x2000L, "发布帖子", "允许成员在帖子频道发布帖子"));
            add(new PermissionItem(0x4000L, "管理帖子", "允许成员对帖子进行置顶、设为精华、锁定、移动到其他频道的操作"));
            add(new PermissionItem(0x8000L, "删除帖子", "允许成员删除他人的帖子、以及帖子下面他人的评论与回复"));
            add(new PermissionItem(1L << 21, "发布评论", "允许成员在帖子频道发布评论和回复评论"));
        }
    });

    /**
     * Holds all seven non-header ids of forumPermissions, in the same order.
     */
    public static List<PermissionItem> forumDefaultPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(permissionsById.get(0x2L));
            add(permissionsById.get(0x40L));
            add(permissionsById.get(0x200L));
            add(permissionsById.get(0x2000L));
            add(permissionsById.get(0x4000L));
            add(permissionsById.get(0x8000L));
            add(permissionsById.get(1L << 21));
        }
    });

    public static List<PermissionItem> voiceChannelPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(PermissionItem.fromTitle("通用权限"));
            add(new PermissionItem(2L, "编辑频道", "允许成员编辑频道信息，并且不受频道的密码/发言限制"));
            add(new PermissionItem(0x40L, "查看频道", "允许成员查看频道、没有此权限的人无法在频道列表看到频道"));
            add(PermissionItem.fromTitle("语音频道"));
            add(new PermissionItem(0x10000L, "连接", "允许成员连接语音频道，并听到其他人说话"));
            add(new PermissionItem(0x20000L, "说话", "连接语音频道后，允许成员开麦说话"));
            add(new PermissionItem(0x40000L, "管理语音", "允许成员禁用其他人的麦克风、断开其他人的语音连接"));
            add(new PermissionItem(0x80000L, "移动成员", "允许成员在自己有此权限的语音频道间移动其他成员"));
            // This id appears only in this list, not in allPermissions, so permissionsById has no
            // entry for it.
            add(new PermissionItem(1L << 23, "成员举手", "允许成员在自己有此权限的语音频道间举手"));
            // Inside a voice channel the text section lists 0x400 before 0x200, unlike
            // textChannelPermissions.
            add(PermissionItem.fromTitle("文字频道"));
            add(new PermissionItem(0x400L, "发送消息", "允许成员在文字频道发送文字、图片、视频等消息"));
            add(new PermissionItem(0x200L, "@所有人和身份组", "允许成员@所有人、@在线成员和身份组"));
            add(new PermissionItem(0x1000L, "添加新反应", "允许成员在文字频道添加新的表情反应。若没有此权限，则只能在已有的表情反应上做出反应"));
        }
    });

    /**
     * Only the general and voice-section ids are included; 1L << 23 and the three text-section ids
     * of voiceChannelPermissions are left out.
     */
    public static List<PermissionItem> voiceChannelDefaultPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(permissionsById.get(0x2L));
            add(permissionsById.get(0x40L));
            add(permissionsById.get(0x10000L));
            add(permissionsById.get(0x20000L));
            add(permissionsById.get(0x40000L));
            add(permissionsById.get(0x80000L));
        }
    });

    /**
     * Reduced catalogue with two general ids and comment posting; its non-header ids are the same
     * three as in forumBasicPermissions.
     */
    public static List<PermissionItem> forumSubChannelPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(PermissionItem.fromTitle("通用权限"));
            add(new PermissionItem(2L, "编辑频道", "允许成员编辑频道信息，并且不受频道的密码/发言限制"));
            add(new PermissionItem(0x40L, "查看频道", "允许成员查看频道、没有此权限的人无法在频道列表看到频道"));
            add(PermissionItem.fromTitle("帖子频道"));
            add(new PermissionItem(1L << 21, "发布评论", "允许成员在帖子频道发布评论和回复评论"));
        }
    });

    /**
     * A separate set whose ids restart at 0x1 through 0x8, so they overlap values in
     * allPermissions with other meanings. These ids must not be resolved through permissionsById,
     * which would return the master item instead, e.g. 0x8 would give 超级管理员.
     */
    public static List<PermissionItem> cosmeticPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(PermissionItem.fromTitle("外观特权"));
            add(new PermissionItem(0x1L, "炫酷昵称", "可以将身份组颜色设置为炫彩效果"));
            add(PermissionItem.fromTitle("交友服务特权"));
            add(new PermissionItem(0x2L, "每日解锁8张交友卡", "普通成员每天解锁1张"));
            add(new PermissionItem(0x4L, "查看交友卡历史访客", "解密对我感兴趣的人"));
            add(PermissionItem.fromTitle("解锁功能限制"));
            add(new PermissionItem(0x8L, "私信不受限制", "不受群内“只允许特定群成员发起私信聊天”的限制"));
        }
    });

    /**
     * Same three ids as the regular items of forumSubChannelPermissions, but taken as master
     * instances from permissionsById.
     */
    public static List<PermissionItem> forumBasicPermissions = Collections.unmodifiableList(new ArrayList<PermissionItem>() {
        {
            add(permissionsById.get(0x2L));
            add(permissionsById.get(0x40L));
            add(permissionsById.get(1L << 21));
        }
    });

}
