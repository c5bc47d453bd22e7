package com.seldetia.app.data.entity.island;

import java.io.Serializable;

/**
 * Serializable record of one user's mark on a game: owner uid, game id, duration, status and
 * timestamps.
 */
public class IslandGameUserMarkEntity implements Serializable {

    public long id;
    public long gameId;
    public String title;
    public long uid;
    public long lastUpdateTime;
    public long duration;
    public String nickName;
    public String avatarUrl;
    public long createTime;
    public int status;
}
