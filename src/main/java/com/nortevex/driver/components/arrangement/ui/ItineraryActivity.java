/*
 * Shows the orders of one arrangement and carries out the actions on each order. loadData fetches
 * the itinerary by the arrangement's TMS id and the driver id. showItinerary then stores it,
 * publishes it to the session for the check-in, receipt and arrangement helpers, fills the three
 * adapters and tab counts, and copies status fields back into the arrangement. Row and helper
 * callbacks either hand off to a helper or call the server, and most success paths end with
 * loadData, so the screen is redrawn from a fresh itinerary. Photo flows go through the camera,
 * and their results are routed by request code in onActivityResult.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.ModifyOrderDialog;
import com.nortevex.driver.components.arrangement.adapter.DistrictPointAdapter;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ModifyOrderBean;
import com.nortevex.driver.components.arrangement.bean.OrderReasonBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.arrangement.interfaces.IArrangementCheck;
import com.nortevex.driver.components.arrangement.ui.imgorder.TextOrderInputActivity;
import com.nortevex.driver.components.arrangement.view.CourseLeadBarView;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.map.base.SignFormControlListener;
import com.nortevex.driver.components.map.components.navi.AMapNaviActivity;
import com.nortevex.driver.components.map.helper.CheckInHelper;
import com.nortevex.driver.components.map.helper.ReceiptHelper;
import com.nortevex.driver.components.map.inter.api.ICheckInView;
import com.nortevex.driver.components.map.inter.api.IReceiptView;
import com.nortevex.driver.components.map.session.ItineraryBeanStatuSession;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程单: the orders of one arrangement in three tabs (to deliver, delivered, receipts to hand
 * in). From a row the driver checks in at the address, signs the order as received or not,
 * uploads sign and receipt photos, navigates there, or asks to change or delete the order; the
 * button at the bottom runs the arrangement's next step.
 */
