/*
 * Collects the string keys used to name request parameters, response fields and HTTP headers,
 * along with a few int and string values grouped next to some of those keys. Nothing here computes
 * anything. The strings are compile-time constants, so classes that read them pick up a changed
 * value only once they are rebuilt. Keys are matched exactly, so case, underscores, prefixes and
 * brackets all count. Several constants hold the very same string, which makes them
 * interchangeable wherever that string is used as a lookup.
 */
package com.nortevex.driver.constant;

/**
 * Being an interface, it lets any class that implements it use these keys without qualification.
 * Interface fields are public static final by definition, so repeating those modifiers changes
 * nothing.
 */
public interface NetConstant {
    public static final String AC = "ac";

    public static final String ACTION_PARAM = "action_param";
    public static final String ACTION = "action";
    /**
     * Holds the same string as MOBILE further down, so an entry put under one constant is read
     * back under the other.
     */
    public static final String ACTION_MOBILE = "mobile";
    public static final String ACT = "act";
    public static final String CONTENT = "content";
    /**
     * Differs from CONTENT only by the trailing s; the two are separate keys and never match each
     * other.
     */
    public static final String CONTENTS = "contents";
    public static final String WORK_TIME = "worktime";
    /**
     * A short key distinct from TIMESTAMP and CLIENT_TS below; none of the three strings matches
     * another.
     */
    public static final String TS = "ts";
    public static final String DATA = "data";
    public static final String LIST = "list";
    /**
     * Holds the same string as LIST, so the two constants are interchangeable as lookups. Changing
     * only one of the values would split them into two keys.
     */
    public static final String MONITOR_LIST = "list";
    public static final String CODE = "code";
    /**
     * String keys compare case-sensitively in Java maps and in string equality, so this upper-case
     * spelling is a separate key from CODE. NAME_UPPERCASE and NAME below differ in the same way.
     */
    public static final String CODE_UPPERCASE = "CODE";
    public static final String NAME = "name";
    public static final String NAME_UPPERCASE = "NAME";
    public static final String MSG = "msg";
    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String TASK = "task";
    public static final String IS_PURCHASE_VAINLY_INSURANCE = "is_purchase_vainly_insurance";
    public static final String ORIGIN_URI = "origin_uri";
    public static final String COMMITMENT_IMG = "commitment_img";
    public static final String BEFORE = "before";
    public static final String CID = "cid";
    public static final String DRID = "drid";
    public static final String TASKTYPE = "tasktype";
    public static final String TASKTYPE_DISPLAY = "tasktype_display";
    public static final String VID = "vid";
    public static final String IMAGE = "image";
    public static final String TID = "tid";
    public static final String LOT = "lot";
    public static final String PASS = "pass";
    public static final String APP_VER = "app_ver";
    public static final String OLDPWD = "oldpwd";
    public static final String NEWPWD = "newpwd";
    /**
     * Short coordinate keys. LATITUDE and LONGITUDE below, and the TASK_END_ and DP_ variants, are
     * all separate strings that never match these.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String ADDR = "addr";
    public static final String ADDR_JW = "addr_jw";
    /**
     * The same name as ADDR_JW with a [] suffix, the form-encoding convention for sending one
     * field several times as an array. The bracket is part of the key, so it does not match
     * ADDR_JW itself.
     */
    public static final String ADDR_JW_POST_KEY = "addr_jw[]";
    public static final String OPERATE = "operate";
    public static final String REASON = "reason";
    public static final String RESON = "reson";
    public static final String DESC = "desc";
    public static final String DESCRIPTION = "description";
    public static final String EXP = "exp";
    public static final String ACTUAL = "actual";
    public static final String REDUCE_MONEY = "reduce";
    /**
     * REDUCE_REASON and REDUCE_TYPE reuse the exact strings of REASON and TYPE. The reduce group
     * therefore adds only two new keys, reduce and images.
     */
    public static final String REDUCE_REASON = "reason";
    public static final String REDUCE_IMAGES = "images";
    public static final String REDUCE_TYPE = "type";
    public static final String PTS = "pts";
    public static final String IP = "ip";
    public static final String LID = "lid";
    public static final String COLLECT_TIME = "collect_time";
    public static final String PASSWORD = "password";
    public static final String DRIVER_MOBILE = "driver_mobile";
    public static final String MOBILE = "mobile";
    public static final String NEW_MOBILE = "new_mobile";
    public static final String STANDBY_PHONE = "standby_phone";
    public static final String AVATAR = "avatar";
    public static final String GENDER = "gender";
    public static final String DLNUM = "dlnum";
    /**
     * Lower-case strings. HTTP method tokens are upper-case and case-sensitive, so comparing these
     * against a method name needs equalsIgnoreCase.
     */
    public static final String GET = "get";
    public static final String POST = "post";
    public static final String IGNORE_RESTRICT = "ignore_restrict";

