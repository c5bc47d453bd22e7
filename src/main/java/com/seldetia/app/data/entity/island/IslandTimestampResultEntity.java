/*
 * Response wrapper holding a map from Long keys to Long timestamps.
 */
package com.seldetia.app.data.entity.island;

import java.util.Map;

public class IslandTimestampResultEntity {

    public Map<Long, Long> timestampMap;
}
