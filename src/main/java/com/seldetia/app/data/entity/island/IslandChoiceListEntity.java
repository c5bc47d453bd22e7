/*
 * Wraps a list of simple island records offered as choices.
 */
package com.seldetia.app.data.entity.island;

import java.util.List;

public class IslandChoiceListEntity {

    /**
     * 岛列表
     */
    public List<IslandSimpleInfoEntity> list;
}