    public static final String URI = "uri";
    public static final String URL = "url";
    public static final String TEXT = "text";
    public static final String TITLE = "title";
    /**
     * A path rather than a key. It starts with a slash, so it can be appended to a base address
     * with no separator added.
     */
    public static final String URL_UPLOAD_IMAGE = "/image/upload";
    public static final String ELECT_SIGN_TYPE = "sign_detail";

    public static final String TYPE = "type";
    public static final String TYPES = "types";
    public static final String PAGE = "page";
    public static final String PERPAGE = "perpage";
    public static final String TAG = "tag";
    public static final String TAGS = "tags";
    public static final String ALIAS_TAGS = "alias_tags";
    /**
     * A literal word, not null. Comparing a received value against this string does not detect a
     * field that is absent or null.
     */
    public static final String UNDEFINED = "undefined";

    /**
     * Level values step by ten, from LEVEL_NORMAL at 10 up to LEVEL_ELECTRICITY_ALARMING at 50,
     * and no two are equal, so a switch over them has no clashing cases. The order of declaration
     * here is not their numeric order.
     */
    public static final int LEVEL_ALARMING = 30;
    public static final int LEVEL_ELECTRICITY_ALARMING = 50;
    public static final int LEVEL_ELECTRICITY_NORMAL = 40;
    public static final int LEVEL_WARNING = 20;
    public static final int LEVEL_NORMAL = 10;

    public static final int FLAG_IGNORE_CODE_4 = 17;

    public static final String APP_SOURCE = "app_source";
    public static final String FIXED_TAG_RESOURCE = "fixed_tag_resource";

    public static final String VERSION = "version";
    public static final String SOURCE = "source";

    public static final String DPRICE = "dprice";
    public static final String SUB_TYPE = "sub_type";
    public static final String MAILING_ADDRESS = "mailing_address";
    public static final String MAILING_NAME = "mailing_name";
    public static final String MAILING_MOBILE = "mailing_mobile";

    public static final String RESULT = "result";
    public static final String SERVER_DATE = "server_date";
    public static final String CAPTCHA = "captcha";

    public static final String SIDE = "side";
    public static final String FEATURE_NAME = "feature_name";
    public static final String EXTRA_DATA = "extra_data";

    // 请求头
    public static final String CLIENT_VERSION_HEADER = "x-cli-ver";
    /**
     * Each of these header names shares the x-cli- prefix. HTTP treats header names as
     * case-insensitive, but a plain HashMap keyed by them matches only this exact lower-case
     * spelling.
     */
    public static final String ANDROID_VERSION_HEADER = "x-cli-os";
    public static final String PHONEMODEL_HEADER = "x-cli-model";
    public static final String CLIENT_CHANNEL = "x-cli-ch";
    /**
     * The header form of the device identifier. The parameter key IMEI below is a different
     * string, so the two cannot stand in for each other.
     */
    public static final String KEY_IMEI = "x-cli-imei";

    public static final String ADDRESS = "address";
    public static final String AVERAGE_SCORE = "average_score";
    public static final String BANK = "bank";
    public static final String BANK_PR = "bank_pr";
    public static final String BANK_CITY = "bank_city";
    public static final String BANK_CARD_NAME = "bank_card_name";
    public static final String BANK_CARD_NUM = "bank_card_num";
    public static final String OPENING_BANK = "opening_bank";
    public static final String CAR_NUM = "car_num";
    public static final String DRIVER_NAME = "driver_name";
    public static final String WAREHOUSE_DISTRICT = "warehouse_district";
    public static final String CERTIFY_SKILLS = "certify_skills";

