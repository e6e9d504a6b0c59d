/*
 * Wraps the app's writable SQLite database to store and read TMS upload logs, navigation points,
 * map-listener records and push message logs. Every instance gets its handle from the same
 * DBHelper singleton. Inserts and all push-log operations synchronize on TAG, one static String
 * shared by all instances, so they run one at a time across instances. The table-wide deletes and
 * the location and listener queries run without that lock. Push rows are inserted one per
 * transaction, read back in bulk as maps, and removed by _id range.
 */
package com.nortevex.driver.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.AddressBean;
import com.nortevex.driver.bean.NaviPointBean;
import com.nortevex.driver.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库操作
 * 
 * 
 */
public class DBConnection {
    /********** table related *************/
    public static final String TABLE_TMS_LOCATION = "tms_location";
    /************ DEBUG *******************/
    private static final String TAG = DBConnection.class.getSimpleName();

    private DBHelper helper;

    /**
     * 数据库操作对象
     */
    public SQLiteDatabase database;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文对象
     */
    public DBConnection(Context context) {
        helper = DBHelper.getInstance(context);
        // Opening the writable database may create or upgrade driver.db, which runs
        // DBHelper.onCreate or onUpgrade on first use.
        database = helper.getWritableDatabase();
    }

    /**
     * Same as the other constructor, but uses the application context.
     */
    public DBConnection() {
        helper = DBHelper.getInstance(DriverApplication.getAppContext());
        database = helper.getWritableDatabase();
    }

    /**
     * add tms upload log to sqlite database
     *
     * @param content json string
     */
    public long addTmsUploadLog (String content) {
        ContentValues cv = new ContentValues();
        // The collect time is stored as epoch milliseconds in text form, because the column is
        // declared varchar(20).
        cv.put(DBHelper.COLLECT_TIME, String.valueOf(System.currentTimeMillis()));
        cv.put(DBHelper.UPLOAD_CONTENT, content);

        long rst;
        synchronized (TAG) {
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
            rst = database.insert(DBHelper.TABLE_NAME_TMS_LOCATION, null, cv);
        }
        return rst;
    }

    /**
     * delete tms log
     */
    public void delTmsLocation () {
        // A null where clause removes every row in the table.
        database.delete(DBHelper.TABLE_NAME_TMS_LOCATION, null, null);
    }
    
	/**
	 * 插入值到表
	 * 
	 * @param entity
	 * @return 插入的主键值，-1表示失败
	 */
	public long insertConversationTable(NaviPointBean entity) {
		ContentValues cv = new ContentValues();
		// These keys match the navipoints columns. The source and map_provider columns are left
		// null.
		cv.put("ts", entity.getTs());
		cv.put("did", entity.getDid());
		cv.put("lat", entity.getLat());
		cv.put("lot", entity.getLot());
		cv.put(DBHelper.ADDRESS, entity.getAddress());
		LogUtil.i("存入数据库的经纬度 bean.getLat()=" + entity.getLat() + "; bean.getLot()=" + entity.getLot());
		long rst;
        synchronized (TAG) {
            rst = database.insert("navipoints", null, cv);
        }
		return rst;
	}
    
    /**
     * 删除所有的地址点信息
     */
    public void deleteLocations() {
        database.delete("navipoints", null, null);
    }

	/**
	 * 查询最近的地址点
	 * 
	 * @return
	 */
	public String queryLocationInfo() {
		String result = "";
		ArrayList<NaviPointBean> list = new ArrayList<NaviPointBean>();
		NaviPointBean point;
		// Takes the 50 newest points by ts, newest first.
		String string = "select * from navipoints" + " order by ts desc limit 50";
		Cursor cursor = database.rawQuery(string, null);
		LogUtil.i("总列数＝" + cursor.getCount());
		String lat = null;
		String lot = null;
		String ts = null;
		while (cursor.moveToNext()) {
			// Every value is read as a string, whatever the column's declared type.
			ts = cursor.getString(cursor.getColumnIndex("ts"));
			lat = cursor.getString(cursor.getColumnIndex("lat"));
			lot = cursor.getString(cursor.getColumnIndex("lot"));
			LogUtil.i("lat=" + lat + ";lot=" + lot + ";ts=" + ts);
			point = new NaviPointBean(lat, lot, ts);
			list.add(point);
		}
		cursor.close();
		// The filter limits the JSON output to the lot, lat and ts properties of each bean.
		SimplePropertyPreFilter filter = new SimplePropertyPreFilter(NaviPointBean.class, "lot", "lat", "ts");
		// An empty table returns "" rather than "[]".
		if (list.size() > 0) {
			result = JSON.toJSONString(list, filter);
		}
		return result;
	}
    
