/*
 * Shows the QR code for an agent-collected payment and watches for it to be paid. The bean from
 * the launching intent is displayed first and then sent to create a payment order. The reply's pay
 * id, image, URL, token and phone number are copied into that same bean, which every later status
 * query sends. A Timer then polls the order status every 5 seconds, and the first status of 450
 * stops polling and either opens the detail screen or notifies it. Results from the detail screen
 * are passed on to this screen's caller.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AgentFundQRCodeActivity extends ActivityBase {

	/**
	 * Result code from the detail screen that keeps this screen open; any other code closes it and
	 * is forwarded to the caller.
	 */
	public final static int RESULT_CODE_PREVIEW_DETAIL = 0x2;
	@ViewInject(R.id.agent_found_qr_code_iv)
    SimpleDraweeView qrcodeView;
	@ViewInject(R.id.agent_found_fund_tv)
    private TextView moneyView;
    @ViewInject(R.id.agent_found_qr_pay_type_iv)
    private SimpleDraweeView payIconIv;
    
    @ViewInject(R.id.quest_call)
    LinkTextView payQuestCall;

    
    private static final long POLL_INTERVAL = 5 * 1000;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Time of the first scheduled query, set when polling starts; the 15-minute timeout in
     * getPodResult is measured from it.
     */
    private long startQueryTimeStamp;
    /**
     * Goes from 0 to 1 when a paid status is first handled, so success runs once even if several
     * replies report it; volatile keeps the change visible across threads.
     */
    private volatile int pollState = 0;
    
    private int orderSuccessStatus;

    AfaItineraryBean data;
    private ArrangeInfoBean arrange;
    
    private double money;
    
	private ItineraryControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_fund_poq);
		ViewUtils.inject(this);

		// The bean must be read before initUi and order creation, since both use it.
		onIntent(getIntent());
		control = new ItineraryControl();
		initUi();
		
		createAgentFoundOrder();
	}
	
	private void createAgentFoundOrder() {
		// Polling starts only after this reply has filled in the pay id and token, so every status
		// query carries them.
		control.createAgentFundOrder(data,new NetListener<AfaItineraryBean>(this){

			@Override
			protected void onControlResponseOk(ResponseData<AfaItineraryBean> data) {
				AfaItineraryBean newData = data.getData();
				AgentFundQRCodeActivity.this.data.setPayId(newData.getPayId());
				AgentFundQRCodeActivity.this.data.setPayImg(newData.getPayImg());
				AgentFundQRCodeActivity.this.data.setUrl(newData.getUrl());
				AgentFundQRCodeActivity.this.data.setToken(newData.getToken());
				AgentFundQRCodeActivity.this.data.setPhoneNum(newData.getPhoneNum());
				
				ImageLoaderByFresco.getInstance().display(qrcodeView, AgentFundQRCodeActivity.this.data.getPayImg());
				payQuestCall.setClickableText(getString(R.string.quest_call, AgentFundQRCodeActivity.this.data.getPhoneNum()), true);
	            AppUtil.addPhoneNumberTouchEffect(payQuestCall);
				
				startQueryPodResult();
			}
			
		});
	}

	private void onIntent(Intent data) {
        this.data = (AfaItineraryBean) data.getSerializableExtra("extra_data");
    }
    
    @ViewInject(R.id.agent_pay_company_tv)
    private TextView comNameTv;

    private void initUi() {
        if (data != null) {
            moneyView.setText(StringUtil.getPriceStr(data.getActualRecMoney()) + "元");
            comNameTv.setText(res.getString(R.string.pay_name, data.getPayName()));
            if (data.getSelectedPayType() != null) {
            	ImageLoaderByFresco.getInstance().displayImageWidth(payIconIv, data.getSelectedPayType().getDetailImg());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开始查询支付结果。
     */
    public void startQueryPodResult() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getPodResult();
            }
        };
        // Example: starting at time T, the first query runs at T+10 s and later ones every 5 s
        // after that, and getPodResult stops polling at the first tick at or after T+10 s+15 min.
        startQueryTimeStamp = System.currentTimeMillis() + 10000L;
        timer.schedule(timerTask, 10000L, POLL_INTERVAL);
    }

    /**
     * 结束查询支付结果。
     */
    public void stopQueryPodResult() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    int iCount = 0;
    
    /**
     * 获取支付结果
     */
    public void getPodResult() {
        if (startQueryTimeStamp > 0 && System.currentTimeMillis() - startQueryTimeStamp >= 15 * 60 * 1000) { // 查询超时，停止查询。
            stopQueryPodResult();
        } else {
            control.queryAgentFundOrderStatus(data,new NetListener<AfaItineraryBean>(AgentFundQRCodeActivity.this){

				@Override
				protected void onControlResponseOk(ResponseData<AfaItineraryBean> data) {
					AgentFundQRCodeActivity.this.data.setStatus(data.getData().getStatus());

					// Only status 450 acts; any other status leaves polling running.
					switch (AgentFundQRCodeActivity.this.data.getStatus()) {
					case 450:
						if (pollState == 0) {
							pollState = 1;
							onPaySuccess();
						}
						break;
					}
				}
            });
        }
    }
    
    final void onPaySuccess() {
    	stopQueryPodResult();
    	// If this screen is still in front, the detail screen is opened; if the detail screen is
    	// already open, it is told directly; for any other screen, only polling stops.
    	ActivityBase activity = (ActivityBase)DriverApplication.getCurrentActivity();
        if(activity instanceof AgentFundQRCodeActivity) {
        	toNextStep();
        }
        else if(activity instanceof AgentFundDetailActivity) {
        	AgentFundDetailActivity dialog = (AgentFundDetailActivity)activity;
        	dialog.onPaySuccess();
        }
    }
    
    private void toNextStep() {
    	stopQueryPodResult();
    	// Uses request code 3842, the same code as onDetailClicked, so onActivityResult handles
    	// both paths alike.
    	Intent i = new Intent(this, AgentFundDetailActivity.class);
    	i.putExtra("extra_data", data);
    	startActivityForResult(i, 3842);
    }
    
    @OnClick(R.id.agent_found_qr_detail_tv)
    public void onDetailClicked(View button){
    	Intent i = new Intent(this, AgentFundDetailActivity.class);
    	i.putExtra("extra_data", data);
    	startActivityForResult(i, 3842);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Example: a result code of 2 leaves this screen showing the QR code, while a code such as
		// 512 stops polling, hands the code and intent to the caller and finishes.
		switch (requestCode) {
			case 3842:
				switch (resultCode) {
					case RESULT_CODE_PREVIEW_DETAIL:
						
						break;
					default:
						resultData(resultCode, data);
						break;
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so no status query is sent after the screen is gone.
		stopQueryPodResult();
	}
	
	@OnClick(R.id.title_backbtn)
    private void closeActivity(View v) {
		stopQueryPodResult();
    	finish();
    }
    
  //手机物理键
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		// The back key is consumed here so that polling stops before the screen finishes.
  		if (keyCode == KeyEvent.KEYCODE_BACK) {
  			stopQueryPodResult();
  			finish();
	  		return true;
		}
		return super.onKeyDown(keyCode, event);
    }
  	
  	private void resultData(int resultCode, Intent data) {
  		stopQueryPodResult();
  		setResult(resultCode, data);
  		finish();
  	}
}
