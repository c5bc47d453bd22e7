/*
 * The user's most recent live, plus isCanOpen, an int flag about opening another live.
 */
package com.seldetia.app.data.entity.live;

public class RecentlyLiveResultEntity {

    //是否可以再次直播
    public int isCanOpen;

    //最近一场直播数据
    public LiveEntity live;

}
