/*
 * SQLite helper built on ORMLite that owns the log database "driver_log.db" at schema version 3,
 * with one table per log bean class. It is shared as a lazily created singleton built from the
 * application context, and it caches DAOs by class simple name. On an upgrade, every log table is
 * dropped and recreated, so stored logs are discarded rather than migrated.
 */
package com.fenlavel.logcollect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import com.fenlavel.logcollect.bean.BusinessLogBean;
import com.fenlavel.logcollect.bean.CrashLogBean;
import com.fenlavel.logcollect.bean.DebugLogBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.bean.LocalLogBean;
import com.fenlavel.logcollect.bean.OpsLogBean;
import com.fenlavel.logcollect.bean.OtherErrorLogBean;
import com.fenlavel.logcollect.bean.UserBehaviorLogBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {

	private OrmDatabaseHelper(Context context) {
		super(context, "driver_log.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// All tables share one try, so a SQLException stops the remaining createTable calls and is
		// only printed.
		try {
			TableUtils.createTable(connectionSource, CrashLogBean.class);
			TableUtils.createTable(connectionSource, HttpReqLogBean.class);
			TableUtils.createTable(connectionSource, DebugLogBean.class);
			TableUtils.createTable(connectionSource, LocalLogBean.class);
			TableUtils.createTable(connectionSource, OtherErrorLogBean.class);
			TableUtils.createTable(connectionSource, OpsLogBean.class);
			TableUtils.createTable(connectionSource, BusinessLogBean.class);
			TableUtils.createTable(connectionSource, UserBehaviorLogBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			// The true flag makes a missing table not abort the drop sequence.
			TableUtils.dropTable(connectionSource, CrashLogBean.class, true);
			TableUtils.dropTable(connectionSource, HttpReqLogBean.class, true);
			TableUtils.dropTable(connectionSource, DebugLogBean.class, true);
			TableUtils.dropTable(connectionSource, LocalLogBean.class, true);
			TableUtils.dropTable(connectionSource, OtherErrorLogBean.class, true);
			TableUtils.dropTable(connectionSource, OpsLogBean.class, true);
			TableUtils.dropTable(connectionSource, BusinessLogBean.class, true);
			TableUtils.dropTable(connectionSource, UserBehaviorLogBean.class, true);
			// Recreates the full schema at the new version.
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private static OrmDatabaseHelper instance;

	public static synchronized OrmDatabaseHelper getHelper(Context context) {
		// Using the application context keeps the singleton from holding a shorter-lived context.
		context = context.getApplicationContext();
		if (instance == null) {
			synchronized (OrmDatabaseHelper.class) {
				if (instance == null)
					instance = new OrmDatabaseHelper(context);
			}
		}
		return instance;
	}

	private Map<String, Dao> daos = new ArrayMap<String, Dao>();

	/**
	 * Returns the cached DAO for the class's simple name, asking ORMLite for one only on the first
	 * request; synchronized so concurrent callers share one instance.
	 */
	@Override
	public synchronized Dao getDao(Class clazz) throws SQLException {
		Dao dao = null;
		String className = clazz.getSimpleName();
		if (daos.containsKey(className)) {
			dao = daos.get(className);
		}
		if (dao == null) {
			dao = super.getDao(clazz);
			daos.put(className, dao);
		}
		return dao;
	}

	/**
	 * 释放资源
	 */
	@Override
	public void close() {
		super.close();
		Set<String> keys = daos.keySet();
		for (String key : keys) {
			Dao dao = daos.get(key);
		}
	}

}
