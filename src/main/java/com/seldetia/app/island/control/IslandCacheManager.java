package com.seldetia.app.island.control;

import app.island.config.IslandConstants;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.island.state.ChannelDeletedEvent;
import app.island.state.IslandAddedEvent;
import app.island.state.IslandApplyHandledEvent;
import app.island.state.IslandCreatedEvent;
import app.island.state.IslandDismissedEvent;
import app.island.state.IslandLeftEvent;
import app.island.state.IslandListChangedEvent;
import app.island.state.IslandUpdateEvent;
import app.island.state.RoleRefreshEvent;
import app.island.state.UserIslandChangedEvent;

import app.model2.IslandRefreshRequestEvent;
import app.model2.LogoutEvent;
import app.prefs.PrefsStore;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.collection.LimitHashMap;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.po.IsChannel;
import com.seldetia.app.data.db.po.Island;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.RefreshResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGadgetConfigEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListPointEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.IslandTypeConfigEntity;
import com.seldetia.app.data.entity.island.IslandTypeEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.data.entity.reward.GiftEntity;
import com.seldetia.app.data.repository.IsChannelRepository;
import com.seldetia.app.data.repository.IslandRepository;
import com.seldetia.app.data.repository.RepositoryFactory;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.IsChannelActivityVoice;
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.island.vo.IslandEntryGroupVO;
import com.seldetia.app.island.vo.IslandExpandRecordVO;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stream.ListStream;
import stream.OptionalResult;
import stream.StreamCollectors;

public class IslandCacheManager {

    public interface Identifiable {
        long getId();
    }

    public interface IdentifiableActivity extends Identifiable {
        long getActivityId();
    }

    private static volatile IslandCacheManager instance;

    /**
     * log tag
     */
    private static String logTag = "[" + IslandCacheManager.class.getSimpleName() + "] ";

    /**
     * {@link ConcurrentHashMap} 线程安全
     */
    private ConcurrentHashMap<Long, String> stringCache = new ConcurrentHashMap<>();

    /**
     * 岛上被禁言的用户
     */
    private Map<Long, Set<Long>> mutedUserIds = new LimitHashMap<>(5);

    /**
     * 岛的管理员ID
     */
    private Map<Long, Set<Long>> adminUserIds = new LimitHashMap<>(5);

    /**
     * 岛的频道ID
     */
    private Map<Long, Set<Long>> channelIds = new LimitHashMap<>(4);

    /**
     * 岛的关注者ID
     */
    private Map<Long, Set<Long>> followerIds = new LimitHashMap<>(4);

    /**
     * 岛的标签配置
     */
    private List<IslandTypeEntity> islandTypes = new ArrayList<>();

    /**
     * 游戏类型标签详情配置
     */
    private List<IslandGameTypeEntity> gameTypes = new ArrayList<>();

    /**
     * 小工具配置
     */
    private Map<Integer, IslandGadgetConfigEntity> gadgetConfigs = new LimitHashMap<>(10);

    /**
     * 岛的扩展记录
     */
    private Map<Long, IslandExpandRecordVO> expandRecords = new HashMap<>();

    /**
     * 用户角色
     */
    private Map<Long, DoUserRolesEntity> userRoles = new HashMap<>();

    /**
     * 岛的信息
     */
    private Map<Long, IslandEntity> islandEntities = new LimitHashMap<>(20);

    /**
     * 岛的排序配置
     */
    private Map<Long, IsSortConfig> sortConfigs = new LimitHashMap<>(20);

    /**
     * 岛数据库
     */
    private Map<Long, Island> islands = new ConcurrentHashMap<>();

    /**
     * 频道信息
     */
    private Map<Long, IsChannel> channels = new ConcurrentHashMap<>();

    /**
     * 岛DB / 频道DB
     */
    private IslandRepository islandRepository;
    private IsChannelRepository channelRepository;

    /**
     * 保存当前处于正常状态的岛主界面
     */
    private Set<Long> activeIslandIds = new HashSet<>();

    /**
     * 记录岛主界面 destroy 的时间 Map<Activity ID, Destroy timestamp>
     */
    private Map<Long, Long> destroyedTimes = new HashMap<>();

