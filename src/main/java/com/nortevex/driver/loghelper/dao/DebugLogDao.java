/*
 * Stores, reads, counts and deletes debug log rows through one ORMLite DAO obtained from the
 * shared OrmDatabaseHelper. Besides batch delete of beans matched by id, it can drop a single row,
 * which lets a caller trim the table one entry at a time. Every SQLException is printed and
 * swallowed.
 */
package com.nortevex.driver.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.DebugLogBean;

import java.sql.SQLException;
import java.util.List;

public class DebugLogDao {

    private Dao<DebugLogBean, Integer> dao;

    public DebugLogDao(Context context) {
        try {
            // On failure dao is left null.
            dao = OrmDatabaseHelper.getHelper(context).getDao(DebugLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * insert
     */
    public void insert(DebugLogBean localLogBean) {
        try {
            dao.create(localLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取打印日志，最多30条
     */
    public List<DebugLogBean> getLogs() {
        List<DebugLogBean> logList = null;
        try {
            // No order clause, so the 30 rows returned are whichever the database yields first;
            // null on error, empty list on an empty table.
            logList = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return logList;
    }

    /**
     * 获取总条数
     */
    public long getCount() {
        long count = 0;
        try {
            // Returns 0 on error as well as on an empty table.
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    public void delete(List<DebugLogBean> preDeleteList) {
        try {
            dao.delete(preDeleteList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除查询到的第一条日志
     */
    public void deleteFirstDebugLog() {
        try {
            // With no ordering, the row removed is simply the first one the database returns; on
            // an empty table an empty list is passed to delete and nothing is removed.
            dao.delete(dao.queryBuilder().limit(1L).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
