/*
 * Plain data holder for a card entry: ids, display name, an ownership flag, image and link URLs,
 * content lists, status and timestamps, with no logic.
 */
package com.seldetia.app.data.entity.island.game;

import java.util.List;

public class IsGameCardEntity {
    public long id;
    public long gadgetId;
    public String gameName;
    public boolean hasOwn;
    public String backgroundUrl;
    public List<String> contentList;
    public List<GameContentPair> contentPairs;
    public String jumpUrl;
    public String endPoint;
    public int status;
    public String iconUrl;
    public long lastUpdateTime;
    public long createTime;
}
