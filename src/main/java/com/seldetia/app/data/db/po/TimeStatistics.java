/*
 * Entity holding only a nullable id, its table's key.
 */
package com.seldetia.app.data.db.po;

/**
 * 时长统计记录
 */
public class TimeStatistics {
    public Long id;

    public TimeStatistics() {
    }

    public TimeStatistics(Long id) {
        this.id = id;
    }
}