    private long currentUserId;

    /**
     * 礼物缓存
     */
    private final HashSet<GiftEntity> gifts = new HashSet<>();

    /**
     * 已加入的岛寄
     */
    private volatile List<IslandSimpleInfoEntity> joinedIslands = Collections.synchronizedList(new ArrayList<>());

    public IslandLogic islandService;

    private IslandCacheManager() {
        islandRepository = RepositoryFactory.createIslandRepository();
        channelRepository = RepositoryFactory.createIsChannelRepository();
        islandService = IslandLogic.getInstance();
        EventBus.getDefault().register(this); // 注册 EventBus
    }

    /**
     * 清空已加入岛寄
     */
    private void clearJoinedIslands() {
        if (!joinedIslands.isEmpty()) {
            joinedIslands.clear();
            EventBus.getDefault().post(new IslandListChangedEvent());
        }
    }

    /**
     * 判断是否未读
     *
     * @param joinedIsland 信息实体
     */
    private boolean hasUnreadMessages(IslandSimpleInfoEntity joinedIsland) {
        Island island = getIsland(joinedIsland.id);
        long lastUpdateTime = island != null ? island.lastUpdateTime : 0;
        return joinedIsland.decideUnread(lastUpdateTime);
    }

    public static IslandCacheManager getInstance() {
        if (instance == null) {
            synchronized (IslandCacheManager.class) {
                if (instance == null) {
                    instance = new IslandCacheManager();
                }
            }
        }

        return instance;
    }

    private IslandExpandRecordVO getOrCreateExpandRecord(long islandId) {
        IslandExpandRecordVO record = expandRecords.get(islandId);
        if (record == null) {
            record = new IslandExpandRecordVO();
            record.islandId = islandId;
            expandRecords.put(islandId, record);

            Island island = getIsland(islandId);

            if (island != null) {
                record.updateForm(island);
            }

            if (islandId == IslandConstants.systemUserId) {
                record.setDefaultExpand(true);
            }
        }

        return record;
    }

    private long getCurrentUserId() {
        if (currentUserId <= 0) {
            currentUserId = AccountManager.getCurrentUid();
        }

        return currentUserId;
    }

    private void saveExpandRecordAsync(IslandExpandRecordVO record) {
        saveExpandRecord(record);
    }

    /**
     * 获取岛ID
     */
    private static Long pointIslandId(IslandJoinedListPointEntity point) {
        return point.islandId;
    }

    /**
     * 获取最近的时间戳
     */
    private static Long pointLatestTimestamp(IslandJoinedListPointEntity point) {
        return point.latestContentTimestamp;
    }

    /**
     * 是否为指定ID的礼物
     */
    private static boolean isGiftWithId(String id, GiftEntity gift) {
        return id.equals(gift.getGiftId());
    }

    /**
     * 是否不是指定岛ID的信息实体
     */
    private static boolean isOtherIsland(long islandId, IslandSimpleInfoEntity info) {
        return info.id != islandId;
    }

    /**
     * 移除已加入岛寄
     *
     * @param islandId 岛ID
     */
    private void removeJoinedIsland(long islandId) {
        if (isJoinedIsland(islandId)) {
            joinedIslands = Collections.synchronizedList(new ArrayList<>(ListStream.of(joinedIslands).filter(info -> isOtherIsland(islandId, info)).toList()));
            EventBus.getDefault().post(new IslandListChangedEvent());
        }
    }

    private void saveExpandRecord(IslandExpandRecordVO record) {
        Island island = getIsland(record.islandId);

        if (island == null) {
            island = new Island();
            island.setIslandId(record.islandId);
        }

        island.expandRecord = record.getExpandJson();
        islandRepository.insertOrUpdate(island);
    }

    // ==========================================================================================

    /**
     * 加入岛寄排序配置
     */
    public void putSortConfig(long islandId, IsSortConfig config) {
        if (islandId > 0 && config != null) {
            sortConfigs.put(islandId, config);
        }
    }

    public boolean hasNewOfficialMessages(long updateTime) {
        long officialUpdateTime = PrefsStore.getLong2("is_pref_official_msg_update_time", 0L);

        return updateTime > officialUpdateTime;
    }