    public static final String CAR = "car";
    public static final String CARS = "cars";
    public static final String CAR_INFO = "car_info";
    public static final String CAR_REG_DATE = "car_reg_date";
    public static final String CAR_TYPE_DISPLAY = "car_type_display";
    public static final String CAR_TYPE_ID = "car_type_id";
    public static final String CARD_SOURCE = "card_source";
    public static final String DISTRICT = "district";
    public static final String DISTRICTS = "districts";
    public static final String CITY = "city";
    public static final String CITYS = "citys";
    public static final String CITIZENID = "citizenid";

    /**
     * 中标公告.
     */
    public static final String BID_ID = "bid_id";
    public static final String BID_SLOGAN = "bid_slogan";

    public static final String TASK_ID = "task_id";
    /**
     * TASK_ID, STASK_ID and TRANS_TASK_ID are three distinct strings; none of them works as an
     * alias for another.
     */
    public static final String STASK_ID = "stask_id";
    public static final String TRANS_TASK_ID = "trans_task_id";
    public static final String QUERY_ID = "query_id";
    public static final String THIRDPARTY_ORDER_NO = "thirdparty_order_no";
    
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    public static final String PHONE_CONF = "phone_conf";
    public static final String OS_VAR = "os_var";

    public static final String START = "start";
    public static final String END = "end";
    public static final String IS_RUNNING = "is_running";
    public static final String CAR_HEIGHT = "car_height";

    public static final String TASK_END_TIME = "task_end_time";
    public static final String TASK_END_LAT = "task_end_lat";
    public static final String TASK_END_LNG = "task_end_lng";

    public static final String NOW = "now";
    public static final String NO_EXP = "no_exp";
    public static final String TELS = "tels";

    public static final String REFERRER = "referrer";
    public static final String ROLE = "role";

    public static final String ID_CARD = "id_card";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String COMMENT = "comment";
    public static final String POSITION = "position";
    public static final String ALIAS = "alias";
    public static final String COMPLETE = "complete";

    /**
     * 升级.
     */
    public static final String PACKAGE_MD5 = "package_md5";
    public static final String ANDROID_CLIENT_UPDATE = "android_client_update";

    public static final String IS_UNLOAD = "is_unload";

    public static final String CHECK_IN = "check_in";
    public static final String API_ID = "api_id";
    public static final String API_SECRET = "api_secret";

    public static final String USERNAME = "username";
    public static final String SELFIE_URL = "selfie_url";
    public static final String HISTORICAL_SELFIE_URL = "historical_selfie_url";
    public static final String HISTORICAL_SELFIE_AUTO = "historical_selfie_auto_rotate";
    public static final String AUTO_ROTATE = "auto_rotate";
    public static final String ORDER_CREDENTIAL = "order_credential";

    public static final String CAR_DISPLAY = "car_display";
    public static final String MODEL = "model";
    public static final String CAR_ID = "car_id";
    public static final String CAR_WEIGHT = "car_weight";

    /**
     * The session header name has no underscore, while SESSION_ID holds session_id. The two never
     * match, so header code and parameter code must each use their own constant.
     */
    public static final String HEADER = "sessionid";
    public static final String SESSION_ID = "session_id";
    public static final String SEARCH_Q = "q";

    public static final String CUID = "cuid";
    public static final String SLOGAN = "slogan";

    public static final String PICTURE_URL = "picture_url";

    /**
     * 业务 ID.
     */
    public static final String BUSINESS_ID = "business_id";
    public static final String SIGN_STATUS = "sign_status";
    public static final String SIGN_CODE = "sign_code";
    public static final String SIGN_IMAGES = "sign_images";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_ID = "order_id";

    public static final String CUSTOMER = "customer";
    public static final String CUSTOMER_ID = "customer_id";

    /**
     * 日期.
     */
    public static final String DATE = "date";
    public static final String DAY = "day";

    public static final String CITY_ID = "city_id";
    /**
     * The key for the coordinate system. The int RQ_COORD_SYS further down is a value, not a key,
     * and has to be turned into a string before it is compared with any string here.
     */
    public static final String COORD_SYS = "coord_sys";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOC_TYPE = "loc_type";

