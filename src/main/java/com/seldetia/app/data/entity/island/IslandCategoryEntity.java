/*
 * Names an island category with its id, a type list and a hidden flag.
 */
package com.seldetia.app.data.entity.island;

import java.util.List;

public class IslandCategoryEntity {
    public int id;
    public String name;
    public List<Integer> typeList;
    //默认false 展示，true时不展示
    public boolean hidden = false;

}
