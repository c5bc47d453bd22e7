/*
 * Links one DIY product to one material and the amount needed, with the material object attached
 * so its name can be shown.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 家具配方对象
 */
public class HbDiyFormulaEntity {
    public long id;
    public long productId;
    public long materialId;

    public long amount;

    public int status;

    public long createTime;
    public long lastUpdateTime;

    public HbMaterialEntity material;

    /**
     * Returns an empty string when no material is attached; otherwise returns material.name
     * unchanged.
     */
    public String getMaterialName(){
        String materialName = "";
        if(material != null){
            materialName = material.name;
        }
        return materialName;
    }
}
