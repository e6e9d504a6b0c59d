/*
 * Maps one itinerary response through fastjson: top-level flags and reason arrays, a dp_info block
 * that splits orders into incomplete, complete and receipt lists, and nested warehouse, receipt
 * and customer-setting objects. ItineraryOrderBean adds transient screen state to each order's
 * server fields, such as selection, expansion, in-progress flags, local photos and cached display
 * text. Some values are derived rather than read: coordinate strings are parsed to doubles in
 * their setters, second timestamps are formatted into display text, and the contact text is built
 * once and cached. Orders compare by index, so sorting an order list puts it in index order.
 */
package com.nortevex.driver.components.arrangement.bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An itinerary (the dispatch list of one arrangement): its orders by state, the warehouse, the
 * customer's delivery settings, the reasons offered for receipt actions and the agent fund setup.
 */
public class ItineraryBean extends BaseBean {

    /**
     * Only matters for Java serialization: keeping this value fixed lets instances written before
     * a field change still be read back.
     */
    private static final long serialVersionUID = -7173060643177491130L;

    /**
     * Primitive fields read 0 when their key is missing from the JSON, so 0 here cannot be told
     * apart from an explicit 0.
     */
    private long id;

    private long cuid;

    /**
     * Stored as the raw server value; nothing in this class interprets it, so its codes are
     * defined wherever callers compare against it.
     */
    @JSONField(name = "trans_event_status")
    private int transEventStatus;

    /**
     * Raw int as sent; unlike need_return it has no boolean accessor, so callers compare the
     * number themselves.
     */
    @JSONField(name = "order_confirmed")
    private int orderConfirmed;

    // 1: 需要返回仓库
    @JSONField(name = "need_return")
    private int needReturn;

    /**
     * Null when the response has no dp_info; the three order-list getters below check for that
     * before reading it.
     */
    @JSONField(name = "dp_info")
    private DistriPointListBean distriPointListBean;

    /**
     * Reject reasons arrive as objects, while receive and modify reasons below are plain strings;
     * each array stays null when its key is absent.
     */
    @JSONField(name = "reject_reason")
    private UnSignedReason[] rejectReason;

    /**
     * Binding goes by the annotation's key recive_reason exactly as written, not by the field
     * name, so renaming the field is harmless but changing the key string stops the array from
     * being filled.
     */
    @JSONField(name = "recive_reason")
    private String[] receiveReason;

    /**
     * Plain strings, null when absent; getModifyReason hands out this same array.
     */
    @JSONField(name = "modify_reason")
    private String[] modifyReason;

    /**
     * Booleans default to false when the key is absent, so a response without is_close_photo reads
     * false here.
     */
    @JSONField(name = "is_close_photo")
    private boolean closePhoto;

    @JSONField(name = "is_deliver_ok_reason_open")
    private boolean deliverOkReasonOpen;

    // 1: 需要纸质回单
    @JSONField(name = "is_need_order_receipt")
    private int isNeedOrderReceipt;

    /**
     * Null when the key is absent; each entry pairs an int code with a name.
     */
    @JSONField(name = "reduction_reason")
    private ReductionReason[] reductionReason;

    @JSONField(name = "pay_name")
    private String payName;

    /**
     * Its type lives in ArrangeListBean, so changes to that class change what this key accepts.
     */
    @JSONField(name = "event_config")
    private ArrangeListBean.EventConfig eventConfig;

    @JSONField(name = "receipt_info")
    private ReceiptInfo receiptInfo;

    /**
     * Null when the response has no warehouse_info; callers check before reading the address or
     * coordinates.
     */
    @JSONField(name = "warehouse_info")
    private WarehouseInfo warehouseInfo;

