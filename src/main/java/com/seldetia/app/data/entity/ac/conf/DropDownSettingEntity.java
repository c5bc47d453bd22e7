/*
 * Describes one dropdown in a filter form: the request parameter it sets, its heading and the
 * options it offers.
 */
package com.seldetia.app.data.entity.ac.conf;

import java.util.List;

/**
 * 筛选表单下拉数据实体
 */
public class DropDownSettingEntity {
    //对应请求参数名
    public String paramsName;
    //标题名称
    public String title;
    //可选值
    public List<SearchOptionEntity> sels;

    public DropDownSettingEntity() {
    }

    /**
     * The sels field stays null until it is assigned separately.
     */
    public DropDownSettingEntity(String paramsName, String title) {
        this.paramsName = paramsName;
        this.title = title;
    }
}
