/*
 * greenDAO repository for the local Account table: lookup and deletion by uid, and a save that
 * first calls fillUpSensitiveInformation with the stored copy when the incoming entity has no
 * mobile.
 */
package com.seldetia.app.data.repository;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.AccountDao;
import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.po.Account;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AccountRepository extends BaseDao<Account> {
    public Account getByUid(Long uid) {
        // The uid is used as the primary key for load, which gives null when no row has it.
        AccountDao accountDao = (AccountDao) manager.getWritableSession().getDao(Account.class);
        return accountDao.load(uid);
    }

    public boolean deleteByUid(Long uid) {
        boolean isOk = false;
        try {
            AccountDao dao = manager.getWritableSession().getAccountDao();
            QueryBuilder<Account> dhRecQueryBuilder = dao.queryBuilder();
            dhRecQueryBuilder.where(AccountDao.Properties.Uid.eq(uid));
            List<Account> sync = dhRecQueryBuilder.list();
            // Only the first matching row is removed.
            if (sync.size() > 0) {
                dao.delete(sync.get(0));
            }
            // isOk becomes true whether or not a row existed; only a caught exception leaves it
            // false.
            isOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    @Override
    public boolean insertOrUpdate(Account entity) {
        // An empty mobile triggers the merge from the stored row; that row is null if this uid was
        // never saved.
        if (StringUtils.isEmpty(entity.getMobile())) {
            Account saveLocalAccount = getByUid(entity.getUid());
            entity.fillUpSensitiveInformation(saveLocalAccount);
        }
        return super.insertOrUpdateInTx(entity);
    }
}
