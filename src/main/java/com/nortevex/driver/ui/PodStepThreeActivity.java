/*
 * Shows the collection amount, an optional remark and the payment QR code, then polls the server
 * for the order's collection record on a Timer thread. Polling begins 30 s after creation and
 * repeats every 10 s. The first record's status is compared with a completed value taken from
 * stored config, or 200 when none is found. A match sets pollState, stops the timer and opens step
 * four as a success. Once 15 minutes have passed since the first poll, step four opens as a
 * failure instead. Step four's result is passed back to this screen's caller. The timer is stopped
 * on close, on result and on destroy.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.bean.OrderQRcode;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.components.arrangement.bean.PodListBean.PodInfoBean;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  代收款/step3 展示收款二维码
 *  轮询查询代收款结果
 */
public class PodStepThreeActivity extends ActivityBase {

	@ViewInject(R.id.qrcodeIv)
	private ImageView qrcodeView;

	@ViewInject(R.id.moneyTx)
	private TextView moneyView;

	@ViewInject(R.id.remarkTx)
	private TextView remarkView;

	@ViewInject(R.id.payQuestCall)
	private LinkTextView payQuestCall;
	private Timer timer;
	private TimerTask timerTask;
	private BitmapUtils bitmapUtils;
	// 上一个界面，step2带过来的
	ArrangeInfo arrange;
	private double money;
	private String comment;
	OrderQRcode orderQRcode;
	/** 代收款成功对应的服务端状态值 */
	int orderSuccessStatus;
	PodListBean podListBean;
	volatile int pollState = 0; // 0:默认状态;1:轮询到代收款结果，多线程共享故用volatile
	/**
	 * Holds the time the first poll is due (now plus 30 s), not the time scheduling happened.
	 */
	private long startQueryTimeStamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_remind_wx);
		ViewUtils.inject(this);
		bitmapUtils = new BitmapUtils(this);
		Intent intent = getIntent();
		arrange = (ArrangeInfo) intent.getSerializableExtra("arrangement");
		money = intent.getDoubleExtra("money", 0);
		comment = intent.getStringExtra("comment");
		orderQRcode = (OrderQRcode) intent.getSerializableExtra("qr_info");
		ConfigBean configBean = (ConfigBean) (SPStoreUtil.getInstance().getObject("config_bean"));
		if ((configBean != null) && (configBean.getRecordStatus() != null)
				&& (configBean.getRecordStatus().getCompleted() != null)) {
			orderSuccessStatus = configBean.getRecordStatus().getCompleted().getValue();
		}
		// Also applies when the config itself stores 0.
		if (orderSuccessStatus == 0) {
			orderSuccessStatus = 200;// 取不到配置时使用默认值
		}
		payQuestCall.setClickableText(getString(R.string.qrcode_quest_call));
		// 绑定点击事件到该TEXTVIEW
		AppUtil.addPhoneNumberTouchEffect(payQuestCall);
		// Polling starts once in onCreate, so coming back to this screen does not start a second
		// timer.
		startQueryPodResult();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The double is printed with String.valueOf, so 12.5 shows as "12.5".
		moneyView.setText(String.valueOf(money));
		if (TextUtils.isEmpty(comment)) {
			remarkView.setVisibility(View.GONE);
		} else {
			remarkView.setText(comment);
			remarkView.setVisibility(View.VISIBLE);
		}
		if ((orderQRcode != null) && !TextUtils.isEmpty(orderQRcode.getQrCode())) {
			LogUtil.i("二维码地址=" + orderQRcode.getQrCode());
			bitmapUtils.display(qrcodeView, orderQRcode.getQrCode());
		}
	}
	/*** 关闭按钮 **/
	@OnClick({R.id.backBtn})
	private void closeActivity(View v) {
		// Stopping first means no further server requests are made after the screen closes.
		stopQueryPodResult();
		finish();
	}
	/**开始轮询，直到成功*/
	public void startQueryPodResult() {

		// TimerTask.run executes on the Timer's own background thread, so getPodResult runs off
		// the UI thread.
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				getPodResult(orderQRcode);
			}
		};
		// 标记开始轮询任务时间
		startQueryTimeStamp = System.currentTimeMillis() + 30 * 1000;
		LogUtil.i("startQueryTimeStamp=" + startQueryTimeStamp);
		// First run after 30000 ms, then every 10000 ms; the timeout check measures from that
		// first run.
		timer.schedule(timerTask, 30000L, 10000L);

	}

	/**释放资源*/
	public void stopQueryPodResult() {
		// Cancels the task and also ends the Timer thread; the null checks allow calls before
		// polling has started.
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	public void getPodResult(OrderQRcode orderQRcodeTemp) {
		// 轮询超过15分钟仍无收款结果,按收款失败处理
		LogUtil.i("startQueryTimeStamp=" + startQueryTimeStamp + ";currentTimeStamp=" + System.currentTimeMillis()
				+ ";相差=" + (System.currentTimeMillis() - startQueryTimeStamp));
		// With the stamp at start+30 s, a run at start+30 s+900 s gives a difference of 900000 ms,
		// so failure is reported 15 minutes after the first poll.
		if ((startQueryTimeStamp > 0) && (System.currentTimeMillis() - startQueryTimeStamp >= 900000L)) { // 废弃代收款结果
			onPodFail();
		} else {
			// The order id is taken from the QR info passed in by step two.
			String podResultUrl = AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_pod_record_list?order_id=")
					+ orderQRcodeTemp.getOrderId();
			LogUtil.i("PodResultUrl=" + podResultUrl);
			// Each poll creates a new control, and its listener is built with no context.
			ArrangementControl control = new ArrangementControl();
			control.getPodStatus(podResultUrl, new NetListener<PodListBean>(null) {

				@Override
				protected void onControlResponseOk(ResponseData<PodListBean> netResData) {
					// The branch is empty on purpose, so responses that arrive after a success is
					// found are ignored and step four is not opened twice.
					if (pollState == 1) { // 轮询到了一组结果后，停止界面响应,开启跳转activity
					} else {
						podListBean = netResData.getData();
						// Only the first entry of the list is checked against the success status.
						if ((podListBean != null) && (podListBean.getList().size() > 0)) {
							PodInfoBean podInfo = podListBean.getList().get(0);
							if (podInfo.getStatus() == orderSuccessStatus) {
								// 已收款
								pollState = 1; // 到账成功
								// Stopped before step four opens, so no more polls are scheduled.
								stopQueryPodResult(); // 释放查询代收款资源
								Intent intent = new Intent(PodStepThreeActivity.this, PodStepFourActivity.class);
								intent.putExtra("pod", podInfo);
								intent.putExtra("arrangement", arrange);
								// Value 1 selects step four's success display; the pod record and
								// the arrangement supply its fields.
								intent.putExtra("pay_result", 1);
								AppUtil.startActivityForResultWithRequestCode(PodStepThreeActivity.this, intent,
										1);
							} else { // 没有付款
								LogUtil.i("代收款失败 Status=" + podInfo.getStatus());
							}
						} else { // 没有找到付款信息
							LogUtil.i("代收款失败 没有查到对应的代收款记录");
						}
					}

				}
			});
		}
	}

	// 失败
	private void onPodFail() {
		stopQueryPodResult(); // 释放查询代收款资源
		Intent intent = new Intent(PodStepThreeActivity.this, PodStepFourActivity.class);
		// Carries only pay_result 0; step four's failure branch reads neither a pod record nor an
		// arrangement.
		intent.putExtra("pay_result", 0);
		AppUtil.startActivityForResultWithRequestCode(PodStepThreeActivity.this, intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is used for both the success and the failure launches of step four.
		if ((resultCode == RESULT_OK) && (requestCode == 1)) { // 回传的支付结果
			// 收款成功或者结束activity，都要停止轮询任务
			stopQueryPodResult();
			// Forwards step four's intent, including pay_result, to the screen that opened this
			// one.
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the Timer thread whichever way the activity is destroyed.
		stopQueryPodResult();
	}

}
