/*
 * Covers insert, batch read, count and batch delete for the other-error log rows through one
 * ORMLite DAO from the shared OrmDatabaseHelper. The list that getLogs returns can be handed to
 * delete, which matches rows by id. Every SQLException is printed and swallowed, so callers see
 * only null, 0 or no effect.
 */
package com.nortevex.driver.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.OtherErrorLogBean;

import java.sql.SQLException;
import java.util.List;

public class OtherErrorLogDao {

    private Dao<OtherErrorLogBean, Integer> dao;

    public OtherErrorLogDao(Context context) {
        try {
            // On failure dao is left null.
            dao = OrmDatabaseHelper.getHelper(context).getDao(OtherErrorLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * insert
     */
    public void insert(OtherErrorLogBean localLogBean) {
        try {
            dao.create(localLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取其他错误日志，最多30条
     */
    public List<OtherErrorLogBean> getLogs() {
        List<OtherErrorLogBean> logList = null;
        try {
            // Caps the read at 30 rows with no ordering; null means the query failed.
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
            // A failed count reads as 0, like an empty table.
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    public void delete(List<OtherErrorLogBean> preDeleteList) {
        try {
            dao.delete(preDeleteList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