public class ItineraryActivity extends BaseActivity implements IArrangementCheck, ICheckInView, IReceiptView,
        DistrictPointAdapter.PhoneClickCallback, DistrictPointAdapter.ChangeOrderCallback {

    /**
     * Each code selects one branch of onActivityResult; toReceipt passes on whatever code its
     * caller gives.
     */
    private static final int RC_TAKE_PHOTO_MORE = 0xFFF1;
    private static final int RC_PREVIEW = 3847;
    private static final int RC_SIGN_PHOTO = 0x1001;
    private static final int RC_RECEIPT = 257;
    private static final int RC_CHANGE_ADDRESS = 10;

    View tabScheduleView;
    TextView scheduleLabel;
    TextView tvScheduleCount;
    View scheduleStatus;
    View tabCompleteView;
    TextView completeLabel;
    TextView tvCompleteCount;
    View completeStatus;
    View tabOrderReceiptView;
    TextView orderReceiptLabel;
    TextView tvOrderReceiptCount;
    View orderStatus;
    TextView tvCustomerName;
    TextView tvIsNeedBackWarehouse;
    YnRefreshLinearLayout lvOrderSchedule;
    YnRefreshLinearLayout lvOrderComplete;
    YnRefreshLinearLayout lvOrderReceipt;
    View viewAddOrder;
    LinearLayout llayoutEmpty;
    LinearLayout llayoutOrderList;
    FrameLayout rlReceiptMsg;
    TextView tvReceiptMsg;
    CourseLeadBarView courseLeadBarView;
    Button btnChangeStatus;

    /**
     * Read from the intent, then updated in place by showItinerary with the check-in time,
     * departure time, confirmation and status from each fresh itinerary.
     */
    ArrangeInfoBean arrangement;
    /**
     * Null until the first load returns; showItinerary replaces it on every reload.
     */
    ItineraryBean itineraryBean;
    private ItineraryControl itineraryControl;
    ArrangementCheckClickHelper arrangementHelper;
    ReceiptHelper receiptHelper;
    CheckInHelper checkInHelper;
    DistrictPointAdapter scheduleAdapter;
    DistrictPointAdapter completeAdapter;
    DistrictPointAdapter receiptAdapter;
    /**
     * The tab currently shown, one of the three adapter tab constants.
     */
    int tab = DistrictPointAdapter.TAB_SCHEDULE;

    /**
     * Entry point: the arrangement goes in as extra_data, which initView reads back.
     */
    public static void toItineraryActivity(Context context, ArrangeInfoBean arrangement) {
        Intent intent = new Intent(context, ItineraryActivity.class);
        intent.putExtra("extra_data", arrangement);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_itinerary;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        arrangement = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");
        // This one control is shared by both helpers and by this screen's own order requests; the
        // arrangement helper gets its own ArrangementControl.
        itineraryControl = new ItineraryControl();
        receiptHelper = new ReceiptHelper(this, itineraryControl, this);
        checkInHelper = new CheckInHelper(this, itineraryControl, this);
        arrangementHelper = new ArrangementCheckClickHelper(this, null, this, new ArrangementControl(),
                ArrangementCheckClickHelper.ITINERARY);
        // One adapter per tab, each given the arrangement's ids and status when created;
        // showItinerary updates the status on every load.
        scheduleAdapter = newAdapter(lvOrderSchedule, DistrictPointAdapter.TAB_SCHEDULE);
        completeAdapter = newAdapter(lvOrderComplete, DistrictPointAdapter.TAB_COMPLETE);
        receiptAdapter = newAdapter(lvOrderReceipt, DistrictPointAdapter.TAB_RECEIPT);
        tvCustomerName.setText(arrangement.getCustomer().getCustomerName());
        btnChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrangementHelper.onCheckClick(v, arrangement);
            }
        });
        // The schedule tab is shown before any data arrives, and loadData fills all three lists
        // when the response comes back.
        showTab(DistrictPointAdapter.TAB_SCHEDULE);
        loadData();
    }

    private DistrictPointAdapter newAdapter(YnRefreshLinearLayout layout, int tabType) {
        DistrictPointAdapter adapter = new DistrictPointAdapter(this, layout, tabType, arrangement.getTransEventId(),
                arrangement.getTmsId(), arrangement.getEventStatus(), this, this, arrangement);
        // The whole itinerary arrives in one response, so automatic paging is turned off.
        adapter.setCanAutoLoadMore(false);
        return adapter;
    }

    final void loadData() {
        // Only the success path is handled; on failure the current lists stay as they are.
        itineraryControl.getItineraryDetail(arrangement.getTmsId(), AppUtil.getDriverId(), new NetListener<ItineraryBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ItineraryBean> response) {
                showItinerary(response.getData());
            }
        });
    }

    final void showItinerary(ItineraryBean bean) {
        itineraryBean = bean;
        // the helpers read the itinerary they act on from the session
        Session.putTempObject("current_itinerary_session", new ItineraryBeanStatuSession(bean, arrangement.getTmsId(),
                arrangement.getEventStatus(), arrangement.getTransEventId()));
        // The resets follow the put, so the helpers start over from the itinerary just stored.
        receiptHelper.resetTempSession();
        checkInHelper.resetTempSession();
        arrangementHelper.resetTempSession();
        List<ItineraryOrderBean> schedule = bean.getScheduleOrderList();
        List<ItineraryOrderBean> complete = bean.getCompleteOrderList();
        List<ItineraryOrderBean> receipt = bean.getOrderReceiptList();
        // All three adapters get the same event status, then each gets its own list from the same
        // itinerary.
        scheduleAdapter.setEventStatus(bean.getTransEventStatus());
        completeAdapter.setEventStatus(bean.getTransEventStatus());
        receiptAdapter.setEventStatus(bean.getTransEventStatus());
        scheduleAdapter.setData(bean, schedule);
        completeAdapter.setData(bean, complete);
        receiptAdapter.setData(bean, receipt);
        // The tab counts are the list sizes, for example 3 scheduled, 5 done and 0 receipts.
        tvScheduleCount.setText(String.valueOf(schedule.size()));
        tvCompleteCount.setText(String.valueOf(complete.size()));
        tvOrderReceiptCount.setText(String.valueOf(receipt.size()));
        // The receipt tab button is hidden when no receipt is needed, though its adapter is still
        // filled.
        tabOrderReceiptView.setVisibility(bean.getIsNeedOrderReceipt() ? View.VISIBLE : View.GONE);
        tvIsNeedBackWarehouse.setVisibility(bean.isNeedReturn() ? View.VISIBLE : View.GONE);
        // Empty only when all three lists are empty; then the empty layout replaces the list
        // layout.
        boolean empty = schedule.isEmpty() && complete.isEmpty() && receipt.isEmpty();
        llayoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        llayoutOrderList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // receiptMsg is null when there is no receipt info, and the banner is hidden for null or
        // empty text.
        String receiptMsg = bean.getReceiptInfo() == null ? null : bean.getReceiptInfo().getReceiptStatusDisplay();
        rlReceiptMsg.setVisibility(TextUtils.isEmpty(receiptMsg) ? View.GONE : View.VISIBLE);
        tvReceiptMsg.setText(receiptMsg);
        // The times are copied only when receipt info is present; otherwise the arrangement keeps
        // its earlier values.
        if (bean.getReceiptInfo() != null) {
            arrangement.setCheckInTime(bean.getReceiptInfo().getCheckInTime());
            arrangement.setDepartureTime(bean.getReceiptInfo().getDepartureTime());
        }
        // These copies let setCheckView choose the bottom button from the latest status.
        arrangement.setOrderConfirmed(bean.getOrderConfirmed());
        arrangement.setEventStatus(bean.getTransEventStatus());
        arrangementHelper.setCheckView(btnChangeStatus, arrangement);
    }

    final void showTab(int tab) {
        this.tab = tab;
        // The markers under the tabs use INVISIBLE and keep their space, while the lists use GONE.
        scheduleStatus.setVisibility(tab == DistrictPointAdapter.TAB_SCHEDULE ? View.VISIBLE : View.INVISIBLE);
        completeStatus.setVisibility(tab == DistrictPointAdapter.TAB_COMPLETE ? View.VISIBLE : View.INVISIBLE);
        orderStatus.setVisibility(tab == DistrictPointAdapter.TAB_RECEIPT ? View.VISIBLE : View.INVISIBLE);
        scheduleLabel.setSelected(tab == DistrictPointAdapter.TAB_SCHEDULE);
        completeLabel.setSelected(tab == DistrictPointAdapter.TAB_COMPLETE);
        orderReceiptLabel.setSelected(tab == DistrictPointAdapter.TAB_RECEIPT);
        lvOrderSchedule.setVisibility(tab == DistrictPointAdapter.TAB_SCHEDULE ? View.VISIBLE : View.GONE);
        lvOrderComplete.setVisibility(tab == DistrictPointAdapter.TAB_COMPLETE ? View.VISIBLE : View.GONE);
        lvOrderReceipt.setVisibility(tab == DistrictPointAdapter.TAB_RECEIPT ? View.VISIBLE : View.GONE);
    }

    void goItiScheduleOrder(View view) {
        showTab(DistrictPointAdapter.TAB_SCHEDULE);
    }

    void goItiCompleteOrder(View view) {
        showTab(DistrictPointAdapter.TAB_COMPLETE);
    }

    void goItiOrderReceiptOrder(View view) {
        showTab(DistrictPointAdapter.TAB_RECEIPT);
    }

    /**
     * 录入订单: refused when the customer adds the orders himself and the driver may neither
     * photograph nor type them.
     */
    void entryManagement() {
        // Refused only for customer-add 1 with image-order 0 and manual entry 0; any other
        // combination opens text input.
        if (arrangement.getIsCustomerAllowAddOrder() == 1 && arrangement.getOpenImgOrder() == 0
                && arrangement.getIsRequireAddOrderByHandwork() == 0) {
            UIUtil.showToast(R.string.may_not_allow_customer_add_order);
            return;
        }
        // Tells the input screen whether scheduled orders already exist; this is false before the
        // first load returns.
        TextOrderInputActivity.launchActivity(this, arrangement, itineraryBean != null
                && !itineraryBean.getScheduleOrderList().isEmpty());
    }

    void back(View view) {
        finish();
    }

    // ---------------------------------------------------------------- order rows

    public void navigation(ItineraryOrderBean bean) {
        // Navigation gets no start point, only the order's numeric coordinates and its address as
        // the destination.
        AMapNaviActivity.startNave(this, null, new NaviLatLng(bean.getDpLatitudeNumber(), bean.getDpLongitudeNumber()),
                bean.getDpAddress());
    }

    public void checkIn(ItineraryOrderBean bean) {
        checkInHelper.checkIn(bean, null);
    }

    public void receiptNot(ItineraryOrderBean bean) {
        receiptHelper.notReceipt(bean);
    }

    public void receiptAlready(ItineraryOrderBean bean) {
        receiptHelper.alreadyReceipt(bean);
    }

    /**
     * 上传签收单图片: one more sign photo of a signed order.
     */
    public void addSignReceiptPhoto(ItineraryOrderBean bean) {
        takePhoto(bean, RC_SIGN_PHOTO);
    }

    /**
     * 去回单 / 重新上传: a photo of the paper receipt of the order.
     */
    public void toReceipt(int requestCode, ItineraryOrderBean bean) {
        takePhoto(bean, requestCode);
    }

    private void takePhoto(ItineraryOrderBean bean, int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        // The order goes along with the camera intent; onActivityResult reads it back from the
        // extra_rq_params bundle of the result.
        intent.putExtra("extra_data", bean);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 不可上传: the driver says why the order's receipt can't be handed in.
     */
    public void unableReceipt(final ItineraryOrderBean bean) {
        // An inline EditText collects the reason; an empty trimmed reason shows a toast and sends
        // nothing.
        final EditText reasonEdit = new EditText(this);
        new android.app.AlertDialog.Builder(this).setTitle(R.string.unable_receipt_title).setView(reasonEdit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String reason = reasonEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(reason)) {
                            UIUtil.showToast(R.string.unable_receipt_no_reason);
                            return;
                        }
                        // Sends the arrangement's event and task ids, the driver's id and name,
                        // the order id and the reason, then reloads on success.
                        itineraryControl.unableOrderReceipt(arrangement.getTransEventId(), arrangement.getTaskId(),
                                AppUtil.getDriverId(), bean.getId(), AppUtil.getDriverName(), reason,
                                new NetListener<BaseBean>(ItineraryActivity.this) {
                                    @Override
                                    protected void onControlResponseOk(ResponseData<BaseBean> response) {
                                        loadData();
                                    }
                                });
                    }
                }).show();
    }

    @Override
    public void getPhone(String phone) {
        AppUtil.callPhone(this, phone);
    }

    @Override
    public void modify(ItineraryOrderBean bean) {
        checkInHelper.changeAddress(bean);
    }

    /**
     * 删除订单: after the driver gives a reason, the customer is asked to delete the order.
     */
    @Override
    public void delete(final ItineraryOrderBean bean) {
        List<OrderReasonBean> reasons = new ArrayList<>();
        // A null reason array gives the dialog an empty list instead of failing.
        for (String text : itineraryBean.getModifyReason() == null ? new String[0] : itineraryBean.getModifyReason()) {
            OrderReasonBean reason = new OrderReasonBean();
            reason.setTypeDisplay(text);
            reasons.add(reason);
        }
        new ModifyOrderDialog(this, reasons, true, ModifyOrderDialog.DELETE, new ModifyOrderDialog.ModifyCallback() {
            @Override
            public void callBack(String reason) {
                // Uses the itinerary's id rather than the arrangement's ids, along with the driver
                // and order ids.
                itineraryControl.orderDelete(reason, itineraryBean.getId(), AppUtil.getDriverId(), bean.getId(),
                        new NetListener<ModifyOrderBean>(ItineraryActivity.this) {
                            @Override
                            protected void onControlResponseOk(ResponseData<ModifyOrderBean> response) {
                                ItineraryBean.CustomerDeliverySetting setting = itineraryBean.getCustomerDeliverySetting();
                                // With no delivery setting, the contact text passed on is empty.
                                String phone = setting == null ? "" : getString(R.string.app_service_tel,
                                        setting.getPrimaryOfficerName(), setting.getPrimaryOfficerMobile());
                                // The elapsed time passed on is the server's current time minus
                                // the order's update time in milliseconds: an update 60000 ms
                                // before server now gives 60000.
                                DeleteModifyOrderApplyActivity.launch(ItineraryActivity.this, DeleteModifyOrderApplyActivity.DELETE,
                                        TimeUtil.getServerTimeByDiff() - TimeUtil.getTimeMilliSecond(response.getData().getUpdatedAt()),
                                        phone);
                                loadData();
                            }
                        });
            }
        }).show();
    }

    // ---------------------------------------------------------------- helpers' views

    @Override
    public void refreshData(ArrangeInfoBean bean) {
        // A status change by the arrangement helper is followed by a full reload instead of a
        // local update.
        loadData();
    }

    @Override
    public void refreshData(Marker marker, ItineraryOrderBean order) {
        // The marker and order are not used here; a reload covers every change the helper made.
        loadData();
    }

    @Override
    public void showConfirmDialog(String msg) {
        AppUtil.showConfirmDialog(this, msg);
    }

    @Override
    public void orderFinished(ItineraryOrderBean order) {
        loadData();
    }

    @Override
    public void addLocalOrderSuccess() {
        loadData();
    }

    @Override
    public void startCameraActivity(Intent intent) {
        // Camera and preview screens opened by the receipt helper come back through this activity
        // under their own codes.
        startActivityForResult(intent, RC_TAKE_PHOTO_MORE);
    }

    @Override
    public void startPreviewActivity(Intent intent) {
        startActivityForResult(intent, RC_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, including a cancelled camera, is ignored for every
        // code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_TAKE_PHOTO_MORE:
                receiptHelper.takeMoreSignReceiptImgResult(intent.getStringExtra("img_local_path"));
                break;
            case RC_PREVIEW:
                // The preview hands back the image to drop, and the helper matches it by its local
                // path.
                YnImageBean image = (YnImageBean) intent.getSerializableExtra("extra_data");
                receiptHelper.deleteSignReceiptImgResult(image.getLocalAddr());
                break;
            case RC_SIGN_PHOTO:
                // The sign photo's path and its order come from the camera result.
                addSignImage(intent.getStringExtra("img_local_path"),
                        (ItineraryOrderBean) intent.getBundleExtra("extra_rq_params").getSerializable("extra_data"));
                break;
            case RC_RECEIPT:
                uploadReceipt(intent.getStringExtra("img_local_path"),
                        (ItineraryOrderBean) intent.getBundleExtra("extra_rq_params").getSerializable("extra_data"));
                break;
            case RC_CHANGE_ADDRESS:
                // Hands the new address and its coordinate pair to the helper, then reloads at
                // once.
                checkInHelper.modifyOrder(intent.getStringExtra("addr"), intent.getDoubleArrayExtra("addr_jw"));
                loadData();
                break;
            default:
                break;
        }
    }

    private void addSignImage(String path, ItineraryOrderBean bean) {
        // The cuid is cast to int for this call, and the order's current display images go along
        // with the new path.
        itineraryControl.addSignReceiptImage(this, itineraryBean.getId(), (int) itineraryBean.getCuid(), bean.getId(),
                bean.getDisplayImages(), path, new SignFormControlListener(this) {
                    @Override
                    public void onControlResponse(ResponseData data) {
                        // The listener's own handling runs first, then the lists are reloaded.
                        super.onControlResponse(data);
                        loadData();
                    }
                });
    }

    private void uploadReceipt(String path, final ItineraryOrderBean bean) {
        ImageUtil.uploadImageToServer(this, path, new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {
                showCustomProgressDialog(R.string.uploading);
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onUploadSuccess(String netAddr) {
                dismissCustomProgress();
                // The receipt is recorded only after the upload returns a server address; a failed
                // upload sends nothing.
                itineraryControl.orderReceipt(arrangement.getTransEventId(), arrangement.getTaskId(), AppUtil.getDriverId(),
                        bean.getId(), AppUtil.getDriverName(), netAddr, new NetListener<BaseBean>(ItineraryActivity.this) {
                            @Override
                            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                                loadData();
                            }
                        });
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
                UIUtil.showToast(R.string.uploaded_choose_failed);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The helpers are released before super.onDestroy runs.
        receiptHelper.release();
        checkInHelper.release();
        arrangementHelper.destory();
        super.onDestroy();
    }
}
