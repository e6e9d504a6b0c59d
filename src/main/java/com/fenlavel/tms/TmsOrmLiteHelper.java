/*
 * Opens the driver_tms.db SQLite database at schema version 4 through ORMLite and creates the
 * TmsLocationBean table in it. TmsDao builds a new helper each time it is constructed, to get its
 * DAO. A failed table creation is only logged, so the error shows up later as failing queries.
 */
package com.fenlavel.tms;

import android.database.sqlite.SQLiteDatabase;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

class TmsOrmLiteHelper extends OrmLiteSqliteOpenHelper {

	public TmsOrmLiteHelper() {
		super(TmsHelper.getContext(), "driver_tms.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, TmsLocationBean.class);
		} catch (SQLException e) {
			LogUtil.e(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// Any version change drops the table, ignoring the error if it is absent, and
			// recreates it empty, so stored locations are lost and not migrated.
			TableUtils.dropTable(connectionSource, TmsLocationBean.class, true);
			onCreate(sqLiteDatabase, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
