/*
 * Stores user behavior log rows through an ORMLite Dao obtained from OrmDatabaseHelper. Besides
 * insert, batched reads of up to 30, counting and deletion, it offers lookups by column value and
 * in-place updates, and deleteFirstLog removes one row at a time. Each SQLException is printed and
 * swallowed; insert reports the outcome through its return value.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.UserBehaviorLogBean;
import com.nortevex.driver.util.LogUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户行为日志dao.
 */
public class UserBehaviorLogDao {

    private Dao<UserBehaviorLogBean, Integer> dao;

    public UserBehaviorLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(UserBehaviorLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int insert(UserBehaviorLogBean userBehaviorLogBean) {
        int count = 0;
        try {
            // create returns the number of rows written, which is 1 on success; a duplicate
            // collect_time, the bean's unique id, makes create throw, and the method then returns
            // 0.
            count = dao.create(userBehaviorLogBean);
            LogUtil.d("----insert----" + count);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public UserBehaviorLogBean queryOneForEq(String fieldName, Object value) {
        UserBehaviorLogBean ret = null;
        try {
            List<UserBehaviorLogBean> queryForEq = dao.queryForEq(fieldName, value);
            if (queryForEq != null && queryForEq.size() >= 1) {
                ret = queryForEq.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns null both when nothing matches and when the query fails, never an empty list, so
     * callers need only a null check.
     */
    public List<UserBehaviorLogBean> queryAllForEq(String fieldName, Object value) {
        List<UserBehaviorLogBean> list = null;
        try {
            list = dao.queryForEq(fieldName, value);
            if (list != null && list.size() > 0) {
                return list;
            }
            list = null;
        } catch (SQLException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    public List<UserBehaviorLogBean> getLogs() {
        List<UserBehaviorLogBean> userBehaviorLogs = null;
        try {
            userBehaviorLogs = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userBehaviorLogs;
    }

    public long getCount() {
        long userBehaviorCount = 0;
        try {
            userBehaviorCount = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userBehaviorCount;
    }

    public void update(UserBehaviorLogBean userBehaviorLogBean) {
        try {
            // The row is found by the bean's id field, collect_time, so changing collectTime
            // before calling update targets a different row.
            dao.update(userBehaviorLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(List<UserBehaviorLogBean> userBeha) {
        try {
            dao.delete(userBeha);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除第一条日志.
     */
    public void deleteFirstLog() {
        try {
            // With no ordering, the first row is whatever the database returns first; an empty
            // table gives an empty list.
            List<UserBehaviorLogBean> bean = dao.queryBuilder().limit(1L).query();
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
