/*
 * Drives a scanning screen for one arrangement. The camera decodes barcodes continuously, and each
 * accepted code, or one typed into the input dialog, is submitted to the server as a load (100) or
 * unload (200) entry depending on the selected tab. A successful submission is prepended to that
 * type's list and raises its counter, which the tab label shows. A deletion reported by either
 * adapter lowers the counter of the current tab. Both lists and counts are fetched again from the
 * server in onResume whenever the static shouldRefresh flag is set. The camera callback and submit
 * share lastText, lastScanTime and isUploading to throttle and de-duplicate submissions.
 */
package com.nortevex.driver.components.scanorder.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.IConfirmCallback;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.scanorder.QrBeepManager;
import com.nortevex.driver.components.scanorder.adapter.OrderListAdapter;
import com.nortevex.driver.components.scanorder.adapter.OrderListAdapter.IDeleteOrderListener;
import com.nortevex.driver.components.scanorder.api.ScanOrderControl;
import com.nortevex.driver.components.scanorder.bean.ScanOrderBean;
import com.nortevex.driver.components.scanorder.bean.ScanOrderListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderScanActivity extends BaseActivity implements IDeleteOrderListener {

    /**
     * Static, so it is shared by every instance and can be raised through setShouldRefresh while
     * this screen is not in front; onResume consumes it and resets it to false.
     */
    private static boolean shouldRefresh;

    @BindView(R.id.tv_load_goods)
    TextView tvLoadGoods;

    @BindView(R.id.tv_unload_goods)
    TextView tvUnloadGoods;

    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;

    @BindView(R.id.btn_switch_flashlight)
    Button btnSwitchFlashlight;

    @BindView(R.id.ll_load_order_list)
    YnRefreshLinearLayout loadOrderList;

    @BindView(R.id.ll_unload_order_list)
    YnRefreshLinearLayout unloadOrderList;

    private ArrangeInfoBean arrangeInfoBean;

    /**
     * Milliseconds, compared with differences of System.currentTimeMillis in the camera callback.
     */
    private static final int SCAN_INTERVAL_TIME = 5 * 1000; // 两次识别之间至少间隔5秒

    /**
     * Torch state is tracked locally: switchFlashlight toggles on this flag and does not query the
     * camera.
     */
    private boolean isOpened;

    // 0: 默认(按装货处理), 100: 装货, 200: 卸货
    int type = 0;

    QrBeepManager beepManager;

    /**
     * Counts shown on the tab labels; they start from the server's count, then follow local
     * submits and deletions, and are clamped at zero on delete.
     */
    int loadCount;

    int unloadCount;

    OrderListAdapter loadAdapter;

    OrderListAdapter unloadAdapter;

    List<ScanOrderBean> loadList = new ArrayList<>();

    List<ScanOrderBean> unloadList = new ArrayList<>();

    /**
     * Last code accepted from the camera; it is cleared on a failed submit and on a switch between
     * load and unload, so the same code can then be sent again.
     */
    String lastText;

    private ScanOrderControl control;

    /**
     * Time of the most recent camera decode that got past the isUploading check, recorded whether
     * or not that code was then submitted.
     */
    long lastScanTime;

    /**
     * Set by submit and cleared in the network callback's onFinally; while it is set, camera
     * results are dropped.
     */
    boolean isUploading;

    /**
     * Passes the arrangement as a serializable extra under the same key that initView reads back.
     */
    public static void launch(Context context, ArrangeInfoBean data) {
        Intent intent = new Intent(context, OrderScanActivity.class);
        intent.putExtra("extra_data", data);
        context.startActivity(intent);
    }

    /**
     * Lets other code ask for both lists to be reloaded the next time this screen resumes.
     */
    public static void setShouldRefresh(boolean refresh) {
        shouldRefresh = refresh;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers for every decoded frame rather than a single result, so all throttling has to
        // happen inside the callback.
        barcodeView.decodeContinuous(callback);
        barcodeView.setStatusText(getString(R.string.order_scan_hint));

        beepManager = new QrBeepManager(this);
        control = new ScanOrderControl();

        arrangeInfoBean = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");

        // Both adapters share the one control instance and the arrangement's TMS id.
        loadAdapter = new OrderListAdapter(this, loadOrderList, control, arrangeInfoBean.getTmsId());
        loadAdapter.setDeleteListener(this);
        loadAdapter.setFooterView(null);

        unloadAdapter = new OrderListAdapter(this, unloadOrderList, control, arrangeInfoBean.getTmsId());
        unloadAdapter.setDeleteListener(this);
        unloadAdapter.setFooterView(null);

        loadOrderList.setAdapter(loadAdapter);
        loadOrderList.setEmptyImgRes(0);
        loadOrderList.setEmptyText("");
        loadOrderList.setCanDrawRefresh(false);

        unloadOrderList.setAdapter(unloadAdapter);
        unloadOrderList.setEmptyImgRes(0);
        unloadOrderList.setEmptyText("");
        unloadOrderList.setCanDrawRefresh(false);

        // Makes the next onResume fetch both lists.
        shouldRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
        if (shouldRefresh) {
            // Type 0 is sent to the server as load (100), but requestOrder keeps 0 so the response
            // lands in the load list.
            requestOrder(0);
            requestOrder(200);
            shouldRefresh = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_scan;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; only keys it does not consume reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOrderDelete(ScanOrderBean orderBean) {
        // The counter adjusted is picked by the tab selected now, not by anything in orderBean;
        // type 0 counts as load. It is clamped, so a count of 0 stays 0.
        if (type == 0 || type == 100) {
            loadCount--;
            if (loadCount < 0) {
                loadCount = 0;
            }
            setLoadCountView(loadCount);

        } else if (type == 200) {
            unloadCount--;
            if (unloadCount < 0) {
                unloadCount = 0;
            }
            setUnloadCountView(unloadCount);
        }

    }

    @OnClick(R.id.btn_switch_flashlight)
    public void switchFlashlight(View v) {
        if (!isOpened) {
            barcodeView.setTorchOn();
            isOpened = true;
            btnSwitchFlashlight.setBackgroundResource(R.drawable.order_flashlight_on);
        } else {
            barcodeView.setTorchOff();
            isOpened = false;
            btnSwitchFlashlight.setBackgroundResource(R.drawable.order_flashlight_off);
        }
    }

    @OnClick(R.id.btn_manually_input)
    public void inputCode(View v) {
        showInputDialog();
    }

    @OnClick(R.id.tv_all_order)
    public void allOrder(View v) {
        // type != 200 is true for both 0 and 100, so the default tab opens the list in its load
        // form.
        AllOrderListActivity.launch(this, arrangeInfoBean, type != 200, true);
    }

    @OnClick(R.id.tv_load_goods)
    public void loadGoods(View v) {
        tvLoadGoods.setBackgroundResource(R.drawable.order_scan_round_selected);
        tvUnloadGoods.setBackgroundResource(R.drawable.order_scan_round_grey);
        // Clearing lastText on a switch from unload lets a code just scanned as unloaded be
        // scanned again as loaded.
        if (type == 200) {
            lastText = "";
        }
        type = 100;
        loadOrderList.setVisibility(View.VISIBLE);
        unloadOrderList.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_unload_goods)
    public void unloadGoods(View v) {
        tvLoadGoods.setBackgroundResource(R.drawable.order_scan_round_grey);
        tvUnloadGoods.setBackgroundResource(R.drawable.order_scan_round_selected);
        if (type == 0 || type == 100) {
            lastText = "";
        }
        type = 200;
        loadOrderList.setVisibility(View.GONE);
        unloadOrderList.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tv_close)
    public void closeActivity(View v) {
        finish();
    }

    private BarcodeCallback callback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            if (isUploading) {
                return;
            }

            // 距上次识别不足5秒则忽略
            long scanTime = System.currentTimeMillis();
            // The time check comes before the duplicate check, and lastScanTime is recorded either
            // way. With scans at 0 s (accepted), 3 s (dropped, time not recorded), 6 s (same code:
            // time recorded, then dropped) and 8 s, the 8 s scan is dropped because only 2 s have
            // passed since 6 s.
            if ((scanTime - lastScanTime) < SCAN_INTERVAL_TIME) {
                return;
            }
            lastScanTime = scanTime;
            // 与上一条相同的码不重复提交
            if (result.getText() == null || result.getText().equals(lastText)) {
                return;
            }

            lastText = result.getText();
            beepManager.playBeepSoundAndVibrate();

            submit(lastText);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    private void showInputDialog() {
        // Scanning is paused while the dialog is up and resumed from its dismiss listener.
        barcodeView.pause();
        WithImageDialogUtil.showInputDialog(this, new IConfirmCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog, Object data) {
                // Typed codes go straight to submit without the interval, duplicate or isUploading
                // checks, and they leave lastText unchanged.
                String code = (String) data;
                submit(code);
            }
        })
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                barcodeView.resume();
            }
        });
    }

    final void submit(String barcode) {

        // With no arrangement, nothing is sent and isUploading stays false, so scanning is not
        // blocked.
        if (arrangeInfoBean == null) {
            return;
        }

        isUploading = true;

        // Held as a final local so the response is routed by the type in force at submit time,
        // even if the tab changes before it returns; 0 is sent as 100.
        final int submitType = type == 0 ? 100 : type;
        control.submitOrder(submitType,
                arrangeInfoBean.getCustomer().getCustomerId(),
                arrangeInfoBean.getTransEventId(),
                arrangeInfoBean.getTmsId(), barcode,
                new NetListener<ScanOrderBean>(this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<ScanOrderBean> responseData) {
                        ScanOrderBean orderBean = responseData.getData();
                        // The list is picked by the type the code was submitted with, not the tab
                        // selected when the response arrives.
                        if (submitType == 100) {
                            orderBean.setTypeDisplay(getString(R.string.load_success));
                            loadList.add(0, orderBean);
                            loadAdapter.setData(loadList);
                            loadCount++;
                            setLoadCountView(loadCount);

                        } else if (submitType == 200) {
                            orderBean.setTypeDisplay(getString(R.string.unload_success));
                            unloadList.add(0, orderBean);
                            unloadAdapter.setData(unloadList);
                            unloadCount++;
                            setUnloadCountView(unloadCount);
                        }

                    }

                    @Override
                    protected void onControlResponseError(ResponseData<ScanOrderBean> responseData) {
                        UIUtil.showToast(responseData.getDataMsg());
                        // Clearing lastText lets the same code be retried once the 5 s interval
                        // has passed.
                        lastText = "";
                    }

                    @Override
                    protected void onFinally(ResponseData<ScanOrderBean> responseData) {
                        super.onFinally(responseData);
                        isUploading = false;
                    }
                });
    }

    private void requestOrder(final int requestType) {
        if (arrangeInfoBean == null) {
            return;
        }

        // The server receives 100 for requestType 0, while the response handler branches on the
        // raw requestType, so 0 fills the load list and 200 fills the unload list.
        control.requestOrderList(requestType == 0 ? 100 : requestType,
                1, arrangeInfoBean.getCustomer().getCustomerId(),
                arrangeInfoBean.getTransEventId(), arrangeInfoBean.getTmsId(), 1,
                new NetListener<ScanOrderListBean>(this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<ScanOrderListBean> responseData) {
                        ScanOrderListBean listBean = responseData.getData();
                        LogUtil.d("type = " + requestType);
                        if (requestType == 0) {
                            // Replaces rather than merges: locally prepended scans give way to the
                            // server list, and the counter takes the server's count.
                            loadList.clear();
                            loadList.addAll(listBean.getList());
                            loadAdapter.setData(loadList);
                            loadCount = listBean.getCount();
                            setLoadCountView(loadCount);

                        } else if (requestType == 200) {
                            unloadList.clear();
                            unloadList.addAll(listBean.getList());
                            unloadAdapter.setData(unloadList);
                            unloadCount = listBean.getCount();
                            setUnloadCountView(unloadCount);
                        }
                    }

                    @Override
                    protected void onControlResponseError(
                            ResponseData<ScanOrderListBean> responseData) {
                            UIUtil.showToast(responseData.getDataMsg());
                    }
                });
    }

    final void setLoadCountView(int count) {
        // Counts above 999 switch the label to a fixed string: 999 shows the number, while 1000
        // shows load_title_more.
        if (count > 999) {
            tvLoadGoods.setText(R.string.load_title_more);

        } else {
            tvLoadGoods.setText(getString(R.string.order_load_count, count));
        }
    }

    final void setUnloadCountView(int count) {
        // Same 999 cutoff as the load label, using the unload strings.
        if (count > 999) {
            tvUnloadGoods.setText(R.string.unload_title_more);

        } else {
            tvUnloadGoods.setText(getString(R.string.order_unload_count, count));
        }
    }
}
