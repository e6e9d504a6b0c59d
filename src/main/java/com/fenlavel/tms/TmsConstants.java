/*
 * Shared constants: handler message codes, stop types, upload results, GPS state flags, and string
 * keys for stored and sent fields.
 */
package com.fenlavel.tms;

public interface TmsConstants {

    /**
     * The three message codes are spaced 0x100 apart and differ from MSG_ON_START.
     */
    int MSG_LOCATE = 0x1100;
    int MSG_UPLOAD = 0x1200;
    int MSG_CLEAR_LEFT = 0x1300;

    int MSG_ON_START = 4;

    /**
     * Stop types 0 and 1 tell a stop caused by a restart from one caused by business logic.
     */
    int TMS_STOP_TYPE_BY_RESTART = 0;

    int TMS_STOP_TYPE_BY_BUSINESS = 1;

    int UPLOAD_SUCC = 1;

    int UPLOAD_FAIL = 2;

    int UPLOAD_CANCEL = 3;

    String SP_NAME = "tms_sp";

    String IMEI = "imei";

    String IMSI = "imsi";

    String MODEL = "model";

    String OS_TYPE = "os_type";

    String OS_VER = "os_ver";

    String APP_VER = "app_ver";

    String OS_VAR = "os_var";

    String TYPE = "type";
    String ACTION = "action";

    String EXTRA_TMS_LOCATION_ARRAY = "extra_tms_loc_array";


    int GPS_OPEN = 1;

    int GPS_CLOSE = 0;

    String GPS_STATE = "gps_state";

    String PACKAGE_ID = "pk";

    String MSG = "msg";

    String HAS_PERMISSION = "hp";

    String MSG_ID = "msg_id";

    String LIST = "list";

    String COLLECT_AUTOMATIC = "1";

    String TMS_STATUS_CONFIG = "tms_status_config";


}
