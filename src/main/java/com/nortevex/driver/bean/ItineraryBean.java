/*
 * Models an itinerary as parsed by fastjson: its status, a return flag, reason lists and a dp_info
 * block that splits its order entries into complete and incomplete lists. Each ItineraryOrderBean
 * carries one point's contact, address, coordinates, time window, order and sign state, and
 * derives display values from them. Coordinate strings are parsed to doubles and the arrival time
 * is formatted inside their setters, while the time window, contact text and sign time are built
 * on first read and cached in transient fields. Flags set on the device live in transient fields
 * too, and cloneVo carries them over from another instance of the order bean.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.nortevex.driver.util.TimeUtil;

/**
 * Top-level itinerary; its order entries are reached only through the nested DistriPointListBean.
 */
public class ItineraryBean extends BaseBean {

    private static final long serialVersionUID = -7173060643177491129L;

    @JSONField(name = "origin_id")
    protected String originId;

    @JSONField(name = "status")
    protected int status;

    //行程点的状态显示
    @JSONField(name = "status_name")
    protected String statusName;

    //是否需要返程，1 表示需要
    @JSONField(name = "need_return")
    protected int needReturn;

    /**
     * Mapped from dp_info and may be absent, which is why the order-list accessors below check it
     * for null.
     */
    @JSONField(name = "dp_info")
    protected DistriPointListBean distriPointListBean;

    @JSONField(name = "reject_reason")
    protected String[] rejectReason;

    @JSONField(name = "recive_reason")
    protected String[] receiveReason;

    @JSONField(name = "is_close_photo")
    protected boolean isClosePhoto;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getNeedReturn() {
        return needReturn;
    }

    public DistriPointListBean getDistriPointListBean() {
        return distriPointListBean;
    }

    public void setDistriPointListBean(DistriPointListBean distriPointListBean) {
        this.distriPointListBean = distriPointListBean;
    }

    public boolean isNeedReturn() {

        // Only the exact value 1 counts: 0, 2 or a negative value all give false.
        return (needReturn == 1 ? true : false);
    }

    public void setNeedReturn(int needReturn) {
        this.needReturn = needReturn;
    }

    public List<ItineraryOrderBean> getCompleteOrderList() {
        // Returns null, not an empty list, when dp_info was absent, so callers must handle both
        // null and empty.
        return (distriPointListBean == null ? null : distriPointListBean.completeList);
    }

    public List<ItineraryOrderBean> getScheduleOrderList() {
        return (distriPointListBean == null ? null : distriPointListBean.schedulaList);
    }

    public String[] getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String[] rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String[] getReceiveReason() {
        return receiveReason;
    }

    public void setReceiveReason(String[] receiveReason) {
        this.receiveReason = receiveReason;
    }

    public boolean isClosePhoto() {
        return isClosePhoto;
    }

    public void setClosePhoto(boolean isClosePhoto) {
        this.isClosePhoto = isClosePhoto;
    }

    /**
     * Groups the point orders by state: completeList maps from the complete key and schedulaList
     * from incomplete.
     */
    public static class DistriPointListBean extends BaseBean {
        private static final long serialVersionUID = 181651985814243966L;

        @JSONField(name = "complete")
        protected List<ItineraryOrderBean> completeList;

        @JSONField(name = "incomplete")
        protected List<ItineraryOrderBean> schedulaList;

        public List<ItineraryOrderBean> getCompleteList() {
            return completeList;
        }

        public void setCompleteList(List<ItineraryOrderBean> completeList) {
            this.completeList = completeList;
        }

        public List<ItineraryOrderBean> getSchedulaList() {
            return schedulaList;
        }

        public void setSchedulaList(List<ItineraryOrderBean> schedulaList) {
            this.schedulaList = schedulaList;
        }

    }

    /**
     * One point of the itinerary. JSON fields are filled by fastjson, while the transient fields
     * hold values derived or set on the device and are skipped by Java serialization.
     */
    public static class ItineraryOrderBean extends BaseBean {

        private static final long serialVersionUID = 2261640830714034045L;

        /**
         * Client-side statuses produced by getCustomOrderStatus from the server's order_status;
         * ORDER_ST_RECEIPTED is never returned by that mapping.
         */
        public static final int ORDER_ST_ACTIVE = 0;

        public static final int ORDER_ST_CHECKED = 1;

        public static final int ORDER_ST_NOT_SIGNED = 2;

        public static final int ORDER_ST_RECEIPTED = 3;

        //未知
        public static final String UNKNOWN = "未知";

        @JSONField(name = "id")
        protected long id;

