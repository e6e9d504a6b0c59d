/*
 * Wraps the ORMLite Dao for DebugLogBean with insert, single-row lookup by column, batch read,
 * count, update and delete. It also has a trim step that removes one row per call. All
 * SQLExceptions are printed and swallowed, so reads return null or 0 on failure and writes
 * silently do nothing.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.DebugLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * debug日志接口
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

    /**
     * 插入日志
     */
    public void insert(DebugLogBean debugLogBean) {
        try {
            dao.create(debugLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询单条数据
     *
     * @param value      eg: collect_time bean.getCollectTime()
     * @return one DebugLogBean
     */
    public DebugLogBean queryForEq(String columnName, Object value) {
        List<DebugLogBean> localLogBeans = null;
        try {
            localLogBeans = dao.queryForEq(columnName, value);
            // With several matches only the first returned row is used; with none, or on error,
            // the result is null.
            if (localLogBeans != null && localLogBeans.size() >= 1) {
                return localLogBeans.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取日志列表
     */
    public List<DebugLogBean> getLogs() {
        try {
            // At most 30 rows, unordered; null signals a failed query, while an empty table gives
            // an empty list.
            return dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取信息条数
     */
    public long getCount() {
        long count = 0;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 更新信息
     */
    public void update(DebugLogBean DebugLogBean) {
        try {
            // ORMLite update writes all fields of the row matching this bean's id, so the bean
            // should come from a query such as queryForEq.
            dao.update(DebugLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除信息
     */
    public void delete(List<DebugLogBean> DebugLogBeans) {
        try {
            dao.delete(DebugLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除最早的一条数据
     */
    public void deleteFirstDebugLog() {
        try {
            // limit(1) without ORDER BY picks whichever row the database returns first. If the
            // table is empty, the list is empty and the delete removes nothing.
            List<DebugLogBean> debugLogBeans = dao.queryBuilder().limit(1L).query();
            dao.delete(debugLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
