/*
 * Result of looking up one item, with an attached villager and counts of users who want or own it.
 */
package com.seldetia.app.data.entity.ac.hb;

public class HbItemResultEntity {
    public HbItemEntity item;

    public HbAnimalEntity animal;

    public int userWantCount;
    public int userHaveCount;
}
