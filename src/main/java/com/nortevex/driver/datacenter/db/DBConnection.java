/*
 * Reads and writes the navipoints table of positions. The constructor opens the writable database
 * once and every method reuses it. Inserts add one row per point, the query returns up to fifty
 * rows, and deleteLocations empties the table.
 */
package com.nortevex.driver.datacenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nortevex.driver.components.common.bean.NaviPointBean;
import com.nortevex.driver.util.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of heartbeat positions in the app's database (table navipoints of {@link DBHelper}).
 */
public class DBConnection {

    private static final String TABLE_NAVI_POINTS = "navipoints";

    private final SQLiteDatabase database;

    public DBConnection(Context context) {
        database = DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * @return the row id, -1 when the insert failed
     */
    public long insertConversationTable(NaviPointBean entity) {
        ContentValues cv = new ContentValues();
        cv.put("ts", entity.getTs());
        cv.put("did", entity.getDid());
        cv.put("lat", entity.getLat());
        cv.put("lot", entity.getLot());
        cv.put(DBHelper.ADDRESS, entity.getAddress());
        cv.put("source", entity.getSource());
        cv.put("map_provider", entity.getMapProvider());
        // Locks on the class rather than the instance, so inserts made through separate
        // DBConnection objects still run one at a time.
        synchronized (DBConnection.class) {
            return database.insert(TABLE_NAVI_POINTS, null, cv);
        }
    }

    public void deleteLocations() {
        // A null where clause deletes every row in the table.
        database.delete(TABLE_NAVI_POINTS, null, null);
    }

    /**
     * The 50 newest positions, newest first.
     */
    public List<NaviPointBean> queryLocationInfo() {
        List<NaviPointBean> list = new ArrayList<NaviPointBean>();
        // Column order matters: the loop reads lat, lot and ts by index 0 to 2, source at 3 and
        // map_provider at 4. The row limit is passed as the text 50.
        Cursor cursor = database.query(TABLE_NAVI_POINTS, new String[] {"lat", "lot", "ts", "source", "map_provider"},
                null, null, null, null, "ts desc", "50");
        try {
            while (cursor.moveToNext()) {
                NaviPointBean point = new NaviPointBean(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                point.setSource(cursor.getInt(3));
                point.setMapProvider(cursor.getInt(4));
                list.add(point);
            }
        } finally {
            // Closing the cursor in finally frees it even if a read throws.
            cursor.close();
        }
        return list;
    }
}
