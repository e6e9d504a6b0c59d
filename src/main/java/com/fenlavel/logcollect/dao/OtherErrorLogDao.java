/*
 * Wraps the ORMLite Dao for OtherErrorLogBean so those error logs can be inserted, read in batches
 * of up to 30, counted and deleted. Each SQLException is printed and swallowed, leaving null, 0 or
 * no change.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.OtherErrorLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Beeper定义的其他异常日志接口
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

	/**
	 * 插入日志
	 */
	public void insert(OtherErrorLogBean otherErrorLogBean) {
		try {
			dao.create(otherErrorLogBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取日志列表
	 */
	public List<OtherErrorLogBean> getLogs() {
		try {
			// Returns an unordered batch of at most 30 rows, or null if the query throws.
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
	public void delete(List<OtherErrorLogBean> otherErrorLogBeans) {
		try {
			// Deletes the listed beans by their id, which is their collect_time.
			dao.delete(otherErrorLogBeans);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