        @JSONField(name = "customer_name")
        protected String customerName;

        @JSONField(name = "origin_id")
        protected String originId;

        @JSONField(name = "dp_contact_name")
        protected String dpContactName;

        @JSONField(name = "dp_contact_mobile")
        protected String dpContactMobile;

        @JSONField(name = "dp_backup_mobile")
        protected String dpBackupMobile;

        @JSONField(name = "dp_address")
        protected String dpAddress;

        @JSONField(name = "dp_longitude")
        protected String dpLongitude;

        /**
         * Parsed copy of dpLongitude, kept at 0 until setDpLongitude receives a string that
         * parses; dpLatitudeNumber follows the same pattern.
         */
        protected double dpLongitudeNumber = 0;

        @JSONField(name = "dp_latitude")
        protected String dpLatitude;

        protected double dpLatitudeNumber = 0;

        //第 1 位表示签收码已校验
        @JSONField(name = "tag")
        protected int tag;

        /**
         * Besides being stored, this value decides sign-code mode in isSignCodeVerifyMode.
         */
        @JSONField(name = "sign_code")
        protected String signCode;

        private List<String> signImagesPath;

        /**
         * 订单状态显示文字
         */
        @JSONField(name = "order_status_display")
        protected String orderStatusDisplay;

        public String getOrderStatusDisplay() {
            return orderStatusDisplay;
        }

