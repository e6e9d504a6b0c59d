/*
 * Stores other-error log rows through an ORMLite Dao obtained from OrmDatabaseHelper, with insert,
 * batched reads of up to 30, counting and batch deletion. Each SQLException is printed and
 * swallowed, so failures surface only as null, zero or an unchanged table.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.OtherErrorLogBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 其它错误日志Dao.
 */
public class OtherErrorLogDao {

    private Dao<OtherErrorLogBean, Integer> dao;

    public OtherErrorLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(OtherErrorLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(OtherErrorLogBean otherErrorLogBean) {

        try {
            // OtherErrorLogBean uses collect_time as its unique id, so inserting a second bean
            // with the same collect_time fails, and that failure is only printed.
            dao.create(otherErrorLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<OtherErrorLogBean> getLogs() {
        List<OtherErrorLogBean> othereErroLogs = null;
        try {
            othereErroLogs = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return othereErroLogs;
    }

    public long getCount() {
        long otheErrorCount = 0;
        try {
            otheErrorCount = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return otheErrorCount;
    }

    public void delete(List<OtherErrorLogBean> otherErrorLogs) {
        try {
            dao.delete(otherErrorLogs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
