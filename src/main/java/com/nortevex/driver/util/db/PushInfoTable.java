/*
 * Holds the push_info_log table name and column names, with _ID inherited from BaseColumns, plus
 * the SQL to create and drop that table. DBHelper calls createTable from onCreate and deleteTable
 * from onUpgrade. DBConnection uses the same names to insert, query and range-delete rows. The
 * private constructor keeps it a static holder that is never instantiated.
 */
package com.nortevex.driver.util.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * push消息日志表
 * 
 */
public class PushInfoTable implements BaseColumns {

    private PushInfoTable() {
    }

    public static final String TABLE_NAME = "push_info_log";

    public static final String MSG_ID = "msg_id";

    public static final String MSG_TYPE = "type";

    public static final String MSG_SUB_TYPE = "sub_type";

    public static final String USER_ID = "uid";

    public static final String RECEIVE_TIMESTAMP = "receive_ts";

    public static final String CLIENT_VERSION = "client_version";

    public static final String OS_VERSION = "osversion";

    public static final String MODEL = "model";

    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless when the table is already present.
        StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS ");
        sql.append(TABLE_NAME).append('(');
        // With AUTOINCREMENT, SQLite never reuses a deleted _id. New rows always get higher ids
        // than any row removed by bulkDelPushMsgLog.
        sql.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sql.append(MSG_ID).append(" TEXT,");
        sql.append(MSG_TYPE).append(" INTEGER,");
        sql.append(MSG_SUB_TYPE).append(" INTEGER,");
        sql.append(USER_ID).append(" INTEGER,");
        sql.append(RECEIVE_TIMESTAMP).append(" INTEGER,");
        sql.append(CLIENT_VERSION).append(" TEXT,");
        sql.append(OS_VERSION).append(" TEXT,");
        sql.append(MODEL).append(" TEXT");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    public static void deleteTable(SQLiteDatabase db) {
        // Dropping before onCreate runs lets the table be rebuilt with the current column set.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
