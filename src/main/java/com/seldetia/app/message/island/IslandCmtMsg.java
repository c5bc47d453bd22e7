/*
 * Island message carrying a comment entity. The checks classify it by subType: 2 is add, 30
 * update, 3 delete and 34 violation.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;

public class IslandCmtMsg extends IslandBaseMsg{
    public IslandChannelCmtEntity cmt;

    public boolean isAdd(){
        return subType == 2;
    }
    public boolean isUpdate(){
        return subType == 30;
    }
    public boolean isDelete(){
        return subType == 3;
    }

    public boolean isViolation(){
        return subType == 34;
    }
}
