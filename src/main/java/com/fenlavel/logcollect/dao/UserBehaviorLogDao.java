/*
 * Wraps the ORMLite Dao for UserBehaviorLogBean with insert, lookups by column, batch read, count,
 * update, delete and a one-row trim. Unlike the other DAOs, insert reports how many rows it
 * created. queryAllForEq returns null rather than an empty list when nothing matches. All
 * SQLExceptions are printed and swallowed.
 */
package com.fenlavel.logcollect.dao;

import android.content.Context;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.logcollect.OrmDatabaseHelper;
import com.fenlavel.logcollect.bean.UserBehaviorLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户行为日志接口
 */
public class UserBehaviorLogDao {

	private Dao<UserBehaviorLogBean, Integer> dao;

	public UserBehaviorLogDao(Context context) {
		try {
			dao = OrmDatabaseHelper.getHelper(context).getDao(
					UserBehaviorLogBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 插入日志
	 */
	public int insert(UserBehaviorLogBean userBehaviorLogBean) {
		try {
			// ORMLite returns the number of rows created, normally 1.
			int row = dao.create(userBehaviorLogBean);
			LogUtil.d("----insert----" + row);
			return row;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only after an SQLException, so 0 means the insert failed, for example on a
		// duplicate collect_time.
		return 0;
	}

	/**
	 * 查询单条数据
	 *
	 * @param value      eg: collect_time bean.getCollectTime()
	 * @return one UserBehaviorLogBean
	 */
	public UserBehaviorLogBean queryOneForEq(String columnName, Object value) {
		List<UserBehaviorLogBean> localLogBeans = null;
		try {
			localLogBeans = dao.queryForEq(columnName, value);
			// Returns the first match, or null if there is none or the query fails.
			if (localLogBeans != null && localLogBeans.size() >= 1) {
				return localLogBeans.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询所有对应数据
	 *
	 * @return 对应数据列表，无数据时为null
	 */
	public List<UserBehaviorLogBean> queryAllForEq(String columnName, Object value) {
		List<UserBehaviorLogBean> localLogBeans = null;
		try {
			localLogBeans = dao.queryForEq(columnName, value);
			// An empty match list is turned into null, so callers must check for null, not for
			// isEmpty().
			if (localLogBeans != null && localLogBeans.size() > 0) {
				return localLogBeans;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取日志列表
	 */
	public List<UserBehaviorLogBean> getLogs() {
		try {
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
	public void update(UserBehaviorLogBean userBehaviorLogBean) {
		try {
			dao.update(userBehaviorLogBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除信息
	 */
	public void delete(List<UserBehaviorLogBean> userBehaviorLogBeans) {
		try {
			dao.delete(userBehaviorLogBeans);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除最早的一条数据
	 */
	public void deleteFirstLog() {
		try {
			// limit(1) with no ORDER BY picks whichever row comes first from the database; an
			// empty table deletes nothing.
			List<UserBehaviorLogBean> userBehaviorLogBeans = dao.queryBuilder().limit(1L).query();
			dao.delete(userBehaviorLogBeans);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
