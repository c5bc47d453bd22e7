/*
 * Configuration for one handbook type: its type number, the properties it displays, its search
 * conditions and its dropdown settings.
 */
package com.seldetia.app.data.entity.ac.conf;

import java.util.List;

/**
 * 图鉴配置实体
 */
public class HbTypeConfigEntity {
    public String name;
    public int type;

    /**
     * 数据对象属性，用于显示
     */
    public List<HbPropertyEntity> properties;
    /**
     * 搜索条件名
     */
    public List<FilterConfigEntity> filterConfig;
    /**
     * 搜索下拉选项
     */
    public List<DropDownSettingEntity> dropdownSettings;
}
