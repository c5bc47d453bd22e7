/*
 * Channel list response that carries channels either as classify entries or as ready
 * IslandChannelEntity items, plus the island's groups.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.data.entity.island.IslandGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class IsChannelListResultEntity {
    public List<IslandChannelClassifyEntity> list;

    public List<IslandChannelEntity> listRealUser;
    public List<IslandGroupEntity> groupList;

    /**
     * Goes through getListRealUser, so even an emptiness check runs the conversion and clears
     * list.
     */
    public boolean isEmpty() {
        return getListRealUser() == null || getListRealUser().isEmpty();
    }

    /**
     * 首次调用时把list转换为listRealUser，并清空list
     */
    public List<IslandChannelEntity> getListRealUser() {
        // A non-null listRealUser, even an empty one, is returned as is, and list is not read.
        if (listRealUser != null) {
            return listRealUser;
        } else {
            // With nothing to convert, the result stays null rather than becoming an empty list.
            if (list == null || list.size() == 0) {
                return listRealUser;
            }
            if (listRealUser == null) {
                listRealUser = new ArrayList<>();
            }
            for (int i = 0; i < list.size(); i++) {
                listRealUser.add(list.get(i).transferToIslandChannelEntity());
            }
            // Clearing list keeps later calls from converting again. They return the cached
            // listRealUser instead.
            list.clear();
            return listRealUser;
        }
    }
}
