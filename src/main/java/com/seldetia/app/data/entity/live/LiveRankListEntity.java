/*
 * Wrapper that carries one ranking list.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class LiveRankListEntity {

    //排行信息列表
    public List<LiveRankEntity> list;
}
