/*
 * Pairs a handbook type number with its display name.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 小鸟主表类型对象
 */
public class HbTypeEntity {
    public int type;
    public String name;
}
