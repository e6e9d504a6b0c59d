/*
 * Builds the driver's personal-center page. onCreateView inflates the layout and binds widgets in
 * initView, then renders any reply cached in the Session under "individual_center" through
 * initData. getLastestData asks DriverInfoControl for fresh data; a reply holding a "result"
 * object is rendered by initData and written back by saveToNative, so the next view creation
 * starts from it. initData stores counts, flags and ids in fields that the click handlers and
 * saveToNative read later. onResume refreshes the avatar, name and version text, and a single
 * onClick routes each tapped view id to a method that opens another screen.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.custom.ScrollZoomHelper;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.ui.base.BaseFragment;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.NotificationCountCache;
import com.nortevex.driver.components.common.introview.IntroUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;
import com.nortevex.driver.constant.Constant;

/**
 * 个人中心
 *
 */
public class IndividualCenterFragment extends BaseFragment implements
		View.OnClickListener {

	// 头像
	private CircleImageView avatarView;
	private TextView driverNameView;
	/**
	 * Shown when "tixi" is true and hidden otherwise; initData sets it on every render.
	 */
	private View yuDriverView;
	// 保证金是否缴纳
	private View marginApproveView;
	// 承诺函是否审核
	private View commitmentApproveView;
	/**
	 * Read from "margin_approve"; it picks background level 1 when true and 0 when false for
	 * marginApproveView.
	 */
	private boolean marginApprove;
	private boolean commitmentApprove;

	// 登陆id
	private TextView didView;

	/**
	 * Visible only while "tb_st" is non-empty; tvBlackContent then holds the optional date prefix
	 * plus the reason.
	 */
	private View blackListLayout;
	private TextView tvBlackContent;
	private TextView driverInfoView;
	// 星级
	private LinearLayout levelLayout;
	// 客户平均评分
	private double averageScore;
	private TextView evaluationView;
	private TextView praiseView;
	private TextView complaintView;
	private TextView firedView;
	/**
	 * Shows only the part of contactInfo after the full-width colon, while contactInfo keeps the
	 * whole string.
	 */
	private LinkTextView contactView;

	/**
	 * The latest "result" object rendered, from the cache or the network; a network reply replaces
	 * it only when it has a "result".
	 */
	JSONObject resultJson;

	/**
	 * Starts empty, so goToDriverInfo sends an empty extra if tapped before initData has run.
	 */
	private String contactInfo = "";

	/**
	 * 黑名单状态
	 */
	private String blackListStatusValue;
	/**
	 * 黑名单原因
	 */
	private String blackListReasonValue;

	// 司机加入平台时间
	private int joinDay;
	// 接单次数
	private int successBidCount;
	// 送货总次数
	private int deliveryTime;

	// 设置
	private TouchEffectTextView tvSetting;
	// 身份认证
	private TextView identityApproveView;
	// 车辆认证
	private TextView carApproveView;
	private RelativeLayout rlComplaint;
	private RelativeLayout rlPraise;
	private RelativeLayout rlEvaluationByCustomer;
	private RelativeLayout rlFired;
	private View rlEvaluateCustomer;

	// 个人信息
	private View viewPersonalInfo;
	// 通知
	private RelativeLayout rlNotificationInfo;
	/**
	 * Unread-count badge text; it is set only for team drivers, whose notification row is shown.
	 */
	private TextView tvNotificationInfo;

	/**
	 * 救援任务条目信息
	 */
	private View rescueTaskView;
	/**
	 * Divider whose visibility is always switched together with rescueTaskView.
	 */
	private View rescueTaskViewLine;
	/**
	 * Count text; visible only when the rescue count is above zero.
	 */
	private TextView rescueTaskCountTv;
	/**
	 * 回访条目
	 */
	private View viewVisit;

	/**
	 * 车辆条目信息
	 */
	private View viewCarInfo;

	/**
	 * 司机回访记录与消息管理分界线
	 */
	private View viewLineVisit;
	/**
	 * 消息管理与通知条目之间的线
	 */
	private View lineNotification;

	// 常见问题（帮助中心）
	private TextView tvCommonProblems;
	// 车贴
	private TextView uploadCarPaster;
	// 投诉举报
	private View tvReport;
	// 司机服务
	private TextView tvDriverService;

	// 工作管制条款
	private View tvClauseOfWorkControl;
	// 赔偿条款
	private View tvClauseOfRepay;

	// 待评价数量
	private TextView tvEvaluationCount;
	private View llTrainingNumber;
	/**
	 * Value of "train_id" from the last render; it stays null until initData runs and is passed as
	 * is to the training page.
	 */
	private String trainId;

	/**
	 * Hidden only when both completeness flags are 0; any other pair shows it.
	 */
	private View viewFillInfoForBidLabel;

	/**
	 * Visibility is rechecked against CommonCache.isOpenDriverInvite at the end of every initData.
	 */
	private View viewInviteDriver;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_individual_center, container, false);
		// Injection and initView must come before initData, because initData writes into the
		// widget fields that initView assigns.
		ViewUtils.inject(view);
		initView(view);
		try {
			String value = Session.getSessionString(
					"individual_center", "");

			// With no cached text, the page stays as inflated until a network reply reaches
			// initData; a corrupt cache is caught below and likewise skipped.
			if (!TextUtils.isEmpty(value)) {
				resultJson = new JSONObject(value);
				initData(resultJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return view;
	}

	// 初始化View
	public void initView(View view) {
		// Each widget is looked up once and kept in a field; views that take taps register this
		// fragment, and onClick tells them apart by id.
		avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
		driverNameView = (TextView) view.findViewById(R.id.tv_driver_name);
		yuDriverView = view.findViewById(R.id.iv_yu_driver);
		marginApproveView = view.findViewById(R.id.margin_approve);
		commitmentApproveView = view.findViewById(R.id.commitment_approve);
		identityApproveView = (TextView) view.findViewById(R.id.identity_approve);
		identityApproveView.setOnClickListener(this);
		// The label row and the status badge both open the identity page, because onClick maps
		// both ids to the same method.
		view.findViewById(R.id.rl_identity_approve_label).setOnClickListener(this);
		carApproveView = (TextView) view.findViewById(R.id.car_approve);
		carApproveView.setOnClickListener(this);
		view.findViewById(R.id.rl_car_approve_label).setOnClickListener(this);
		didView = (TextView) view.findViewById(R.id.tv_did);
		blackListLayout = view.findViewById(R.id.rl_driver_black_list);
		tvBlackContent = (TextView) view.findViewById(R.id.tv_driver_black_content);
		driverInfoView = (TextView) view.findViewById(R.id.tv_driver_info);
		evaluationView = (TextView) view.findViewById(R.id.tv_evaluation_by_cumtomer);
		praiseView = (TextView) view.findViewById(R.id.tv_praise);
		complaintView = (TextView) view.findViewById(R.id.tv_complaint);
		firedView = (TextView) view.findViewById(R.id.tv_fired);
		contactView = (LinkTextView) view.findViewById(R.id.ltv_person_center_contact_info);
		levelLayout = (LinearLayout) view.findViewById(R.id.level_layout);
		levelLayout.setOnClickListener(this);
		viewVisit = view.findViewById(R.id.rl_visit_listview);
		viewVisit.setOnClickListener(this);

		// Gets no listener; its visibility only follows viewVisit in initData.
		viewLineVisit = view.findViewById(R.id.line_visit);

		rescueTaskViewLine = view.findViewById(R.id.line_rescue_task);
		rescueTaskView = view.findViewById(R.id.rl_rescue_task);
		rescueTaskView.setOnClickListener(this);
		rescueTaskCountTv = (TextView) view.findViewById(R.id.tv_rescue_task_count);
		uploadCarPaster = (TextView) view.findViewById(R.id.tv_upload_car_paster);
		uploadCarPaster.setOnClickListener(this);
		tvReport = view.findViewById(R.id.rl_report);
		tvReport.setOnClickListener(this);
		viewCarInfo = view.findViewById(R.id.rl_car_info);
		viewCarInfo.setOnClickListener(this);
		llTrainingNumber = view.findViewById(R.id.ll_training_number);
		llTrainingNumber.setOnClickListener(this);

		// 设置
		tvSetting = (TouchEffectTextView) view.findViewById(R.id.tv_setting);
		tvSetting.setOnClickListener(this);
		tvClauseOfRepay = view.findViewById(R.id.tv_clause_of_repay);
		tvClauseOfRepay.setOnClickListener(this);

		tvClauseOfWorkControl = view.findViewById(R.id.tv_clause_of_work_control);
		tvClauseOfWorkControl.setOnClickListener(this);

		// 评价
		rlEvaluateCustomer = view.findViewById(R.id.rl_evaluate_customer);
		rlEvaluateCustomer.setOnClickListener(this);
		tvEvaluationCount = (TextView) view.findViewById(R.id.tv_evaluation_count);

		// 个人信息入口
		viewPersonalInfo = view.findViewById(R.id.rl_personal_info);
		viewPersonalInfo.setOnClickListener(this);

		// 收到的客户投诉
		rlComplaint = (RelativeLayout) view.findViewById(R.id.rl_complaint_listview);
		rlComplaint.setOnClickListener(this);
		// 收到的客户表扬
		rlPraise = (RelativeLayout) view.findViewById(R.id.rl_praise_listview);
		rlPraise.setOnClickListener(this);
		// 收到的客户评价
		rlEvaluationByCustomer = (RelativeLayout) view.findViewById(R.id.rl_evaluation_from_cumtomer);
		rlEvaluationByCustomer.setOnClickListener(this);
		// 收到的客户辞退
		rlFired = (RelativeLayout) view.findViewById(R.id.rl_fired);
		rlFired.setOnClickListener(this);

		// 设置顶部版本号
		this.appVersion = (TextView) view.findViewById(R.id.tv_version);

		// 抢单 单子填写资料label
		viewFillInfoForBidLabel = view.findViewById(R.id.tv_individual_center_fillinfo_for_bid_label);
		viewInviteDriver = view.findViewById(R.id.rl_invite_driver);
		viewInviteDriver.setOnClickListener(this);

		lineNotification = view.findViewById(R.id.line_notification);
		// 司机通知
		rlNotificationInfo = (RelativeLayout) view.findViewById(R.id.rl_driver_notification);
		rlNotificationInfo.setOnClickListener(this);
		tvNotificationInfo = (TextView) view.findViewById(R.id.tv_driver_notification);

		tvCommonProblems = (TextView) view.findViewById(R.id.tv_common_problems);
		tvCommonProblems.setOnClickListener(this);
		tvDriverService = (TextView) view.findViewById(R.id.tv_driver_service);
		tvDriverService.setOnClickListener(this);

		// Passes the car-approval label and the car-info row to IntroUtil, which decides how the
		// guide attached to them is shown.
		IntroUtil.showIntroInPersonCenter(getActivity(),
				view.findViewById(R.id.tv_car_approve_label),
				viewCarInfo);

		// 缩放控制
		new ScrollZoomHelper(view, view.findViewById(R.id.ll_individual_center));

	}

	// 更新头像如果有改变,在跳转过来的时候去获取
	@Override
	public void onResume() {
		// Runs on every return to the page, so Session changes made on other screens, such as a
		// new avatar or name, appear here.
		super.onResume();

		// 刷新头像
		avatarBean = (ImageBean) Session.getSessionObject("avatar");
		// Fresco reloads the avatar only when a bean exists and its large URL is non-empty;
		// otherwise the image already shown stays.
		if (avatarBean != null) {
			if (!TextUtils.isEmpty(avatarBean.getLarge())) {
				LogUtil.i("onResume avatar=" + avatarBean.getLarge());
				ImageLoaderByFresco.getInstance().display(avatarView,
						avatarBean.getLarge(), R.drawable.default_avatar);
			}
		}

		// 刷新名字
		String name = Session.getSessionString("name", "");
		// A missing "name" key yields "" and clears the name.
		driverNameView.setText(name);

		// Dev mode shows version and channel; the other format gets the same two arguments, and
		// String.format ignores any argument its format does not use.
		Activity activity = getActivity();
		if (((DriverApplication) activity.getApplication()).isDevMode()) {
			appVersion
					.setText(String.format(
							res.getString(R.string.version_and_channel_format),
							AppUtil.getVersionName(activity),
							AppUtil.getAppChannel(activity)));
		} else {
			appVersion.setText(String.format(
					res.getString(R.string.version_just), AppUtil.getVersionName(activity),
					AppUtil.getAppChannel(activity)));
		}

	}

	/**
	 * Returns false on every back press; this fragment does no back handling of its own.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Last avatar bean read in onResume.
	 */
	private ImageBean avatarBean;
	/**
	 * 版本号
	 */
	private TextView appVersion;

	/**
	 * The answer follows getUserVisibleHint, so it is true only while the fragment is marked
	 * visible to the user.
	 */
	@Override
	public boolean isUpdateDataOnResume() {
		return getUserVisibleHint();
	}

	/**
	 * Each call makes a new DriverInfoControl. getDriverInfo starts right after the first request
	 * without waiting for it, so the two replies arrive independently and in either order.
	 */
	@Override
	public void getLastestData() {
		DriverInfoControl driverInfoControl = new DriverInfoControl();
		driverInfoControl.requestIndividualCenterInfo(new NetListener<String>(getActivity()) {

			// Left empty; the page handles every reply in onControlResponse below.
			@Override
			protected void onControlResponseOk(ResponseData<String> response) {

			}

			@Override
			public void onControlResponse(ResponseData<String> response) {
				// If the reply is not valid JSON or has no result, the page and the cache are left as they are.
				JSONObject resultObj = null;
				try {
					resultObj = new JSONObject(response.getData());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Only the nested "result" object is rendered and cached; the outer wrapper is
				// dropped.
				JSONObject result = JsonUtil.getJsonObject(resultObj, "result");
				if (result == null) {
					return;
				}
				resultJson = result;

				// initData must come before saveToNative, because saveToNative stores
				// citizenGroupApprove, a field that initData sets; in reverse order the cache
				// would get the previous value.
				initData(resultJson);
				saveToNative(resultJson);
			}
		});
		getDriverInfo();
	}

	/**
	 * Uses a null context and acts only on a successful reply by handing the bean to
	 * AppUtil.saveDriverInfo; nothing on this page is redrawn from it.
	 */
	private void getDriverInfo() {
		DriverInfoControl driverInfoControl = new DriverInfoControl();
		driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {

			@Override
			protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
				AppUtil.saveDriverInfo(response.getData());
			}
		});
	}

	/**
	 * Renders one result object into every widget and updates the fields the rest of the class
	 * reads. It is called with the cached object from onCreateView and with each network result,
	 * and it relies on initView having run first.
	 */
	public void initData(JSONObject resultObj) {
		// 登陆id
		this.didView.setVisibility(View.VISIBLE);
		// The id comes from AppUtil.getDriverId, not from the JSON, so it is shown even for a
		// sparse result.
		this.didView.setText(String.format(res.getString(R.string.reg_phone_format),
				AppUtil.getDriverId()));

		// 如果是鱼车司机显示图标
		if (JsonUtil.getJsonBoolean(resultObj, "tixi")) {
			yuDriverView.setVisibility(View.VISIBLE);
		} else {
			yuDriverView.setVisibility(View.GONE);
		}

		// 保证金、承诺函
		marginApprove = JsonUtil.getJsonBoolean(resultObj, "margin_approve");
		// setLevel picks the drawable state: level 1 when the flag is true, 0 when false.
		marginApproveView.getBackground().setLevel((marginApprove ? 1 : 0));

		commitmentApprove = JsonUtil.getJsonBoolean(resultObj, "commitment_approve");
		commitmentApproveView.getBackground().setLevel((commitmentApprove ? 1 : 0));

		// 司机黑名单
		blackListStatusValue = JsonUtil.getJsonString(resultObj, "tb_st");
		blackListReasonValue = JsonUtil.getJsonString(resultObj, "tb_reason");
		// The status string goes through AppUtil.takeDateStr; only a two-item list adds the
		// black_reason_format prefix built from both items, and the reason is always appended. A
		// one-item or three-item list shows the reason alone.
		if (TextUtils.isEmpty(blackListStatusValue)) {
			blackListLayout.setVisibility(View.GONE);
		} else {
			blackListLayout.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			List<String> dateList = AppUtil.takeDateStr(blackListStatusValue);
			if (dateList.size() == 2) {
				sb.append(getString(R.string.black_reason_format, dateList.get(0), dateList.get(1)));
			}
			sb.append(blackListReasonValue);

			tvBlackContent.setText(sb);
		}

		joinDay = JsonUtil.getJsonInt(resultObj, "join_days");
		// 接单次数
		successBidCount = JsonUtil.getJsonInt(resultObj, "selected_count");
		// 送货总次数
		deliveryTime = JsonUtil.getJsonInt(resultObj, "success_count");
		// The text is built even when "dsbci" then hides it, so the fields are up to date either
		// way.
		driverInfoView.setText(String.format(
				res.getString(R.string.driver_info_format), joinDay, successBidCount,
				deliveryTime));

		// 是否隐藏司机加入平台，接单和送货次数信息
		boolean dsbci = JsonUtil.getJsonBoolean(resultObj, "dsbci");
		if (dsbci) {
			driverInfoView.setVisibility(View.GONE);
		} else {
			driverInfoView.setVisibility(View.VISIBLE);
		}

		// 客户评分
		averageScore = JsonUtil.getJsonDouble(resultObj, "average_score");
		// String.valueOf on a double always shows a decimal, e.g. 4.5 gives "4.5" and 5 gives
		// "5.0"; the same value is passed on by toEvaluationList.
		evaluationView.setText(String.valueOf(averageScore));

		// 收到的客户表扬
		praiseView.setText(String.valueOf(JsonUtil.getJsonInt(resultObj, "cfp_count")));

		// 收到的客户投诉
		complaintView
				.setText(String.valueOf(JsonUtil.getJsonInt(resultObj, "cfc_count")));

		// 收到的客户辞退
		firedView.setText(String.valueOf(JsonUtil.getJsonInt(resultObj, "cff_count")));

		// 联系电话
		contactInfo = JsonUtil.getJsonString(resultObj, "contact_info");
		LogUtil.d("resultJson = " + resultObj);
		LogUtil.d("contactInfo = " + contactInfo);
		// Text after the first full-width colon is kept when the colon is not at index 0. For
		// example "Tel：  400  123" becomes "400  123" after trim, and replacing each double space
		// gives "400 123"; a run of three spaces would still leave two.
		if (!TextUtils.isEmpty(contactInfo)) {
			// 只展示冒号之后的号码部分，原始信息保留给个人信息页
			String contact = contactInfo;
			int pos = contact.indexOf("：");
			if (pos > 0) {
				contact = contact.substring(pos + 1).trim();
			}
			LogUtil.d("contactInfo ------1");
			contactView.setClickableText(contact.replace("  ", " "), true);
		} else {
			LogUtil.d("contactInfo ------2" + contactInfo);
			// The empty string is passed through, which clears any earlier clickable text.
			contactView.setClickableText(contactInfo, true);
		}
		AppUtil.addPhoneNumberTouchEffect(contactView);

		// Both unread counts are kept separately and summed by calterelCount below.
		calterelNotificationCount = JsonUtil.getJsonInt(resultObj, "calterel_no_read_count");
		systemNotificationCount = JsonUtil.getJsonInt(resultObj, "system_no_read_count");

		// 添加的救援条目判断
		rescueTaskCount = JsonUtil.getJsonInt(resultObj, "unreceive_secure_task_count");// 未领取的总共救援任务数
		// Three cases: a positive count shows the row and its text, e.g. 3 gives "3" plus
		// rescue_task_just; zero shows the row without a count; a negative value hides the row,
		// its divider and the count.
		if (rescueTaskCount > 0) {
			rescueTaskView.setVisibility(View.VISIBLE);
			rescueTaskViewLine.setVisibility(View.VISIBLE);

			rescueTaskCountTv.setVisibility(View.VISIBLE);
			rescueTaskCountTv.setText(rescueTaskCount + getString(R.string.rescue_task_just));
		} else if (rescueTaskCount == 0) {
			rescueTaskView.setVisibility(View.VISIBLE);
			rescueTaskViewLine.setVisibility(View.VISIBLE);

			rescueTaskCountTv.setVisibility(View.GONE);
		} else {
			rescueTaskView.setVisibility(View.GONE);
			rescueTaskViewLine.setVisibility(View.GONE);

			rescueTaskCountTv.setVisibility(View.GONE);
		}

		// These four fields must be set before updateGroupApproveView and isNeedPerfectInfo, which
		// read them rather than the JSON.
		citizenGroupApprove = JsonUtil.getJsonInt(resultObj, "citizen_group_approve");
		vehicleGroupApprove = JsonUtil.getJsonInt(resultObj, "vehicle_group_approve");
		isBaseDataComplete = JsonUtil.getJsonInt(resultObj, "is_base_data_complete");
		isVehicleDataComplete = JsonUtil.getJsonInt(resultObj,
				"is_vehicle_data_complete");
		updateGroupApproveView();
		isNeedPerfectInfo();

		// 通知数
		int countCalterel = calterelCount();

		// The summed count goes to NotificationCountCache for every driver, though only team
		// drivers see the badge below.
		NotificationCountCache.getInstance().setNotificationCount(countCalterel);

		// 司机级别信息(check_in_level)
		driverLevel = JsonUtil.getJsonInt(resultObj, "check_in_level");

		// Stars are cleared and rebuilt only for a positive level; zero or less leaves the
		// previously drawn stars as they are.
		if (driverLevel > 0) {
			levelLayout.removeAllViews();
			createLevelView(getActivity(), levelLayout, driverLevel);
		}

		// 判断当前司机是否为车队司机
		if (AppUtil.isCTeamDriver()) {
			viewVisit.setVisibility(View.GONE);
			viewLineVisit.setVisibility(View.GONE);
			lineNotification.setVisibility(View.VISIBLE);
			rlNotificationInfo.setVisibility(View.VISIBLE);

			if (countCalterel > 0) {
				tvNotificationInfo.setVisibility(View.VISIBLE);
				if (countCalterel > 99) {
					tvNotificationInfo.setText(getString(R.string.defaul_over_ninety_nine)
							+ getString(R.string.person_notifications));
				} else {
					tvNotificationInfo.setText(countCalterel + getString(R.string.person_notifications));
				}
			} else {
				tvNotificationInfo.setVisibility(View.GONE);
			}
		} else {
			viewVisit.setVisibility(View.VISIBLE);
			viewLineVisit.setVisibility(View.VISIBLE);
			lineNotification.setVisibility(View.GONE);
			rlNotificationInfo.setVisibility(View.GONE);
		}
		trainId = JsonUtil.getJsonString(resultObj, "train_id");

		// 待评价数量
		int unevaluatedCount = JsonUtil.getJsonInt(resultObj, "unevaluated_count");
		// A zero or negative count clears the text, so a count from an earlier render does not
		// linger.
		if (unevaluatedCount > 0) {
			tvEvaluationCount.setText(getString(R.string.evaluation_count_format,
					unevaluatedCount));
		} else {
			tvEvaluationCount.setText("");
		}

		refreshInviteDriverView();
	}

	/**
	 * Rebuilds the bid label and both approval badges from the fields. Only an approval value of
	 * exactly 200 gets the green approved style; any other value, including the field default 0,
	 * gets the red style, and the two badges use different pending texts.
	 */
	private void updateGroupApproveView() {
		if (isBaseDataComplete == 0 && isVehicleDataComplete == 0) {
			viewFillInfoForBidLabel.setVisibility(View.GONE);
		} else {
			viewFillInfoForBidLabel.setVisibility(View.VISIBLE);
		}
		// 身份认证
		if (citizenGroupApprove == 200) {
			identityApproveView.setText(R.string.approved_status);
			identityApproveView.setBackgroundResource(R.drawable.green_stroke);
			identityApproveView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.n2_approved_green, 0, 0, 0);
			identityApproveView.setTextColor(res.getColor(R.color.main_color));
		} else {
			identityApproveView.setText(R.string.to_be_uploaded);
			identityApproveView.setBackgroundResource(R.drawable.red_stroke);
			identityApproveView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.n2_unapproved_red, 0, 0, 0);
			identityApproveView.setTextColor(res.getColor(R.color.title_bg));
		}

		// 车辆认证
		if (vehicleGroupApprove == 200) {
			carApproveView.setText(R.string.car_approved_status);
			carApproveView.setBackgroundResource(R.drawable.green_stroke);
			carApproveView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.n2_approved_green, 0, 0, 0);
			carApproveView.setTextColor(res.getColor(R.color.main_color));
		} else {
			carApproveView.setText(R.string.to_be_approved_status);
			carApproveView.setBackgroundResource(R.drawable.red_stroke);
			carApproveView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.n2_unapproved_red, 0, 0, 0);
			carApproveView.setTextColor(res.getColor(R.color.title_bg));
		}
	}

	/**
	 * Asks AppUtil whether info is still needed and posts the opposite on the main thread under
	 * SUB_MSG_BID_INFO_COMPLETED, once per initData, cached renders included.
	 */
	private void isNeedPerfectInfo() {
		boolean isNeedPerfectInfo = AppUtil.isNeedPerfectInfo(isBaseDataComplete, isVehicleDataComplete);
		boolean isPerfectInfo = !isNeedPerfectInfo;
		PushUtil.getInstance().postAllMainThread(
				new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, isPerfectInfo));
	}

	private void refreshInviteDriverView() {
		boolean canShare = CommonCache.isOpenDriverInvite();
		viewInviteDriver.setVisibility(canShare ? View.VISIBLE : View.GONE);
	}

	public void onRescueTaskClicked() {
		Intent toRescueTaskListActivityIntent = new Intent(getActivity(), RescueTaskListActivity.class);
		startActivity(toRescueTaskListActivityIntent);
	}

	/**
	 * 跳转客户评价列表
	 */
	public void toEvaluationList() {
		// 传递平均分数
		Intent intent = new Intent(getActivity(), MyselfReceivedEvaluationActivity.class);
		// The score is sent as a String extra, e.g. "4.5", not as a double.
		intent.putExtra("average_score", String.valueOf(averageScore));
		AppUtil.startActivityWithIntent(getActivity(), intent);
		StatisticsEvent.onEvent(getActivity(), "receive_customer_evaluation");
	}

	/**
	 * 跳转辞退列表
	 */
	public void toFiredList() {

	}

	/**
	 * 跳转被表扬列表
	 */
	public void toPraiseList() {
		AppUtil.startActivity(getActivity(), PraiseListActivity.class);
		StatisticsEvent.onEvent(getActivity(), "receive_customer_praise");
	}

	/**
	 * 跳转被投诉列表
	 */
	public void toComplaintList() {
		AppUtil.startActivity(getActivity(), ComplaintListActivity.class);
		StatisticsEvent.onEvent(getActivity(), "receive_customer_complain");
	}

	/**
	 * 跳转个人信息界面
	 */
	public void goToDriverInfo() {
		// 联系方式信息展示
		Intent intent = new Intent(getActivity(), DriverInfoActivity.class);
		// The full contact string is sent, not the shortened number shown on this page.
		intent.putExtra("contact_info", contactInfo);
		AppUtil.startActivityForResultWithIntent(getActivity(), intent);

	}

	/**
	 * 跳转到司机等级权益界面
	 */
	public void goToLevelView() {
		Intent intent = new Intent(getActivity(), DriverLevelActivity.class);
		// The int read from "success_count" is passed under the same key.
		intent.putExtra("success_count", deliveryTime);
		startActivity(intent);
		StatisticsEvent.onEvent(getActivity(), "driver_level");
	}

	/**
	 * 跳转客户评价页面
	 */
	public void toCustomerEvaluationPage() {
		AppUtil.startActivity(getActivity(),
				MyCustomerEvaluationActivity.class);
	}

	/**
	 * 查看工作管制条款
	 */
	public void viewClauseOfWorkControl() {
		Intent clauseIntent = new Intent(getActivity(), DriverClauseActivity.class);
		// The same clause activity serves both pages; type 1 here and type 2 in viewClauseOfRepay
		// choose which clause it shows.
		clauseIntent.putExtra("extra_key_clause_type", 1);
		startActivity(clauseIntent);
	}

	/**
	 * 查看赔偿条款
	 */
	public void viewClauseOfRepay() {
		Intent intent = new Intent(getActivity(), DriverClauseActivity.class);
		intent.putExtra("extra_key_clause_type", 2);
		startActivity(intent);

	}

	private void toVisitPage() {
		AppUtil.startActivity(getActivity(), VisitListActivity.class);

	}

	/**
	 * 跳转到设置界面
	 */
	public void toSettingPage() {
		AppUtil.startActivity(getActivity(), SettingActivity.class);
	}

	/**
	 * 查看培训考试
	 */
	public void toTrainingView() {
		Intent intent = new Intent(getActivity(), DriverTrainingActivity.class);
		intent.putExtra("training_id", trainId);
		startActivity(intent);
	}

	/**
	 * 查看车辆信息
	 */
	public void toCarInfo() {
		AppUtil.startActivity(getActivity(), CarInfoActivity.class);
	}

	/**
	 * 查看身份详情
	 */
	private void toIdentityApproveActivity() {
		AppUtil.startActivity(getActivity(), IdentityApproveActivity.class);
	}

	/**
	 * 查看车辆认证详情
	 */
	private void toCarApproveActivity() {
		AppUtil.startActivity(getActivity(), CarApproveActivity.class);
	}

	private void toInviteDriverActivity() {
		// Opens the invite page with a fixed address string, whatever the server data says.
		InviteDriverActivity.launch(getActivity(), "http://s.app.example/driver/invite");
	}


	@Override
	public void onClick(View v) {
		// Dispatches by view id; the identity and car pairs share targets, the report row is
		// started inline, and any id not listed falls to default and does nothing.
		switch (v.getId()) {
			case R.id.rl_personal_info:
				this.goToDriverInfo();
				break;
			case R.id.rl_identity_approve_label:
			case R.id.identity_approve:
				toIdentityApproveActivity();
				break;
			case R.id.rl_car_approve_label:
			case R.id.car_approve:
				toCarApproveActivity();
				break;
			case R.id.rl_evaluation_from_cumtomer:
				this.toEvaluationList();
				break;
			case R.id.rl_fired:
				this.toFiredList();
				break;
			case R.id.rl_praise_listview:
				this.toPraiseList();
				break;
			case R.id.rl_complaint_listview:
				this.toComplaintList();
				break;
			case R.id.tv_setting:
				toSettingPage();
				break;
			case R.id.rl_visit_listview:
				toVisitPage();
				break;
			case R.id.level_layout:
				goToLevelView();
				break;
			case R.id.tv_upload_car_paster:
				toUploadCarPaster();
				break;
			case R.id.ll_training_number:
				toTrainingView();
				break;
			case R.id.tv_clause_of_work_control:
				viewClauseOfWorkControl();
				break;
			case R.id.tv_clause_of_repay:
				viewClauseOfRepay();
				break;
			case R.id.rl_evaluate_customer:
				toCustomerEvaluationPage();
				break;
			case R.id.rl_invite_driver:
				toInviteDriverActivity();
				break;
			case R.id.rl_driver_notification:
				onMsgClicked();
				break;
			case R.id.rl_report:
				AppUtil.startActivity(getActivity(), ComplaintReportActivity.class);
				break;
			case R.id.rl_rescue_task:
				onRescueTaskClicked();
				break;
			case R.id.rl_car_info:
				toCarInfo();
				break;
			case R.id.tv_common_problems:
				toCommonProblems();
				break;
			case R.id.tv_driver_service:
				toDriverService();
				break;
			default:
				break;
		}
	}

	private void toUploadCarPaster() {
		startActivity(new Intent(getActivity().getApplicationContext(), UploadCarPasterActivity.class));
	}

	private void onMsgClicked() {
		startActivity(new Intent(getActivity(), NotificationActivity.class));
	}

	private void toCommonProblems() {
		// The title comes from resources and the address from Globals; toDriverService below
		// follows the same pattern.
		WebViewActivity.launch(getActivity(),
				res.getString(R.string.common_problem),
				Globals.URL_PC_COMMON_QUESTION);
	}

	private void toDriverService() {
		WebViewActivity.launch(getActivity(),
				res.getString(R.string.driver_service_title),
				Globals.URL_PC_DRIVER_SERVICE);
	}

	/**
	 * 按等级创建星星图片.
	 */
	static void createLevelView(Context context, LinearLayout parentView, int level) {
		// AppUtil maps the level to drawable ids, and each id becomes one ImageView; a null or
		// empty array adds nothing. Views are appended, so callers clear the parent first, as
		// initData does.
		int[] rids = AppUtil.getLevelResourceId(level);
		if (rids == null || rids.length <= 0)
			return;
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One params object, wrap-content and vertically centered, is shared by every star added
		// below.
		params.gravity = Gravity.CENTER_VERTICAL;
		for (int i = 0; i < rids.length; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(rids[i]);
			parentView.addView(imageView, params);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}

	private int calterelCount() {
		// Sum of company and system unread counts, used for the cache and the team badge.
		return calterelNotificationCount + systemNotificationCount;
	}

	final void saveToNative(JSONObject result) {
		// Stores the level, then the result string that onCreateView reads back, with "" for a
		// null result, then citizenGroupApprove under a key made by AppUtil.concatUIDKey; that
		// value comes from the field, so it reflects the last initData.
		Session.putSessionInt("driver_level", JsonUtil.getJsonInt(result, "check_in_level"));
		// 缓存数据
		Session.putSessionString("individual_center", result == null ? "" : result.toString());
		// 记录身份认证状态
		Session.putSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), citizenGroupApprove);
		LogUtil.d("card holder == " + Session.getSessionString("cardholder", ""));
	}

	// 救助任务数
	private int rescueTaskCount;
	// 系统通知数
	private int systemNotificationCount;
	// 公司通知数
	private int calterelNotificationCount;
	/**
	 * Approval codes that updateGroupApproveView compares with 200; citizenGroupApprove is also
	 * saved to the Session.
	 */
	private int citizenGroupApprove;
	private int vehicleGroupApprove;

	/**
	 * Completeness values compared only with 0 here and passed to AppUtil.isNeedPerfectInfo.
	 */
	private int isBaseDataComplete;

	private int isVehicleDataComplete;

	/**
	 * Starts at 0; only a positive value rebuilds the star row.
	 */
	private int driverLevel = 0;

}
