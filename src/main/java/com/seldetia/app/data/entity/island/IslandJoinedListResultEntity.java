package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.island.sort.IsFolderSortConfig;

import java.util.List;

/**
 * A joined-island list with its sort configuration.
 */
public class IslandJoinedListResultEntity {
  public List<IslandSimpleInfoEntity> list;
  public IsFolderSortConfig config;
}