	/**
	 * 查询所有的地图监听记录
	 * 
	 * @return
	 */
	public ArrayList<AddressBean> queryLogInfo() {
		ArrayList<AddressBean> logList = new ArrayList<AddressBean>();
		// rowid desc lists the most recently inserted rows first. There is no limit, so the whole
		// table is loaded.
		String queryStatement = "select * from baidu_listener order by rowid desc";//查询语句
		Cursor cursor = database.rawQuery(queryStatement, null);
		// getColumnCount logs the number of columns, not the number of rows.
		LogUtil.i("总记录数＝" + cursor.getColumnCount());
		long ts = 0;
		String lat = null;
		String lot = null;
		String address = null;
		SimpleDateFormat sdf = null;
		String time = null;
		AddressBean bean = null;
		while (cursor.moveToNext()) {
			//从数据库中取出时间、经度、纬度、地址等信息
			ts = cursor.getLong(cursor.getColumnIndex(DBHelper.TIME));
			lat = String.valueOf(cursor.getFloat(cursor.getColumnIndex("lat")));
			lot = String.valueOf(cursor.getFloat(cursor.getColumnIndex("lot")));
			address = cursor.getString(cursor.getColumnIndex(DBHelper.ADDRESS));
			LogUtil.i("lat=" + lat + ";lot=" + lot + ";ts=" + ts);
			// Only the time of day is kept, in the default time zone, so records from different
			// days can show the same time.
			sdf = new SimpleDateFormat("HH:mm:ss");
			time = sdf.format(new Date(ts));
			// For example, time 08:15:30, lat 31.2, lot 121.5 and address A give
			// "08:15:30----31.2----121.5---A".
			bean = new AddressBean("", "", time + "----" + lat + "----" + lot + "---" + address);
			logList.add(bean);
		}
		cursor.close();
		return logList;
	}

    /**
     * 插入新的push消息日志
     * 
     * @param values
     */
    public void insertPushMessageLog(ContentValues values) {
        synchronized (TAG) {
            // Null values return at once, without opening a transaction.
            if (null == values) {
                return;
            }

            // The transaction is committed by endTransaction only if setTransactionSuccessful was
            // reached. An exception skips that call, so the insert is rolled back.
            database.beginTransaction();
            try {
                database.insert(PushInfoTable.TABLE_NAME, null, values);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 查询PUSH消息日志
     * 
     * @param limit
     *            查询条数的限制
     */
    public List<HashMap<String, Object>> queryLimitPushMsgLog(String limit) {
        synchronized (TAG) {
            // limit becomes the SQL LIMIT clause (for example "20"); null means no limit. No
            // ordering is given, so rows come back in SQLite's default order.
            Cursor cursour = database.query(PushInfoTable.TABLE_NAME, null, null, null, null, null, null, limit);

            int count = cursour.getCount();
            LogUtil.d(TAG, "queryLimitPushMsgLog: cursour.getCount() = " + count);

            // An empty result returns null, not an empty list.
            if (cursour.moveToFirst()) {
                List<HashMap<String, Object>> pushmsgInfoList = new ArrayList<HashMap<String, Object>>(count);

                final int idColumnIndex = cursour.getColumnIndex(PushInfoTable._ID);
                final int msgIdColumnIndex = cursour.getColumnIndex(PushInfoTable.MSG_ID);
                final int typeColumnIndex = cursour.getColumnIndex(PushInfoTable.MSG_TYPE);
                final int subTypeColumnIndex = cursour.getColumnIndex(PushInfoTable.MSG_SUB_TYPE);
                final int uidColumnIndex = cursour.getColumnIndex(PushInfoTable.USER_ID);
                final int receiveTsColumnIndex = cursour.getColumnIndex(PushInfoTable.RECEIVE_TIMESTAMP);
                final int clientVersionColumnIndex = cursour.getColumnIndex(PushInfoTable.CLIENT_VERSION);
                final int osVersionColumnIndex = cursour.getColumnIndex(PushInfoTable.OS_VERSION);
                final int modelColumnIndex = cursour.getColumnIndex(PushInfoTable.MODEL);

                do {
                    HashMap<String, Object> pushmsgInfoMap = new HashMap<String, Object>(6);
                    pushmsgInfoMap.put(PushInfoTable._ID, cursour.getInt(idColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.MSG_ID, cursour.getString(msgIdColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.MSG_TYPE, cursour.getInt(typeColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.MSG_SUB_TYPE, cursour.getInt(subTypeColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.USER_ID, cursour.getInt(uidColumnIndex));
                    // The receive_ts column is exposed under the key "receive_time".
                    pushmsgInfoMap.put("receive_time", cursour.getLong(receiveTsColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.CLIENT_VERSION, cursour.getString(clientVersionColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.OS_VERSION, cursour.getString(osVersionColumnIndex));
                    pushmsgInfoMap.put(PushInfoTable.MODEL, cursour.getString(modelColumnIndex));
                    // Two fixed entries are added to every map, next to the column values.
                    pushmsgInfoMap.put("platform", "Android");
                    pushmsgInfoMap.put("client", "S");
                    pushmsgInfoList.add(pushmsgInfoMap);
                } while (cursour.moveToNext());

                cursour.close();
                return pushmsgInfoList;
            }
            cursour.close();
            return null;
        }
    }

    /**
     * 批量删除push消息记录
     * 
     * @param startId
     *            开始的ID值
     * @param endId
     *            结束的ID值
     */
    public int bulkDelPushMsgLog(int startId, int endId) {
        synchronized (TAG) {
            int result = 0;
            database.beginTransaction();
            try {
                // BETWEEN includes both ends: startId 5 and endId 9 remove ids 5 to 9. If startId
                // is greater than endId, nothing matches and 0 is returned.
                result = database.delete(PushInfoTable.TABLE_NAME, "_id BETWEEN ? AND ?;", new String[] {
                    String.valueOf(startId), String.valueOf(endId)
                });
                database.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            } finally {
                database.endTransaction();
            }
            // Returns 0 if the delete threw, because result keeps its initial value.
            return result;
        }
    }

}
