/*
 * Shows one dispatch order's detail. It reads the order id and an event status from the launching
 * Intent, fetches the order from the server, and parses the reply into header fields and a list of
 * DistributionPoint entries. It then binds these to the header views and a list adapter.
 * confirmCheckIn is a public entry point that takes the tapped view and a parameter map: it locks
 * that view, adds the current location and posts a check-in, and a successful reply reloads the
 * whole detail so the list is rebuilt from the server. The fold button switches every point's
 * expanded state at once.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DistributionPointAdapter;
import com.nortevex.driver.bean.DistributionPoint;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.control.ContractControl;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 派车单详情页
 */
public class ContractDetailActivity extends ActivityBase {

    /**
     * Header and list views are bound by ViewUtils.inject in onCreate, so they stay null until
     * setContentView and injection have run.
     */
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.customername)
    private TextView customerNameView;
    @ViewInject(R.id.progress)
    private TextView progressView;
    @ViewInject(R.id.status)
    private TextView statusView;
    @ViewInject(R.id.needreturn)
    private TextView needReturnView;
    @ViewInject(R.id.listview)
    private ListView dpListView;
    @ViewInject(R.id.operate)
    private TextView operate;

    // 客户名称
    private String customerName;
    // 分销点及状态信息列表
    private ArrayList<DistributionPoint> dpList = new ArrayList<DistributionPoint>();
    // 总数量
    private int count;
    // 完成的数量
    private int finish;
    // 返仓单
    private int needReturn;

    /**
     * Order number shown as the title; when the reply leaves it empty, the numeric id is shown
     * instead.
     */
    private String customerCid;
    /**
     * Order id from the Intent extra "cid", 0 when absent; it is reused to reload the detail after
     * a successful check-in.
     */
    private int tmsId;
    // 交易状态
    private int totalStatus;
    // 异常事件交易状态
    private int eventStatus;

    /**
     * Holds the caller's own map object, not a copy, so the coordinates added in confirmCheckIn
     * are visible to the caller too.
     */
    private HashMap<String, Object> currentHashMap;
    /**
     * Created on the first initView and kept afterwards; later loads only refresh it, so it keeps
     * the same dpList instance that parseContractInfo clears and refills.
     */
    private DistributionPointAdapter dpAdapter;
    /**
     * Location type from the fix taken in confirmCheckIn; driverCheckIn sends it as loc_type, so
     * calling driverCheckIn directly sends whatever the previous fix left, or 0 before any.
     */
    public int mLocType;

    /**
     * False means the next tap of the fold button collapses every point; true means it expands
     * them.
     */
    private boolean isAllFolded = false;

    @OnClick(R.id.imgBtn_left)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btnOpenMap)
    public void openMap(View view) {
        Intent intent = new Intent(this, MapViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list goes through the Serializable overload of putExtra, so DistributionPoint
        // entries must be serializable; before the first load the map screen receives an empty
        // list.
        intent.putExtra("list", dpList);
        AppUtil.startActivityWithIntent(ContractDetailActivity.this,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_contrant_detail);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        tmsId = intent.getIntExtra("cid", 0);
        // Only used through isDisableButton to decide whether the adapter disables its buttons.
        eventStatus = intent.getIntExtra("status", 0);
        LogUtil.i("TMSID=" + tmsId);
        // A missing or zero id skips the request, leaving the views as the layout defines them.
        if (tmsId > 0) {
            // 从服务器获取派车单详情
            getContractDetail(tmsId);
        }
    }

    /**
     * 通过id获取派车单详情
     * 
     * @param id
     */
    public void getContractDetail(int id) {

        String providedUrl = AppUtil.getWholeRequestUrl("/api/v2/itinerary/detail");
        // For id 42 the request goes to the full detail URL followed by ?id=42.
        String url = providedUrl + "?id=" + id;
        ContractControl cControl = new ContractControl();
        cControl.getContractDetail(url, new BaseControl.CControlListener(this) {

            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                resultCode = controlResponseBean.respCode;
                resultMsg = controlResponseBean.respMsg;
                // Only a zero code is parsed; any other code changes nothing on this screen.
                if (resultCode == 0) {
                    LogUtil.i("派车单信息=" + controlResponseBean.data.toString());
                    // The reply's data is cast straight to JSONObject, and parseContractInfo then
                    // reads the nested "data" object from it.
                    JSONObject json = (JSONObject) controlResponseBean.data;
                    parseContractInfo(json);
                }
            }
        });
    }

    private View clickView;

    /**
     * Only one view is stored, so if a second button is disabled before the first reply arrives,
     * resetButton re-enables just the later one.
     */
    public void disableButton(View view) {
        clickView = view;
        clickView.setClickable(false);
    }

    @OnClick(R.id.operate)
    public void foldAllButton(View view) {
        // The adapter exists only after the first successful load, so taps before that do nothing.
        if (dpList == null || dpAdapter == null) {
            return;
        }
        for (DistributionPoint dp : dpList) {
            // Assigning the current flag folds every point on the first tap (false) and opens
            // every point on the next (true), whatever each point's own state was.
            dp.isOpened = isAllFolded;
        }
        isAllFolded = !isAllFolded;
        dpAdapter.notifyDataSetChanged();
        dpAdapter.removeShadow();
        if (isAllFolded) {
            operate.setText(R.string.unfold_all);
        } else {
            operate.setText(R.string.fold_all);
        }
    }

    /**
     * Called when the check-in reply arrives; it does nothing if no button was ever disabled.
     */
    public void resetButton() {
        if (clickView != null) {
            clickView.setClickable(true);
        }
    }

    /**
     * 调用司机签到接口
     */
    public void confirmCheckIn(View btn, HashMap<String, Object> mHashMap) {
        // 确认之后,禁用按钮
        disableButton(btn);

        currentHashMap = mHashMap;

        // The fix is read once, at the moment of confirmation, and its type is kept in mLocType
        // for driverCheckIn.
        DriverLocation loc = RemoteServiceManager.getInstance().getHighAccuracyLocation();
        mLocType = loc.getLocType();
        currentHashMap.put("latitude", loc.getLatitude());
        currentHashMap.put("longitude", loc.getLongitude());
        driverCheckIn(currentHashMap);
    }

    public void driverCheckIn(HashMap<String, Object> mHashMap) {
        // loc_type and loc_info are sent as strings, and loc_info is the same fixed value on every
        // call.
        String locType = String.valueOf(mLocType);
        String locInfo = "succ|baidu";
        mHashMap.put("loc_type", locType);
        mHashMap.put("loc_info", locInfo);
        ContractControl cControl = new ContractControl();
        cControl.contractCheckIn(mHashMap, new BaseControl.CControlListener(this) {
            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                // The button stays disabled until the check-in request has answered.
                resetButton();
                LogUtil.i("确认签到信息返回Code=" + controlResponseBean.respCode + ";msg=" + controlResponseBean.respMsg
                        + "内容=" + controlResponseBean.data);
                resultCode = controlResponseBean.respCode;
                resultMsg = controlResponseBean.respMsg;
                if (resultCode == 0) {
                    UIUtil.showToast(resultMsg);
                    // 成功后更新页面信息
                    getContractDetail(tmsId);
                } else {
                    // Failures show the server's message in a dialog instead of a toast, and the
                    // detail is not reloaded.
                    AppUtil.showConfirmDialog(ContractDetailActivity.this, resultMsg);
                }
            }
        });
    }

    public void parseContractInfo(JSONObject jsonObject) {
        // These holders live outside the loop and are overwritten for each point; whBackupPhone is
        // reset explicitly in each branch so one point's backup number never carries over to the
        // next.
        int dpId = 0;
        int isCod = 0;
        String dpName = "";
        String dpLot = "";
        String dpLat = "";
        int isPickUp = 0;
        int isImportant = 0;
        String dpAddress = "";
        String dpGuide = "";
        String dpContact = "";
        String dpContactPhone = "";
        String arriveStartTime = "";
        String arriveEndTime = "";
        String note = "";
        int dpStatus = 0;
        int orderStatus = 0;
        long cargoPrice = 0;
        String signMethod = "";
        String whBackupPhone = "";
        String dpContactBackupPhone = "";
        int isWareHouse = 0;
        long arriveCheckInTime = 0;
        long leaveCheckInTime = 0;
        long finishCheckInTime = 0;
        long signTime = 0;

        // Expects the reply wrapped as a data object holding count, finish, status, need_return,
        // origin_id, source_name and the dp_info array.
        JSONObject dataJson = JsonUtil.getJsonObject(jsonObject, "data");
        count = JsonUtil.getJsonInt(dataJson, "count");
        finish = JsonUtil.getJsonInt(dataJson, "finish");
        totalStatus = JsonUtil.getJsonInt(dataJson, "status");
        needReturn = JsonUtil.getJsonInt(dataJson, "need_return");

        customerCid = JsonUtil.getJsonString(dataJson, "origin_id");
        customerName = JsonUtil.getJsonString(dataJson, "source_name");

        JSONArray dpArray = JsonUtil.getJsonArray(dataJson, "dp_info");
        // When JsonUtil.isJsonArrayNull reports no points, dpList is not cleared, so the previous
        // points stay on screen while the header still updates.
        if (!JsonUtil.isJsonArrayNull(dpArray)) {
            int dpNumber = 0;

            // Cleared in place because the adapter holds this same list object.
            dpList.clear();
            for (int i = 0; i < dpArray.length(); i++) {
                JSONObject dpObject = JsonUtil.getJsonObject(dpArray, i);
                dpId = JsonUtil.getJsonInt(dpObject, "id");
                isCod = JsonUtil.getJsonInt(dpObject, "is_cod");
                dpLot = JsonUtil.getJsonString(dpObject, "dp_longitude");
                dpLat = JsonUtil.getJsonString(dpObject, "dp_latitude");
                isPickUp = JsonUtil.getJsonInt(dpObject, "is_pickup");
                isImportant = JsonUtil.getJsonInt(dpObject, "is_important");
                dpAddress = JsonUtil.getJsonString(dpObject, "dp_address");
                dpGuide = JsonUtil.getJsonString(dpObject, "dp_guide");
                dpContact = JsonUtil.getJsonString(dpObject, "dp_contact_name");
                dpContactPhone = JsonUtil.getJsonString(dpObject, "dp_contact_mobile");
                arriveStartTime = JsonUtil.getJsonString(dpObject, "dp_rta_start");
                arriveEndTime = JsonUtil.getJsonString(dpObject, "dp_rta_end");
                cargoPrice = JsonUtil.getJsonLong(dpObject, "cargo_price");
                signMethod = JsonUtil.getJsonString(dpObject, "sign_off_method");
                note = JsonUtil.getJsonString(dpObject, "note");
                dpStatus = JsonUtil.getJsonInt(dpObject, "status");
                orderStatus = JsonUtil.getJsonInt(dpObject, "order_status");
                arriveCheckInTime = JsonUtil.getJsonLong(dpObject, "arrived_time");
                leaveCheckInTime = JsonUtil.getJsonLong(dpObject, "depart_time");
                finishCheckInTime = JsonUtil.getJsonLong(dpObject, "finish_time");
                signTime = JsonUtil.getJsonLong(dpObject, "sign_time");
                int signResult = JsonUtil.getJsonInt(dpObject, "sign_status");
                String rejectReason = JsonUtil.getJsonString(dpObject, "reject_reason");
                isWareHouse = JsonUtil.getJsonInt(dpObject, "is_warehouse");
                JSONArray whBackupPhoneArray = JsonUtil.getJsonArray(dpObject, "wh_backup_mobile");
                // Only the first backup number of the array is kept.
                if (whBackupPhoneArray != null && whBackupPhoneArray.length() > 0) {
                    try {
                        whBackupPhone = (String) whBackupPhoneArray.get(0);
                    } catch (JSONException e) {
                        whBackupPhone = "";
                        LogUtil.e("获取备用电话失败");
                    }
                } else {
                    whBackupPhone = "";
                }
                dpContactBackupPhone = JsonUtil.getJsonString(dpObject, "dp_backup_mobile");
                String seq;
                // Warehouses get a label instead of a number and take their name from dp_name,
                // while customer points are numbered from 1 and named from customer_name. For
                // warehouse, customer, customer, warehouse the labels are start warehouse, 1, 2,
                // return warehouse; a warehouse at any index other than 0 is labelled return.
                if (isWareHouse == 1) { // 仓库，不用计数
                    if (i == 0) { // 第一个是起始仓库
                        seq = res.getString(R.string.start_warehouse);
                    } else {
                        seq = res.getString(R.string.return_warehouse);
                    }
                    dpName = JsonUtil.getJsonString(dpObject, "dp_name");
                } else {
                    // 需要计算序号
                    dpNumber = dpNumber + 1;
                    seq = String.valueOf(dpNumber);
                    dpName = JsonUtil.getJsonString(dpObject, "customer_name");
                }
                DistributionPoint dp = new DistributionPoint(dpId, seq, dpName, dpContact, dpContactPhone,
                        dpContactBackupPhone, dpAddress, dpGuide, arriveStartTime, arriveEndTime, arriveCheckInTime,
                        leaveCheckInTime, finishCheckInTime, dpLat, dpLot, isPickUp, isCod, cargoPrice, signMethod,
                        note, isWareHouse, isImportant, dpStatus, orderStatus, whBackupPhone, signResult, rejectReason,
                        signTime);
                dpList.add(dp);
            }
        }
        // Runs even when the point list was not refreshed.
        initView();
    }

    @Override
    public void initView() {
        String dispTxt;
        // If the order number is empty and the id is 0, the title keeps its previous text.
        if (TextUtils.isEmpty(customerCid)) {
            if (tmsId > 0) {
                dispTxt = String.valueOf(tmsId);
                titleView.setText(dispTxt);
            }
        } else {
            titleView.setText(customerCid);
        }

        customerNameView.setText(customerName);
        // Progress is built from finish over count, for example 3 of 5 points done.
        progressView.setText(SpanStringUtil.getProgressString(this, finish, count));
        // Codes 1 to 5 map to not delivered, picking up, delivering, finished and closed; any
        // other value blanks the label.
        if (totalStatus == 1) {
            statusView.setText(R.string.st_not_deliver);
        } else if (totalStatus == 2) {
            statusView.setText(R.string.st_pickup);
        } else if (totalStatus == 3) {
            statusView.setText(R.string.st_delivering);
        } else if (totalStatus == 4) {
            statusView.setText(R.string.finish);
        } else if (totalStatus == 5) {
            statusView.setText(R.string.st_close);
        } else {
            statusView.setText("");
        }

        // Values other than 0 or 1 leave the tag's visibility as it was.
        if (needReturn == 1) { // 需要返仓单
            needReturnView.setVisibility(View.VISIBLE);
        } else if (needReturn == 0) { // 不需要返仓单
            needReturnView.setVisibility(View.GONE);
        }

        if (dpAdapter == null) {
            // The disable flag and the total count are fixed when the adapter is created; later
            // loads pass only the new finish count.
            dpAdapter = new DistributionPointAdapter(tmsId, this, dpList, isDisableButton(eventStatus), finish, count);
            dpAdapter.setDpListView(dpListView);
            dpListView.setAdapter(dpAdapter);
        } else {
            dpAdapter.setFinishCount(finish);
            dpAdapter.notifyDataSetChanged();
        }

        // A new listener replaces the old one on every load; returning false only logs the action
        // and leaves scrolling and taps to the list.
        dpListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtil.d(motionEvent.getAction() + "");
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true only for 100; 0, 400 and every other value leave the buttons enabled.
     */
    public boolean isDisableButton(int status) {
        boolean isDisable = false;
        if (status == 0) {

        } else if (status == 100) {
            isDisable = true;
        } else if (status == 400) {
        } else {

        }
        return isDisable;
    }
}
