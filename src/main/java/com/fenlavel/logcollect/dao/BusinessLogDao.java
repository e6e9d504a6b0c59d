/*
 * Wraps the ORMLite Dao for BusinessLogBean with insert, batch read, count and batch delete. Every
 * SQLException is printed and swallowed, so a failed read returns null, a failed count returns 0
 * and a failed write does nothing.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.BusinessLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class BusinessLogDao {
    private Dao<BusinessLogBean, Integer> dao;

    public BusinessLogDao(Context context) {
        try {
            // If this throws, dao stays null and later calls on this instance fail.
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
        try {
            // Returns at most 30 rows with no ORDER BY, so the database decides which ones.
            // Deleting a returned batch and calling again reaches further rows.
            return dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getCount() {
        long count = 0;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void delete(List<BusinessLogBean> logBeans) {
        try {
            dao.delete(logBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
