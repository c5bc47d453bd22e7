package com.seldetia.app.message.island;

/**
 * 接收礼物开关修改
 * ReceiveGiftChangeMsg{
 * island_id: long 岛屿Id
 * isGiftsOpen: integer 开关状态 0=否，1=是
 * }
 */
public class ReceiveGiftChangeMsg extends IslandBaseMsg{

    public long islandId;

    public int isGiftsOpen;

    public long getIslandId() {
        return islandId;
    }

    /**
     * Only 1 counts as open. 0 or any other value reads as closed.
     */
    public boolean isGiftsOpen(){
        return isGiftsOpen == 1;
    }
}
