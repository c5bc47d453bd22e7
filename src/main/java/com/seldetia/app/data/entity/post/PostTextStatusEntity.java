package com.seldetia.app.data.entity.post;

import java.io.Serializable;

/**
 * One boolean per rich-text format or node kind, all false by default. heading is a separate flag
 * that covers h1 to h6.
 */
public class PostTextStatusEntity implements Serializable {
    public boolean bold;//加粗
    public boolean strike;//删除线
    public boolean italic;//倾斜
    public boolean blockquote;//引用
    public boolean code_block;//插入代码块
    public boolean horizontal_rule;//分割线
    public boolean h1;//一级标题
    public boolean h2;//二级标题
    public boolean h3;//三级标题
    public boolean h4;//四级标题
    public boolean h5;//五级标题
    public boolean h6;//六级标题
    public boolean bullet_list;//无序列表
    public boolean ordered_list;//有序列表
    public boolean todo_list;//代办列表
    public boolean code;//插入代码
    public boolean heading;//标题 判断标题 h1-h6
    public boolean doc;
    public boolean text;
    public boolean paragraph;
    public boolean mention;// @ 对象
    public boolean channel;// #频道
    public boolean link;// a
    public boolean list_item;
    public boolean image;// 图片
    public boolean todo_item;
    public boolean hard_break;// 换行
    public boolean addLink;//添加链接
    public boolean underline;
}
