/*
 * Serializable game record with counters and platforms. It adds a display-title choice and a flag
 * that separates themes from games.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class IslandGameEntity implements Serializable {

    public long id;
    public String title;
    public int relatedGameId;
    public String alias;
    public long duration;
    public String cover;
    public String titleCN;
    public int mark;
    public int countPlayed;
    public int countWanted;
    public int countPlaying;
    public int islandCount;
    public List<PlatformsDTO> platforms;

    public boolean isSelect;

    public String getShowTitle() {
        // A non-empty titleCN is returned as is. Otherwise title goes through toDisplayText, so a
        // null or "" titleCN both fall back.
        if (!TextUtils.isEmpty(titleCN)) {
            return titleCN;
        }
        return StringUtils.toDisplayText(title);
    }

    public boolean isThemeType() {
        // Only relatedGameId 0 counts as a theme, so an object with this field left unset is one.
        return relatedGameId == 0;
    }

    public class PlatformsDTO implements Serializable {
        public String platform;
        public int price;
        public int pid;
    }
}
