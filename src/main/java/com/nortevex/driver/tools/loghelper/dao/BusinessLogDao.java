/*
 * Stores and reads business log rows through an ORMLite Dao obtained from the shared
 * OrmDatabaseHelper. Callers insert rows, fetch batches of up to 30, and delete the batch they
 * were given, while getCount reports how many rows are left. Each SQLException is printed and
 * swallowed, so a failure shows up only as a null list, a zero count or an unchanged table.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.BusinessLogBean;

import java.sql.SQLException;
import java.util.List;

public class BusinessLogDao {
    private Dao<BusinessLogBean, Integer> dao;

    public BusinessLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(BusinessLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(BusinessLogBean businessLogBean) {
        try {
            dao.create(businessLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BusinessLogBean> getLogs() {
        List<BusinessLogBean> businessLogs = null;
        try {
            // No ordering clause is set, so the database decides which 30 rows come back; a failed
            // query leaves the result null.
            businessLogs = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return businessLogs;
    }

    public long getCount() {
        long businessCount = 0;
        try {
            businessCount = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return businessCount;
    }

    public void delete(List<BusinessLogBean> businessLogBeans) {
        try {
            dao.delete(businessLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
