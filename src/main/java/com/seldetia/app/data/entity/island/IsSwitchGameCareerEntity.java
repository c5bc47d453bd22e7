/*
 * Holds one user's game career stats: count, duration, value, honor, status and display flag.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IsSwitchGameCareerEntity implements Serializable {

    public int id;
    public int uid;
    public long gameCardId;
    public int gameCount;
    public int gameDuration;
    public int gameValue;
    public String honor;
    public int status;
    public long createTime;
    public long lastUpdateTime;

    /**
     * 是否展示
     */
    public boolean display;

    /**
     * The counts are already zero by default. The only effective change is display set to true,
     * while the ids and honor stay unset.
     */
    public static IsSwitchGameCareerEntity instOfEmpty() {
        IsSwitchGameCareerEntity entity = new IsSwitchGameCareerEntity();
        entity.gameCount = 0;
        entity.gameDuration = 0;
        entity.gameValue = 0;
        entity.display = true;
        return entity;
    }
}
