/*
 * Gives insert, bounded read, count and batch delete over crash log rows through one ORMLite DAO
 * from the shared OrmDatabaseHelper. Errors are printed and swallowed rather than thrown. Reading
 * a batch with getCrashLogs and handing the same list to delete removes exactly those rows,
 * matched by id.
 */
package com.nortevex.driver.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.CrashLogBean;

import java.sql.SQLException;
import java.util.List;

public class CrashLogDao {

    private Dao<CrashLogBean, Integer> crashDao;

    public CrashLogDao(Context context) {
        try {
            // On failure crashDao is left null.
            crashDao = OrmDatabaseHelper.getHelper(context).getDao(CrashLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * insert
     */
    public void insert(CrashLogBean crashLogBean) {
        try {
            crashDao.create(crashLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取crash日志，最多30条
     */
    public List<CrashLogBean> getCrashLogs() {
        List<CrashLogBean> logList = null;
        try {
            // Unordered and capped at 30 rows; null means the query failed, an empty list means
            // there were no rows.
            logList = crashDao.queryBuilder().limit(30L).query();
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
            // 0 is returned both for an empty table and for a failed count.
            count = crashDao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    public void delete(List<CrashLogBean> preDeleteList) {
        try {
            crashDao.delete(preDeleteList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
