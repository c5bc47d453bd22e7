/*
 * Wrapper for the list of island type entries received as configuration.
 */
package com.seldetia.app.data.entity.island;

import java.util.List;

/**
 * 岛类型配置数据
 */
public class IslandTypeConfigEntity {
    public List<IslandTypeEntity> config;
}
