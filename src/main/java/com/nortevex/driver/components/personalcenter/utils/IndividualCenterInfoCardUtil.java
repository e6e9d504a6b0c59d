/*
 * Builds the item lists for three cards of the personal center: a personal-info card, a clause
 * card and an "other" card. Each create method allocates a new ArrayList and fills it with
 * InfoCardItemBean entries. Every entry gets an icon, a title and a tip text resolved from
 * resources, plus one of the event-code constants below, and the list order is the order of
 * adding. No state is kept between calls. The only branching is in createMyInfoItem, which depends
 * on its two flags and on whether AppUtil reports a team driver.
 */
package com.nortevex.driver.components.personalcenter.utils;

import android.app.Activity;
import android.content.Context;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.YnDriverInfoCardLayout.InfoCardItemBean;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static factories. The int constants are event codes numbered 0 to 18 without
 * gaps, each a distinct value, and the factories stamp one of them on each item so a click on that
 * item can be told apart.
 */
public class IndividualCenterInfoCardUtil {
	/**
	 * 打电话菜单点击
	 */
	public static final int CALL_CLICKED_EVENT = 0;

	/**
	 * 车辆信息菜单点击
	 */
	public static final int CAR_INFO_CLICKED_EVENT = 1;

	/**
	 * 邀请好友菜单点击
	 */
	public static final int INVITE_DRIVER_CLICKED_EVENT = 2;

	/**
	 * 车贴列表菜单点击
	 */
	public static final int CAR_PASTER_CLICKED_EVENT = 3;

	/**
	 * 拯救任务中心菜单点击
	 */
	public static final int RESCUE_TASK_CLICKED_EVENT = 4;

	/**
	 * 司机学院菜单点击
	 */
	public static final int DRIVER_COLLEGE_CLICKED_EVENT = 5;

	/**
	 * 客户回访菜单点击
	 */
	public static final int VISIT_TASK_CLICKED_EVENT = 6;

	/**
	 * 自定义评价管理菜单点击
	 */
	public static final int CUSTOM_EVALUATE_CLICKED_EVENT = 7;

	/**
	 * 接单须知菜单点击
	 */
	public static final int CLAUSE_JOB_CLICKED_EVENT = 8;

	/**
	 * 还款说明菜单点击
	 */
	public static final int CLAUSE_REPAY_CLICKED_EVENT = 9;

	/**
	 * 服务条款菜单点击
	 */
	public static final int CLAUSE_SERVICE_CLICKED_EVENT = 10;

	/**
	 * 常见问题菜单点击
	 */
	public static final int COMMON_REQUESTION_CLICKED_EVENT = 11;

	/**
	 * 提交投诉菜单点击
	 */
	public static final int COMPLAIN_CLICKED_EVENT = 12;

	/**
	 * 手机管家菜单点击
	 */
	public static final int PHONE_MANAGER_CLICKED_EVENT = 13;

	/**
	 * 消息中心菜单点击
	 */
	public static final int MSG_CLICKED_EVENT = 14;

	/**
	 * 异常说明菜单点击
	 */
	public static final int ABNORMITY_CLICKED_EVENT = 15;

	/**
	 * 常跑区域
	 */
	public static final int OFTEN_TRANSPORT_CITY = 16;
	
	/**
	 * 完善银行卡资料
	 */
	public static final int COMPLETE_BANK_CARD = 17;

	/**
	 * 建议反馈
	 */
	public static final int SUGGEST_FEEDBACK = 18;

