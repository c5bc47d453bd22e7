package com.seldetia.app.data.entity.live;

/**
 * isSelected starts false; other fields stay zero or null until filled.
 */
public class PosterTmplEntity {

    //海报模板id
    public long id;

    //资源id
    public long resId;

    //模板标题
    public String title;

    //封面图
    public String coverUrl;

    //状态
    public int status;

    //是否是被选中的模块
    public boolean isSelected;
}
