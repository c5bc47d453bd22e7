/*
 * Turns an island's groups, channels and gadgets into one flat list of IslandEntryGroupVO items
 * ordered by a stored sort config, and turns such a list back into a sort config. refreshEntryList
 * is the main path: it calls fillEntryList (the sorted or unsorted merge), then has the cache
 * manager apply expand state, then inlines the children of expanded groups. splitEntryGroups and
 * buildSortConfig go the other way, cutting a display list into head, group and tail slices and
 * writing one sort block per slice. Other methods reorder island lists, swap updated channel
 * objects into lists, and fetch a cached sort config asynchronously, edit it and submit it through
 * IslandLogic. All members are static; the only shared state is the class monitor held by the
 * synchronized lookup methods.
 */
package com.seldetia.app.island.ui.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.island.IslandConfigEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.IslandWholeResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandConfigUpdateParams;
import com.seldetia.app.data.entity.island.sort.IsFolderGroup;
import com.seldetia.app.data.entity.island.sort.IsFolderSortConfig;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.data.entity.island.sort.IsSortGroup;
import com.seldetia.app.data.entity.island.sort.IsSortItem;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.vo.IslandEntryGroupVO;
import com.seldetia.app.logic.ResultCallback;

import app.perf.PerformanceStats;
import stream.ListStream;
import stream.StreamCollectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小岛模块列表处理类
 * <p>
 * 负责处理小岛内的频道、分组、插件等列表信息的格式化、排序，以及排序配置的生成和更新
 *
 * <pre>
 *     排序规则：
 *     1、开头：未分组的频道、插件
 *     2、不同分组依次排列
 *     3、末尾：未分组的频道、插件
 *     4、排序配置里的频道或插件已不存在时不予展示，需要过滤权限时去掉没有权限的条目
 * </pre>
 */
public class IslandEntryListHelper {
    /**
     * Prefix put before every log message from this class, e.g. "[IslandEntryListHelper] ".
     */
    private static final String TAG = "[" + IslandEntryListHelper.class.getSimpleName() + "] ";

    /**
     * Holds the three slices produced by splitEntryGroups; buildSortConfig turns each slice into
     * its own sort block.
     */
    public static class EntrySplit {
        /**
         * Ungrouped items that come before the first group item in the source list.
         */
        public List<IslandEntryGroupVO> headChannels;
        /**
         * Every group item from the source list, kept in list order.
         */
        public List<IslandEntryGroupVO> groups;
        /**
         * Ungrouped items after the last group and its expanded children, in list order.
         */
        public List<IslandEntryGroupVO> tailChannels;
    }

    /**
     * Head is everything before the first group; groups are all group items; tail is walked
     * backwards from the end and stops at a group or at a child of the last group (its sortGroupId
     * equals that group's id). Example: [c1, G5, c2(sortGroupId 5), c3(sortGroupId 0)] gives head
     * [c1], groups [G5], tail [c3]. With no groups, head takes the whole list and tail stays
     * empty.
     */
    public static EntrySplit splitEntryGroups(@NonNull List<IslandEntryGroupVO> dataList) {
        EntrySplit split = new EntrySplit();
        List<IslandEntryGroupVO> headChannels = new ArrayList<>();
        // Stops at the first group, so expanded children after any group never land in head.
        for (IslandEntryGroupVO item : dataList) {
            if (item.isGroup()) {
                break;
            }
            headChannels.add(item);
        }
        split.headChannels = headChannels;

        List<IslandEntryGroupVO> groupList = ListStream.of(dataList).filter(IslandEntryGroupVO::isGroup).toList();
        split.groups = groupList;

        List<IslandEntryGroupVO> tailChannels = new ArrayList<>();
        long lastGroupId = 0;
        // The tail walk needs a last group to stop against, so it runs only when at least one
        // group exists.
        IslandEntryGroupVO lastGroup = groupList.isEmpty() ? null : groupList.get(groupList.size() - 1);
        if (lastGroup != null) {
            lastGroupId = lastGroup.getGroupId();
            for (int i = dataList.size() - 1; i > 0; i--) {
                IslandEntryGroupVO item = dataList.get(i);
                if (item.isGroup() || item.sortGroupId == lastGroupId) {
                    break;
                }
                // Inserting at index 0 while walking backwards keeps the tail in its original
                // order.
                tailChannels.add(0, item);
            }
        }
        split.tailChannels = tailChannels;
        return split;
    }

    // ---------------------------------------------------------------------------------------------
    //
    // 频道、分组通用格式化接口
    //
    // ---------------------------------------------------------------------------------------------
    /**
     * 获取Island内的频道分组数据列表
     * <p>
     * 根据island.config的排序配置得到频道分组排序数据再进行分组合并
     */
    public static List<IslandEntryGroupVO> buildEntryList(@NonNull IslandWholeResultEntity wholeResultEntity,
                                                          boolean filterPermission) {
        List<IslandEntryGroupVO> dataList = new ArrayList<>();
        IslandConfigEntity configEntity = wholeResultEntity.config;
        // A missing config counts as no sort config, which sends fillEntryList down its unsorted
        // path.
        fillEntryList(dataList,
                configEntity != null ? configEntity.sortConfig : null, wholeResultEntity.groupList, wholeResultEntity.getChannelList(),
                wholeResultEntity.gadgetList,
                filterPermission
        );
        return dataList;
    }

