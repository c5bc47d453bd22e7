/*
 * DIY product record with names, type, image, sell price, how to get the recipe, unlock condition,
 * required materials and the user's collected flag.
 */
package com.seldetia.app.data.entity.ac.hb;

import java.util.List;

public class HbDiyProductEntity {
    public long id;
    public String name;
    public String englishName;
    public String japaneseName;
    public int type;
    public String coverArea;

    public String picUrl;
    public int sellPrice;

    public String howToGetFormula;
    public String unlockObtained;

    /**
     * One formula row for each required material, each row carrying its own amount.
     */
    public List<HbDiyFormulaEntity> requiredMaterial;

    public int status;

    public int canModify;

    /**
     * 是否收集
     */
    public boolean collected;

    public long createTime;
    public long lastUpdateTime;
}
