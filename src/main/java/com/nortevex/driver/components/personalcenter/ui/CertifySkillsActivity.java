/*
 * Shows a driver's certified skills screen. The dispatcher's name and phone come from the
 * launching intent, while the trade, receive and rules sections are filled from a skill-detail
 * response requested once in initView. The response callback stores the bean and calls updateUI,
 * which rebuilds both tag layouts and joins the rule lines into one text block; a response with no
 * data closes the screen with a toast. Clicks on the call control dial the dispatcher number, and
 * the back image both finishes the activity and triggers back handling.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.AutoNextLineLinearLayout;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.SkillDetailBean;
import com.nortevex.driver.components.personalcenter.bean.SkillDetailBean.CertifiedExpData;
import com.nortevex.driver.components.personalcenter.bean.SkillDetailBean.SkillItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

/**
 * 司机的认证技能页面
 */
public class CertifySkillsActivity extends BaseActivity {
    @Bind(R.id.contact_name)
    TextView contactName;
    @Bind(R.id.contact_mobile)
    TextView contactMobile;
    @Bind(R.id.trade_name_tv)
    TextView tradeNameTv;
    @Bind(R.id.trade_content_layout)
    AutoNextLineLinearLayout tradeContentLayout;
    @Bind(R.id.receive_name_tv)
    TextView receiveNameTv;
    @Bind(R.id.receive_content_layout)
    AutoNextLineLinearLayout receiveContentLayout;
    @Bind(R.id.rules_name)
    TextView rulesName;
    @Bind(R.id.rules_content)
    TextView rulesContent;

    private String ddName; // 调度名称
    private String ddMobile; // 调度电话
	private DriverInfoControl driverInfoControl;
    /**
     * Set only by the response callback; updateUI assumes it is non-null.
     */
    SkillDetailBean certifySkillsBean;
	String listTag;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_driver_certify_skills;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
		driverInfoControl = new DriverInfoControl();
		// Read once here so every rule line in updateUI gets the same prefix.
		listTag = getResources().getString(R.string.list_symbol);
        // 获取调度的信息使用
        Intent intent = getIntent();
        ddName = intent.getStringExtra("name");
        ddMobile = intent.getStringExtra("mobile");
        // The request is asynchronous, so the contact fields set next appear before the skills
        // sections are filled.
        requestData();
        initializeView();
    }

	private void requestData() {
		driverInfoControl.requestDriverExperience(new NetListener<SkillDetailBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<SkillDetailBean> responseData) {
				certifySkillsBean = responseData.getData();
				// A successful response without data is treated as a failure: the screen shows a
				// toast and closes instead of rendering empty sections.
				if (certifySkillsBean == null) {
					UIUtil.showToast(R.string.get_data_failed);
					finish();
					return;
				}
				updateUI();
			}
		});
	}

    private void initializeView() {
        contactName.setText(ddName);
        contactMobile.setText(ddMobile);
    }

	final void updateUI() {
		CertifiedExpData tradeDisplay = certifySkillsBean.getTradeDisplay();
		CertifiedExpData receiveDisplay = certifySkillsBean.getReceiveDisplay();
		tradeNameTv.setText(tradeDisplay.getTitle());
		receiveNameTv.setText(receiveDisplay.getTitle());
		List<SkillItem> tradeDisplayList = tradeDisplay.getValue();
		List<SkillItem> receiveDisplayList = receiveDisplay.getValue();
		// Clearing first keeps a repeated updateUI from appending duplicate tags.
		tradeContentLayout.removeAllViews();
		for (SkillItem item : tradeDisplayList) {
			TextView tradeChildTv;
			View tradeChildView;
			// Only a value of exactly 1 picks the experienced layout; 0 or any other value falls
			// to the no-experience layout. The root of either layout must be a TextView, because
			// the inflated view is cast directly.
			if (item.getIsExperienced() == 1) {//有经验
				tradeChildView = View.inflate(this, R.layout.item_certify_skill_exp, null);
				tradeChildTv = (TextView) tradeChildView;
			} else {//无经验
				tradeChildView = View.inflate(this, R.layout.item_certify_skill_no_exp, null);
				tradeChildTv = (TextView) tradeChildView;
			}
			tradeChildTv.setText(item.getName());
			tradeContentLayout.addView(tradeChildTv);
		}
		receiveContentLayout.removeAllViews();
		for (SkillItem item : receiveDisplayList) {
			TextView receiveChildTv;
			View receiveChildView;
			if (item.getIsExperienced() == 1) {//有经验
				receiveChildView = View.inflate(this, R.layout.item_certify_skill_exp, null);
				receiveChildTv = (TextView) receiveChildView;
			} else {//无经验
				receiveChildView = View.inflate(this, R.layout.item_certify_skill_no_exp, null);
				receiveChildTv = (TextView) receiveChildView;
			}
			receiveChildTv.setText(item.getName());
			receiveContentLayout.addView(receiveChildTv);
		}
		// The displays and rules are not null-checked, so the response must carry all three
		// sections.
		rulesName.setText(certifySkillsBean.getCertRules().getTitle());
		rulesContent.setText(getListContent(certifySkillsBean.getCertRules().getValue(), listTag));
    }

	/**
	 * 获取有默认符号的内容
	 * 
	 * @param needAddSymbolNameList 需要加符号的内容列表
	 * @param symbol 每行前面的符号
	 * @return 每行一项、末尾无换行的内容
	 */
	private String getListContent(List<String> needAddSymbolNameList, String symbol) {
		// For items A and B with symbol S, the loop yields SA, newline, SB, newline. The length
		// check then drops only the trailing newline, and an empty list returns an empty string.
		StringBuilder strBuilder = new StringBuilder();
		for (String s : needAddSymbolNameList) {
			strBuilder.append(symbol);
			strBuilder.append(s);
			strBuilder.append("\n");
		}
		if (strBuilder.length() > 0) {
			strBuilder.deleteCharAt(strBuilder.length() - 1);
		}
		return strBuilder.toString();

	}

    @OnClick({R.id.back_img})
    public void close(View view) {
        finish();
    }

    @OnClick(R.id.mobile_call)
    public void onClick() {
        // Dials the number taken from the intent extra, which is null if the launching intent did
        // not supply it.
        AppUtil.callPhone(this, ddMobile);
    }

    @OnClick(R.id.back_img)
    public void onBack() {
        this.onBackPressed();
    }

}
