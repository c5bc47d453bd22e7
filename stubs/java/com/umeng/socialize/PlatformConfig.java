// Stand-in for Umeng share (com.umeng.umsdk:share-core), which the registry does not serve: the per-platform
// configuration (one entry per platform, made on first use).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, Platform> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        Platform p = configs.get(media);
        if (p == null) {
            p = new Platform(media);
            configs.put(media, p);
        }
        return p;
    }

    public static class Platform {
        private final SHARE_MEDIA name;

        Platform(SHARE_MEDIA name) {
            this.name = name;
        }

        public SHARE_MEDIA getName() {
            return name;
        }
    }
}
