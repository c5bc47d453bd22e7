/*
 * Keeps a process-wide, lazily created cache of island results and channel snapshots in two
 * concurrent maps, both keyed by long ids. Islands are stored until replaced. Channel snapshots
 * are stamped with a time on put and are evicted on read once isFresh fails. Snapshots are created
 * through newChannelCache, filled with fillChannelCache, and then stored with putChannelCache.
 */
package com.seldetia.app.island.control;

import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandWholeResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.vo.ChannelCmtVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class IslandCache {
    /**
     * volatile makes double-checked locking in getInstance work, so other threads never see a
     * partly built instance.
     */
    private static volatile IslandCache instance;
    private ConcurrentHashMap<Long, IslandWholeResultEntity> islands;
    private ConcurrentHashMap<Long, ChannelCache> channelCaches;

    public static ChannelCache newChannelCache() {
        return new ChannelCache();
    }

    public static IslandCache getInstance() {
        if (instance == null) {
            synchronized (IslandCache.class) {
                if (instance == null) {
                    instance = new IslandCache();
                }
            }
        }
        return instance;
    }

    public IslandCache() {
        this.islands = new ConcurrentHashMap(30);
        this.channelCaches = new ConcurrentHashMap(30);
        new ConcurrentHashMap(30);
    }

    public void putIsland(IslandWholeResultEntity island) {
        // Null islands and those reporting isNotValid are ignored; valid ones replace any entry
        // with the same island.id.
        if (island != null && !island.isNotValid()) {
            long key = island.island.id;
            this.islands.put(Long.valueOf(key), island);
        }
    }

    public void putChannelCache(long islandId, ChannelCache data) {
        if (data != null) {
            // Each put restamps the time, so storing the same snapshot again restarts its hour.
            data.cachedAt = System.currentTimeMillis();
            this.channelCaches.put(Long.valueOf(islandId), data);
        }
    }

    public IslandWholeResultEntity getIsland(long islandId) {
        return this.islands.get(Long.valueOf(islandId));
    }

    public ChannelCache getChannelCache(long channelId) {
        ChannelCache cache = this.channelCaches.get(Long.valueOf(channelId));
        // A missing entry returns null, and a stale one is removed before null is returned. For
        // example, an entry stamped 90 minutes ago is deleted on this call.
        if (cache == null || cache.isFresh()) {
            return cache;
        }
        this.channelCaches.remove(Long.valueOf(channelId));
        return null;
    }

    public boolean hasIsland(long islandId) {
        return this.islands.get(Long.valueOf(islandId)) != null;
    }

    /**
     * Changes the given cache in place but neither stores nor stamps it. A null or empty comment
     * list keeps the previous comments; otherwise, with 70 comments, entries 20 to 69 are copied.
     */
    public void fillChannelCache(ChannelCache cache, IslandEntity island, IslandChannelEntity channel, boolean fullyLoaded, List<ChannelCmtVO> comments) {
        cache.island = island;
        cache.channel = channel;
        cache.fullyLoaded = fullyLoaded;
        int s;
        if (comments != null && !comments.isEmpty()) {
            s = comments.size();
            if (cache.comments == null) {
                cache.comments = new ArrayList();
            }
            try {
                // keep only the latest 50 comments
                cache.comments.clear();
                cache.comments.addAll(s > 50 ? comments.subList(s - 50, s) : comments);
            } catch (Exception e) {
            }
        }
    }

    public static class ChannelCache {
        public IslandEntity island;
        public IslandChannelEntity channel;
        public List<ChannelCmtVO> comments;
        public boolean fullyLoaded;
        public long cachedAt;

        /**
         * Private, so instances come only from newChannelCache; fullyLoaded starts as true until
         * fillChannelCache sets it.
         */
        private ChannelCache() {
            this.fullyLoaded = true;
        }

        // valid for one hour after being cached
        public boolean isFresh() {
            return System.currentTimeMillis() - this.cachedAt < 3600000;
        }
    }
}