        public void setOrderStatusDisplay(String orderStatusDisplay) {
            this.orderStatusDisplay = orderStatusDisplay;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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
         * Keeps the raw string and refreshes dpLongitudeNumber. An empty or null value, or one
         * that fails to parse such as "abc", leaves the previous number in place (0 if never set),
         * so 0 can mean either no usable value or a real coordinate.
         */
        public void setDpLongitude(String dpLongitude) {
            this.dpLongitude = dpLongitude;

            if (!TextUtils.isEmpty(dpLongitude)) {

                try {

                    // Double.parseDouble accepts forms like " 116.4 " or "1e2"; a
                    // NumberFormatException is caught and only printed.
                    dpLongitudeNumber = Double.parseDouble(dpLongitude);
                } catch (Exception e) {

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

        /**
         * Behaves like setDpLongitude: empty or unparsable input keeps the previous
         * dpLatitudeNumber.
         */
        public void setDpLatitude(String dpLatitude) {
            this.dpLatitude = dpLatitude;

            if (!TextUtils.isEmpty(dpLatitude)) {

                try {

                    dpLatitudeNumber = Double.parseDouble(dpLatitude);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

        public double getDpLatitudeNumber() {
            return dpLatitudeNumber;
        }

        /**
         * 订单状态：400 对应已审核，500 对应未签收.
         */
        @JSONField(name = "order_status")
        protected int orderStatus;
        /**
         * Maps order_status to a client status. Example: 500 gives ORDER_ST_NOT_SIGNED (2), 400
         * gives ORDER_ST_CHECKED (1), and any other value, say 300 or 0, falls through to
         * ORDER_ST_ACTIVE (0).
         */
        public int getCustomOrderStatus() {
            int customStatus = ORDER_ST_ACTIVE;
            int status = getOrderStatus();
            if (status == 500) {
                customStatus = ORDER_ST_NOT_SIGNED;
            } else if (status == 400) {
                customStatus = ORDER_ST_CHECKED;
            }
            return customStatus;
        }
        /**
         * Writes 500 into order_status, so getCustomOrderStatus then returns ORDER_ST_NOT_SIGNED.
         */
        public void setCustomerOrderStatusNotSigned() {
            setOrderStatus(500);
        }
        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }


        @JSONField(name = "sign_status")
        protected int signStatus;

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        @JSONField(name = "reject_reason")
        protected String rejectReason;

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        @JSONField(name = "dp_rta_start")
        protected String dpRtaStart;

        @JSONField(name = "dp_rta_end")
        protected String dpRtaEnd;

        @JSONField(name = "is_pickup")
        protected int isPickup;

        @JSONField(name = "is_cod")
        protected int isCod;

        @JSONField(name = "is_important")
        protected int isImportant;

        @JSONField(name = "sign_time")
        protected long signTime;

        /**
         * Filled lazily by getSignTimeDisplay and not cleared by setSignTime, so a later change to
         * signTime does not update it once set.
         */
        private transient String signTimeDisplay;

        @JSONField(name = "sign_images")
        protected String[] signImages;

        @JSONField(name = "arrived_time")
        protected long arrivedTime;

        /**
         * Assigned only in setArrivedTime, so it stays null if arrivedTime is never set through
         * that setter.
         */
        protected String arrivedTimeDisplay;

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

        public int getIsPickup() {
            return isPickup;
        }

        public void setIsPickup(int isPickup) {
            this.isPickup = isPickup;
        }

        public int getIsCod() {
            return isCod;
        }

        public void setIsCod(int isCod) {
            this.isCod = isCod;
        }

        public int getIsImportant() {
            return isImportant;
        }

        public void setIsImportant(int isImportant) {
            this.isImportant = isImportant;
        }

        public String[] getSignImages() {
            return signImages;
        }

        public void setSignImages(String[] signImages) {
            this.signImages = signImages;
        }

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public long getArrivedTime() {
            return arrivedTime;
        }

        /**
         * The value is multiplied by 1000 before formatting, which treats it as seconds: 1,000
         * becomes 1,000,000 milliseconds for TimeUtil.getNormalTime. The display text is rebuilt
         * on every call, including for 0.
         */
        public void setArrivedTime(long arrivedTime) {
            this.arrivedTime = arrivedTime;
            this.arrivedTimeDisplay = TimeUtil.getNormalTime(arrivedTime * 1000);
        }

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getArrivedTimeDisplay() {
            return arrivedTimeDisplay;
        }

        /**
         * Starts as true for a new instance; cloneVo carries the value over from another instance.
         */
        private transient boolean isDisplayExpanded = true;

        public boolean isDisplayExpanded() {
            return isDisplayExpanded;
        }

        public void setDisplayExpanded(boolean isDisplayExpanded) {
            this.isDisplayExpanded = isDisplayExpanded;
        }

        private transient String distriPointTime;
        /**
         * Builds the time-window text on first call and caches it. With both ends it is "start -
         * end" (e.g. "09:00 - 12:00"); with only a start it appends the common_after string, with
         * only an end it appends current_time_before, and with neither it caches the empty string.
         * Once cached, later changes to dpRtaStart or dpRtaEnd are not reflected.
         */
        public String getDistriPointTime() {
            if (distriPointTime == null) {
                boolean hasStart = !TextUtils.isEmpty(dpRtaStart);
                boolean hasEnd = !TextUtils.isEmpty(dpRtaEnd);
                if (hasStart && hasEnd) {
                    distriPointTime = String.format("%1$s - %2$s", dpRtaStart, dpRtaEnd);
                } else if (hasStart) {
                    // Needs AppUtil.getContext() to return a usable context, because the suffix
                    // comes from string resources.
                    distriPointTime = dpRtaStart + AppUtil.getContext().getString(R.string.common_after);
                } else if (hasEnd) {
                    distriPointTime = dpRtaEnd + AppUtil.getContext().getString(R.string.current_time_before);
                } else {
                    distriPointTime = "";
                }
            }
            return distriPointTime;
        }

        /**
         * 联系方式.
         * [ 联系人名 ] 主要手机号
         * 备用 [ 备用手机号 ]
         */
        private transient CharSequence contactInfo;
        /**
         * Builds and caches the contact text with tel: link spans over each number. Example: name
         * N, mobile M and backup B give "N M", a blank line, then the backup label and "B". A
         * null, empty or UNKNOWN-containing number is skipped, and the name appears only together
         * with a usable main number.
         */
        public CharSequence getContactInfo() {
            if (contactInfo == null) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(dpContactMobile) && !dpContactMobile.contains(UNKNOWN)) {
                    if (!TextUtils.isEmpty(dpContactName)) {
                        ssb.append(dpContactName).append(' ');
                    }
                    // The span starts after the name so only the number is linked;
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span start joins it but text
                    // appended at its end does not.
                    int start = ssb.length();
                    ssb.append(dpContactMobile);
                    ssb.setSpan(new SpanStringUtil.NoUnderLineUrlSpan("tel:" + dpContactMobile), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(dpBackupMobile) && !dpBackupMobile.contains(UNKNOWN)) {
                    // When the main number was skipped, the result begins with these two line
                    // breaks, since they are appended whenever the backup number is usable.
                    ssb.append('\n').append('\n').append(AppUtil.getContext().getString(R.string.itinerary_detail_item_backup_phone_w_space)).append(' ');
                    int start = ssb.length();
                    ssb.append(dpBackupMobile);
                    ssb.setSpan(new SpanStringUtil.NoUnderLineUrlSpan("tel:" + dpBackupMobile), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                contactInfo = ssb;
            }
            return contactInfo;
        }

        public boolean isPickupPoint() {
            return isPickup == 1;
        }

        public String getSignTimeDisplay() {

            // Formats and caches only when signTime is positive; for 0 or less it returns null and
            // tries again on the next call.
            if (signTimeDisplay == null && signTime > 0) {

                signTimeDisplay = TimeUtil.getHourMinute(signTime * 1000);
            }

            return signTimeDisplay;
        }

        public int getSignImagesCount() {
            return signImages == null ? 0 : signImages.length;
        }

        /**
         * Null until the first setIsCheckingIn call and read as false until then. cloneVo can make
         * two beans hold the same AtomicBoolean, so a later set on either is seen by both.
         */
        private transient AtomicBoolean isCheckingIn;

        public boolean getIsCheckingIn() {
            return isCheckingIn == null ? false : isCheckingIn.get();
        }

        public void setIsCheckingIn(boolean isCheckingIn) {
            if (this.isCheckingIn == null) {
                this.isCheckingIn = new AtomicBoolean(isCheckingIn);
            } else {
                this.isCheckingIn.set(isCheckingIn);
            }
        }

        /**
         * Same lazy pattern as isCheckingIn: null reads as false, and the object may be shared
         * through cloneVo.
         */
        private transient AtomicBoolean isOperateReceiptNot;

        public boolean getIsOperateReceiptNot() {
            return isOperateReceiptNot == null ? false : isOperateReceiptNot.get();
        }

        public void setIsOperateReceiptNot(boolean isOperateReceiptNot) {
            if (this.isOperateReceiptNot == null) {
                this.isOperateReceiptNot = new AtomicBoolean(isOperateReceiptNot);
            } else {
                this.isOperateReceiptNot.set(isOperateReceiptNot);
            }
        }

        /**
         * Same lazy, shareable pattern as the two flags above.
         */
        private transient AtomicBoolean isOperateReceiptAlready;

        public boolean getIsOperateReceiptAlready() {
            return isOperateReceiptAlready == null ? false : isOperateReceiptAlready.get();
        }

        public void setIsOperateReceiptAlready(boolean isOperateReceiptAlready) {
            if (this.isOperateReceiptAlready == null) {
                this.isOperateReceiptAlready = new AtomicBoolean(isOperateReceiptAlready);
            } else {
                this.isOperateReceiptAlready.set(isOperateReceiptAlready);
            }
        }

        /**
         * Never returns null: the list is created on first access and the same mutable list is
         * returned each time, so callers add paths to it directly.
         */
        public List<String> getSignImagesPath() {
            if (signImagesPath == null) {
                signImagesPath = new ArrayList<>();
            }
            return signImagesPath;
        }

        /**
         * Copies device-side state from another instance and ignores a null argument. The three
         * AtomicBoolean flags and signImagesPath are copied by reference, so both beans then share
         * them, while isDisplayExpanded is copied as a primitive. Fields parsed from JSON and the
         * cached display values are left as they are.
         */
        public void cloneVo(ItineraryOrderBean itineraryOrderBean) {
            if (itineraryOrderBean != null) {
                this.isDisplayExpanded = itineraryOrderBean.isDisplayExpanded;
                this.isCheckingIn = itineraryOrderBean.isCheckingIn;
                this.isOperateReceiptNot = itineraryOrderBean.isOperateReceiptNot;
                this.isOperateReceiptAlready = itineraryOrderBean.isOperateReceiptAlready;
                this.signImagesPath = itineraryOrderBean.signImagesPath;
            }
        }

        /**
         * 是否是签收码模式.
         */
        public boolean isSignCodeVerifyMode() {
            // Null, empty and "0" all mean no sign code is required; any other string, such as
            // "4821", turns the mode on.
            return !TextUtils.isEmpty(signCode) && !"0".equals(signCode);
        }


        /**
         * 签收码是否已经校验.
         */
        public boolean isSignCodeVerified() {
            // Tests bit 0 of tag: tag 5 (binary 101) counts as verified and tag 4 (100) does not;
            // all other bits are ignored.
            int not = 1;
            return (tag & not) == not;
        }

        private long tempItineraryId;
        public long getTempItineraryId() {
            return this.tempItineraryId;
        }
        public void setTempItineraryId(long tempItineraryId) {
            this.tempItineraryId = tempItineraryId;
        }


        /**
         * Like tempItineraryId, not copied by cloneVo.
         */
        private String tempReceiveReason;

        public String getTempReceiveReason() {
            return tempReceiveReason;
        }

        public void setTempReceiveReason(String tempReceiveReason) {
            this.tempReceiveReason = tempReceiveReason;
        }
    }
}
