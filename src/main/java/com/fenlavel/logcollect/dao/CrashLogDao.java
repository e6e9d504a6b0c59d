/*
 * Wraps the ORMLite Dao for CrashLogBean so crash logs can be inserted, read in batches of up to
 * 30, counted and deleted. Each method catches SQLException, prints it and falls back to null, 0
 * or no effect, so callers never see the exception.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.CrashLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 崩溃信息接口
 */
public class CrashLogDao {

    /**
     * Set once in the constructor and shared by every method; it stays null if the constructor's
     * lookup fails.
     */
    private Dao<CrashLogBean, Integer> crashDao;

    public CrashLogDao(Context context) {
        try {
            crashDao = OrmDatabaseHelper.getHelper(context).getDao(CrashLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入崩溃日志
     */
    public void insert(CrashLogBean crashLogBean) {
        try {
            crashDao.create(crashLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取日志列表
     */
    public List<CrashLogBean> getCrashLogs() {
        try {
            // Caps the batch at 30 rows without ordering; the result is null rather than empty
            // when the query throws.
            return crashDao.queryBuilder().limit(30L).query();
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
            // Counts every stored crash row, not only the 30 a batch returns; 0 can mean either an
            // empty table or a failed query.
            count = crashDao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 删除信息
     */
    public void delete(List<CrashLogBean> crashLogBeans) {
        try {
            // Deletes the given rows by id, typically a list obtained from getCrashLogs.
            crashDao.delete(crashLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
