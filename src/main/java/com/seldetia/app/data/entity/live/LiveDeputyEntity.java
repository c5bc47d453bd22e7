/*
 * Serializable description of one co-host seat: who holds it, its position and its mic state.
 * Unless set, position is 0 and micStatus is 1.
 */
package com.seldetia.app.data.entity.live;

import java.io.Serializable;

/**
 * 副主播实体
 */
public class LiveDeputyEntity implements Serializable {

    //副主播uid
    public long uid;

    //副主播昵称
    public String nickName;

    //副主播头像
    public String avatarUrl;

    //副主播位置
    public int position = 0;

    //副主播麦的状态
    public int micStatus = 1;

    public LiveDeputyEntity(){

    }

    /**
     * Only position is set here, so micStatus stays at its default of 1.
     */
    public LiveDeputyEntity(long uid,String nickName,String avatarUrl,int position){
        this.uid = uid;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.position = position;
    }
}
