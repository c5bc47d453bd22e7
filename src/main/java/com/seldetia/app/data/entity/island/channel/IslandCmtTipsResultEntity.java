/*
 * Carries the count and the earliest create time for a range of ids.
 */
package com.seldetia.app.data.entity.island.channel;

public class IslandCmtTipsResultEntity {

    public long minCreateTimeByIdRange;
    public int cntByIdRange;

}
