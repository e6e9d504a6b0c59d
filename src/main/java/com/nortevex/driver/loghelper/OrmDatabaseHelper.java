/*
 * Opens the app's SQLite log database through OrmLite, creating one table for each of the eight
 * log bean classes and rebuilding them all when the schema version rises. getHelper hands out a
 * single process-wide helper bound to the application context. DAOs the helper creates are cached
 * by class simple name, so repeated getDao calls for one bean reuse the same instance. onUpgrade
 * drops every table and then calls onCreate, so a version bump discards stored logs rather than
 * migrating them.
 */
package com.nortevex.driver.loghelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenlavel.logcollect.bean.BusinessLogBean;
import com.fenlavel.logcollect.bean.CrashLogBean;
import com.fenlavel.logcollect.bean.DebugLogBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.bean.LocalLogBean;
import com.fenlavel.logcollect.bean.OpsLogBean;
import com.fenlavel.logcollect.bean.OtherErrorLogBean;
import com.fenlavel.logcollect.bean.UserBehaviorLogBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 数据库的名称
     */
    public static final String TABLE_NAME = "driver_log.db";

    /**
     * Raising this value makes the open helper call onUpgrade on the next open, which deletes and
     * recreates all eight log tables.
     */
    private static final int VERSION = 2;

    private static OrmDatabaseHelper instance;

    private Map<String, Dao> daos = new HashMap<>();

    private OrmDatabaseHelper(Context context) {
        super(context, TABLE_NAME, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // If one createTable call throws, the tables after it in this list are not created, and
        // the exception is only printed, so opening the database still succeeds.
        try {
            // 在第一次打开数据库的时候才会走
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
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // 把旧表删除，创建新表
            TableUtils.dropTable(connectionSource, CrashLogBean.class, true);
            TableUtils.dropTable(connectionSource, HttpReqLogBean.class, true);
            TableUtils.dropTable(connectionSource, DebugLogBean.class, true);
            TableUtils.dropTable(connectionSource, LocalLogBean.class, true);
            TableUtils.dropTable(connectionSource, OtherErrorLogBean.class, true);
            TableUtils.dropTable(connectionSource, OpsLogBean.class, true);
            TableUtils.dropTable(connectionSource, BusinessLogBean.class, true);
            TableUtils.dropTable(connectionSource, UserBehaviorLogBean.class, true);

            // Tables are rebuilt only after every drop has run; a drop that throws skips the rest
            // of the drops and this recreate.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized OrmDatabaseHelper getHelper(Context context) {
        // The singleton keeps the application context rather than the caller's context, so it
        // never holds on to an Activity.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (OrmDatabaseHelper.class) {
                if (instance == null) {
                    instance = new OrmDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // Cache lookups use the simple class name, so a cache miss and a stored null both fall
        // through to OrmLite, and the result is stored for later calls.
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
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
            dao = null;
        }
    }
}
