/*
 * Records a snapshot of the device's network state each time collectNetworkError is called, keeps
 * it as a row in a local SQLite table, and later sends stored rows to a server in batches of at
 * most 200, then deletes the rows that were sent. One shared instance comes from getInstance, and
 * init must run on it first: it opens the database, keeps the Context and reads a stored flag that
 * switches collection on or off. Collection and upload each start their own thread. uploadToServer
 * blocks its thread for up to 50 seconds waiting for the network callback, and records maxRowId
 * and uploadCount, which cleanData then uses to delete the batch.
 */
package com.nortevex.driver.common.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.NetIpResult;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiagnosisUtil {

    /**
     * Opened by init, which reads the upload flag from it; the upload callback writes 0 to that
     * flag when the server reports recieve equal to 0.
     */
    SharedPreferences settings;

    /**
     * When more rows than this are waiting, only the newest 200 by create_time are sent in one
     * call.
     */
    private static final int batchSize = 200;

    private static final String DATABASE_NAME = "diagnosis.db";

    /**
     * Name of the private preferences file; SHOULD_UPLOAD_TO_SERVER is the int key in it, where 1
     * means collect and upload and any other value turns collection off at the next init.
     */
    private static final String SAVE_TO_SERVER_CONFIG = "save_to_server";
    private static final String SHOULD_UPLOAD_TO_SERVER = "should_upload_to_server";

    private static DiagnosisUtil diagnosisUtil;

    /**
     * Lazily creates the single instance; it is synchronized so two threads calling at the same
     * moment cannot create two instances. init must still be called on the result before
     * collecting or uploading.
     */
    public static synchronized DiagnosisUtil getInstance() {
        if (diagnosisUtil == null) {
            diagnosisUtil = new DiagnosisUtil();
        }
        return diagnosisUtil;
    }

    private DiagnosisUtil() {
    }

    // sql param
    private static final String TABLE_NAME = "diagnosis";
    /**
     * These column names are used to build the CREATE statement, the ContentValues in
     * saveToSqlite, the cursor reads in uploadToServer and the ordering in cleanData, so renaming
     * one changes all of them together.
     */
    private static final String IP = "ip";
    private static final String NETMASK = "netmask";
    private static final String GATEWAY = "gateway";
    private static final String DNS1 = "dns1";
    private static final String DNS2 = "dns2";
    private static final String PHONE_NO = "phone_no";
    private static final String PHONE_MODEL = "phone_model";
    private static final String BAIDU_CONN = "baidu_connect";
    private static final String NET_TYPE = "net_type";
    private static final String SIGNAL_STRENGTH = "signal_strength";
    private static final String CREATE_TIME = "create_time";
    private static final String PUBLIC_NET_IP = "public_net_ip";
    private static final String DID = "did";
    private static final String OS = "os";
    private static final String ACTION = "action";

    private int uploadCount; // count of records in the current upload batch.
    private long maxRowId; // highest rowid present when the current upload batch was taken.

    /**
     * dbHelper, database and mContext stay null until init runs, and saveToSqlite, uploadToServer,
     * cleanData and collectNetworkError all dereference one of them.
     */
    private DiagnosisDbHelper dbHelper;
    private SQLiteDatabase database;
    private Context mContext;

    private boolean isInitSucc;

    /**
     * Starts as true. init replaces it from the stored flag, and collectNetworkError returns at
     * once while it is false.
     */
    private boolean shouldUpload = true;

    /**
     * Returns false and leaves isInitSucc false if either the database or the preferences could
     * not be obtained; the upload flag is only read once both are available.
     */
    public boolean init(Context context) {
        LogUtil.d("init()");
        mContext = context;
        dbHelper = new DiagnosisDbHelper(context, DATABASE_NAME);
        // Creates the file and table on first use, or runs onUpgrade when the stored schema
        // version is older than VERSION.
        database = dbHelper.getWritableDatabase();

        if (database == null) {
            isInitSucc = false;
            return false;
        }

        settings = context.getSharedPreferences(SAVE_TO_SERVER_CONFIG, Context.MODE_PRIVATE);
        if (settings == null) {
            isInitSucc = false;
            return false;
        }

        // A missing key yields 1, so a fresh install collects and uploads; only the exact value 1
        // enables it.
        int shouldUploadToServer = settings.getInt(SHOULD_UPLOAD_TO_SERVER, 1);
        shouldUpload = (shouldUploadToServer == 1) ? true : false;

        isInitSucc = true;
        return true;
    }

    public boolean isInitSucc() {
        return isInitSucc;
    }

    /**
     * The table declares no primary key, so upload and cleanup identify rows by SQLite's implicit
     * rowid.
     */
    static class DiagnosisDbHelper extends SQLiteOpenHelper {

        private static final int VERSION = 3;

        public DiagnosisDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public DiagnosisDbHelper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // create_time is declared datetime but holds the text written by collectNetworkError.
            String diagnosisSql = "create table " + TABLE_NAME + "(" + IP + " varchar(100), " + NETMASK
                    + " varchar(100), " + GATEWAY + " varchar(100), " + DNS1 + " varchar(100), " + DNS2
                    + " varchar(100), " + PHONE_NO + " varchar(15), " + PHONE_MODEL + " varchar(100), " + BAIDU_CONN
                    + " int, " + CREATE_TIME + " datetime, " + NET_TYPE + " varchar(100), " + PUBLIC_NET_IP
                    + " varchar(100), " + SIGNAL_STRENGTH + " varchar(100), " + DID + " int, " + OS + " varchar(15), "
                    + ACTION + " varchar(100) " + ");";
            db.execSQL(diagnosisSql);
        }

        /**
         * An upgrade drops the table together with every record not yet uploaded, then recreates
         * it empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("drop table if exists " + TABLE_NAME);
            onCreate(db);
        }
    }

    /**
     * 设备信息
     * 
     */
    public static class DeviceNetInfo implements Serializable {

        /**
         * fastjson serializes these objects through their getters in uploadToServer, so a getter's
         * name sets the key the server receives, e.g. getIp_addr gives ip_addr.
         */
        String ip_addr;
        String net_mask;
        String gateway;
        String dns1;
        String dns2;
        String phone_no;
        String phone_model;
        String create_time;
        String net_type;
        String public_net_ip;
        String signal_strength;
        String os;
        String action;
        int baidu_conn;
        int did;

        public String getIp_addr() {
            return ip_addr;
        }

        public void setIp_addr(String ip_addr) {
            this.ip_addr = ip_addr;
        }

        public String getNet_mask() {
            return net_mask;
        }

        public void setNet_mask(String net_mask) {
            this.net_mask = net_mask;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getDns1() {
            return dns1;
        }

        public void setDns1(String dns1) {
            this.dns1 = dns1;
        }

        public String getDns2() {
            return dns2;
        }

        public void setDns2(String dns2) {
            this.dns2 = dns2;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public void setPhone_no(String phone_no) {
            this.phone_no = phone_no;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getBaidu_conn() {
            return baidu_conn;
        }

        public void setBaidu_conn(int baidu_conn) {
            this.baidu_conn = baidu_conn;
        }

        public String getSignal_strength() {
            return signal_strength;
        }

        public void setSignal_strength(String signal_strength) {
            this.signal_strength = signal_strength;
        }

        public String getNet_type() {
            return net_type;
        }

        public void setNet_type(String net_type) {
            this.net_type = net_type;
        }

        public String getPublic_net_ip() {
            return public_net_ip;
        }

        public void setPublic_net_ip(String public_net_ip) {
            this.public_net_ip = public_net_ip;
        }

        public int getDid() {
            return did;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * Reads the Wi-Fi DHCP values, phone number, model, network type, driver id and OS on the
     * caller's thread. The public IP lookup and the SQLite insert run on a new thread, so the
     * caller does not wait for them. mContext must already be set by init.
     */
    public void collectNetworkError(final String action) {
        if (!shouldUpload) {
            return;
        }
        // This pattern puts the most significant field first, so the text sorts in time order; the
        // ORDER BY create_time in uploadToServer and cleanData depends on that.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = dateFormat.format(new Date(System.currentTimeMillis()));

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        final DeviceNetInfo info = new DeviceNetInfo();

        info.setIp_addr(intToIp(dhcpInfo.ipAddress));
        info.setNet_mask(intToIp(dhcpInfo.netmask));
        info.setGateway(intToIp(dhcpInfo.gateway));
        info.setDns1(intToIp(dhcpInfo.dns1));
        info.setDns2(intToIp(dhcpInfo.dns2));
        info.setCreate_time(date);
        info.setPhone_no(tm.getLine1Number());
        info.setPhone_model(android.os.Build.MODEL);
        // Signal strength is always stored as the fixed text "0".
        info.setSignal_strength("0");
        info.setNet_type(NetUtil.getNetWorkType(mContext));
        info.setDid(AppUtil.getDriverId());
        info.setOs(BaseUtils.getOSVersion());
        info.setAction(action);

        Thread thread = new Thread() {

            @Override
            public void run() {
                LogUtil.d("new thread is running !");
                getNetIp(info);

            }

        };
        thread.start();

    }

    private String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * Deletes rows up to maxRowId whose create_time is among the newest uploadCount values of
     * those rows, matching the batch that uploadToServer selected. It must run only after a
     * successful uploadToServer has set uploadCount and maxRowId. Within that range, rows are
     * matched by timestamp value, not by row identity.
     */
    final void cleanData() {
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ");
        sb.append(TABLE_NAME);
        sb.append(" WHERE rowid <= ? AND ");
        sb.append(CREATE_TIME);
        sb.append(" IN(");
        sb.append("SELECT ");
        sb.append(CREATE_TIME);
        sb.append(" from ");
        sb.append(TABLE_NAME);
        sb.append(" WHERE rowid <= ?");
        sb.append(" ORDER BY ");
        sb.append(CREATE_TIME);
        sb.append(" DESC LIMIT ");
        // uploadCount is inserted into the SQL as a literal, so it must hold the size of the batch
        // just sent by uploadToServer.
        sb.append(uploadCount);
        sb.append(");");

        // maxRowId is bound to both placeholders so the outer delete and the inner select cover
        // the same range; rows inserted after the upload snapshot are left untouched.
        database.execSQL(sb.toString(), new Object[]{maxRowId, maxRowId});
    }

    final boolean uploadToServer() {
        // Taking the highest rowid first fixes the batch boundary, so rows added by collector
        // threads during the upload are neither sent nor deleted.
        maxRowId = DatabaseUtils.longForQuery(database, "select max(rowid) from " + TABLE_NAME, null);
        String[] rowIdArgs = {String.valueOf(maxRowId)};
        long count = DatabaseUtils.queryNumEntries(database, TABLE_NAME, "rowid <= ?", rowIdArgs);
        // With no rows up to the snapshot, nothing is sent and false is returned, so cleanData is
        // not run.
        if (1 > count) {
            return false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("select * from ");
        sb.append(TABLE_NAME);
        sb.append(" where rowid <= ?");

        // For example, 350 waiting rows give uploadCount 200 and only the newest 200 by
        // create_time are selected, while 120 rows give uploadCount 120 and all of them are read
        // unordered.
        if (count > batchSize) {
            uploadCount = batchSize;
            // only get 200 records from db at most.
            sb.append(" order by ");
            sb.append(CREATE_TIME);
            sb.append(" desc");
            sb.append(" LIMIT ");
            sb.append(batchSize);
        } else {
            uploadCount = (int) count;
        }

        Cursor cursor = database.rawQuery(sb.toString(), rowIdArgs);
        List<DeviceNetInfo> infoList = new ArrayList<DeviceNetInfo>();
        while (cursor.moveToNext()) {
            DeviceNetInfo deviceInfo = new DeviceNetInfo();

            deviceInfo.setIp_addr(cursor.getString(cursor.getColumnIndex(IP)));
            deviceInfo.setNet_mask(cursor.getString(cursor.getColumnIndex(NETMASK)));
            deviceInfo.setGateway(cursor.getString(cursor.getColumnIndex(GATEWAY)));
            deviceInfo.setDns1(cursor.getString(cursor.getColumnIndex(DNS1)));
            deviceInfo.setDns2(cursor.getString(cursor.getColumnIndex(DNS2)));
            deviceInfo.setPhone_no(cursor.getString(cursor.getColumnIndex(PHONE_NO)));
            deviceInfo.setPhone_model(cursor.getString(cursor.getColumnIndex(PHONE_MODEL)));
            deviceInfo.setCreate_time(cursor.getString(cursor.getColumnIndex(CREATE_TIME)));
            deviceInfo.setBaidu_conn(cursor.getInt(cursor.getColumnIndex(BAIDU_CONN)));
            deviceInfo.setNet_type(cursor.getString(cursor.getColumnIndex(NET_TYPE)));
            deviceInfo.setSignal_strength(cursor.getString(cursor.getColumnIndex(SIGNAL_STRENGTH)));
            deviceInfo.setPublic_net_ip(cursor.getString(cursor.getColumnIndex(PUBLIC_NET_IP)));
            deviceInfo.setDid(cursor.getInt(cursor.getColumnIndex(DID)));
            deviceInfo.setOs(cursor.getString(cursor.getColumnIndex(OS)));
            deviceInfo.setAction(cursor.getString(cursor.getColumnIndex(ACTION)));

            infoList.add(deviceInfo);
        }
        cursor.close();
        final String infoJs = JSON.toJSONString(infoList);
        LogUtil.i(infoJs);

        // Atomic flags let the result written on the network callback's thread be seen by this
        // waiting thread.
        final AtomicBoolean uploaded = new AtomicBoolean(false);
        final AtomicBoolean finished = new AtomicBoolean(false);
        SettingControl settingControl = new SettingControl();
        settingControl.uploadDiagnosis(infoJs, new NetListener<JSONObject>((Activity) null) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                JSONObject obj = response.getData();
                // "recieve" is the exact key read from the response data.
                int recieve = JsonUtil.getJsonInt(obj, "recieve");
                // A value of 0 stores the flag as 0. This field shouldUpload is not changed, so
                // collection stops only after the next init.
                if (recieve == 0) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt(SHOULD_UPLOAD_TO_SERVER, 0);
                    editor.commit();
                }

                // Set even when recieve is 0, so that batch still counts as uploaded and is
                // deleted.
                uploaded.set(true);
            }

            @Override
            protected void onFinally(ResponseData<JSONObject> response) {
                // finished is set while holding the infoJs lock, so the waiter cannot miss the
                // notify between its check and its wait.
                synchronized (infoJs) {
                    finished.set(true);
                    infoJs.notify();
                }
            }

        });

        synchronized (infoJs) {
            try {
                // The loop re-checks finished and recomputes the time left after each wake. For
                // example, an early wake at 30 s waits again for the remaining 20 s. After 50 s it
                // gives up, and uploaded is still false unless the success callback ran.
                long deadline = System.currentTimeMillis() + 50 * 1000;
                long remaining = 50 * 1000;
                while (!finished.get() && remaining > 0) {
                    infoJs.wait(remaining);
                    remaining = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return uploaded.get();
    }

    /**
     * Copies every field of info into one row. It returns false only when the insert throws
     * SQLiteConstraintException.
     */
    private boolean saveToSqlite(DeviceNetInfo info) {
        ContentValues sqlValue = new ContentValues();
        sqlValue.put(IP, info.getIp_addr());
        sqlValue.put(NETMASK, info.getNet_mask());
        sqlValue.put(GATEWAY, info.getGateway());
        sqlValue.put(DNS1, info.getDns1());
        sqlValue.put(DNS2, info.getDns2());
        sqlValue.put(PHONE_NO, info.getPhone_no());
        sqlValue.put(PHONE_MODEL, info.getPhone_model());
        sqlValue.put(CREATE_TIME, info.getCreate_time());
        sqlValue.put(BAIDU_CONN, info.getBaidu_conn());
        sqlValue.put(NET_TYPE, info.getNet_type());
        sqlValue.put(PUBLIC_NET_IP, info.getPublic_net_ip());
        sqlValue.put(SIGNAL_STRENGTH, info.getSignal_strength());
        sqlValue.put(DID, info.getDid());
        sqlValue.put(OS, info.getOs());
        sqlValue.put(ACTION, info.getAction());

        try {
            database.insert(TABLE_NAME, null, sqlValue);
        } catch (SQLiteConstraintException e) {
            LogUtil.e(e.toString());
            return false;
        }

        return true;
    }

    /**
     * Runs on the thread started by collectNetworkError. It fills baidu_conn from the lookup
     * status and the public IP from its result before saving the row.
     */
    final void getNetIp(DeviceNetInfo info) {
        LogUtil.d("getNetIp ");
        // 1. get public net ip
        NetIpResult netIpResult = BaseUtils.getNetIp();
        info.setBaidu_conn(netIpResult.getStatus());
        info.setPublic_net_ip(netIpResult.getIp());

        // 2. save info to sqlite
        boolean saveRes = saveToSqlite(info);
        LogUtil.e("saved = " + saveRes);
        if (!saveRes) {
            LogUtil.e("save info failed");
            return;
        }

    }

    /**
     * Uploading blocks for up to 50 seconds, so it runs on a new thread, and rows are deleted only
     * when uploadToServer reports success.
     */
    public void uploadDataToServer() {
        Thread uploadThread = new Thread() {

            @Override
            public void run() {
                if (uploadToServer()) {
                    LogUtil.i("upload to server");
                    cleanData();
                }
            }

        };

        uploadThread.start();
    }

}