	/**
	 * 我的信息列表
	 * @param showMsgItem 是否显示消息中心
	 * @param showAbnormityItem 是否显示异常说明
	 */
	public static List<InfoCardItemBean> createMyInfoItem(Activity activity,
			boolean showMsgItem, boolean showAbnormityItem) {
		// The result holds 8 to 10 items. Eight are always added, the bank-card item only for team
		// drivers, and the exception item only when showAbnormityItem is true. For example, a
		// non-team driver with both flags false gets car info, often-run area, car sticker, rescue
		// tasks, driver college, visit tasks and the two invite items.
		List<InfoCardItemBean> data = new ArrayList<InfoCardItemBean>();

		// 完善银行卡资料 只有车队司机显示此项
		if (AppUtil.isCTeamDriver()) {
			// Added before anything else, so when the bank-card prompt is present it is the first
			// entry of the card.
			InfoCardItemBean completeItem = new InfoCardItemBean();
			completeItem.setIconResId(R.drawable.icon_bank_card_info);
			completeItem.setContent(getString(activity, R.string.setting_bank_card_info));
			completeItem.setTipText(getString(activity, R.string.setting_bank_card_account_info));
			completeItem.setEventCode(COMPLETE_BANK_CARD);
			data.add(completeItem);
		}
		
		InfoCardItemBean infoItem = new InfoCardItemBean();
		infoItem.setIconResId(R.drawable.more_car_info_icon);
		infoItem.setContent(getString(activity, R.string.my_car_info));
		infoItem.setTipText(getString(activity, R.string.my_car_info_content));
		infoItem.setEventCode(CAR_INFO_CLICKED_EVENT);
		data.add(infoItem);
		
		// 出现该图标之后，司机上传相应的常跑线路
		infoItem = new InfoCardItemBean();
		infoItem.setIconResId(R.drawable.more_often_transport_icon);
		infoItem.setContent(getString(activity, R.string.often_transport_city));
		infoItem.setTipText(getString(activity, R.string.often_transport_city_tip));
		infoItem.setEventCode(OFTEN_TRANSPORT_CITY);
		data.add(infoItem);
		
		InfoCardItemBean paster = new InfoCardItemBean();
		paster.setIconResId(R.drawable.more_car_tab_icon);
		paster.setContent(getString(activity, R.string.car_paster));
		paster.setTipText(getString(activity, R.string.car_paster_tip));
		paster.setEventCode(CAR_PASTER_CLICKED_EVENT);
		data.add(paster);
		
		InfoCardItemBean rescueTask = new InfoCardItemBean();
		rescueTask.setIconResId(R.drawable.more_rescue_center_icon);
		rescueTask.setContent(getString(activity, R.string.rescue_task_center));
		rescueTask.setTipText(getString(activity, R.string.rescue_task_center_tip));
		rescueTask.setEventCode(RESCUE_TASK_CLICKED_EVENT);
		data.add(rescueTask);

		InfoCardItemBean studyItem = new InfoCardItemBean();
		studyItem.setIconResId(R.drawable.more_study_icon);
		studyItem.setContent(getString(activity, R.string.driver_college));
		studyItem.setTipText(getString(activity, R.string.driver_college_tip));
		studyItem.setEventCode(DRIVER_COLLEGE_CLICKED_EVENT);
		data.add(studyItem);
		
		// This check and the next one are complementary. With showMsgItem true the message-center
		// item takes the slot after driver college; otherwise the visit-task item does. Exactly
		// one of the two is ever present.
		if (!showMsgItem) {
			InfoCardItemBean rescueItem = new InfoCardItemBean();
			rescueItem.setIconResId(R.drawable.more_visit_icon);
			rescueItem.setContent(getString(activity, R.string.visit_task));
			rescueItem.setTipText(getString(activity, R.string.visit_task_tip));
			rescueItem.setEventCode(VISIT_TASK_CLICKED_EVENT);
			data.add(rescueItem);
		}
		
		if (showMsgItem) {
			InfoCardItemBean phoneManagerItem = new InfoCardItemBean();
			phoneManagerItem.setIconResId(R.drawable.more_phone_keeper_icon);
			phoneManagerItem.setContent(getString(activity, R.string.msg_center));
			phoneManagerItem.setTipText(getString(activity, R.string.msg_center_content));
			phoneManagerItem.setEventCode(MSG_CLICKED_EVENT);
			data.add(phoneManagerItem);
		}
		
		InfoCardItemBean inviteItem = new InfoCardItemBean();
		inviteItem.setIconResId(R.drawable.more_invite_icon);
		inviteItem.setContent(getString(activity, R.string.invite_friends));
		inviteItem.setTipText(getString(activity, R.string.invite_content));
		inviteItem.setEventCode(CUSTOM_EVALUATE_CLICKED_EVENT);
		data.add(inviteItem);
		
		// The invite variable is reused the same way as above, so the invite-friends entry already
		// added is left unchanged.
		inviteItem = new InfoCardItemBean();
		inviteItem.setIconResId(R.drawable.icon_invite_drivers);
		inviteItem.setContent(getString(activity, R.string.invite_drivers));
		inviteItem.setTipText(getString(activity, R.string.invite_driver_content));
		inviteItem.setEventCode(INVITE_DRIVER_CLICKED_EVENT);
		data.add(inviteItem);
		
		// Added last, so when shown the exception item is always the final entry of the list.
		if (showAbnormityItem) {
			InfoCardItemBean abnormityItem = new InfoCardItemBean();
			abnormityItem.setIconResId(R.drawable.more_abnormity_icon);
			abnormityItem.setContent(getString(activity, R.string.exception_explanation));
			abnormityItem.setTipText(getString(activity, R.string.exception_explanation_tip));
			abnormityItem.setEventCode(ABNORMITY_CLICKED_EVENT);
			data.add(abnormityItem);
		}
		return data;

	}