    /**
     * Null when absent; its switches stay raw ints for callers to read.
     */
    @JSONField(name = "customer_delivery_setting")
    private CustomerDeliverySetting customerDeliverySetting;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCuid() {
        return cuid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public int getTransEventStatus() {
        return transEventStatus;
    }

    public void setTransEventStatus(int transEventStatus) {
        this.transEventStatus = transEventStatus;
    }

    public int getOrderConfirmed() {
        return orderConfirmed;
    }

    public void setOrderConfirmed(int orderConfirmed) {
        this.orderConfirmed = orderConfirmed;
    }

    /**
     * Only exactly 1 reads true: 0, 2 or a missing key all give false; the setter takes the raw
     * int because the field holds the JSON's int.
     */
    public boolean isNeedReturn() {
        return needReturn == 1;
    }

    public void setNeedReturn(int needReturn) {
        this.needReturn = needReturn;
    }

    public DistriPointListBean getDistriPointListBean() {
        return distriPointListBean;
    }

    public void setDistriPointListBean(DistriPointListBean distriPointListBean) {
        this.distriPointListBean = distriPointListBean;
    }

    /**
     * The three order lists are never null: a missing dp_info or list reads as empty.
     */
    public List<ItineraryOrderBean> getScheduleOrderList() {
        return listOf(distriPointListBean == null ? null : distriPointListBean.scheduleList);
    }

    /**
     * Same null handling as the schedule list; these orders come from the JSON key complete.
     */
    public List<ItineraryOrderBean> getCompleteOrderList() {
        return listOf(distriPointListBean == null ? null : distriPointListBean.completeList);
    }

    public List<ItineraryOrderBean> getOrderReceiptList() {
        return listOf(distriPointListBean == null ? null : distriPointListBean.receiptList);
    }

    /**
     * A null list becomes a new empty list that is not stored back into DistriPointListBean, so
     * anything a caller adds to it is lost; a non-null list is returned as the same instance, and
     * changes to it stick.
     */
    private static List<ItineraryOrderBean> listOf(List<ItineraryOrderBean> list) {
        return list == null ? new ArrayList<ItineraryOrderBean>() : list;
    }

    /**
     * Returns the array itself, possibly null; changing its elements changes this bean.
     */
    public UnSignedReason[] getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(UnSignedReason[] rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String[] getReceiveReason() {
        return receiveReason;
    }

    public void setReceiveReason(String[] receiveReason) {
        this.receiveReason = receiveReason;
    }

    public String[] getModifyReason() {
        return modifyReason;
    }

    public void setModifyReason(String[] modifyReason) {
        this.modifyReason = modifyReason;
    }

    public boolean isClosePhoto() {
        return closePhoto;
    }

    public void setClosePhoto(boolean closePhoto) {
        this.closePhoto = closePhoto;
    }

    public boolean isDeliverOkReasonOpen() {
        return deliverOkReasonOpen;
    }

    public void setDeliverOkReasonOpen(boolean deliverOkReasonOpen) {
        this.deliverOkReasonOpen = deliverOkReasonOpen;
    }

    /**
     * Same rule as isNeedReturn; e.g. a raw value of 2 reads false here but 2 from
     * getIsNeedOrderReceiptInt.
     */
    public boolean getIsNeedOrderReceipt() {
        return isNeedOrderReceipt == 1;
    }

    public int getIsNeedOrderReceiptInt() {
        return isNeedOrderReceipt;
    }

    public void setIsNeedOrderReceipt(int isNeedOrderReceipt) {
        this.isNeedOrderReceipt = isNeedOrderReceipt;
    }

    public ReductionReason[] getReductionReason() {
        return reductionReason;
    }

    public void setReductionReason(ReductionReason[] reductionReason) {
        this.reductionReason = reductionReason;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public ArrangeListBean.EventConfig getEventConfig() {
        return eventConfig;
    }

    public void setEventConfig(ArrangeListBean.EventConfig eventConfig) {
        this.eventConfig = eventConfig;
    }

    public ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    public void setReceiptInfo(ReceiptInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    public WarehouseInfo getWarehouseInfo() {
        return warehouseInfo;
    }

    public void setWarehouseInfo(WarehouseInfo warehouseInfo) {
        this.warehouseInfo = warehouseInfo;
    }

    public CustomerDeliverySetting getCustomerDeliverySetting() {
        return customerDeliverySetting;
    }

    public void setCustomerDeliverySetting(CustomerDeliverySetting customerDeliverySetting) {
        this.customerDeliverySetting = customerDeliverySetting;
    }

    /**
     * Java names and JSON keys differ here: complete fills completeList, incomplete fills
     * scheduleList, and receipt fills receiptList, which getScheduleOrderList and its siblings
     * read.
     */
    public static class DistriPointListBean extends BaseBean {
        private static final long serialVersionUID = 181651985814243967L;

        @JSONField(name = "complete")
        private List<ItineraryOrderBean> completeList;

        @JSONField(name = "incomplete")
        private List<ItineraryOrderBean> scheduleList;

        @JSONField(name = "receipt")
        private List<ItineraryOrderBean> receiptList;

        public List<ItineraryOrderBean> getCompleteList() {
            return completeList;
        }

        public void setCompleteList(List<ItineraryOrderBean> completeList) {
            this.completeList = completeList;
        }

        public List<ItineraryOrderBean> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<ItineraryOrderBean> scheduleList) {
            this.scheduleList = scheduleList;
        }

        public List<ItineraryOrderBean> getReceiptList() {
            return receiptList;
        }

        public void setReceiptList(List<ItineraryOrderBean> receiptList) {
            this.receiptList = receiptList;
        }
    }

    /**
     * A reason the consignee may pay less than the cargo price.
     */
    public static class ReductionReason extends BaseBean {
        private static final long serialVersionUID = 3310447290318806514L;

        /**
         * code reads 0 if the key is missing; name stays null.
         */
        private int code;

        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A kind of order exception the driver can report.
     */
    public static class OrderExcpType extends BaseBean {
        private static final long serialVersionUID = -3050618283557214470L;

        /**
         * Maps excp_name; the class holds nothing else, so the exception kind is known only by
         * this name.
         */
        @JSONField(name = "excp_name")
        private String excpName;

        public String getExcpName() {
            return excpName;
        }

        public void setExcpName(String excpName) {
            this.excpName = excpName;
        }
    }

    /**
     * The times and receipt state of the arrangement the itinerary belongs to.
     */
    public static class ReceiptInfo extends BaseBean {
        private static final long serialVersionUID = -6155370733035498826L;

        /**
         * All three times stay as strings in whatever format the server sends; no parsing happens
         * here.
         */
        @JSONField(name = "work_time")
        private String workTime;

        @JSONField(name = "check_in_time")
        private String checkInTime;

        @JSONField(name = "departure_time")
        private String departureTime;

        /**
         * receiptStatus is the raw code and receiptStatusDisplay its ready-made text; the class
         * keeps them separately and does not check that they agree.
         */
        @JSONField(name = "receipt_status")
        private int receiptStatus;

        @JSONField(name = "receipt_status_display")
        private String receiptStatusDisplay;

        @JSONField(name = "receipt_id")
        private String receiptId;

        /**
         * An int here, unlike ItineraryOrderBean's transient receiptType string, which is set on
         * the device.
         */
        @JSONField(name = "receipt_type")
        private int receiptType;

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public int getReceiptStatus() {
            return receiptStatus;
        }

        public void setReceiptStatus(int receiptStatus) {
            this.receiptStatus = receiptStatus;
        }

        public String getReceiptStatusDisplay() {
            return receiptStatusDisplay;
        }

        public void setReceiptStatusDisplay(String receiptStatusDisplay) {
            this.receiptStatusDisplay = receiptStatusDisplay;
        }

        public String getreceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public int getReceiptType() {
            return receiptType;
        }

        public void setReceiptType(int receiptType) {
            this.receiptType = receiptType;
        }
    }

    /**
     * Warehouse coordinates arrive as doubles, unlike order coordinates, which arrive as strings;
     * a missing key leaves 0.0.
     */
    public static class WarehouseInfo extends BaseBean {
        private static final long serialVersionUID = 5187361302460707542L;

        private String name;

        private String address;

        private double latitude;

        private double longitude;

        @JSONField(name = "contact_name")
        private String contactName;

        @JSONField(name = "contact_mobile")
        private String contactMobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }
    }

    /**
     * How the customer wants deliveries checked: the arrival distance check and the check-in fence,
     * and whom to call about order changes.
     */
    public static class CustomerDeliverySetting extends BaseBean {
        private static final long serialVersionUID = 2466051180786412085L;

        /**
         * Both switches are kept as raw ints; nothing here maps them to booleans, so callers
         * decide which values count as on.
         */
        @JSONField(name = "is_check_order_delivery_point_truth")
        private int isCheckOrderDeliveryPointTruth;

        @JSONField(name = "fence_switcher")
        private int fenceSwitcher;

        @JSONField(name = "primary_officer_name")
        private String primaryOfficerName;

        @JSONField(name = "primary_officer_mobile")
        private String primaryOfficerMobile;

        public int getIsCheckOrderDeliveryPointTruth() {
            return isCheckOrderDeliveryPointTruth;
        }

        public void setIsCheckOrderDeliveryPointTruth(int isCheckOrderDeliveryPointTruth) {
            this.isCheckOrderDeliveryPointTruth = isCheckOrderDeliveryPointTruth;
        }

        public int getFenceSwitcher() {
            return fenceSwitcher;
        }

        public void setFenceSwitcher(int fenceSwitcher) {
            this.fenceSwitcher = fenceSwitcher;
        }

        public String getPrimaryOfficerName() {
            return primaryOfficerName;
        }

        public void setPrimaryOfficerName(String primaryOfficerName) {
            this.primaryOfficerName = primaryOfficerName;
        }

        public String getPrimaryOfficerMobile() {
            return primaryOfficerMobile;
        }

        public void setPrimaryOfficerMobile(String primaryOfficerMobile) {
            this.primaryOfficerMobile = primaryOfficerMobile;
        }
    }

    /**
     * A pending modify or delete request of an order, with the time it was made.
     */
    public static class OrderApply extends BaseBean {
        private static final long serialVersionUID = -1470719052226040563L;

        /**
         * A time string as sent; it is not parsed here.
         */
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One order of the itinerary. Its number (index) orders the list; the fields without JSON keys
     * hold the app's own state of the order while it is on screen.
     */
    public static class ItineraryOrderBean extends BaseBean implements Comparable<ItineraryOrderBean> {

        /**
         * Like the outer class's value, this only matters when the object is Java-serialized.
         */
        private static final long serialVersionUID = 2261640830714034046L;

        /**
         * Id of an order the driver adds while signing (a supplement), which the server doesn't
         * know yet.
         */
        private static final long LOCAL_ADD_ID = -1;

        //未知
        public static final String UNKNOWN = "未知";

        /**
         * Server orders keep their server id; createAddObj stores LOCAL_ADD_ID instead and
         * isLocalAddObj tests for it, so any order whose id equals that constant is treated as a
         * supplement.
         */
        private long id;

        /**
         * The only key compareTo reads; orders with equal index compare as 0, so a stable sort
         * such as Collections.sort keeps their relative order.
         */
        private int index;

        @JSONField(name = "customer_name")
        private String customerName;

        @JSONField(name = "origin_id")
        private String originId;

        private String source;

        @JSONField(name = "dp_contact_name")
        private String dpContactName;

        @JSONField(name = "dp_contact_mobile")
        private String dpContactMobile;

        @JSONField(name = "dp_backup_mobile")
        private String dpBackupMobile;

        @JSONField(name = "dp_address")
        private String dpAddress;

        @JSONField(name = "dp_longitude")
        private String dpLongitude;

        /**
         * Has no JSON key and no setter of its own: only setDpLongitude fills it, so it is 0.0
         * until a parsable longitude is set.
         */
        private double dpLongitudeNumber;

        @JSONField(name = "dp_latitude")
        private String dpLatitude;

        /**
         * Filled only by setDpLatitude, on the same terms as the longitude number.
         */
        private double dpLatitudeNumber;

        /**
         * Both window ends are kept as strings and only joined into text by getDistriTimeStr.
         */
        @JSONField(name = "dp_rta_start")
        private String dpRtaStart;

        @JSONField(name = "dp_rta_end")
        private String dpRtaEnd;

        @JSONField(name = "bak_info")
        private String bakInfo;

        // 第 1 位表示签收码已校验
        private int tag;

        @JSONField(name = "sign_code")
        private String signCode;

        /**
         * setCustomerOrderStatusNotSigned writes a fixed code into this field through the normal
         * setter.
         */
        @JSONField(name = "order_status")
        private int orderStatus;

        @JSONField(name = "sign_status")
        private int signStatus;

        /**
         * getSignTimeDisplay formats this lazily and caches the result in signTimeDisplay.
         */
        @JSONField(name = "sign_time")
        private long signTime;

        @JSONField(name = "reject_reason")
        private String rejectReason;

        /**
         * Unlike signTime, its text is formatted at once in setArrivedTime and kept in
         * arrivedTimeDisplay.
         */
        @JSONField(name = "arrived_time")
        private long arrivedTime;

        /**
         * No JSON key and no setter of its own: it only changes when setArrivedTime runs, so it is
         * null until then.
         */
        private String arrivedTimeDisplay;

        /**
         * Raw int; isPickupPoint is the boolean view, true only for 1.
         */
        @JSONField(name = "is_pickup")
        private int isPickup;

        @JSONField(name = "is_important")
        private int isImportant;

        // 10: 代收货款
        @JSONField(name = "deal_type")
        private int dealType;

        // 分
        @JSONField(name = "cargo_price")
        private int cargoPrice;

        /**
         * Stored as an int like cargoPrice; neither amount is converted or checked against the
         * other in this class.
         */
        @JSONField(name = "received_money")
        private int receivedMoney;

        /**
         * reasonCode and reductionReason are stored independently; nothing here checks them
         * against the itinerary's ReductionReason list.
         */
        @JSONField(name = "reason_code")
        private int reasonCode;

        @JSONField(name = "reduction_reason")
        private String reductionReason;

        @JSONField(name = "reduction_images")
        private String[] reductionImages;

        /**
         * The JSON key sign_images fills displayImages, not signImages; the two lists are distinct
         * and must not be mixed up when editing.
         */
        @JSONField(name = "sign_images")
        private String[] displayImages;

        @JSONField(name = "exception_comment")
        private String exceptionComment;

        @JSONField(name = "order_type_display")
        private String orderTypeDisplay;

        @JSONField(name = "order_receipt_id")
        private String orderReceiptId;

        // 1 待审核 2 审核通过 3 审核未通过
        @JSONField(name = "order_receipt_status")
        private int orderReceiptStauts;

        /**
         * Boolean from the JSON; false when the key is absent.
         */
        @JSONField(name = "driver_operation_unable_receipt")
        private boolean driverOperationUnableReceipt;

        /**
         * Each is null when its key is absent; only the request time is mapped.
         */
        @JSONField(name = "will_be_modify")
        private OrderApply willBeModify;

        @JSONField(name = "will_be_delete")
        private OrderApply willBeDelete;

        /**
         * Screen state only; transient keeps it out of Java serialization. A new object starts
         * expanded, but after Java deserialization this field would be false, since initializers
         * do not run then.
         */
        private transient boolean isDisplayExpanded = true;

        /**
         * The three in-progress flags are created on first set; their getters treat a never-set
         * flag as false.
         */
        private transient AtomicBoolean isCheckingIn;

        private transient AtomicBoolean isOperateReceiptNot;

        private transient AtomicBoolean isOperateReceiptAlready;

        /**
         * Not the same as ReceiptInfo's int receiptType; the two only share a name.
         */
        private transient String receiptType;

        /**
         * selected, complete and warehouse are only set by callers; nothing here ties complete to
         * which dp_info list the order came from.
         */
        private transient boolean selected;

        private transient boolean complete;

        private transient boolean warehouse;

        /**
         * Left null until getSignImages first runs; read it only through that getter.
         */
        private transient ArrayList<String> signImages;

        /**
         * Cache for getSignTimeDisplay; setSignTime resets it to null so the next read reformats.
         */
        private transient String signTimeDisplay;

        /**
         * Cache for getContactInfo; no setter clears it, so a contact name or number changed after
         * the first call is not reflected.
         */
        private transient CharSequence contactInfo;

        /**
         * A new supplement order: no server id yet.
         */
        public static ItineraryOrderBean createAddObj() {
            // Every other field keeps its default, e.g. index 0 and null strings; only id is
            // marked.
            ItineraryOrderBean bean = new ItineraryOrderBean();
            bean.id = LOCAL_ADD_ID;
            return bean;
        }

        /**
         * A signing without an order (null) counts as a supplement too.
         */
        public static boolean isLocalAddObj(ItineraryOrderBean bean) {
            return bean == null || bean.id == LOCAL_ADD_ID;
        }

        @Override
        public int compareTo(ItineraryOrderBean other) {
            // Compares instead of subtracting so large or negative indexes cannot overflow; e.g.
            // index 3 against 7 gives -1, and 7 against 7 gives 0. A null other throws
            // NullPointerException.
            return index < other.index ? -1 : (index == other.index ? 0 : 1);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            // Changing the index after sorting does not reorder a list; sort again to apply it.
            this.index = index;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getOriginId() {
            return originId;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getDpContactName() {
            return dpContactName;
        }

        public void setDpContactName(String dpContactName) {
            this.dpContactName = dpContactName;
        }

        public String getDpContactMobile() {
            return dpContactMobile;
        }

        public void setDpContactMobile(String dpContactMobile) {
            this.dpContactMobile = dpContactMobile;
        }

        public String getDpBackupMobile() {
            return dpBackupMobile;
        }

        public void setDpBackupMobile(String dpBackupMobile) {
            this.dpBackupMobile = dpBackupMobile;
        }

        public String getDpAddress() {
            return dpAddress;
        }

        public void setDpAddress(String dpAddress) {
            this.dpAddress = dpAddress;
        }

        public String getDpLongitude() {
            return dpLongitude;
        }

        /**
         * Also keeps the number; an empty or unparsable value leaves the number as it was.
         */
        public void setDpLongitude(String dpLongitude) {
            this.dpLongitude = dpLongitude;
            // TextUtils.isEmpty skips both null and "", e.g. "121.5" stores 121.5, while "abc"
            // prints the stack trace and keeps the previous number.
            if (!TextUtils.isEmpty(dpLongitude)) {
                try {
                    dpLongitudeNumber = Double.parseDouble(dpLongitude);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        public double getDpLongitudeNumber() {
            return dpLongitudeNumber;
        }

        public String getDpLatitude() {
            return dpLatitude;
        }

        public void setDpLatitude(String dpLatitude) {
            this.dpLatitude = dpLatitude;
            // Same rule as setDpLongitude: e.g. "31.2" stores 31.2, and null or "" keeps the old
            // number.
            if (!TextUtils.isEmpty(dpLatitude)) {
                try {
                    dpLatitudeNumber = Double.parseDouble(dpLatitude);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        public double getDpLatitudeNumber() {
            return dpLatitudeNumber;
        }

        public String getDpRtaStart() {
            return dpRtaStart;
        }

        public void setDpRtaStart(String dpRtaStart) {
            this.dpRtaStart = dpRtaStart;
        }

        public String getDpRtaEnd() {
            return dpRtaEnd;
        }

        public void setDpRtaEnd(String dpRtaEnd) {
            this.dpRtaEnd = dpRtaEnd;
        }

        /**
         * The delivery window, e.g. "08:00 - 10:00", "08:00以后" or "10:00以前"; empty without one.
         */
        public String getDistriTimeStr(Context context) {
            // Null and empty count the same, so a window end given as "" behaves as if absent.
            boolean hasStart = !TextUtils.isEmpty(dpRtaStart);
            boolean hasEnd = !TextUtils.isEmpty(dpRtaEnd);
            if (hasStart && hasEnd) {
                // Positional placeholders; neither value is parsed or validated, so any text the
                // server sends appears as is.
                return String.format("%1$s - %2$s", dpRtaStart, dpRtaEnd);
            } else if (hasStart) {
                // Suffixes come from string resources and are appended with no space, so their
                // text decides the spacing.
                return dpRtaStart + context.getString(R.string.common_after);
            } else if (hasEnd) {
                return dpRtaEnd + context.getString(R.string.current_time_before);
            }
            return "";
        }

        public String getBakInfo() {
            return bakInfo;
        }

        public void setBakInfo(String bakInfo) {
            this.bakInfo = bakInfo;
        }

        public int getTag() {
            return tag;
        }

        /**
         * Replaces all bits at once; e.g. setTag(0) clears the verified bit read by
         * isSignCodeVerified.
         */
        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getSignCode() {
            return signCode;
        }

        /**
         * isSignCodeVerifyMode reads signCode live, so changing the code changes its answer at
         * once.
         */
        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }

        /**
         * 是否是签收码模式: an empty code or "0" means no.
         */
        public boolean isSignCodeVerifyMode() {
            return !TextUtils.isEmpty(signCode) && !"0".equals(signCode);
        }

        /**
         * 签收码是否已经校验 (bit 0 of tag).
         */
        public boolean isSignCodeVerified() {
            // Only the lowest bit counts: tag 1 and 3 read verified, 2 and 0 do not; the other
            // bits are ignored here.
            return (tag & 1) == 1;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setCustomerOrderStatusNotSigned() {
            // The fixed code is not interpreted anywhere in this class.
            setOrderStatus(500);
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public long getSignTime() {
            return signTime;
        }

        /**
         * Seconds; the display text follows.
         */
        public void setSignTime(long signTime) {
            this.signTime = signTime;
            // Clearing the cached text forces getSignTimeDisplay to reformat; without it the old
            // time would keep showing.
            this.signTimeDisplay = null;
        }

        public String getSignTimeDisplay() {
            // Stays null while signTime is 0 or negative; otherwise seconds are multiplied by 1000
            // into milliseconds, e.g. 90 becomes 90000, before formatting.
            if (signTimeDisplay == null && signTime > 0) {
                signTimeDisplay = TimeUtil.getHourMinute(signTime * 1000);
            }
            return signTimeDisplay;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public long getArrivedTime() {
            return arrivedTime;
        }

        /**
         * Seconds; the display text follows.
         */
        public void setArrivedTime(long arrivedTime) {
            this.arrivedTime = arrivedTime;
            // Formatted at once, even for 0; the long multiplication turns seconds into
            // milliseconds without int overflow.
            this.arrivedTimeDisplay = TimeUtil.getNormalTime(arrivedTime * 1000);
        }

        public String getArrivedTimeDisplay() {
            return arrivedTimeDisplay;
        }

        public int getIsPickup() {
            return isPickup;
        }

        public void setIsPickup(int isPickup) {
            this.isPickup = isPickup;
        }

        public boolean isPickupPoint() {
            // Only exactly 1 is true; any other value, including a missing key, is false.
            return isPickup == 1;
        }

        public int getIsImportant() {
            return isImportant;
        }

        public void setIsImportant(int isImportant) {
            this.isImportant = isImportant;
        }

        public int getDealType() {
            return dealType;
        }

        public void setDealType(int dealType) {
            this.dealType = dealType;
        }

        public int getCargoPrice() {
            return cargoPrice;
        }

        public void setCargoPrice(int cargoPrice) {
            this.cargoPrice = cargoPrice;
        }

        public int getReceivedMoney() {
            return receivedMoney;
        }

        public void setReceivedMoney(int receivedMoney) {
            this.receivedMoney = receivedMoney;
        }

        public int getReasonCode() {
            return reasonCode;
        }

        public void setReasonCode(int reasonCode) {
            this.reasonCode = reasonCode;
        }

        public String getReductionReason() {
            return reductionReason;
        }

        public void setReductionReason(String reductionReason) {
            this.reductionReason = reductionReason;
        }

        public String[] getReductionImages() {
            return reductionImages;
        }

        public void setReductionImages(String[] reductionImages) {
            this.reductionImages = reductionImages;
        }

        public String[] getDisplayImages() {
            return displayImages;
        }

        /**
         * Replaces the array wholesale; getDisplayImagesCount reads the new length right away.
         */
        public void setDisplayImages(String[] displayImages) {
            this.displayImages = displayImages;
        }

        /**
         * The sign photos the server holds.
         */
        public int getDisplayImagesCount() {
            return displayImages == null ? 0 : displayImages.length;
        }

        public String getDisplayImage(int index) {
            // Unlike the count, this is not null-safe: pass 0 <= index < getDisplayImagesCount(),
            // or it throws.
            return displayImages[index];
        }

        /**
         * The sign photos taken on this device and not yet sent; never null.
         */
        public ArrayList<String> getSignImages() {
            // The same list instance is returned each time, so callers add and remove photos on it
            // directly.
            if (signImages == null) {
                signImages = new ArrayList<>();
            }
            return signImages;
        }

        public String getExceptionComment() {
            return exceptionComment;
        }

        public void setExceptionComment(String exceptionComment) {
            this.exceptionComment = exceptionComment;
        }

        public String getOrderTypeDisplay() {
            return orderTypeDisplay;
        }

        public void setOrderTypeDisplay(String orderTypeDisplay) {
            this.orderTypeDisplay = orderTypeDisplay;
        }

        public String getOrderReceiptId() {
            return orderReceiptId;
        }

        public void setOrderReceiptId(String orderReceiptId) {
            this.orderReceiptId = orderReceiptId;
        }

        public int getOrderReceiptStauts() {
            return orderReceiptStauts;
        }

        public void setOrderReceiptStauts(int orderReceiptStauts) {
            this.orderReceiptStauts = orderReceiptStauts;
        }

        public boolean getDriverOperationUnableReceipt() {
            return driverOperationUnableReceipt;
        }

        public void setDriverOperationUnableReceipt(boolean driverOperationUnableReceipt) {
            this.driverOperationUnableReceipt = driverOperationUnableReceipt;
        }

        public OrderApply getWillBeModify() {
            return willBeModify;
        }

        public void setWillBeModify(OrderApply willBeModify) {
            this.willBeModify = willBeModify;
        }

        public OrderApply getWillBeDelete() {
            return willBeDelete;
        }

        public void setWillBeDelete(OrderApply willBeDelete) {
            this.willBeDelete = willBeDelete;
        }

        /**
         * 联系方式: "[联系人] 手机号", then the backup number on its own line; numbers link to the
         * dialer, unknown or empty ones are left out.
         */
        public CharSequence getContactInfo() {
            if (contactInfo == null) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // A null, empty or UNKNOWN-containing mobile skips this whole branch, name
                // included, since the name is only appended alongside a usable number.
                if (!TextUtils.isEmpty(dpContactMobile) && !dpContactMobile.contains(UNKNOWN)) {
                    if (!TextUtils.isEmpty(dpContactName)) {
                        ssb.append(dpContactName).append(' ');
                    }
                    // start marks where the number begins so the link covers the digits only, e.g.
                    // name "AB" plus a space gives start 3.
                    int start = ssb.length();
                    ssb.append(dpContactMobile);
                    // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the span's start joins
                    // the link and text at its end does not.
                    ssb.setSpan(new SpanStringUtil.NoUnderLineUrlSpan("tel:" + dpContactMobile), start, ssb.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(dpBackupMobile) && !dpBackupMobile.contains(UNKNOWN)) {
                    // Two newlines leave a blank line between numbers; if the primary number was
                    // skipped, the text starts with these newlines. The label comes from AppUtil's
                    // context because this method takes none.
                    ssb.append('\n').append('\n')
                            .append(AppUtil.getContext().getString(R.string.itinerary_detail_item_backup_phone_w_space))
                            .append(' ');
                    int start = ssb.length();
                    ssb.append(dpBackupMobile);
                    ssb.setSpan(new SpanStringUtil.NoUnderLineUrlSpan("tel:" + dpBackupMobile), start, ssb.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // An empty builder is cached too, so an order without usable numbers is not
                // rebuilt on later calls.
                contactInfo = ssb;
            }
            return contactInfo;
        }

        public boolean isDisplayExpanded() {
            return isDisplayExpanded;
        }

        public void setDisplayExpanded(boolean isDisplayExpanded) {
            this.isDisplayExpanded = isDisplayExpanded;
        }

        public boolean getIsCheckingIn() {
            // A flag never set reads false, without allocating an AtomicBoolean.
            return isCheckingIn != null && isCheckingIn.get();
        }

        public void setIsCheckingIn(boolean checkingIn) {
            // Created on first set and reused after, so later sets change the same AtomicBoolean.
            if (isCheckingIn == null) {
                isCheckingIn = new AtomicBoolean(checkingIn);
            } else {
                isCheckingIn.set(checkingIn);
            }
        }

        public boolean getIsOperateReceiptNot() {
            return isOperateReceiptNot != null && isOperateReceiptNot.get();
        }

        public void setIsOperateReceiptNot(boolean operating) {
            // Same lazy pattern as setIsCheckingIn.
            if (isOperateReceiptNot == null) {
                isOperateReceiptNot = new AtomicBoolean(operating);
            } else {
                isOperateReceiptNot.set(operating);
            }
        }

        public boolean getIsOperateReceiptAlready() {
            return isOperateReceiptAlready != null && isOperateReceiptAlready.get();
        }

        public void setIsOperateReceiptAlready(boolean operating) {
            // Same lazy pattern as setIsCheckingIn.
            if (isOperateReceiptAlready == null) {
                isOperateReceiptAlready = new AtomicBoolean(operating);
            } else {
                isOperateReceiptAlready.set(operating);
            }
        }

        /**
         * The reason chosen while signing, kept for the photo step.
         */
        public String getReceiptType() {
            return receiptType;
        }

        public void setReceiptType(String receiptType) {
            this.receiptType = receiptType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isWarehouse() {
            return warehouse;
        }

        public void setWarehouse(boolean warehouse) {
            this.warehouse = warehouse;
        }
    }
}