    /**
     * 将传入的数据合并到dataList
     * <p>
     * 传入的新数据除了group数据，还有channel和gadget数据，都在这里合并；分组顺序以排序配置为准，排序配置中没有的分组追加到最后
     */
    public static void fillEntryList(@NonNull List<IslandEntryGroupVO> dataList,
                                     @Nullable IsSortConfig sortConfig, @Nullable List<IslandGroupEntity> newGroupDataList,
                                     @Nullable List<IslandChannelEntity> newChannelDataList,
                                     @Nullable List<IslandGadgetEntity> newGadgetDataList,
                                     boolean filterPermission
    ) {
        // The sorted path runs only for a non-empty sort list; a null config, null list or empty
        // list all fall through to fillUnsortedEntryList.
        if (sortConfig != null && sortConfig.list != null && !sortConfig.list.isEmpty()) {             // 如果Config不为空，根据此Config进行刷新list
            // dataList is refilled in place, so the caller keeps the same list reference and its
            // old contents are dropped first.
            dataList.clear();
            // 1. 将新数据分组、频道、插件转换为HashMap，格式为{id: entity}
            Map<Long, IslandGroupEntity> groupMap =
                    newGroupDataList == null
                            ? new HashMap<>()
                            : ListStream
                            .of(newGroupDataList)
                            .collect(
                                    StreamCollectors.toMap(
                                            IslandEntryListHelper::groupIdOf,
                                            IslandEntryListHelper::identityGroup,
                                            IslandEntryListHelper::keepFirstGroup
                                    )
                            );
            // channelMap and gadgetMap act as pools of items not yet placed. Each placement below
            // removes its entry, so every later stage sees only what is left. When ids repeat, the
            // keepFirst merge keeps the earliest entity.
            Map<Long, IslandChannelEntity> channelMap =
                    newChannelDataList == null
                            ? new HashMap<>()
                            : ListStream
                            .of(newChannelDataList)
                            .collect(
                                    StreamCollectors.toMap(
                                            IslandEntryListHelper::channelIdOf,
                                            IslandEntryListHelper::identityChannel,
                                            IslandEntryListHelper::keepFirstChannel
                                    )
                            );
            Map<Long, IslandGadgetEntity> gadgetMap =
                    newGadgetDataList == null
                            ? new HashMap<>()
                            : ListStream
                            .of(newGadgetDataList)
                            .collect(
                                    StreamCollectors.toMap(
                                            IslandEntryListHelper::gadgetIdOf,
                                            IslandEntryListHelper::identityGadget,
                                            IslandEntryListHelper::keepFirstGadget
                                    )
                            );
            // Starts with every group; a group is removed once the sort config places it, so
            // whatever remains is appended after the configured groups.
            List<IslandGroupEntity> leftOverGroupList = new ArrayList<>();          // 不在排序配置中的分组
            if (newGroupDataList != null && !newGroupDataList.isEmpty()) {
                leftOverGroupList.addAll(newGroupDataList);
            }
            // 2. 调整排序
            Map<Long, IslandEntryGroupVO> groupVoMap = new HashMap<>();
            // The tail block is only remembered here; its items are added after the leftover
            // groups so they stay at the very end.
            IsSortGroup tailGroup = null;
            for (IsSortGroup sortGroup : sortConfig.list) {
                IslandEntryGroupVO groupVO = null;
                // A positive groupId marks a real group. If that group no longer exists, the block
                // is skipped, but its channels stay in channelMap and are placed later by their
                // own groupId or at the head.
                if (sortGroup.groupId > 0) {     // 这一块是分组
                    IslandGroupEntity groupEntity = groupMap.get(sortGroup.groupId);
                    if (groupEntity == null) {       // 分组不存在，直接舍弃此分组的频道插件数据
                        continue;
                    }
                    groupVO = IslandEntryGroupVO.instOfGroup(groupEntity);
                    dataList.add(groupVO);
                    leftOverGroupList.remove(groupEntity);
                    groupVoMap.put(sortGroup.groupId, groupVO);        // 记录此group，后面引用
                } else if (sortGroup.isTailGroup()) {
                    tailGroup = sortGroup;
                    continue;
                }
                // Group blocks without items still add their group; the block that has no groupId
                // and no items adds nothing.
                if (sortGroup.list == null || sortGroup.list.isEmpty()) {
                    continue;
                }
                // Items in the non-group block get sortGroupId 0, which marks them as ungrouped.
                long sortGroupId = groupVO != null ? groupVO.getGroupId() : 0L;
                for (IsSortItem sortItem : sortGroup.list) {
                    if (sortItem.isChannel()) {             // channel
                        IslandChannelEntity channelEntity = channelMap.get(sortItem.id);
                        if (channelEntity == null) {
                            continue;
                        }
                        IslandEntryGroupVO channelVO = IslandEntryGroupVO.instOfChannel(channelEntity, sortGroupId);
                        // Grouped items become children of their group VO; ungrouped items go
                        // straight into dataList at the block's position.
                        if (groupVO != null) {
                            groupVO.addGroupChannel(channelVO);
                        } else {
                            // Ungrouped channels are permission-checked as they are placed: kept
                            // only with the 64-bit permission or when they are subscription
                            // channels.
                            if (filterPermission) {
                                // 只有有权限或者付费分类才放
                                if (IslandChannelUtil.isPermissionBit64(channelVO.channel) || channelVO.channel.isSubscriptionPattern()) {
                                    dataList.add(channelVO);
                                }
                            } else {
                                dataList.add(channelVO);
                            }
                        }
                        // The channel leaves the pool even when the permission check skipped it,
                        // so the leftover stage below cannot add it back at the head.
                        channelMap.remove(sortItem.id);
                    } else if (sortItem.isPlugin()) {        // plugin
                        long gadgetId = sortItem.id;
                        IslandGadgetEntity gadgetEntity = gadgetMap.get(gadgetId);
                        if (gadgetEntity == null) {
                            continue;
                        }
                        // Gadgets are not permission-checked at this point; later filtering looks
                        // only at items with a channel.
                        IslandEntryGroupVO gadgetVO = IslandEntryGroupVO.instOfPlugin(gadgetEntity, sortGroupId);
                        if (groupVO != null) {
                            groupVO.addGroupChannel(gadgetVO);
                        } else {
                            dataList.add(gadgetVO);
                        }
                        gadgetMap.remove(gadgetId);
                    }
                }
            }
            // 没有在列表中的分组，插入到列表最后
            if (leftOverGroupList.size() > 0) {
                IslandEntryGroupVO groupVO;
                // Groups missing from the config are appended in newGroupDataList order. Each
                // takes every still-unplaced channel whose groupId matches, and is registered in
                // groupVoMap so the leftover stage can find it.
                for (IslandGroupEntity groupBean : leftOverGroupList) {
                    groupVO = IslandEntryGroupVO.instOfGroup(groupBean);
                    dataList.add(groupVO);
                    groupVoMap.put(groupBean.id, groupVO);
                    if (channelMap.size() > 0) {
                        long groupId = groupBean.id;
                        List<IslandChannelEntity> chs = ListStream.of(channelMap.values())
                                .filter(ch -> ch.groupId == groupId)
                                .toList();
                        for (IslandChannelEntity channelBean : chs) {
                            groupVO.addGroupChannel(IslandEntryGroupVO.instOfChannel(channelBean, groupId));
                            channelMap.remove(channelBean.id);
                        }
                    }
                }
            }
            // 插入尾部分组的频道、插件
            if (tailGroup != null && tailGroup.list != null) {
                // Only tail items still in the pools are appended, each with sortGroupId 0, so an
                // item already placed earlier is not placed twice.
                for (IsSortItem sortItem : tailGroup.list) {
                    if (sortItem.isChannel()) {
                        long channelId = sortItem.id;
                        IslandChannelEntity channelEntity = channelMap.get(channelId);
                        if (channelEntity == null) {
                            continue;
                        }
                        IslandEntryGroupVO channelVO = IslandEntryGroupVO.instOfChannel(channelEntity, 0L);
                        dataList.add(channelVO);
                        channelMap.remove(channelId);
                    } else if (sortItem.isPlugin()) {
                        long gadgetId = sortItem.id;
                        IslandGadgetEntity gadgetEntity = gadgetMap.get(gadgetId);
                        if (gadgetEntity == null) {
                            continue;
                        }
                        IslandEntryGroupVO gadgetVO = IslandEntryGroupVO.instOfPlugin(gadgetEntity, 0L);
                        dataList.add(gadgetVO);
                        gadgetMap.remove(gadgetId);
                    }
                }
            }
            // 剩下的频道放入所属分组，其余频道、插件插入到第一个分组之前
            int channelSize = channelMap.size();
            int gadgetSize = gadgetMap.size();
            if (channelSize > 0 || gadgetSize > 0) {
                List<IslandEntryGroupVO> headList = new ArrayList<>();
                if (channelSize > 0) {
                    Collection<IslandChannelEntity> chs = channelMap.values();
                    for (IslandChannelEntity channelBean : chs) {
                        if (channelBean.groupId > 0) {
                            IslandEntryGroupVO groupVO = groupVoMap.get(channelBean.groupId);
                            if (groupVO != null) {
                                groupVO.addGroupChannel(IslandEntryGroupVO.instOfChannel(channelBean, channelBean.groupId));
                                continue;
                            }
                        }
                        headList.add(IslandEntryGroupVO.instOfChannel(channelBean, 0L));
                    }
                }
                if (gadgetSize > 0) {
                    Collection<IslandGadgetEntity> gadgets = gadgetMap.values();
                    for (IslandGadgetEntity gadgetBean : gadgets) {
                        headList.add(IslandEntryGroupVO.instOfPlugin(gadgetBean, 0L));
                    }
                }
                if (headList.size() > 0) {
                    // Example: config [head{ch1, p7}, group10{ch2}, tail{ch3}] with leftovers ch5
                    // (groupId 0) and gadget 8. The list is [ch1, p7, G10, ...]. The first group
                    // sits at index 2, so the result starts [ch1, p7, ch5, p8, G10, ...]. With no
                    // groups the index is -1 and headList is appended.
                    int firstGroupIndex = findFirstGroupIndex(dataList, groupVoMap.size());
                    if (firstGroupIndex < 0) {
                        dataList.addAll(headList);
                    } else {
                        dataList.addAll(firstGroupIndex, headList);
                    }
                }
            }
            // 去除没有权限的条目，如果整个分组没有权限，则整个分组移除
            if (filterPermission && dataList.size() > 0) {
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (dataList.get(i).groupChannels != null) {            // 分组类型
                        if (!dataList.get(i).verifyAllListHasPermission()) {
                            dataList.remove(i);
                        } else {                                            // 中间可能会有一两个没有权限，这个时候需要去掉
                            dataList.get(i).removeHasNotPermission();
                        }
                    } else {
                        if (dataList.get(i).channel != null && !dataList.get(i).verifyChannelHasPermission() && !dataList.get(i).channel.isSubscriptionPattern()) {
                            dataList.remove(i);
                        }
                    }
                }
            }
        } else {
            // This path applies the same permission filtering as the sorted path.
            fillUnsortedEntryList(dataList, newGroupDataList, newChannelDataList, newGadgetDataList);
            // Filtering runs only after the unsorted list is fully built, because that builder
            // takes no permission flag.
            if (filterPermission && dataList.size() > 0) {
                removeEntriesWithoutPermission(dataList);
            }
        }
    }

    /**
     * 去除没有权限的条目，如果整个分组没有权限，则整个分组移除
     */
    private static void removeEntriesWithoutPermission(@NonNull List<IslandEntryGroupVO> dataList) {
        // Same rules as the sorted path's filter pass. Items with neither groupChannels nor a
        // channel, such as gadgets, are always kept.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            IslandEntryGroupVO vo = dataList.get(i);
            if (vo.groupChannels != null) {
                if (!vo.verifyAllListHasPermission()) {
                    dataList.remove(i);
                } else {
                    vo.removeHasNotPermission();
                }
            } else if (vo.channel != null && !vo.verifyChannelHasPermission() && !vo.channel.isSubscriptionPattern()) {
                dataList.remove(i);
            }
        }
    }

    /**
     * 没有排序配置时：头部频道、各分组（含其频道）、插件依次排列
     */
    public static void fillUnsortedEntryList(@NonNull List<IslandEntryGroupVO> dataList,
                                             @Nullable List<IslandGroupEntity> newGroupDataList,
                                             @Nullable List<IslandChannelEntity> newChannelDataList,
                                             @Nullable List<IslandGadgetEntity> newGadgetDataList) {
        // Rebuilds the list in place, so the caller's reference stays valid.
        dataList.clear();

        // Channels flagged isLocateHead come first, each marked ungrouped with sortGroupId 0.
        dataList.addAll(
                ListStream
                        .of(newChannelDataList)
                        .filter(IslandChannelEntity::isLocateHead)
                        .map(leftCh -> IslandEntryGroupVO.instOfChannel(leftCh, 0L))
                        .toList()
        );
        // Each group is built together with every channel whose groupId equals its id. A channel
        // that is neither head-located nor matched to a listed group gets no place in this list.
        if (newGroupDataList != null) {
            for (IslandGroupEntity groupBean : newGroupDataList) {
                dataList.add(
                        IslandEntryGroupVO.instOfGroup(
                                groupBean,
                                ListStream
                                        .of(newChannelDataList)
                                        .filter(ch -> {
                                            if (ch.groupId == groupBean.id) {
                                                return true;
                                            }
                                            return false;
                                        })
                                        .toList()
                        )
                );
            }
        }

        // Gadgets come last, ungrouped, in input order.
        if (newGadgetDataList != null) {
            for (IslandGadgetEntity gadgetEntity : newGadgetDataList) {
                dataList.add(IslandEntryGroupVO.instOfPlugin(gadgetEntity, 0));
            }
        }
    }

    /**
     * 刷新小岛频道列表
     * <p>
     * 合并数据后应用缓存的展开折叠状态，并把展开分组的频道插入列表
     */
    public static void refreshEntryList(long islandId, @NonNull List<IslandEntryGroupVO> dataList,
                                        @NonNull IslandWholeResultEntity newWholeResultEntity) {
        // Starts the timer that getLastConsumed reads at the end of this method under the same
        // key.
        PerformanceStats.getInstance().startTiming("island_RefreshEntryList");
        newWholeResultEntity.getChannelList();
        // Works on a separate list built from the whole result's channel list rather than on that
        // list itself.
        List<IslandChannelEntity> newChannelDataList = ListStream.of(newWholeResultEntity.getChannelList()).toList();
        // Without a sort config, null group and gadget lists are replaced by empty ones before the
        // unsorted merge. Permission filtering is always on for this refresh.
        if (newWholeResultEntity.config == null || newWholeResultEntity.config.sortConfig == null) {
            fillEntryList(dataList, null, newWholeResultEntity.groupList != null ? newWholeResultEntity.groupList : new ArrayList<>(),
                    newChannelDataList, newWholeResultEntity.gadgetList != null ? newWholeResultEntity.gadgetList : new ArrayList<>(), true);
        } else {
            fillEntryList(dataList,
                    newWholeResultEntity.config.sortConfig, newWholeResultEntity.groupList, newChannelDataList, newWholeResultEntity.gadgetList, true
            );
        }
        // Order matters: expandGroups reads each group's isExpand flag, so the cache manager's
        // state goes onto the merged list first.
        IslandCacheManager.getInstance().applyExpandState(islandId, dataList);
        expandGroups(dataList);
        PerformanceStats.getInstance().getLastConsumed("island_RefreshEntryList");
    }



    /**
     * Key, value and merge helpers for the StreamCollectors.toMap calls in fillEntryList: key by
     * id, map each entity to itself, and keep the first entity on duplicate keys.
     */
    private static Long groupIdOf(IslandGroupEntity e) { return e.id; }

    private static IslandGroupEntity identityGroup(IslandGroupEntity e) { return e; }

    private static IslandGroupEntity keepFirstGroup(IslandGroupEntity a, IslandGroupEntity b) { return a; }

    /**
     * Channels are keyed by their channel id.
     */
    private static Long channelIdOf(IslandChannelEntity e) { return e.id; }

    private static IslandChannelEntity identityChannel(IslandChannelEntity e) { return e; }

    private static IslandChannelEntity keepFirstChannel(IslandChannelEntity a, IslandChannelEntity b) { return a; }

    /**
     * Gadgets are keyed by gadgetId, which is also the id sort items use for plugins.
     */
    private static Long gadgetIdOf(IslandGadgetEntity e) { return e.gadgetId; }

    private static IslandGadgetEntity identityGadget(IslandGadgetEntity e) { return e; }

    private static IslandGadgetEntity keepFirstGadget(IslandGadgetEntity a, IslandGadgetEntity b) { return a; }

    /**
     * Indexes only top-level group items by group id; with duplicate ids the first one wins.
     */
    private static Map<Long, IslandEntryGroupVO> mapGroupsById(@NonNull List<IslandEntryGroupVO> list) {
        return ListStream.of(list)
                .filter(IslandEntryGroupVO::isGroup)
                .collect(StreamCollectors.toMap(
                        IslandEntryGroupVO::getGroupId,
                        groupVO -> groupVO,
                        (a, b) -> a
                ));
    }

    /**
     * Collects channels at the top level and inside every group's children, so collapsed groups
     * count too. A later item with the same id replaces the earlier entry, through HashMap.put.
     */
    private static Map<Long, IslandEntryGroupVO> mapChannelsById(@NonNull List<IslandEntryGroupVO> list) {
        Map<Long, IslandEntryGroupVO> map = new HashMap<>();
        for (IslandEntryGroupVO vo : list) {
            if (vo.isGroup()) {
                if (vo.groupChannels != null) {
                    for (IslandEntryGroupVO ch : vo.groupChannels) {
                        if (ch.isChannel()) {
                            map.put(ch.getChannelId(), ch);
                        }
                    }
                }
            } else if (vo.isChannel()) {
                map.put(vo.getChannelId(), vo);
            }
        }
        return map;
    }

    /**
     * Same walk as mapChannelsById, but for plugin items keyed by plugin id.
     */
    private static Map<Long, IslandEntryGroupVO> mapPluginsById(@NonNull List<IslandEntryGroupVO> list) {
        Map<Long, IslandEntryGroupVO> map = new HashMap<>();
        for (IslandEntryGroupVO vo : list) {
            if (vo.isGroup()) {
                if (vo.groupChannels != null) {
                    for (IslandEntryGroupVO ch : vo.groupChannels) {
                        if (ch.isPlugin()) {
                            map.put(ch.getPluginId(), ch);
                        }
                    }
                }
            } else if (vo.isPlugin()) {
                map.put(vo.getPluginId(), vo);
            }
        }
        return map;
    }


    // ---------------------------------------------------------------------------------------------
    //
    // 频道、分组列表筛选接口
    //
    // ---------------------------------------------------------------------------------------------

    /**
     * 按缓存的已加入小岛顺序排列小岛列表
     */
    public static List<IslandSimpleInfoEntity> sortSimpleInfos(@NonNull List<IslandSimpleInfoEntity> list) {
        // A null folder config makes the ordering follow the cached joined-island list.
        return sortSimpleInfosByFolder(list, null);
    }

    /**
     * 按文件夹排序配置排列小岛列表，没有配置时按缓存的已加入小岛顺序排列，不在顺序里的追加到末尾
     */
    public static List<IslandSimpleInfoEntity> sortSimpleInfosByFolder(@NonNull List<IslandSimpleInfoEntity> list,
                                                                       @Nullable IsFolderSortConfig folderSortConfig) {
        // Holds the target order of island ids, from the folder config or from the cached joined
        // list.
        List<Long> groupIslandIds;
        if (folderSortConfig != null && folderSortConfig.list != null) {
            // Flattens the island ids of all folders, in folder order and then in id order inside
            // each folder.
            groupIslandIds = ListStream.of(folderSortConfig.list).flatMap(IslandEntryListHelper::streamFolderIslandIds).toList();
        } else {
            List<IslandSimpleInfoEntity> joinedIslandList = IslandCacheManager.getInstance().getJoinedIslandList();
            // Returns at once when the caller passed the cached list itself, since it already has
            // the cached order.
            if (joinedIslandList == list) {
                return list;
            }
            groupIslandIds = ListStream.of(joinedIslandList).map(IslandEntryListHelper::cachedIslandId).toList();
        }
        // With no ids to order by, the input list is returned unchanged.
        if (groupIslandIds == null || groupIslandIds.size() == 0) {
            return list;
        }
        // 按ID顺序排列，剩余的追加到末尾
        Map<Long, IslandSimpleInfoEntity> map = ListStream.of(list).collect(
                StreamCollectors.toMap(IslandEntryListHelper::simpleInfoKey, IslandEntryListHelper::identitySimpleInfo,
                        IslandEntryListHelper::keepFirstSimpleInfo));
        // Example: list [A(1), B(2), C(3)] with ids [3, 1, 9] gives [C, A], then B from the map's
        // leftovers. Id 9 matches nothing and is skipped. Islands repeated in the input collapse
        // to the first entry.
        List<IslandSimpleInfoEntity> newList = new ArrayList<>();
        for (Long id : groupIslandIds) {
            IslandSimpleInfoEntity resultBean = map.get(id);
            if (resultBean != null) {
                newList.add(resultBean);
                map.remove(id);
            }
        }
        // Islands the order does not mention are appended in HashMap iteration order.
        if (map.size() > 0) {
            for (IslandSimpleInfoEntity islandSimpleInfoEntity : map.values()) {
                newList.add(islandSimpleInfoEntity);
            }
        }
        return newList;
    }

    /**
     * 查找频道位置：先在dataList中查找，找不到再到折叠分组的频道列表中查找，
     * 找到时用列表中的权限更新channel并替换列表里的频道
     *
     * @return 找到的index，找不到时返回-1
     */
    public static synchronized int findChannelPosition(@NonNull IslandChannelEntity channel,
                                                   @NonNull List<IslandEntryGroupVO> dataList) {
        // A top-level hit returns its index in dataList. indexOfChannelIn has already swapped in
        // the new channel object at that point.
        int index = indexOfChannelIn(channel, dataList);
        if (index >= 0) {
            return index;
        }

        // Only collapsed groups are searched, because the children of expanded groups already sit
        // in dataList. A hit here returns the index inside that group's channel list, not inside
        // dataList.
        for (IslandEntryGroupVO vo : dataList) {
            if (vo.isGroup() && !vo.isExpand) {
                if (vo.groupChannels != null && !vo.groupChannels.isEmpty()) {
                    int idx = indexOfChannelIn(channel, vo.groupChannels);
                    if (idx >= 0) {
                        return idx;
                    }
                }
            }
        }

        // Still -1 here, since no search found the channel.
        return index;
    }

    /**
     * Finds the first channel item whose id matches, moves its permission onto the incoming
     * channel, replaces the item's channel with the incoming object and returns its index, or -1.
     * Static synchronized methods all lock the class object.
     */
    public static synchronized int indexOfChannelIn(@NonNull IslandChannelEntity channel, @NonNull List<IslandEntryGroupVO> dataList) {
        int index = -1;
        for (int i = 0; i < dataList.size(); i++) {
            IslandEntryGroupVO entryItem = dataList.get(i);
            if (entryItem.isChannel() && entryItem.channel.id == channel.id) {
                // Permission is copied before the swap so the stored permission survives the
                // replacement.
                channel.permission = entryItem.channel.permission;
                entryItem.channel = channel;
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Swaps the first channel with a matching id for the incoming object, first copying permission
     * and hasSubscribe from the old one. Nothing changes when no id matches.
     */
    public static synchronized void updateChannelInList(@NonNull IslandChannelEntity channel, @NonNull List<IslandChannelEntity> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).id == channel.id) {
                channel.permission = dataList.get(i).permission;
                channel.hasSubscribe = dataList.get(i).hasSubscribe;
                dataList.set(i, channel);
                break;
            }
        }
    }

    /**
     * 为小岛列表创建默认的排序配置，并提交更新
     *
     * @param joinedIslandList 已加入的小岛列表
     * @return IsFolderSortConfig，列表为空时返回null
     */
    @Nullable
    public static IsFolderSortConfig buildFolderSortConfig(@NonNull List<IslandSimpleInfoEntity> joinedIslandList) {
        // Checked even though the parameter is marked @NonNull, so a null or empty list gives null
        // and submits nothing.
        if (joinedIslandList == null || joinedIslandList.size() == 0) {
            return null;
        }
        IsFolderSortConfig sortConfig =
                IsFolderSortConfig.createBySingleIdList(ListStream.of(joinedIslandList).map(IslandEntryListHelper::islandIdOf).toList());
        // The config is serialized with fastjson and submitted without a callback. It is returned
        // right away, without waiting for the update to finish.
        String folderJson = JSON.toJSONString(sortConfig);
        IslandLogic.getInstance().updateFolderConfig(folderJson, null);
        return sortConfig;
    }

    /**
     * 更新channel sortconfig配置文件数据
     * <p>
     * action：0 加入分组，1 移出分组，2 更新所属分组
     */
    public static void updateChannelSortConfig(final long islandId, final long groupId,
                                               final long channelId, final int action) {
        Logger.d(
                TAG,
                String.format("[updateIslandConfigForChannel] islandId=%d, action=%d", islandId, action)
        );
        // Ids of zero or below return before any fetch, so nothing is logged as an error and
        // nothing is submitted.
        if (islandId <= 0) {
            return;
        }
        // The sort config arrives asynchronously, and all edits happen inside the callback on the
        // returned object. Errors are only logged.
        IslandCacheManager.getInstance().getSortConfigAsync(islandId, new ResultCallback<IsSortConfig>() {
            @Override
            public void onError(int code, String reason) {
                Logger.d(
                        TAG,
                        "[updateIslandConfigForChannel] error! reason=" + reason
                );
            }

            @Override
            public void onFinish(IsSortConfig sortConfig) {
                if (sortConfig != null && sortConfig.list != null) {
                    boolean isUpdated = false;
                    // Action 0 adds the channel to the first block with a matching groupId. Action
                    // 1 deletes it from the first block that contains it. Action 2 hands the move
                    // to updateChannel. Any other action leaves isUpdated false.
                    switch (action) {
                        // 加入分组
                        case 0:
                            for (IsSortGroup sortGroup : sortConfig.list) {
                                if (sortGroup.groupId == groupId) {
                                    isUpdated = sortGroup.addChannel(channelId);
                                    break;
                                }
                            }
                            break;
                        // 移除分组
                        case 1:
                            for (IsSortGroup sortGroup : sortConfig.list) {
                                if (sortGroup.containsChannel(channelId)) {
                                    isUpdated = sortGroup.deleteChannel(channelId);
                                    break;
                                }
                            }
                            break;
                        // 更新分组
                        case 2:
                            isUpdated = sortConfig.updateChannel(channelId, groupId);
                            break;
                    }
                    // The config is submitted only when an edit reports a change, which avoids an
                    // update call for a no-op.
                    if (isUpdated) {
                        Logger.d(
                                TAG,
                                "[updateIslandConfigForChannel] isUpdated=" + isUpdated
                        );
                        IslandConfigUpdateParams islandConfigParams = new IslandConfigUpdateParams(islandId, sortConfig);
                        IslandLogic.getInstance().updateIslandConfig(islandConfigParams, null);
                    }
                }
            }
        });
    }

    /**
     * 更新group sortconfig配置文件数据
     * <p>
     * action：0 增加分组，1 删除分组
     */
    public static void updateGroupSortConfig(final long islandId, final long groupId, final int action) {
        Logger.d(
                TAG,
                String.format("[updateIslandConfigForGroup] islandId=%d, action=%d", islandId, action)
        );
        if (islandId <= 0) {
            return;
        }
        // Same fetch, edit and submit flow as updateChannelSortConfig, with the same early return
        // for ids of zero or below.
        IslandCacheManager.getInstance().getSortConfigAsync(islandId, new ResultCallback<IsSortConfig>() {
            @Override
            public void onError(int code, String reason) {
                Logger.d(
                        TAG,
                        "[updateIslandConfigForGroup] error! reason=" + reason
                );
            }

            @Override
            public void onFinish(IsSortConfig sortConfig) {
                if (sortConfig != null && sortConfig.list != null) {
                    boolean isUpdated = false;
                    switch (action) {
                        // 增加分组
                        case 0:
                            // Adding a group is always counted as a change, so action 0 always
                            // submits.
                            IsSortGroup sortGroup = IsSortGroup.instOfGroup(groupId);
                            sortConfig.addGroup(sortGroup);
                            isUpdated = true;
                            break;

                        case 1:
                            // Removal submits only when deleteGroup reports that something
                            // changed.
                            isUpdated = sortConfig.deleteGroup(groupId);
                            break;
                    }
                    if (isUpdated) {
                        Logger.d(
                                TAG,
                                "[updateIslandConfigForGroup] isUpdated=" + isUpdated
                        );
                        IslandConfigUpdateParams islandConfigParams = new IslandConfigUpdateParams(islandId, sortConfig);
                        IslandLogic.getInstance().updateIslandConfig(islandConfigParams, null);
                    }
                }
            }
        });
    }

    /**
     * 更新plugin sortconfig配置文件数据
     * <p>
     * action：0 加入targetGroupId分组，1 删除插件
     */
    public static void updatePluginSortConfig(final long islandId, final long pluginId, final int action,
                                              final long targetGroupId) {
        Logger.d(
                TAG,
                String.format("[updateIslandConfigForPlugin] islandId=%d, action=%d, targetGroupId=%d", islandId, action, targetGroupId)
        );
        // Ids of zero or below skip the fetch, so nothing is edited, submitted or logged past the
        // first message.
        if (islandId <= 0) {
            return;
        }
        IslandCacheManager.getInstance().getSortConfigAsync(islandId, new ResultCallback<IsSortConfig>() {
            @Override
            public void onError(int code, String reason) {
                Logger.d(
                        TAG,
                        "[updateIslandConfigForPlugin] error! reason=" + reason
                );
            }

            @Override
            public void onFinish(IsSortConfig sortConfig) {
                if (sortConfig != null && sortConfig.list != null) {
                    boolean isUpdated = false;
                    // Action 0 puts the plugin into targetGroupId; action 1 deletes it. Any other
                    // action leaves isUpdated false, and the result is then only logged.
                    switch (action) {
                        // 加入分组
                        case 0:
                            isUpdated = sortConfig.addPluginToGroup(pluginId, targetGroupId);
                            break;
                        // 删除插件
                        case 1:
                            isUpdated = sortConfig.deletePlugin(pluginId);
                            break;
                    }
                    // Unlike the channel and group variants, the isUpdated log below is written
                    // whether or not an update was submitted.
                    if (isUpdated) {
                        IslandConfigUpdateParams islandConfigParams = new IslandConfigUpdateParams(islandId, sortConfig);
                        IslandLogic.getInstance().updateIslandConfig(islandConfigParams, null);
                    }
                    Logger.d(
                            TAG,
                            "[updateIslandConfigForPlugin] isUpdated=" + isUpdated
                    );
                }
            }
        });
    }

    /**
     * Each expanded group's children are inserted right after it, so they show as rows below their
     * group. The loop bound is re-read every pass, so it also steps over the inserted children.
     */
    private static void expandGroups(@NonNull List<IslandEntryGroupVO> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            IslandEntryGroupVO vo = dataList.get(i);
            if (vo.isGroup() && vo.isExpand) {
                if (vo.groupChannels != null && vo.groupChannels.size() > 0) {
                    if (i < dataList.size() - 1) {
                        // Inserting at i + 1 puts children directly under their group; the else
                        // branch covers a group that is the last row.
                        dataList.addAll(i + 1, vo.groupChannels);
                    } else {
                        dataList.addAll(vo.groupChannels);
                    }
                }
            }
        }
    }

    /**
     * 根据当前列表数据，填充排序配置中的分组名称及频道、插件的标题和图标
     */
    public static void fillSortConfigNames(@NonNull IsSortConfig sortConfig,
                                           @NonNull List<IslandEntryGroupVO> dataList) {
        // An empty list or an empty sort config leaves the config untouched.
        if (dataList.isEmpty() || sortConfig.list == null || sortConfig.list.isEmpty()) {
            return;
        }
        // Lookups cover the whole list, including channels and plugins held inside collapsed
        // groups.
        Map<Long, IslandEntryGroupVO> groupMap = mapGroupsById(dataList);
        Map<Long, IslandEntryGroupVO> channelMap = mapChannelsById(dataList);
        Map<Long, IslandEntryGroupVO> gadgetMap = mapPluginsById(dataList);
        IslandEntryGroupVO groupVO, channelVO, gadgetVO;

        for (IsSortGroup sortGroup : sortConfig.list) {
            groupVO = groupMap.get(sortGroup.groupId);
            // Any block whose groupId matches no group item gets the placeholder name 未知分组.
            sortGroup.name = groupVO != null ? groupVO.getGroup().getTitle() : "未知分组";
            if (sortGroup.list != null && !sortGroup.list.isEmpty()) {
                for (IsSortItem sortItem : sortGroup.list) {
                    if (sortItem.isChannel()) {
                        channelVO = channelMap.get(sortItem.id);
                        if (channelVO != null) {
                            // Channel items take type, title and cover URL from the matching
                            // channel. Items with no match keep their other fields and get only
                            // the title 未知.
                            sortItem.itemType = channelVO.getChannel().type;
                            sortItem.title = channelVO.getChannel().title;
                            sortItem.itemIconUrl = channelVO.getChannel().coverUrl;
                        } else {
                            sortItem.title = "未知";
                        }
                    } else if (sortItem.isPlugin()) {
                        gadgetVO = gadgetMap.get(sortItem.id);
                        if (gadgetVO != null) {
                            sortItem.itemIconUrl = gadgetVO.getPlugin().iconUrl;
                            sortItem.title = gadgetVO.getPlugin().gadgetName;
                        } else {
                            sortItem.title = "未知";
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first group item, or -1. When groupCount is zero or less the list
     * is not scanned, and the caller then appends its head items.
     */
    private static int findFirstGroupIndex(@NonNull List<IslandEntryGroupVO> dataList, int groupCount) {
        int firstGroupIndex = -1;
        if (dataList.isEmpty() || groupCount <= 0) {
            return firstGroupIndex;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (dataList.get(i).isGroup()) {
                return i;
            }
        }
        return firstGroupIndex;
    }

    /**
     * Converts each VO into a sort item in list order, using toSortItem.
     */
    private static List<IsSortItem> toSortItems(List<IslandEntryGroupVO> src) {
        return ListStream.of(src).map(item -> toSortItem(item)).toList();
    }

    // 类型：1 频道，2 插件
    private static IsSortItem toSortItem(IslandEntryGroupVO item) {
        // Any item that is not a channel is written as type 2, with its plugin id. The channel
        // entity is attached only for type 1.
        return new IsSortItem(
                item.isChannel() ? 1 : 2,
                item.isChannel() ? item.getChannelId() : item.getPluginId(),
                item.isChannel() ? item.getChannel() : null
        );
    }

    /**
     * Inverse of splitEntryGroups: a head block comes first, one block per group follows in list
     * order, and a tail block comes last. Head and tail blocks are added only when they have
     * items. Example: head [c1], groups [G5{c2}], tail [c3] gives [HEAD{c1}, 5{c2}, TAIL{c3}].
     */
    public static IsSortConfig buildSortConfig(EntrySplit split) {
        IsSortConfig sortConfig = new IsSortConfig();
        sortConfig.list = new ArrayList<>();

        if (split.headChannels != null && !split.headChannels.isEmpty()) {
            IsSortGroup headGroup = IsSortGroup.instOfGroup(IsSortGroup.HEAD_GROUP_ID);
            headGroup.list.addAll(toSortItems(split.headChannels));
            sortConfig.list.add(headGroup);
        }

        if (split.groups != null && !split.groups.isEmpty()) {
            for (IslandEntryGroupVO group : split.groups) {
                IsSortGroup sortGroup = IsSortGroup.instOfGroup(group.getGroupId());
                if (group.groupChannels != null) {
                    // A group without children still gets an empty block, which keeps its position
                    // in the saved order.
                    sortGroup.list.addAll(toSortItems(group.groupChannels));
                }
                sortConfig.list.add(sortGroup);
            }
        }

        if (split.tailChannels != null && !split.tailChannels.isEmpty()) {
            IsSortGroup tailGroup = IsSortGroup.instOfGroup(IsSortGroup.TAIL_GROUP_ID);
            tailGroup.list.addAll(toSortItems(split.tailChannels));
            sortConfig.list.add(tailGroup);
        }

        return sortConfig;
    }
    /**
     * Key, value and merge helpers for sortSimpleInfosByFolder and buildFolderSortConfig: every
     * island is keyed by its id, and the first entry wins on a duplicate id.
     */
    private static Long cachedIslandId(IslandSimpleInfoEntity e) { return e.id; }

    private static Long simpleInfoKey(IslandSimpleInfoEntity e) { return e.id; }

    private static Long islandIdOf(IslandSimpleInfoEntity e) { return e.id; }

    private static IslandSimpleInfoEntity identitySimpleInfo(IslandSimpleInfoEntity e) { return e; }

    private static IslandSimpleInfoEntity keepFirstSimpleInfo(IslandSimpleInfoEntity a, IslandSimpleInfoEntity b) { return a; }

    /**
     * Feeds flatMap the island ids of one folder, in folder order.
     */
    private static ListStream<Long> streamFolderIslandIds(IsFolderGroup e) { return ListStream.of(e.islandIds); }
}