    public static final String TO_DID = "to_did";
    public static final String EXCHANGE_ITEM = "exchange_item";

    public static final String CALL_ID = "call_id";
    public static final String TRANSPORT_PROTOCOL = "transport_protocol";
    public static final String DRIVING_LICENSE_IMG = "driving_license_img";
    public static final String BACK_CAR_PASTER_TOKEN = "car_sticker_behind_image";
    public static final String LEFT_CAR_PASTER_TOKEN = "car_sticker_left_image";
    public static final String RIGHT_CAR_PASTER_TOKEN = "car_sticker_right_image";

    public static final String EQUIPMENT_ID = "equipment_id";
    public static final String ARRANGEMENT_LOCATION_INTERVAL = "arrangement_location_interval";

    public static final String AGREEMENT_JSON = "agreement_json";

    /**
     * 推荐有礼接口
     */
    public static final String INVITER_ID = "inviter_id";
    public static final String INVITER_MOBILE = "inviter_mobile";

    public static final String MAP_PROVIDER = "map_provider";
    /**
     * Unlike the string keys around them, these two provider values are ints, 1 and 2. They are
     * distinct, so the providers never compare equal to each other.
     */
    public static final int MAP_PROVIDER_BAIDU = 1;
    public static final int MAP_PROVIDER_GAODE = 2;

    public static final int RQ_COORD_SYS = 2;

    public static final String TIMESTAMP = "timestamp";
    public static final String CLIENT_TS = "client_ts";

    public static final String TRAIN_ID = "train_id";
    public static final String TRAINING_TYPE = "training_type";
    public static final String TRAINING_ID = "training_id";
    public static final String SET_NO_EXP = "set_no_exp";
    public static final String EXP_COUNT = "exp_count";
    public static final String EXPERIENCE_LIST = "experience_list";

    // 推荐有礼Key
    public static final String RECOMM_KEY = "recomm_key";

    public static final String JPUSH_TAG_ALL = "ALL";

    // 司机等级
    public static final String DRIVER_LEVEL = "driver_level";
    // 用户类型
    public static final String USER_TYPE = "user_type";
    /**
     * A one-letter value placed with the USER_TYPE key rather than a key of its own; matching it
     * is case-sensitive.
     */
    public static final String USER_TYPE_S = "s";

    public static final String NETWORK_TYPE = "network_type";

    public static final String NTMCD = "ntmcd";
    public static final String EVC = "evc";
    public static final String DSBCI = "dsbci";

    public static final String SHOW_ALL = "show_all";

    public static final String EVIDENCE_PIC_ARR = "evidence_pic_arr";
    public static final String EXCEPTION_CONTENT = "explain_content";
    /**
     * The short form exid. EXCEPTION_ID2 further down holds exception_id, a different key, so the
     * two constants are not interchangeable.
     */
    public static final String EXCEPTION_ID = "exid";

    public static final String N_TITLE = "n_title";
    public static final String N_CONTENT = "n_content";

    public static final String A_INFO = "a_info";

    public static final String ITID = "itid";
    /**
     * ITID and ITINERARY_ID are separate strings; data sent under one cannot be read back under
     * the other.
     */
    public static final String ITINERARY_ID = "itinerary_id";
    public static final String LGID = "lgid";

    public static final String LOCATIONS_UPLOAD_INTERVAL = "locations_upload_interval";

    /**
     * Adds a _like suffix to the THIRDPARTY_ORDER_NO key, which makes it a separate parameter from
     * that key.
     */
    public static final String THIRDPARTY_ORDER_NO_LIKE = "thirdparty_order_no_like";

    // 选择城市
    public static final String SELECTED_DISTRICT_AND_CAR = "selected_district_and_car";

    // 异常id
    public static final String EXCEPTION_ID2 = "exception_id";

    public static final String PAY_MONEY = "pay_money";
    public static final String AMOUNT = "amount";
    public static final String PHOTO = "photo";
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_WAY = "pay_way";
    public static final String PAY_PHOTO = "pay_photo";
    public static final String RECEIPT_ID = "receipt_id";
    public static final String REQUEST_REASON = "request_reason";
    public static final String HEADER_START_TIME = "header_start_time";

    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";