    public void checkIslandJoined(long islandId, ResultCallback<Boolean> callback) {
        if (getCurrentUserId() <= 0) {
            if (callback != null) {
                callback.onFinish(false);
            }

            return;
        }

        if (isJoinedIsland(islandId)) {
            if (callback != null) {
                callback.onFinish(true);
            }

            return;
        }

        refreshJoinedIslands(new ResultCallback<RefreshResultEntity>() {
            @Override
            public void onFinish(RefreshResultEntity result) {
                if (callback != null) {
                    callback.onFinish(isJoinedIsland(islandId));
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    public void applyExpandState(long islandId, List<IslandEntryGroupVO> items) {
        IslandExpandRecordVO expandState = getOrCreateExpandRecord(islandId);

        for (IslandEntryGroupVO item : items) {
            if (item.isGroup()) {
                item.isExpand = expandState.getExpand(item.group.id);
            }
        }

        AsyncTask.execute(() -> saveExpandRecordAsync(expandState));
    }

    public boolean updateUnreadState(@NonNull List<IslandJoinedListPointEntity> points) {
        boolean hasUnread = false;
        Map<Long, Long> ts = ListStream.of(points).collect(StreamCollectors.toMap(IslandCacheManager::pointIslandId, IslandCacheManager::pointLatestTimestamp));

        for (IslandSimpleInfoEntity joinedIsland : getJoinedIslandList()) {
            Long timestamp = ts.get(joinedIsland.id);

            if (timestamp != null) {
                joinedIsland.latestContentTimestamp = timestamp;
            }

            // 一旦发现未读，后续不再判断
            if (hasUnread || hasUnreadMessages(joinedIsland)) {
                hasUnread = true;
            }
        }

        return hasUnread;
    }

    public void markIslandReadIfAllChannelsRead(long islandId, @NonNull List<IslandChannelEntity> channels) {
        Island island = getIsland(islandId);
        if (island == null) {
            return;
        }

        boolean hasUnreadChannel = false;
        for (IslandChannelEntity channel : channels) {
            if (hasUnreadChannel || channel.unread) {
                hasUnreadChannel = true;
            }
        }

        if (!hasUnreadChannel) {
            island.lastUpdateTime = System.currentTimeMillis();
            islandRepository.insertOrUpdate(island);
        }
    }

    public void removeChannel(long channelId) {
        IsChannel channel = getChannel(channelId);

        if (channel != null) {
            channels.remove(channelId);
            channelRepository.deleteById(channelId);

            // 通知所属岛实体该频道已删除
            IslandEntity island = getIslandEntity(channel.islandId);
            if (island != null) {
                island.checkByChannelDeleted(channelId);
            }
        }
    }

    public void clearGifts() {
        gifts.clear();
    }

    public void removeUserRoles(long islandId) {
        userRoles.remove(islandId);
    }

    public IsChannel getChannel(long channelId) {
        IsChannel channel = channels.get(channelId);

        if (channel == null) {
            channel = channelRepository.getById(channelId);

            if (channel != null) {
                channels.put(channelId, channel);
            }
        }

        return channel;
    }

    // ==========================================================================================

    public Island getIsland(long islandId) {
        Island island = islands.get(islandId);

        if (island == null) {
            island = islandRepository.getById(islandId);

            if (island != null) {
                islands.put(islandId, island);
            }
        }

        return island;
    }

    public IslandEntity getIslandEntity(long islandId) {
        return islandEntities.get(islandId);
    }

    /**
     * 获取排序配置
     */
    public IsSortConfig getSortConfig(long islandId) {
        return sortConfigs.get(islandId);
    }

    public Set<Long> getAdminUserIds(long islandId) {
        Set<Long> userIds = adminUserIds.get(islandId);

        if (userIds == null) {
            userIds = new HashSet<>();

            adminUserIds.put(islandId, userIds);
        }

        return userIds;
    }

    public Set<Long> getMutedUserIds(long islandId) {
        Set<Long> userIds = mutedUserIds.get(islandId);

        if (userIds == null) {
            userIds = new HashSet<>();

            mutedUserIds.put(islandId, userIds);
        }

        return userIds;
    }

    public void getChannelAsync(long channelId, ResultCallback<IsChannel> callback) {
        IsChannel channel = getChannel(channelId);

        if (channel != null) {
            if (callback != null) {
                callback.onFinish(channel);
            }

            return;
        }

        IslandLogic.getInstance().getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity object) {
                IslandChannelEntity channel = object.channel;

                if (channel != null) {
                    IsChannel ic = cacheChannel(channel);

                    if (ic != null && callback != null) {
                        callback.onFinish(ic);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 通过小工具ID获取小工具配置
     */
    public void getGadgetConfigAsync(int gadgetId, ResultCallback<IslandGadgetConfigEntity> callback) {
        IslandGadgetConfigEntity gadgetConfigEntity = gadgetConfigs.get(gadgetId);

        if (gadgetConfigEntity != null) {
            if (callback != null) {
                callback.onFinish(gadgetConfigEntity);
            }
        } else {
            islandService.loadGadgetConfig(gadgetId, new ResultCallback<IslandGadgetConfigEntity>() {
                @Override
                public void onFinish(IslandGadgetConfigEntity object) {
                    if (object != null) {
                        gadgetConfigs.put(gadgetId, object);
                        if (callback != null) {
                            callback.onFinish(object);
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                    Logger.d(logTag, "[getGadgetConfig] error=" + error);
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }
            });
        }
    }

    public GiftEntity findGiftById(String giftId) {
        GiftEntity result = null;

        if (!gifts.isEmpty() && !TextUtils.isEmpty(giftId)) {
            OptionalResult<GiftEntity> answer = ListStream.of(gifts).filter(gift -> isGiftWithId(giftId, gift)).findFirst();

            if (answer != null) {
                result = answer.get();
            }
        }

        return result;
    }

    public String getCachedString(Long key) {
        return stringCache.get(key);
    }

    /**
     * 通过岛分类获取岛分类标签
     */
    public void getGameTypesAsync(String type, ResultCallback<List<IslandGameTypeEntity>> callback) {
        if (gameTypes.size() > 0) {
            if (callback != null) {
                callback.onFinish(gameTypes);
            }
        } else {
            islandService.loadGameTypes(type, new ResultCallback<CommonListResultEntity<IslandGameTypeEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<IslandGameTypeEntity> object) {
                    if (object != null && object.list != null) {
                        gameTypes.addAll(object.list);
                        if (callback != null) {
                            callback.onFinish(gameTypes);
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                    Logger.d(logTag, "[getIslandCategoryList] error=" + error);
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }
            });
        }
    }

    public Set<Long> getChannelIds(long islandId) {
        Set<Long> channelIds = this.channelIds.get(islandId);

        if (channelIds == null) {
            channelIds = new HashSet<>();

            this.channelIds.put(islandId, channelIds);
        }

        return channelIds;
    }

    public Set<Long> getFollowerIds(long islandId) {
        Set<Long> followerIds = this.followerIds.get(islandId);

        if (followerIds == null) {
            followerIds = new HashSet<>();

            this.followerIds.put(islandId, followerIds);
        }

        return followerIds;
    }

    /**
     * 通过岛ID获取岛实体详细信息
     */
    public void getIslandAsync(long islandId, ResultCallback<IslandEntity> callback) {
        IslandEntity island = getIslandEntity(islandId);

        if (island != null) {
            if (callback != null) {
                callback.onFinish(island);
            }

            return; // 注意在这个地方及时返回，不然会错误继续执行
        }

        IslandLogic.getInstance().getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity object) {
                if (object != null && object.island != null) {
                    if (callback != null) {
                        callback.onFinish(object.island);
                    }
                }

            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 通过岛ID从远端获取排序配置
     */
    public void getSortConfigAsync(long islandId, ResultCallback<IsSortConfig> callback) {
        IsSortConfig sortConfig = getSortConfig(islandId);
        if (sortConfig != null) {
            if (callback != null) {
                callback.onFinish(sortConfig);
            }
        } else {
            IslandLogic.getInstance().getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    if (result != null && result.config != null) {
                        if (callback != null) {
                            callback.onFinish(result.config.sortConfig);
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onFinish(null);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }
            });
        }
    }

    /**
     * 获取岛分类标签列表
     */
    public void getIslandTypesAsync(ResultCallback<List<IslandTypeEntity>> callback) {
        if (islandTypes.size() > 0) {
            if (callback != null) {
                callback.onFinish(islandTypes);
            }
        } else {
            islandService.loadIslandTypeConfig(new ResultCallback<IslandTypeConfigEntity>() {
                @Override
                public void onFinish(IslandTypeConfigEntity object) {
                    if (object != null && object.config != null) {
                        islandTypes.addAll(object.config);
                        if (callback != null) {
                            callback.onFinish(islandTypes);
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                    Logger.d(logTag, "[getIslandTypeList] error=" + error);
                }
            });
        }
    }

    // ==========================================================================================

    /**
     * 获取岛的信息实体
     */
    public IslandSimpleInfoEntity findJoinedIsland(long islandId) {
        if (joinedIslands.isEmpty()) {
            return null;
        }

        List<IslandSimpleInfoEntity> list = joinedIslands;
        synchronized (list) {
            for (IslandSimpleInfoEntity island : list) {
                if (island.id == islandId) {
                    return island;
                }
            }
        }

        return null;
    }

    @NonNull
    public List<IslandSimpleInfoEntity> getJoinedIslandList() {
        return ListStream.of(joinedIslands).distinct().toList();
    }

    public long getPrefIslandId() {
        return PrefsStore.getLong2("is_pref_island_id", 0L);
    }

    // ==========================================================================================

    /**
     * 是否处于活动岛中
     */
    public boolean isActiveIsland(long islandId) {
        return activeIslandIds.contains(islandId);
    }

    /**
     * 判断是岛ID是否是加入的岛实体
     */
    public boolean isJoinedIsland(long islandId) {
        return findJoinedIsland(islandId) != null;
    }

    /**
     * 跟踪记录岛活动生命周期状态
     */
    public void trackActivityLifecycle(IdentifiableActivity activity) {
        if (activity == null) {
            return;
        }

        long activityId = activity.getActivityId();
        ComponentActivity appCompatActivity = null;

        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        }

        if (appCompatActivity == null) {
            return;
        }

        appCompatActivity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                activeIslandIds.add(activityId);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                activeIslandIds.remove(activityId);
                destroyedTimes.put(activityId, System.currentTimeMillis());
            }
        });
    }

    /**
     * 添加岛到加入的岛寄中
     *
     * @param island    实体
     * @param addToHead 是否添加到列表最前面
     * @param toast     事件是否携带岛ID
     */
    public void addJoinedIsland(@NonNull IslandEntity island, boolean addToHead, boolean toast) {
        if (!isJoinedIsland(island.id)) {
            IslandSimpleInfoEntity joinedIsland = IslandSimpleInfoEntity.createBy(island, getCurrentUserId());

            if (addToHead) {
                joinedIslands.add(0, joinedIsland);
            } else {
                joinedIslands.add(joinedIsland);
            }
        }

        if (toast) {
            EventBus.getDefault().post(new IslandListChangedEvent(island.id));
        } else {
            EventBus.getDefault().post(new IslandListChangedEvent());
        }
    }

    /**
     * activity 销毁时，若相关页面已不超过一个则清空礼物缓存
     */
    public void clearGiftsOnActivityDestroy(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                long count = MyApplication.getActivityTracker().countOf(IsChannelActivityVoice.class, IsChannelActivityNew.class, IsPostDetailV2Activity.class);
                if (count > 1) {
                    return;
                }

                clearGifts();
            }
        });
    }

    public void refreshUnreadState(boolean notifyChange, ResultCallback<RefreshResultEntity> callback) {
        if (getCurrentUserId() <= 0) {
            if (callback != null) {
                callback.onFinish(RefreshResultEntity.FALSE_INSTANCE);
            }

            return;
        }

        islandService.loadJoinedListPoints(new ResultCallback<CommonListResultEntity<IslandJoinedListPointEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandJoinedListPointEntity> object) {
                boolean hasUnread = false;
                if (object != null && object.list != null) {
                    hasUnread = updateUnreadState(object.list);
                }

                if (callback != null) {
                    callback.onFinish(new RefreshResultEntity(hasUnread));
                }

                if (hasUnread && notifyChange) {
                    EventBus.getDefault().post(new IslandListChangedEvent());
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 收到刷新请求时刷新已加入的岛列表
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandRefreshRequestEvent event) {
        refreshIslandList();
    }

    public void saveIsland(Island island) {
        islands.put(island.islandId, island);
        islandRepository.insertOrUpdate(island);
    }

    /**
     * 刷新岛列表
     */
    public void refreshIslandList() {
        refreshJoinedIslands(null);
    }

    public IsChannel cacheChannel(IslandChannelEntity channel) {
        return saveChannel(channel, false);
    }

    public void refreshJoinedIslands(ResultCallback<RefreshResultEntity> callback) {
        loadJoinedIslands(false, true, callback);
    }

    public IsChannel saveChannel(IslandChannelEntity channel, boolean updateAnnouncement) {
        if (channel == null) {
            return null;
        }

        IsChannel isChannel = getChannel(channel.id);
        if (isChannel == null) {
            isChannel = IsChannel.createBy(channel);
        }

        isChannel.lastUpdateTime = channel.latestContentTimestamp;

        if (updateAnnouncement && channel.noticeUpdateTime > 0) {
            isChannel.noticeUpdateTime = channel.noticeUpdateTime;
        }

        channels.put(isChannel.channelId, isChannel);
        channelRepository.insertOrUpdate(isChannel);

        return isChannel;
    }

    public void loadJoinedIslands(boolean notifyChange, boolean refreshUnread, ResultCallback<RefreshResultEntity> callback) {
        if (getCurrentUserId() <= 0) {
            clearJoinedIslands();
            if (callback != null) {
                callback.onFinish(RefreshResultEntity.TRUE_INSTANCE);
            }
            return;
        }


        islandService.loadJoinedIslands(new ResultCallback<IslandJoinedListResultEntity>() {
            @Override
            public void onFinish(IslandJoinedListResultEntity object) {
                if (object != null && object.list != null) {
                    joinedIslands.clear(); // 这里会同步集合
                    List<IslandSimpleInfoEntity> result = IslandEntryListHelper.sortSimpleInfosByFolder(object.list, object.config);
                    joinedIslands.addAll(result);

                    if (refreshUnread) {
                        refreshUnreadState(false, new ResultCallback<RefreshResultEntity>() {
                            @Override
                            public void onFinish(RefreshResultEntity result) {
                                if (callback != null) {
                                    callback.onFinish(RefreshResultEntity.TRUE_INSTANCE);
                                }

                                if (notifyChange) {
                                    EventBus.getDefault().post(new IslandListChangedEvent());
                                }
                            }

                            @Override
                            public void onError(int code, String error) {
                                if (callback != null) {
                                    callback.onFinish(RefreshResultEntity.TRUE_INSTANCE);
                                }

                                if (notifyChange) {
                                    EventBus.getDefault().post(new IslandListChangedEvent());
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onFinish(RefreshResultEntity.TRUE_INSTANCE);
                        }

                        if (notifyChange) {
                            EventBus.getDefault().post(new IslandListChangedEvent());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    public void setAdminUserIds(long islandId, @NonNull List<Long> adminIds) {
        Set<Long> ids = adminUserIds.get(islandId);

        if (ids == null) {
            ids = new HashSet<>();
            adminUserIds.put(islandId, ids);
        }

        ids.clear();
        ids.addAll(adminIds);
    }

    public String removeCachedString(Long key) {
        return stringCache.remove(key);
    }

    public void setMutedUserIds(long islandId, @NonNull List<Long> mutedIds) {
        Set<Long> ids = mutedUserIds.get(islandId);

        if (ids == null) {
            ids = new HashSet<>();
            mutedUserIds.put(islandId, ids);
        }

        ids.clear();
        ids.addAll(mutedIds);
    }

    /**
     * 缓存礼物
     *
     * @param gifts 礼物
     */
    public void addGifts(List<GiftEntity> gifts) {
        this.gifts.addAll(gifts);
    }

    public void cacheString(Long key, String value) {
        if (StringUtils.isNotEmpty(value)) {
            stringCache.put(key, value);
        }
    }

    public void setExpandState(long islandId, long islandTypeId, Boolean expand) {
        IslandExpandRecordVO expandRecord = getOrCreateExpandRecord(islandId);
        expandRecord.setExpand(islandTypeId, expand);
        saveExpandRecord(expandRecord);
    }

    public void updateIslandFromEntry(IslandSimpleInfoEntity entry, Long latestContentTimestamp) {
        Island island = getIsland(entry.id);

        if (island == null) {
            island = Island.createBy(entry);
        }

        island.title = entry.getTitle();
        island.lastUpdateTime = latestContentTimestamp != null ? latestContentTimestamp : entry.latestContentTimestamp;

        saveIsland(island);
    }

    public void replaceJoinedIslands(List<IslandSimpleInfoEntity> joinedIslandList) {
        if (joinedIslandList != null) {
            joinedIslands.clear();
            joinedIslands.addAll(joinedIslandList);
        }
    }

    public void setChannelIds(long islandId, @NonNull List<Long> channelIds) {
        Set<Long> ids = this.channelIds.get(islandId);

        if (ids == null) {
            ids = new HashSet<>();
            this.channelIds.put(islandId, ids);
        }

        ids.clear();
        ids.addAll(channelIds);
    }

    public void setPrefIslandId(long islandId) {
        PrefsStore.putLong("is_pref_island_id", islandId);
    }

    public void setFollowerIds(long islandId, @NonNull List<Long> followerIds) {
        Set<Long> ids = this.followerIds.get(islandId);

        if (ids == null) {
            ids = new HashSet<>();
            this.followerIds.put(islandId, ids);
        }

        ids.clear();
        ids.addAll(followerIds);
    }

    /**
     * 设置官方消息时间
     */
    public void setPrefOfficialMessageTime(long updateTime) {
        PrefsStore.putLong("is_pref_official_msg_update_time", updateTime);
    }

    /**
     * 放入岛实体
     */
    public void cacheIslandEntity(@NonNull IslandEntity island) {
        islandEntities.put(island.id, island);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LogoutEvent event) {
        currentUserId = 0;
        joinedIslands.clear();
        islandEntities.clear();
        expandRecords.clear();
        stringCache.clear();
        setPrefIslandId(0); // 清空
    }

    /**
     * 岛创建后加入列表顶部
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandCreatedEvent event) {
        IslandEntity createdIsland = event.island;

        if (createdIsland != null) {
            addJoinedIsland(createdIsland, true, true);
        }
    }

    /**
     * 离开岛后从列表移除
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandLeftEvent event) {
        long islandId = event.islandId;

        if (islandId > 0 && isJoinedIsland(islandId)) {
            removeJoinedIsland(event.islandId);
        }
    }

    /**
     * 判断是否是加入的Id和当前用户id
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserIslandChangedEvent event) {
        if (event.islandId > 0 && event.uid == getCurrentUserId()) {
            removeJoinedIsland(event.islandId);
        }
    }

    /**
     * 加入岛后添加到列表顶部
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandAddedEvent event) {
        IslandEntity add = event.island;

        if (add == null) {
            return;
        }

        addJoinedIsland(add, true, false);
    }

    /**
     * 岛解散
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandDismissedEvent event) {
        long islandId = event.islandId;
        if (islandId > 0) {
            removeJoinedIsland(islandId);
        }
    }

    /**
     * 岛更新事件 清除用户角色
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandUpdateEvent event) {
        IslandEntity island = event.island;

        if (island != null) {
            removeUserRoles(island.id);
        }
    }

    /**
     * 角色变化时清除缓存的用户角色
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RoleRefreshEvent event) {
        removeUserRoles(event.islandId);
    }

    /**
     * 移除指定的频道
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChannelDeletedEvent event) {
        removeChannel(event.channelId);
    }

    /**
     * 岛申请处理通过且尚未加入时，重新加载已加入的岛列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandApplyHandledEvent event) {
        long islandId = event.islandId;
        if (islandId > 0 && !isJoinedIsland(islandId) && event.approved) {
            loadJoinedIslands(true, false, null);
        }
    }

}
