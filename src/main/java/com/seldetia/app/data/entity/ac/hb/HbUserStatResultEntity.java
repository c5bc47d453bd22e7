/*
 * Wraps the list of statistics, one entry per type.
 */
package com.seldetia.app.data.entity.ac.hb;

import java.util.List;

public class HbUserStatResultEntity {
    public List<HbUserStatEntity> statistic;
}
