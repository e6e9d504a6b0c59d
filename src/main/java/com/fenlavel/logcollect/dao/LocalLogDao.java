/*
 * Wraps the ORMLite Dao for LocalLogBean so local logs can be inserted, read in batches of up to
 * 30, counted and deleted. Each SQLException is printed and swallowed, leaving null, 0 or no
 * change as the only sign of failure.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.LocalLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 本地日志接口
 */
public class LocalLogDao {

	private Dao<LocalLogBean, Integer> dao;

	public LocalLogDao(Context context) {
		try {
			dao = OrmDatabaseHelper.getHelper(context).getDao(LocalLogBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 插入日志
	 */
	public void insert(LocalLogBean localLogBean) {
		try {
			dao.create(localLogBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取日志列表
	 */
	public List<LocalLogBean> getLogs() {
		try {
			// Returns at most 30 rows in no fixed order, or null on a failed query.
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
			// Counts all rows; 0 is returned both for an empty table and after an exception.
			count = dao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 删除信息
	 */
	public void delete(List<LocalLogBean> localLogBeans) {
		try {
			dao.delete(localLogBeans);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
