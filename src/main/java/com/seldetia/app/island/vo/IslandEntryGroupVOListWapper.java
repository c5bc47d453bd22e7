/*
 * Wraps an entry-row list in one Serializable object so it can be passed as a single value.
 */
package com.seldetia.app.island.vo;

import java.io.Serializable;
import java.util.List;

public class IslandEntryGroupVOListWapper implements Serializable {

    public List<IslandEntryGroupVO> list;

    public IslandEntryGroupVOListWapper(List<IslandEntryGroupVO> list) {
        this.list = list;
    }
}
