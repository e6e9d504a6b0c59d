/*
 * Keeps one OrmLite SQLite helper per process for the log database and stores eight log bean
 * classes in separate tables. The constructor is private, so callers get the instance through
 * getHelper and then fetch DAOs with getDao, which builds each DAO once and reuses it from the
 * daos map. Schema changes are handled by wiping: onUpgrade drops every table and calls onCreate
 * again, so stored log rows do not survive a version bump.
 */
package com.nortevex.driver.tools.loghelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nortevex.driver.tools.loghelper.bean.BusinessLogBean;
import com.nortevex.driver.tools.loghelper.bean.CrashLogBean;
import com.nortevex.driver.tools.loghelper.bean.DebugLogBean;
import com.nortevex.driver.tools.loghelper.bean.HttpReqLogBean;
import com.nortevex.driver.tools.loghelper.bean.LocalLogBean;
import com.nortevex.driver.tools.loghelper.bean.OpsLogBean;
import com.nortevex.driver.tools.loghelper.bean.OtherErrorLogBean;
import com.nortevex.driver.tools.loghelper.bean.UserBehaviorLogBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/** ORM DB */
@SuppressWarnings("unchecked")
public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Passed to the superclass as the database file name, not as a table name.
     */
    public static final String TABLE_NAME = "driver_log.db";
    /**
     * Raising this makes onUpgrade run once on existing installs, and that run deletes every
     * stored log.
     */
    private static final int VERSION = 2;
    private static OrmDatabaseHelper instance;
    private Map<String, Dao> daos = new HashMap<>();

    private OrmDatabaseHelper(Context context) {
        super(context, TABLE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // The first SQLException skips all remaining creations. The error is only printed, so
            // the app carries on with whichever tables were made.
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
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // The true flag ignores errors, so a table missing from an older schema does not stop
            // the drops. oldVer and newVer are never read, so every upgrade path does the same
            // thing.
            TableUtils.dropTable(connectionSource, CrashLogBean.class, true);
            TableUtils.dropTable(connectionSource, HttpReqLogBean.class, true);
            TableUtils.dropTable(connectionSource, DebugLogBean.class, true);
            TableUtils.dropTable(connectionSource, LocalLogBean.class, true);
            TableUtils.dropTable(connectionSource, OtherErrorLogBean.class, true);
            TableUtils.dropTable(connectionSource, OpsLogBean.class, true);
            TableUtils.dropTable(connectionSource, BusinessLogBean.class, true);
            TableUtils.dropTable(connectionSource, UserBehaviorLogBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 单例获取该Helper */
    public static synchronized OrmDatabaseHelper getHelper(Context context) {
        // Requires a non-null context. Only the application context is kept, and only the first
        // call's context counts, because later calls return the existing instance.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (OrmDatabaseHelper.class) {
                if (instance == null) instance = new OrmDatabaseHelper(context);
            }
        }

        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // The cache is keyed by simple class name, so classes with the same simple name in
        // different packages would share one cached DAO.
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

    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }
}
