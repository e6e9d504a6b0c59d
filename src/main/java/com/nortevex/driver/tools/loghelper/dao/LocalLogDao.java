/*
 * Stores local log rows through an ORMLite Dao obtained from the shared OrmDatabaseHelper. Rows
 * are inserted singly, read in batches of up to 30, counted and deleted by batch. Any SQLException
 * is printed and not rethrown, so getLogs returns null and getCount returns zero when the database
 * call fails.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.LocalLogBean;

import java.sql.SQLException;
import java.util.List;

public class LocalLogDao {
    private Dao<LocalLogBean, Integer> dao;

    public LocalLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(LocalLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(LocalLogBean localLogBean) {
        try {
            dao.create(localLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<LocalLogBean> getLogs() {
        List<LocalLogBean> localLogs = null;
        try {
            // No ordering is given, so the database picks which 30 rows make up the batch.
            localLogs = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return localLogs;
    }

    public long getCount() {
        long localCount = 0;
        try {
            localCount = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return localCount;
    }

    public void delete(List<LocalLogBean> localLogBeans) {
        try {
            dao.delete(localLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
