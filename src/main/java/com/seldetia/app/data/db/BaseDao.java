package com.seldetia.app.data.db;

/**
 * Base of the repositories: reads go through DbManager's readable session, writes through its
 * writable one. Write errors are printed and reported as false instead of thrown.
 */
public class BaseDao<T> {
    protected DbManager manager = DbManager.getInstance();

    public boolean insertOrUpdate(T entity) {
        try {
            manager.getWritableSession().insertOrReplace(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Same as insertOrUpdate, inside a transaction. */
    public boolean insertOrUpdateInTx(T entity) {
        try {
            manager.getWritableSession().runInTx(() -> manager.getWritableSession().insertOrReplace(entity));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void update(T entity) {
        try {
            manager.getWritableSession().update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(T entity) {
        try {
            manager.getWritableSession().delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** null when no row has this primary key. */
    public T queryByKey(Object key, Class<T> entityClass) {
        return manager.getReadableSession().load(entityClass, key);
    }
}
