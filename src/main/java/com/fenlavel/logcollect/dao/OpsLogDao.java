/*
 * Keeps operations logs through ORMLite and tracks whether each one was uploaded via an is_upload
 * flag. getLogs returns only rows still flagged STATUS_NOT_UPLOAD, and updateOpsLog writes a
 * changed bean back, for example after setting its flag. haveTodayLog checks for a row stamped
 * with CommonUtils.getTodayZeroTS(). Every SQLException is printed and swallowed.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.CommonUtils;
import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.OpsLogBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 运营日志
 */
public class OpsLogDao {

    private Dao<OpsLogBean, Integer> dao;
    /**
     * Values stored in the is_upload column: 0 means not uploaded, 1 means uploaded.
     */
    public static final int STATUS_NOT_UPLOAD = 0;
    public static final int STATUS_UPLOADED = 1;
    /**
     * Column names used in the where clauses below; they must match the bean's column names.
     */
    private static final String IS_UPLOAD = "is_upload";
    private static final String COLLECT_TIME = "collect_time";

    public OpsLogDao(Context context) {
        try {
            dao = OrmDatabaseHelper.getHelper(context).getDao(OpsLogBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入信息
     */
    public void insert(OpsLogBean bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取日志列表
     */
    public List<OpsLogBean> getLogs() {
        try {
            // Unlike the other log DAOs, this read has no 30-row limit: it returns every row with
            // is_upload = 0.
            QueryBuilder<OpsLogBean, Integer> queryBuilder = dao.queryBuilder();
            //返回未上传logs
            return dao.query(queryBuilder.where().eq(IS_UPLOAD, STATUS_NOT_UPLOAD).prepare());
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
            // Counts all rows, uploaded ones included, so the count can exceed the size of
            // getLogs().
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void updateOpsLog(OpsLogBean opsLogBean) {
        try {
            // Matches by id, so the bean must carry the id of an existing row.
            dao.update(opsLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean haveTodayLog() {
        try {
            QueryBuilder<OpsLogBean, Integer> queryBuilder = dao.queryBuilder();
            // Uses an exact equality on collect_time, so it is true only for rows stored with
            // precisely the value getTodayZeroTS() returns at call time.
            List<OpsLogBean> logs = dao.query(queryBuilder.where().eq(COLLECT_TIME, CommonUtils.getTodayZeroTS()).prepare());
            if (logs != null && logs.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除最早一条数据
     */
    public void deleteFirstLog() {
        try {
            // Takes one unordered row and deletes it; an empty table leaves nothing to delete.
            List<OpsLogBean> logs = dao.queryBuilder().limit(1L).query();
            dao.delete(logs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除信息
     */
    public void delete(List<OpsLogBean> opsLogBeans) {
        try {
            dao.delete(opsLogBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
