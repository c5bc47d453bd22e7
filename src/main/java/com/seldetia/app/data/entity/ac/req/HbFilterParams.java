/*
 * Builds a filter request from the selected FilterConfigEntity objects and serialises it to JSON
 * with fastjson. create keeps only the entries that have selected options and converts each of
 * them to an HbFilterItem. toJson then serialises the instance's public type and filters fields.
 */
package com.seldetia.app.data.entity.ac.req;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.data.entity.ac.conf.FilterConfigEntity;

import java.util.List;

import stream.StreamCollectors;
import stream.ListStream;

public class HbFilterParams {

    /**
     * selFilters must not be null. Entries for which hasSelectOpts returns false are dropped
     * before toFilterItem is called.
     */
    public static HbFilterParams create(int itemType, @NonNull List<FilterConfigEntity> selFilters) {
        HbFilterParams params = new HbFilterParams();
        params.type = itemType;
        params.filters = ListStream.of(selFilters)
                .filter(FilterConfigEntity::hasSelectOpts)
                .map(FilterConfigEntity::toFilterItem)
                .collect(StreamCollectors.toList());
        return params;
    }

    public static class HbFilterItem {

        public boolean useEqual;

        /**
         * 匹配字段
         */
        public List<String> matchFields;

        /**
         * 筛选项
         */
        public List<String> selValues;
    }

    public int type;

    public List<HbFilterItem> filters;

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
