/*
 * Reads, writes and deletes TimeStatistics rows through BaseDao, addressed by the record's long
 * key.
 */
package com.seldetia.app.data.repository;

import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.po.TimeStatistics;

public class TimeStatisticsRepository extends BaseDao<TimeStatistics> {

    public TimeStatistics getById(long id) {
        return queryByKey(id, TimeStatistics.class);
    }

    @Override
    public boolean insertOrUpdate(TimeStatistics timeStatistics) {
        return super.insertOrUpdateInTx(timeStatistics);
    }

    public void deleteById(long id) {
        // The row is loaded first because delete takes the entity, so an unknown id does nothing.
        TimeStatistics timeStatistics = getById(id);
        if (timeStatistics != null) {
            delete(timeStatistics);
        }
    }
}
