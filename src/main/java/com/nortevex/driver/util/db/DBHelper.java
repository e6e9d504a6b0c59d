/*
 * Opens driver.db through a process-wide singleton and defines its schema. onCreate builds
 * tms_location, navipoints, baidu_listener and the push log table. onUpgrade drops those tables,
 * plus two names that onCreate never creates, and then calls onCreate again, so every upgrade
 * discards all stored rows. The column, type and table name constants are shared with
 * DBConnection.
 */
package com.nortevex.driver.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nortevex.driver.util.LogUtil;

/**
 * 数据库操作辅助类
 * 
 */
public class DBHelper extends SQLiteOpenHelper {

    /* 空格类型 */
    public static final String SPACE = " ";

    /* 逗号类型 */
    public static final String COMMA = ",";

    /* varchar类型 */
    public static final String VARCHAR_20 = "varchar(20)";

    /**
     * 参考列的ID
     */
    public static final String ID = "_id";

    /**
     * 地址列
     */
    public static final String ADDRESS = "address";

    /**
     * 城市列
     */
    public static final String CITY = "city";

    /**
     * 区县列
     */
    public static final String DISTRICT = "district";

    /**
     * 时间列
     */
    public static final String TIME = "time";

    /**
     * 数据库属性
     */
    public static final String INT = "integer";

    /**
     * 数据库属性.
     */
    public static final String TEXT = "text";



    /**
     * 数据库版本号
     */
    public static final int DATABASE_VERSION = 8;

    /**
     * 数据库中的第一个表名
     */
    public static final String TABLE_NAME_TMS_LOCATION = "tms_location";

    /**
     * tms测试路线表
     */
    public static final String TEST_TMS_ROUTE = "test_tms_route";
    
    /**
     * 数据库属性采集时间
     */
	public static final String COLLECT_TIME = "collect_time";
	
	/**
	 * 数据库属性上传内容.
	 */
	public static final String UPLOAD_CONTENT = "upload_content";
	

    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "driver.db";

    /**
     * Set once by getInstance and then reused. The context from the first call is the one kept.
     */
    private static DBHelper dbHelper = null;

    /**
     * 构造方法
     * 
     * @param context
     * @param name
     * @param factory
     * @param version
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 获取DBHelper实例
     * 
     * @param context
     * @return dbHelper
     */
    public static synchronized DBHelper getInstance(Context context) {
        // getInstance is synchronized so that concurrent first calls still create only one helper.
        if (dbHelper == null) {
            dbHelper = new DBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when driver.db does not exist yet.
        LogUtil.i("执行了DBHelper的onCreate操作");
		// 创建tms上传日志表
		db.execSQL(genTmsLogSqlCreate(TABLE_NAME_TMS_LOCATION));

		// 创建经纬度表
		String sql0 = "create table navipoints(" // 表名称
				+ "did int" // 编号
				+ "," + "ts long" + "," + "lot " + VARCHAR_20 + "," + "lat " + VARCHAR_20 + "," + "address"
				+ " varchar(200)" + ",source integer,map_provider integer)"; // 地址信息, 定位来源
		// navipoints has no primary key. ts is declared "long", a type name SQLite accepts with
		// numeric affinity.
		db.execSQL(sql0);

		// 创建百度地图监听表
		String sql1 = "create table baidu_listener(" // 表名称
				+ "time" + " long" + ",lot float" + ",lat float" + "," + "address" + " varchar(200))"; // 地址信息
		// baidu_listener has no id column, so queryLogInfo orders its rows by the implicit rowid.
		db.execSQL(sql1);

        //创建push消息记录的表
        PushInfoTable.createTable(db);
    }

    /**
     * generate sql create string
     * 
     * @param tmsTable tms bcj log table name
     * @return sql string
     */
    private String genTmsLogSqlCreate (String tmsTable) {
        // For tms_location this builds "create table tms_location(_id integer primary key
        // autoincrement,collect_time varchar(20),upload_content text)".
        StringBuilder sbd = new StringBuilder();
        sbd.append("create table ")
            .append(tmsTable)
            .append("(").append(ID).append(SPACE).append(INT).append(" primary key autoincrement").append(COMMA)
            .append(COLLECT_TIME).append(SPACE).append(VARCHAR_20).append(COMMA)
            .append(UPLOAD_CONTENT).append(SPACE).append(TEXT)
            .append(")");
        return sbd.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs whenever DATABASE_VERSION is higher than the stored version, whatever the gap
        // between them.
        LogUtil.i("onUpgrade操作 最新版本:" + newVersion + ";升级前数据库版本号是:" + oldVersion);
        // 删除已存在的表
        db.execSQL("drop table if exists " + TABLE_NAME_TMS_LOCATION);
        // "if exists" lets these drops succeed for tables the current onCreate never creates.
        db.execSQL("drop table if exists " + TEST_TMS_ROUTE);
        db.execSQL("drop table if exists baidu_location_log");
        db.execSQL("drop table if exists baidu_listener");
        db.execSQL("drop table if exists navipoints");
        
        // 删除PUSH消息日志表
        PushInfoTable.deleteTable(db);
        // 创建新的表
        onCreate(db);
    }

    /**
     * 删除数据库的方法
     * 
     * @param context
     *            上下文对象
     */
    public boolean deleteDataBase(Context context) {
        LogUtil.i("deleteDataBase");
        // Removes the database file through the context and returns whether the delete succeeded.
        return context.deleteDatabase(DATABASE_NAME);
    }
}
