/*
 * Plain holder for one parsed mention: its type, shown text, position in the whole string, and the
 * resolved link, colours and target.
 */
package com.seldetia.app.component.text.plugin;

public class MentionNode {
    public int type;//1:@; 2:#
    public String showText;
    public int start;//在整个string中，这个note的起始位置
    public int length;//该note的长度

    public boolean enabled = true;

    //解析后的数据
    public String jumpUrl;
    public String fancyColor;
    public Integer color;
    public int targetType;
    public long targetId;

    public boolean isTypeAt() {
        return type == 1;
    }

    public boolean isTypeHash() {
        return type == 2;
    }

}