    public static final String IS_FIRST_WITHDRAW = "is_first_withdraw";
    public static final String REJECT_REASON = "reject_reason";
    public static final String MONEY = "money";
    public static final String MONEY_FEN = "money_fen";
    public static final String REPLY_ST = "reply_st";
    public static final String CONSUME_TYPE = "consume_type";
    public static final String WITHDRAW_MONEY = "withdraw_money";
    public static final String PROPORTION_RATE = "proportion_rate";
    public static final String RECHARGE_MONEY = "recharge_money";
    public static final String RECHARGE_RATIO = "recharge_ratio";
    public static final String WITHDRAWABLE_FEN = "withdrawable_fen";
    public static final String SUCCESS_COUNT = "success_count";
    public static final String STATUS = "status";
    public static final String ST = "st";
    public static final String IS_WAREHOUSE = "is_warehouse";
    public static final String CARGO_PRICE = "cargo_price";
    /**
     * Upper-case header names. HTTP ignores case in header names, but looking them up in a Java
     * map of headers works only if that map ignores case or holds this exact spelling.
     */
    public static final String SERVER_REQUEST_START = "X-CALTEREL-REQUEST-START";
    public static final String SERVER_REQUEST_STOP = "X-CALTEREL-REQUEST-STOP";
    public static final String SERVER_REQUEST_ID = "X-CALTEREL-REQUEST-ID";
    public static final String LOG_ID = "log_id";
    public static final String TASK_WORK_BEGIN_TIME = "task_work_begin_time";
    public static final String WORK_BEGIN_TIME_START = "work_begin_time_start";
    public static final String WORK_BEGIN_TIME_END = "work_begin_time_end";
    public static final String ANTI_DISTURB = "anti_disturb";
    public static final String ANTI_DISTURB_END = "anti_disturb_end";
    public static final String ANTI_DISTURB_START = "anti_disturb_start";
    /**
     * A second family of do-not-disturb keys. It shares no string with the anti_disturb keys
     * above, so filling one family leaves the other unset.
     */
    public static final String NOT_DISTURB_SWITCH = "not_disturb_switch";
    public static final String NOT_DISTURB_START_TIME = "not_disturb_start_time";
    public static final String NOT_DISTURB_END_TIME = "not_disturb_end_time";
    /**
     * The switch values are the strings "1" and "2", not ints, so they must be compared with
     * equals against the received string. The int 1 never equals NOT_DISTURB_OPEN.
     */
    public static final String NOT_DISTURB_OPEN = "1";
    public static final String NOT_DISTURB_CLOSE = "2";
    public static final String TRANS_EVENT_ID = "trans_event_id";
    public static final String TRANS_TYPE = "trans_type";

    public static final String OILCARD_ID = "oilcard_id";
    public static final String ACCOUNT_PHONE = "account_phone";

    public static final String ACCOUNT_BANK = "account_bank";

    public static final String FB_CONTENT = "fb_content";
    public static final String FB_IMAGES = "fb_images";

    public static final String SCORE = "score";

    /**
     * The value has no underscore even though the constant's name has one. A key built from the
     * name's spelling would not match it, and the same holds for SUB_STATUS_DESC.
     */
    public static final String SUB_STATUS = "substatus";
    public static final String SUB_STATUS_DESC = "substatus_desc";

    public static final String REFERRER_SOURCE = "referrer_source";
    public static final String TIME = "time";

    public static final String IS_APPLIED = "is_applied";
    public static final String TASK_CHANGE_LOG_ID = "task_change_log_id";

    public static final String EVID = "evid";
    public static final String TMS_ID = "tms_id";

    /**
     * Differs from IGNORE_RESTRICT only by the is_ prefix; the two are separate keys.
     */
    public static final String IS_IGNORE_RESTRICT = "is_ignore_restrict";

    public static final String INDIVIDUAL_CENTER = "individual_center";
    public static final String MATCH_TYPE = "match_type";
    public static final String RANKING_INFO = "ranking_info";
    public static final String SUMMARY = "summary";
    public static final String RECEIPT_STATUS = "receipt_status";
    public static final String RECEIPT_MSG = "receipt_msg";

