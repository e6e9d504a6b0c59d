/*
 * Fetches the details of one transport event and fills a long, read-only screen with them.
 * onCreate reads the event id and insurance type from the intent. getArrangeInfoData then builds
 * the detail URL and passes it to ArrangementControl. Its listener stores the returned bean in
 * arrangeInfoBean and calls initView, which maps the bean's flags to text and visibility section
 * by section and ends by adding an SOP rule view. Tapping the inspection report opens
 * PodRecordActivity with the event id and the loaded bean.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.ArrangeInfoBean;
import com.nortevex.driver.bean.SopBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.control.net.ArrangementControl;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.components.task.view.SopRuleView;
import com.nortevex.driver.custom.SubsidyDataView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TaskUtil;

import java.util.List;

public class ArrangementInfoActivity extends ActivityBase {

	private static String TAG = ArrangementInfoActivity.class.getSimpleName();

	/**
	 * Comes from the "trans_event_id" extra and defaults to 0; the request URL, the SOP view and
	 * the POD record intent all use it.
	 */
	private int transEventId;

	/**
	 * Comes from the intent, not from the fetched bean; any nonzero value shows the deposit row.
	 */
	private int mInsuranceType;

	@ViewInject(R.id.arrangement_status_tv)
	private TextView statusView;

	@ViewInject(R.id.reason_tv)
	private TextView reasonView;

	@ViewInject(R.id.reason_relativelayout)
	private RelativeLayout reasonLayout;

	@ViewInject(R.id.ai_inpsect_report_tv)
	private TextView podRecordView;

	@ViewInject(R.id.ai_if_report_iv)
	private ImageView isHavePodView;

	@ViewInject(R.id.customer_name_tv)
	private TextView customerNameView;

	@ViewInject(R.id.fcc_relativelayout)
	private RelativeLayout fccLayout;

	@ViewInject(R.id.fcc_director_tv)
	private LinkTextView fccDirectorView;

	@ViewInject(R.id.bid_manager_tv)
	private LinkTextView bidManagerView;

	@ViewInject(R.id.baseprice_relativelayout)
	private RelativeLayout driverBasePriceLayout;

	@ViewInject(R.id.driver_baseprice_tv)
	private TextView driverBasePriceView;

	@ViewInject(R.id.ll_subsidy_price_show)
	private LinearLayout llSubsidyPrice;

	@ViewInject(R.id.centerlayout)
	private LinearLayout centerLayout;

	@ViewInject(R.id.arrange_bond_layout)
	private RelativeLayout mSecurityPriceLayout;
	
	@ViewInject(R.id.tv_security_price)
	private TextView mSecurityPriceTv;

	@ViewInject(R.id.total_income_tv)
	private TextView totalIncomeView;

	@ViewInject(R.id.bonus_tv)
	private TextView commissionView;

	@ViewInject(R.id.bonus_assign)
	private TextView commissionMethodView;

	@ViewInject(R.id.first_earn_reward_tv)
	private TextView firstEarnMoreView;

	@ViewInject(R.id.detailtv1)
	private TextView firstEarnView;
	
	@ViewInject(R.id.arriveWhTimeView)
	private TextView arriveWhTimeView;

	/**
	 * 奖励说明
	 */
	@ViewInject(R.id.first_earn_layout)
	private LinearLayout firstRewardLayout;

	@ViewInject(R.id.arriveWhName)
	private TextView whNameView;

	@ViewInject(R.id.arriveWhLocationView)
	private TextView whLocationView;

	@ViewInject(R.id.arriveWhGuideView)
	private TextView arriveWhGuideView;

	@ViewInject(R.id.arriveWhContact)
	private LinkTextView whContactView;

	@ViewInject(R.id.sparetelnumber)
	private LinkTextView spareTelView;

	@ViewInject(R.id.arriveDpName)
	private TextView dpAreaView;

	@ViewInject(R.id.arriveDpLocationView)
	private TextView whToDpGuideView;

	@ViewInject(R.id.is_return_tv)
	private TextView isBackView;

	@ViewInject(R.id.rl_sop_view_layout)
	private RelativeLayout sopRuleLayout;

	/** 传给SopRuleView的来源码 */
	public static final int FROM = 99;

	/**
	 * Stays null until the detail request succeeds; while null, initView does nothing and
	 * toPodRecord passes null.
	 */
	ArrangeInfoBean arrangeInfoBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrangement_info);
		ViewUtils.inject(this);

		Intent comeIntent = getIntent();
		transEventId = comeIntent.getIntExtra("trans_event_id", 0);
		mInsuranceType = comeIntent.getIntExtra("insurance_type", 0);

		LogUtil.i(TAG, "receive transEventId=" + transEventId);
		getArrangeInfoData();
		// Clears ArrangementActivity's static flag every time this screen is created, before the
		// request has returned.
		ArrangementActivity.SHOULD_REQUEST_YESTERDAY_DATA = false;
	}

	public void getArrangeInfoData() {

		StringBuilder url = new StringBuilder();
		url.append(AppUtil.getWholeRequestUrl("/api/v2/trans_event/detail"));
		// For example, an id of 1024 gives the base URL plus
		// "/api/v2/trans_event/detail?trans_event_id=1024".
		url.append("?").append("trans_event_id").append("=")
				.append(transEventId);

		String arrangementUrl = url.toString();
		LogUtil.i(TAG, "arrangementUrl=" + arrangementUrl);

		ArrangementControl dc = new ArrangementControl();
		// Only the success callback is overridden, so any other outcome leaves arrangeInfoBean
		// null and the views unfilled.
		NetListener<ArrangeInfoBean> listener = new NetListener<ArrangeInfoBean>(
				this) {

			@Override
			protected void onControlResponseOk(
					ResponseData<ArrangeInfoBean> data) {
				arrangeInfoBean = data.getData();
				initView();
			}
		};
		
		dc.getArrangementInfo(arrangementUrl, listener);
	}

	@Override
	public void initView() {
		if (arrangeInfoBean != null) {
			// 车队司机不显示中间区域
			if (AppUtil.isCTeamDriver()) {
				centerLayout.setVisibility(View.GONE);
			} else {
				centerLayout.setVisibility(View.VISIBLE);
			}
			// An inspect status of 200 picks the good text and 400 the bad text; any other value
			// hides the label.
			if (arrangeInfoBean.getInspectStatus() == 200) {
				statusView.setText(R.string.arrangement_info_status_good);
				statusView.setVisibility(View.VISIBLE);
			} else if (arrangeInfoBean.getInspectStatus() == 400) {
				statusView.setText(R.string.arrangement_info_status_bad);
				statusView.setVisibility(View.VISIBLE);
			} else {
				statusView.setVisibility(View.GONE);
			}
			// 判断调派原因
			if (arrangeInfoBean.getIsAddition() == 1) {
				String additionComment = arrangeInfoBean.getAdditionComment();
				if (TextUtils.isEmpty(additionComment)) {
					reasonLayout.setVisibility(View.GONE);
				} else {
					reasonView.setText(additionComment);
					reasonLayout.setVisibility(View.VISIBLE);
				}
			} else {
				reasonLayout.setVisibility(View.GONE);
			}

			// The report link and its icon are shown or hidden together, according to havePod
			// being 1.
			if (arrangeInfoBean.getHavePod() == 1) {
				podRecordView.setVisibility(View.VISIBLE);
				isHavePodView.setVisibility(View.VISIBLE);
			} else {
				podRecordView.setVisibility(View.GONE);
				isHavePodView.setVisibility(View.GONE);
			}
			customerNameView.setText(arrangeInfoBean.getCustomer()
					.getCustomerName());

			// The FCC row is visible only when haveSop is 1 and the manager's nick is non-empty;
			// this requires a non-null FCC manager and nick. The text below is set either way, so
			// a hidden row still holds the name and phone.
			if (arrangeInfoBean.getHaveSop() == 1) {
				if (arrangeInfoBean.getFccMgr().getNick().length() > 0) {
					fccLayout.setVisibility(View.VISIBLE);// 若姓名为空，则不显示fcc调度主管
				} else {
					fccLayout.setVisibility(View.GONE);
				}
			} else {
				fccLayout.setVisibility(View.GONE);
			}
			// The name and phone are joined by AppUtil.linkNameAndPhoneByComma, made clickable,
			// and given a touch effect; the bid manager row below works the same way.
			fccDirectorView.setClickableText(AppUtil.linkNameAndPhoneByComma(
					arrangeInfoBean.getFccMgr().getNick(), arrangeInfoBean
							.getFccMgr().getMobile()), true);
			AppUtil.addPhoneNumberTouchEffect(fccDirectorView);

			bidManagerView.setClickableText(AppUtil.linkNameAndPhoneByComma(
					arrangeInfoBean.getBidMgr().getNick(), arrangeInfoBean
							.getBidMgr().getMobile()), true);
			AppUtil.addPhoneNumberTouchEffect(bidManagerView);

			// 司机底价
			driverBasePriceView.setText(arrangeInfoBean.getDpriceDisplay()
					+ res.getString(R.string.unit_yuan));
			// 个性化补贴
			boolean isShowSubsidy = false;
			// One SubsidyDataView is appended per subsidy, and isShowSubsidy turns true on the
			// first one, so a null or empty list leaves it false.
			List<SubsidyBean> mSubsidies = arrangeInfoBean.getSubsidies();
			if (mSubsidies != null) {
				for (SubsidyBean subsidyBean : mSubsidies) {
					SubsidyDataView subsidyDataView = new SubsidyDataView(this);
					subsidyDataView.setData(subsidyBean);
					llSubsidyPrice.addView(subsidyDataView);
					isShowSubsidy = true;
				}
			}

			// The base-price row, including the base price text set above, is shown only when at
			// least one subsidy view was added.
			if (isShowSubsidy) {
				driverBasePriceLayout.setVisibility(View.VISIBLE);
			} else {
				driverBasePriceLayout.setVisibility(View.GONE);
			}
			// 押金显示
			boolean showInsurance = (mInsuranceType != 0);
			// The deposit text fills the phrase_bond_price format string with the bean's display
			// amount.
			if (showInsurance) {
				mSecurityPriceLayout.setVisibility(View.VISIBLE);
				mSecurityPriceTv.setText(String.format(getString(R.string.phrase_bond_price), arrangeInfoBean.getDriverInsuranceMoneyDisplay()));
			} else {
				mSecurityPriceLayout.setVisibility(View.GONE);
			}
			
			// 预计收入
			totalIncomeView.setText(String.valueOf(arrangeInfoBean
					.getDpriceTotalDisplay()));
			// 奖励
			String bonusMoney = arrangeInfoBean.getBonusMoneyDisplay();

			// When TaskUtil.haveBonus rejects the amount, only the method line is hidden and
			// commissionView keeps its layout text. Otherwise the method line is filled with the
			// distribution point count and the bonus amount.
			if (TaskUtil.haveBonus(bonusMoney)) {
				commissionView.setText(R.string.arrangement_bonus_assign);
				commissionMethodView.setVisibility(View.VISIBLE);
				commissionMethodView.setText(String.format(res
						.getString(R.string.dc_contains_points), arrangeInfoBean
						.getDistributionPointCount(), bonusMoney));
			} else { // 其它无
				commissionMethodView.setVisibility(View.GONE);
			}
			// 首送奖励
			firstEarnMoreView.setText(arrangeInfoBean
					.getFirstOnboardPriceDisplay()
					+ res.getString(R.string.dc_finance_money_unit));
			// The displayed total and the first-delivery reward are combined by
			// AppUtil.getTotalAndReward. Both first-reward texts are set even when the section
			// below stays hidden.
			String totalMoneyStr = String.valueOf(arrangeInfoBean.getDpriceTotalDisplay());
			String firstReward = arrangeInfoBean.getFirstOnboardPriceDisplay();
			String firstTotal = AppUtil.getTotalAndReward(totalMoneyStr,
					firstReward);
			firstEarnView
					.setText(firstTotal + res.getString(R.string.dc_finance_money_unit));
			// The reward section is visible only when isFirstOnboardEvent is 1.
			if (arrangeInfoBean.getIsFirstOnboardEvent() == 1) {
				firstRewardLayout.setVisibility(View.VISIBLE);
			} else {
				firstRewardLayout.setVisibility(View.GONE);
			}
			arriveWhTimeView.setText(arrangeInfoBean.getTaskWorkBeginTime());
			// This requires a non-null warehouse. The location is city, loc and address
			// concatenated with no separator, so "A", "B" and "C" display as "ABC".
			WareHouseBean whBean = arrangeInfoBean.getWarehouse();
			whNameView.setText(whBean.getWhName());
			String whCity = whBean.getWhCity();
			String whLoc = whBean.getWhLoc();
			String whAddrLoc = whBean.getWhAddrLoc();
			whLocationView.setText(whCity + whLoc + whAddrLoc);
			arriveWhGuideView.setText(whBean.getWhMemo());
			whContactView.setClickableText(AppUtil.linkNameAndPhoneByComma(
					whBean.getWhContact(), whBean.getWhMobile()), true);
			AppUtil.addPhoneNumberTouchEffect(whContactView);

			// The backup phone is made clickable on its own, without a name attached.
			spareTelView.setClickableText(whBean.getBackUpPhone(), true);
			AppUtil.addPhoneNumberTouchEffect(spareTelView);// 预留电话点击效果
			dpAreaView.setText(arrangeInfoBean.getDistributionArea());// 分点区域

			whToDpGuideView.setText(arrangeInfoBean.getDistributionDirect());
			// A taskIsBack value of 0 selects dc_yes, and any other value selects dc_no.
			isBackView
					.setText(arrangeInfoBean.getTaskIsBack() == 0 ? R.string.dc_yes
							: R.string.dc_no);
			initSopView(arrangeInfoBean.getSopInfo());
		}
	}
	
	/**
	 * 初始化SopView
	 */
	public void initSopView(SopBean sopInfo) {
		// A view is added only for a non-null SOP with a positive csaid; otherwise the layout
		// keeps whatever it already holds. Clearing the layout first leaves exactly one
		// SopRuleView.
		if(sopInfo != null && sopInfo.getCsaid() > 0) {
			SopRuleView sopView = new SopRuleView(this);
			sopView.setData(sopInfo);
			sopView.setFromCode(FROM, transEventId);
			sopRuleLayout.removeAllViews();
			sopRuleLayout.addView(sopView);
		}
	}
	
	@OnClick(R.id.dc_back_layout)
	public void back(View view) {
		finish();
	}

	@OnClick(R.id.ai_inpsect_report_tv)
	public void toPodRecord(View view) {

		// The bean is passed as it stands, so it is null if the detail request has not succeeded
		// yet.
		Intent intent = new Intent(ArrangementInfoActivity.this,
				PodRecordActivity.class);
		intent.putExtra("trans_event_id", transEventId);
		intent.putExtra("info", arrangeInfoBean);
		AppUtil.startActivityWithIntent(ArrangementInfoActivity.this, intent);
	}
}
