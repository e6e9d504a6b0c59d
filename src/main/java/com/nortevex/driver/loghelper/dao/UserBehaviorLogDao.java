/*
 * Stores, reads, counts and deletes user-behavior log rows through one ORMLite DAO from the shared
 * OrmDatabaseHelper. It uses the UserBehaviorLogBean from the logcollect package, not the one in
 * this module's bean package. Unlike the other log DAOs here, insert reports how many rows were
 * written, and deleteFirstLog drops a single row so the table can be trimmed one entry at a time.
 * SQLExceptions are printed and swallowed.
 */
package com.nortevex.driver.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.UserBehaviorLogBean;
import com.nortevex.driver.util.LogUtil;

import java.sql.SQLException;
import java.util.List;

public class UserBehaviorLogDao {

    private Dao<UserBehaviorLogBean, Integer> dao;

    public UserBehaviorLogDao(Context context) {
        try {
            // On failure dao is left null.
            dao = OrmDatabaseHelper.getHelper(context).getDao(UserBehaviorLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * insert，返回插入的条数，失败时为0
     */
    public int insert(UserBehaviorLogBean localLogBean) {
        int number = 0;
        try {
            // ORMLite's create returns the number of rows it added, normally 1; if it throws,
            // number keeps its initial 0.
            number = dao.create(localLogBean);
            LogUtil.d("----insert----" + number);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return number;
    }

    /**
     * 获取日志，最多30条
     */
    public List<UserBehaviorLogBean> getLogs() {
        List<UserBehaviorLogBean> logList = null;
        try {
            // Unordered and capped at 30 rows; null on error, an empty list when there are no
            // rows.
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
            // Returns 0 on error and on an empty table alike.
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    public void delete(List<UserBehaviorLogBean> preDeleteList) {
        try {
            dao.delete(preDeleteList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除查询到的第一条日志
     */
    public void deleteFirstLog() {
        try {
            // Removes whichever row the unordered one-row query returns first; an empty table
            // gives an empty list and no deletion.
            dao.delete(dao.queryBuilder().limit(1L).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
