/*
 * Stores and reads crash log rows through an ORMLite Dao obtained from OrmDatabaseHelper for the
 * given context. Rows are inserted one at a time, read back in batches of up to 30 and removed by
 * passing a batch to delete. Every method prints and swallows SQLException, so callers get null or
 * zero instead of an exception.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.CrashLogBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 奔溃日志Dao.
 */
public class CrashLogDao {

    private Dao<CrashLogBean, Integer> crashDao;

    public CrashLogDao(Context context) {
        try {
            crashDao = OrmDatabaseHelper.getHelper(context).getDao(CrashLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(CrashLogBean crashLogBean) {

        try {
            crashDao.create(crashLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<CrashLogBean> getCrashLogs() {
        List<CrashLogBean> crashLogs = null;
        try {
            // Without an order clause the batch is whichever 30 rows the database yields first.
            crashLogs = crashDao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return crashLogs;
    }

    public long getCount() {
        long crashCount = 0;
        try {
            crashCount = crashDao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return crashCount;
    }

    public void delete(List<CrashLogBean> crashLogs) {
        try {
            // Rows are matched by the beans' id field, so passing the list from getCrashLogs
            // removes that same batch.
            crashDao.delete(crashLogs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
