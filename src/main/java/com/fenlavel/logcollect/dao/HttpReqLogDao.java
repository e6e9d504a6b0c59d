/*
 * Wraps the ORMLite Dao for HttpReqLogBean with insert, batch read of up to 30, count and delete,
 * plus an age-based purge. Every SQLException is printed and swallowed, so failures show up only
 * as null, 0 or no effect.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 网络信息接口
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

	/**
	 * 插入网络日志
	 */
	public void insert(HttpReqLogBean httpReqLogBean) {
		try {
			dao.create(httpReqLogBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取日志列表
	 */
	public List<HttpReqLogBean> getLogs() {
		try {
			// Unordered batch of at most 30 rows, or null if the query throws.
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
	 * 删除信息
	 */
	public void delete(List<HttpReqLogBean> httpReqLogBeans) {
		try {
			dao.delete(httpReqLogBeans);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除五天前的网络日志
	 */
	public void deleteFiveDaysAgoNetLogs() {
		try {
			DeleteBuilder<HttpReqLogBean, Integer> deleteBuilder = dao.deleteBuilder();
			// Deletes rows whose collect_time is strictly below now minus 432,000,000 ms (5 × 24 ×
			// 60 × 60 × 1000). The trailing L makes the product long. For example, with now =
			// 1,000,000,000, rows below 568,000,000 are removed.
			Where<HttpReqLogBean, Integer> where = deleteBuilder.where();
			where.lt("collect_time", System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000L);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
