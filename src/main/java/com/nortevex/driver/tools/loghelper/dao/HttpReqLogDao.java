/*
 * Stores HTTP request log rows through an ORMLite Dao obtained from OrmDatabaseHelper, with
 * insert, batched reads of up to 30, counting and deletion. It also prunes by age:
 * deleteFiveDaysAgoNetLogs runs one DELETE on collect_time instead of loading rows first.
 * SQLException is printed and swallowed everywhere, so a failed call returns null or zero, or has
 * no effect.
 */
package com.nortevex.driver.tools.loghelper.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.nortevex.driver.tools.loghelper.OrmDatabaseHelper;
import com.nortevex.driver.tools.loghelper.bean.HttpReqLogBean;

import java.sql.SQLException;
import java.util.List;

/**
 * http请求日志Dao.
 */
public class HttpReqLogDao {

    private Dao<HttpReqLogBean, Integer> dao;

    public HttpReqLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(HttpReqLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(HttpReqLogBean httpReqLogBean) {

        try {
            dao.create(httpReqLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<HttpReqLogBean> getLogs() {
        List<HttpReqLogBean> reqLogs = null;
        try {
            reqLogs = dao.queryBuilder().limit(30L).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return reqLogs;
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

    public void delete(List<HttpReqLogBean> reqLogBeans) {
        try {
            dao.delete(reqLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除5天前网络数据.
     */
    public void deleteFiveDaysAgoNetLogs() {
        try {
            DeleteBuilder<HttpReqLogBean, Integer> delBuilder = dao.deleteBuilder();
            // 5 * 24 * 3600000 is 432,000,000 ms, which is below the int limit of 2,147,483,647,
            // and it is then subtracted from the long current time. With a current time of
            // 1,000,000,000,000 the cutoff is 999,568,000,000, and every row whose collect_time is
            // smaller is deleted.
            delBuilder.where().lt("collect_time", System.currentTimeMillis() - 5 * 24
                    * 3600000);
            delBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
