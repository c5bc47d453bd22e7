/*
 * Villager record with names, images, profile traits and birthday, plus per-user state such as the
 * had, liked and followed flags, a like count and a sort key. getTipsDesc builds a short tip line
 * from the birthday month and day and the nature text.
 */
package com.seldetia.app.data.entity.ac.hb;

import com.seldetia.app.common.util.StringUtils;

public class HbAnimalEntity {
    public long id;
    public String name;
    public String englishName;
    public String japaneseName;

    public String iconUrl;
    /**
     * 头像url
     */
    public String picUrl;
    /**
     * 进家的图
     */
    public String inHousePicUrl;
    /**
     * 在房间里的图
     */
    public String housePicUrl;
    public int gender;
    public String constellation;
    public String race;
    public String nature;
    public String hobby;
    /**
     * 生日，月
     */
    public int birthMonth;
    /**
     * 生日，日
     */
    public int birthDate;

    public String styleShow;
    public String petPhrase;
    public String bio;
    public String speciality;
    public String colorShow;
    public String favStyle;
    public String favStyle2;
    public String favColor1;
    public String favColor2;
    public String favAlbum;
    public String goal;
    public String amiibo;

    private String tipsDesc;
    public boolean had;

    public String getTipsDesc() {
        if (tipsDesc == null) {
            // The tip is built once and cached, so later changes to birthMonth, birthDate or
            // nature do not show up. For example, month 3 and day 14 give "3月14日 " followed by the
            // nature text.
            tipsDesc = String.format("%d月%d日 %s", birthMonth, birthDate, StringUtils.nullToEmpty(nature));
        }
        return tipsDesc;
    }

    public int likes;
    public boolean liked;
    public boolean followed;
    public int sort;

    public long createTime;
    public long lastUpdateTime;
}
