package com.seldetia.app.common.collection;

import java.util.LinkedHashMap;

/**
 * A map that keeps at most maxSize entries, dropping the least recently used one when full.
 */
public class LimitHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LimitHashMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