    public static final String EDIT = "edit";
    public static final String DEL = "del";
    /**
     * Port numbers kept as strings with no leading colon, unlike the colon-prefixed port strings
     * in UrlConstant and WeexConstant. Joining one of these to a host therefore needs ":" placed
     * between them.
     */
    public static final String S_PORT = "5500";
    public static final String A_PORT = "3500";

    public static final String DID = "did";
    public static final String UID = "uid";

    /**
     * The dp_ prefixed keys mirror COORD_SYS, LONGITUDE, LATITUDE and ADDRESS. The prefixed and
     * plain strings differ, so filling one set never fills the other.
     */
    public static final String DP_COORD_SYS = "dp_coord_sys";
    public static final String DP_LONGITUDE = "dp_longitude";
    public static final String DP_LATITUDE = "dp_latitude";
    public static final String DP_ADDRESS = "dp_address";
    public static final String DP_CONTACT_NAME = "dp_contact_name";
    public static final String DP_CONTACT_MOBILE = "dp_contact_mobile";
    public static final String DP_CONTACT_ADDRESS = "dp_address";
    public static final String DP_ID = "dp_id";
    public static final String NID = "nid";

    public static final String DISPATCH_ID = "dispatch_id";
    public static final String DISPATCH_ACTION_TYPE = "dispatch_action_type";
    public static final String DISP_RANK = "disp_rank";

    public static final String CONTRACT_LOCATION_INTERVAL = "contract_location_interval";
    public static final String LOAN_DAYS = "loan_days";
    public static final String LOAN_MONEY = "loan_money";
    public static final String LOAN_STATUS_IN = "loan_status_in";
    public static final String REPAY_STATUS_IN = "repay_status_in";

    public static final String CUIDS = "cuids";
    public static final String PRODUCT = "product";
    public static final String PRODUCT_ID = "product_id";
    public static final String PROJECT_ID = "project_id";
    /**
     * A separate key from RECEIPT_ID; the order_ prefix is part of the string.
     */
    public static final String ORDER_RECEIPT_ID = "order_receipt_id";
    public static final String IS_NEED_ORDER_RECEIPT = "is_need_order_receipt";

    public static final String IS_TIXI_DRIVER = "is_tixi_driver";
    public static final String DRIVER_INFOS = "driver_infos";
    public static final String INSURANCE_TYPE = "insurance_type";
    public static final String DRIVER_ID = "driver_id";
    public static final String DRIVER_LICENCE_NAME = "driver_licence_name";
    public static final String DRIVER_LICENCE_LEVEL = "driver_licence_level";
    public static final String AGE = "age";
    public static final String CARDHOLDER = "cardholder";
    public static final String IS_LARK_TASK = "is_lark_task";

    public static final String IS_INSTALLMENT = "is_installment";
    public static final String THIRD_OID = "third_oid";

    public static final String OS_TYPE = "os_type";
    public static final String PLATFROM = "platform";
    /**
     * The platform value is the string "0", not an int, so it equals only that exact one-character
     * string.
     */
    public static final String PLATFORM_ANDROID = "0";

    public static final String CONSIGNEE = "consignee";
    public static final String CONTACT = "contact";
    public static final String CONTACT_INFO = "contact_info";
    public static final String CONTACT_NAME = "contact_name";
    public static final String CONTACT_MOBILE = "contact_mobile";
    public static final String DEPOSIT = "deposit";
    public static final String DETAIL_ID = "detail_id";
    public static final String SUBSIDY = "subsidy";
    public static final String SUPPLIER = "supplier";

    // 导航
    public static final String NAVIGATE_CAR = "navigate_car";
    public static final String NAVIGATE_CAR_NUM = "navigate_car_num";
    public static final String SELECTED_NAVIGATE_CAR = "selected_navigate_car";
    /**
     * Plain height and width keys, distinct from the CAR_HEIGHT and CAR_WEIGHT keys above.
     */
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    /**
     * The value is highway_priority, a key separate from avoid_highway below. The two are
     * independent fields, so setting one does not clear the other.
     */
    public static final String HIGH_WAY = "highway_priority";
    public static final String AVOID_CONGESTION = "avoid_congestion";
    public static final String AVOID_COST = "avoid_cost";
    public static final String AVOID_HIGHWAY = "avoid_highway";
    public static final String AVOID_WEIGHT_LIMIT = "avoid_weight_limit";

}
