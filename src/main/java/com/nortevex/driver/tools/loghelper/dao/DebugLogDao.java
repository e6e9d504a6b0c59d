/*
 * Stores debug log rows through an ORMLite Dao obtained from OrmDatabaseHelper and offers insert,
 * update, equality lookup, batched reads of up to 30, counting and deletion. deleteFirstDebugLog
 * removes a single row, so a caller can use it to trim the table one row at a time. Each
 * SQLException is printed and swallowed, so callers see null, zero or no change rather than an
 * error.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.DebugLogBean;

import java.sql.SQLException;
import java.util.List;

/**
 * debug日志dao.
 */
public class DebugLogDao {

    private Dao<DebugLogBean, Integer> dao;

    public DebugLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(DebugLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(DebugLogBean debugLogBean) {

        try {
            dao.create(debugLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * fieldName is matched as a column name against value, and only the first matching row is
     * kept; null means either no match or a failed query.
     */
    public DebugLogBean queryForEq(String fieldName, Object value) {
        DebugLogBean ret = null;
        try {
            List<DebugLogBean> queryForEq = dao.queryForEq(fieldName, value);
            if (queryForEq != null && queryForEq.size() >= 1) {
                ret = queryForEq.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public List<DebugLogBean> getLogs() {
        List<DebugLogBean> debugLogs = null;
        try {
            debugLogs = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return debugLogs;
    }

    public long getCount() {
        long debugCount = 0;
        try {
            debugCount = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return debugCount;
    }

    public void update(DebugLogBean debugLogBean) {
        try {
            // The stored row whose id equals the bean's id field is rewritten with the bean's
            // current values.
            dao.update(debugLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定的debug日志.
     *
     * @param debugLogBeans debug日志列表
     */
    public void delete(List<DebugLogBean> debugLogBeans) {
        try {
            dao.delete(debugLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除第一条debug日志.
     */
    public void deleteFirstDebugLog() {
        try {
            // limit(1) has no ordering, so the row taken is whichever one the database returns
            // first; on an empty table the list is empty.
            List<DebugLogBean> bean = dao.queryBuilder().limit(1L).query();
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
