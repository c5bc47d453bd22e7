/*
 * Serializable island type with a name, a numeric type, a list of long gadget values, and a hidden
 * flag that defaults to false.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;
import java.util.List;

/**
 * 岛类型
 */
public class IslandTypeEntity implements Serializable {
    public String name;
    public long type;
    public List<Long> gadgetList;
    public boolean hidden = false;
}
