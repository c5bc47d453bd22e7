/*
 * greenDAO repository for Island rows that adds only a lookup by primary key.
 */
package com.seldetia.app.data.repository;

import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.po.Island;

public class IslandRepository extends BaseDao<Island> {
    public Island getById(long id) {
        return this.queryByKey(id, Island.class);
    }
}
