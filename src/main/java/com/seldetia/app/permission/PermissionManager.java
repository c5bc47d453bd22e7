/*
 * Keeps island and channel permission values in two LimitHashMap caches, with limits 20 and 50,
 * each entry timestamped and fresh for ten minutes. The fetch methods answer from a fresh entry at
 * once, or else ask IslandLogic and cache the returned permission string through the matching get
 * method. The get methods also serve callers that already hold a permission string, parsing it and
 * writing it into the cache. One lazily created instance registers on EventBus and empties both
 * caches on logout and island-refresh events, which arrive on a background thread.
 */
package com.seldetia.app.permission;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.collection.LimitHashMap;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.logic.ResultCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model2.IslandRefreshRequestEvent;
import app.model2.LogoutEvent;

public class PermissionManager {

    private static PermissionManager instance;

    private IslandLogic api;
    private Map<Long, PermissionCacheEntry> islandCache = new LimitHashMap<>(20);
    private Map<Long, PermissionCacheEntry> channelCache = new LimitHashMap<>(50);

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test keeps two racing first calls from both building one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private PermissionManager() {
        api = new IslandLogic(MyApplication.getAppContext());
        // Registration happens once, with the singleton, so both cache-clearing handlers are
        // active from first use.
        EventBus.getDefault().register(this);
    }

    /**
     * Despite the name, this writes. The parsed value either updates an existing entry in place,
     * so holders of that entry see it, or goes into a new entry. Either way the ten-minute
     * freshness restarts.
     */
    public PermissionCacheEntry getChannelPermission(long channelId, String value) {
        long permission = PermissionUtils.parsePermission(value);

        PermissionCacheEntry cache = channelCache.get(channelId);
        if (cache == null) {
            cache = new PermissionCacheEntry(permission);
            channelCache.put(channelId, cache);
        } else {
            cache.updatePermission(permission);
        }
        return cache;
    }

    /**
     * Same as getChannelPermission, for the island cache.
     */
    public PermissionCacheEntry getIslandPermission(long islandId, String value) {
        long permission = PermissionUtils.parsePermission(value);

        PermissionCacheEntry cache = islandCache.get(islandId);
        if (cache == null) {
            cache = new PermissionCacheEntry(permission);
            islandCache.put(islandId, cache);
        } else {
            cache.updatePermission(permission);
        }
        return cache;
    }

    public void fetchChannelPermission(long islandChannelId, @NonNull ResultCallback<Long> callback) {
        PermissionCacheEntry cache = channelCache.get(islandChannelId);
        // A fresh hit calls back synchronously before this method returns; otherwise the callback
        // comes from IslandLogic's response.
        if (cache != null && cache.isFresh()) {
            callback.onFinish(cache.permission);
        } else {
            api.getChannelInfo(islandChannelId, new ResultCallback<IslandChannelResultEntity>() {
                @Override
                public void onFinish(IslandChannelResultEntity result) {
                    // A response without a channel is reported as error -1 with the
                    // illegal-channel string, and nothing is cached.
                    if (result.channel == null) {
                        callback.onError(-1, StringUtils.getString(R.string.illegal_island_channel));
                        return;
                    }

                    // Looked up again at response time; when no entry exists, one is built and
                    // cached from result.channel.permission.
                    PermissionCacheEntry cache = channelCache.get(islandChannelId);
                    if (cache == null) {
                        cache = getChannelPermission(islandChannelId, result.channel.permission);
                    }
                    callback.onFinish(cache.permission);
                }

                @Override
                public void onError(int code, String msg) {
                    callback.onError(code, msg);
                }
            });
        }
    }

    public void fetchIslandPermission(long islandId, @NonNull ResultCallback<Long> callback) {
        PermissionCacheEntry cache = islandCache.get(islandId);
        if (cache != null && cache.isFresh()) {
            callback.onFinish(cache.permission);
        } else {
            api.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    if (result.island == null) {
                        callback.onError(-1, StringUtils.getString(R.string.illegal_island));
                        return;
                    }

                    PermissionCacheEntry cache = islandCache.get(islandId);
                    if (cache == null) {
                        // The island permission comes from result.permission at the top level of
                        // the response, not from result.island.
                        cache = getIslandPermission(islandId, result.permission);
                    }
                    callback.onFinish(cache.permission);
                }

                @Override
                public void onError(int code, String msg) {
                    callback.onError(code, msg);
                }
            });
        }
    }

    /**
     * Both caches are emptied, so the next fetch for any island or channel goes back to
     * IslandLogic.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LogoutEvent event) {
        //清除盗岛和盗岛频道的权限缓存
        islandCache.clear();
        channelCache.clear();
    }

    /**
     * Same clearing on an island refresh request, so later fetches do not return values cached
     * before it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IslandRefreshRequestEvent event) {
        //清除盗岛和盗岛频道的权限缓存
        islandCache.clear();
        channelCache.clear();
    }
}
