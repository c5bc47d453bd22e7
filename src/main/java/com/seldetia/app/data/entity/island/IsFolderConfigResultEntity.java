package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.island.sort.IsFolderSortConfig;

//文件夹的配置信息
public class IsFolderConfigResultEntity {

    //文件夹的配置信息
    public IsFolderSortConfig config;
}