	/**
	 * Returns the same four entries on every call, in a fixed order: order notes, repayment notes,
	 * service terms, then common questions. The first two share one icon.
	 */
	public static List<InfoCardItemBean> createClauseItem(Context context) {
		List<InfoCardItemBean> data = new ArrayList<InfoCardItemBean>();
		InfoCardItemBean jobTip = new InfoCardItemBean();
		jobTip.setIconResId(R.drawable.more_clause_icon);
		jobTip.setContent(getString(context, R.string.job_tip));
		jobTip.setTipText(getString(context, R.string.job_tip_tip));
		jobTip.setEventCode(CLAUSE_JOB_CLICKED_EVENT);
		data.add(jobTip);
		
		InfoCardItemBean payTip = new InfoCardItemBean();
		payTip.setIconResId(R.drawable.more_clause_icon);
		payTip.setContent(getString(context, R.string.pay_tip));
		payTip.setTipText(getString(context, R.string.pay_tip_tip));
		payTip.setEventCode(CLAUSE_REPAY_CLICKED_EVENT);
		data.add(payTip);
		
		InfoCardItemBean servicsTip = new InfoCardItemBean();
		servicsTip.setIconResId(R.drawable.more_common_problem_icon);
		servicsTip.setContent(getString(context, R.string.serves_tip));
		servicsTip.setTipText(getString(context, R.string.serves_tip_tip));
		servicsTip.setEventCode(CLAUSE_SERVICE_CLICKED_EVENT);
		data.add(servicsTip);
		
		InfoCardItemBean commonTip = new InfoCardItemBean();
		commonTip.setIconResId(R.drawable.more_common_clause_icon);
		commonTip.setContent(getString(context, R.string.common_tip));
		commonTip.setTipText(getString(context, R.string.common_tip_tip));
		commonTip.setEventCode(COMMON_REQUESTION_CLICKED_EVENT);
		data.add(commonTip);
		return data;
	}

	/**
	 * Builds three entries in the order complaint, phone call, suggestion feedback, independent of
	 * any flag or driver state.
	 */
	public static List<InfoCardItemBean> createOtherItem(Context context) {
		List<InfoCardItemBean> data = new ArrayList<InfoCardItemBean>();
		
		InfoCardItemBean complain = new InfoCardItemBean();
		complain.setIconResId(R.drawable.more_complaint_icon);
		complain.setContent(getString(context, R.string.complain));
		complain.setTipText(getString(context, R.string.complain_tip));
		complain.setEventCode(COMPLAIN_CLICKED_EVENT);
		data.add(complain);
		
		// Unlike every other item built here, the call entry gets no tip text. It only gets a tip
		// text colour, read from a color resource through Resources.getColor(int).
		InfoCardItemBean call = new InfoCardItemBean();
		call.setIconResId(R.drawable.more_dial_icon);
		call.setContent(getString(context, R.string.call_phone));
		call.setEventCode(PHONE_MANAGER_CLICKED_EVENT);
		call.setTipTextColor(context.getResources().getColor(R.color.apla_0x80d07500));
		data.add(call);
		
		InfoCardItemBean suggestFeedback = new InfoCardItemBean();
		suggestFeedback.setIconResId(R.drawable.more_suggest_feedback_icon);
		suggestFeedback.setContent(getString(context, R.string.suggest_feedback));
		suggestFeedback.setTipText(getString(context, R.string.suggest_feedback_tip));
		suggestFeedback.setEventCode(SUGGEST_FEEDBACK);
		data.add(suggestFeedback);
		
		return data;
	}

	/**
	 * Shared lookup used by all three factories. The Activity passed to createMyInfoItem works
	 * here because Activity is a Context.
	 */
	private static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}
}
