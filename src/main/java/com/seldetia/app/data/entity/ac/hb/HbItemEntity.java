/*
 * One handbook item: its category type, the id of its row in that category's table, names and
 * image, and the user's wanted flag, owned count and exchange tag. Details for each category come
 * in the nested fields at the end, one field per category.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 小鸟数据
 */
public class HbItemEntity {
    public long id;
    /**
     * 小鸟主表类型
     */
    public int type;
    /**
     * 关联的数据表ID
     */
    public int relatedId;
    public boolean canGet;
    public String name;
    public String picUrl;
    public String englishName;
    public String japaneseName;

    public String style;
    /**
     * 状态
     */
    public int status;

    /**
     * 想要
     */
    public boolean wanted = false;
    /**
     * 拥有数量
     */
    public int count;
    /**
     * 是否挂牌，服务器返回对应的值给客户端，服务器负责计算，客户端仅做展示区分
     */
    public int exchangeTag;


    /**
     * 单点数据项
     */
    public HbAlbumEntity album;
    public HbAnimalEntity animal;
    public HbFurnitureEntity furniture;
    public HbCommonEntity entity;
    public HbMileageFurnitureEntity mileageFurniture;
    public HbAnimalPhotoEntity animalPhoto;
    public HbMaterialEntity material;
    public HbPosterEntity poster;
    public HbClothEntity cloth;
    public HbArtWorkEntity artWork;
    public HbDiyProductEntity diyProduct;
    public HbReactionEntity reaction;
}
