/*
 * Shows one rescue task's detail and lets the driver apply for it. The task id comes from the
 * launching intent, either from a serialized list item or from a bare id extra. onResume then
 * fetches the detail, guarded by the loaded and loading flags, fills the state label, contact line
 * and detail sections, and reports the task as read. After a load, the apply dialog shows an item
 * rebuilt from the detail response, and a confirmed apply updates the state label and hides the
 * button without reloading.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.view.TaskDetailContentView;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskDetailBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean.RescueTaskItem;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.DetailInfoBean;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.components.personalcenter.api.RescueTaskControl;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 *
 * 救援任务详情
 */

public class RescueTaskDetailActivity extends ActivityBase implements View.OnClickListener {

	@ViewInject(R.id.taskstate_tv)
	TextView taskStateTv; // 任务状态
	@ViewInject(R.id.apply_tv)
	TextView applyTv;
	@ViewInject(R.id.contact_tv)
	private LinkTextView contactTv; // 联系人
	@ViewInject(R.id.scrollview)
	private ScrollView contentSv;
	@ViewInject(R.id.content_ll)
	private LinearLayout contentLl;
	private Context context;

	// 网络
	RescueTaskControl control;
	/**
	 * Stays -1 when the intent has neither a list item nor the id extra, and onResume treats -1 as
	 * an invalid id.
	 */
	int taskId;

	// 其他
	RescueTaskItem taskItem;
	/**
	 * Tag handed to every section view through setFromCode.
	 */
	public static final int FROM_RESCUE_TASK_DETAIL = 7;
	/**
	 * loaded turns true only after a successful response, and loading covers the time a request is
	 * in flight, so repeated onResume calls neither refetch nor add the sections again.
	 */
	boolean loaded = false;
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rescue_task_detail);
		ViewUtils.inject(this);
		UIUtil.setViewBgSawtoothWave(taskStateTv);
		// Sets taskId and taskItem, which the first onResume then reads.
		onIntent(getIntent());
		control = new RescueTaskControl();
		context = this;
		applyTv.setOnClickListener(this);
	}

	private void onIntent(Intent intent) {
		taskItem = (RescueTaskItem) intent.getSerializableExtra("extra_data");
		if (taskItem != null) {
			taskId = taskItem.getTaskId();
		} else {
			// An intent without a list item is counted as a push entry, and its id falls back to
			// -1 when the extra is absent.
			taskId = intent.getIntExtra("stask_id", -1);
			StatisticsEvent.onEvent(RescueTaskDetailActivity.this, "rescue_task_detail_push_enter");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The toast repeats on every resume, because no request is made and loaded never becomes
		// true.
		if (taskId == -1) {
			UIUtil.showToast("救援任务id错误");
			return;
		}
		// 只请求一次
		if (!loaded && !loading) {
			loading = true;
			control.getRescueTaskDetail(taskId, new NetListener<RescueTaskDetailBean>(this) {
				@Override
				protected void onControlResponseOk(ResponseData<RescueTaskDetailBean> data) {
					RescueTaskDetailBean detailBean = data.getData();
					displayDetailInfo(detailBean);
					loaded = true;

					// Replaces any item passed in the intent, so after a load the apply dialog
					// shows the fee, time and position from this response.
					taskItem = new RescueTaskItem();
					taskItem.setExpressCharges(detailBean.getRescueTaskFee());
					taskItem.setWarehouseRta(detailBean.getRescueTime());
					taskItem.setRescuePosition(detailBean.getRescuePosition());

					// 只有刚进来的时候读取任务，而不是重新加载的时候都要读取任务
					sendReadDetail();
				}

				@Override
				protected void onFinally(ResponseData<RescueTaskDetailBean> data) {
					super.onFinally(data);
					// Reset on success and on failure alike, so a fetch that did not succeed is
					// sent again on the next resume.
					loading = false;
					dismissOperatingProgressDialog();
				}

				@Override
				public void beforeResponse() {
					super.beforeResponse();
					showOperatingProgressDialog();
				}
			});
		}
	}

	/**
	 * Fills the screen from one detail response and is called once for each successful load.
	 */
	final void displayDetailInfo(RescueTaskDetailBean detailBean) {
		String taskStateStr = detailBean.getDriverStatusDisplay();

		if (!StringUtil.isEmpty(taskStateStr)) {
			taskStateTv.setText(taskStateStr);
			taskStateTv.setVisibility(View.VISIBLE);
		} else {
			taskStateTv.setVisibility(View.GONE);
		}

		// Name and mobile are formatted into one string resource and set as clickable text, and
		// the config below gives the link its normal and pressed colours with no underline.
		String contactStr = res.getString(R.string.string_bracket_contact, detailBean.getContactName(), detailBean.getContactMobile());
		contactTv.setClickableText(contactStr, true);
		contactTv.setBackgroundPressedColor(Color.WHITE, getResources().getColor(R.color.fc_26));
		LinkTextConfig linkUtilConfig = new LinkTextConfig();
		linkUtilConfig.mIsLinkUnderLine = false;
		linkUtilConfig.mTextNormalColor = getResources().getColor(R.color.fc_13);
		linkUtilConfig.mTextPressedColor = getResources().getColor(R.color.fc_10);
		linkUtilConfig.mBackgroundNormalColor = 0;
		linkUtilConfig.mBackgroundPressedColor = getResources().getColor(R.color.table_line_bg_color);
		AppUtil.addPhoneNumberTouchEffect(contactTv, linkUtilConfig);

		// The same coordinates are passed to every section view, together with taskId.
		double[] rescueJW = detailBean.getRescueJW();
		// 详情内容
		for (DetailInfoBean detailInfoBean : detailBean.getDetailInformation()) {
			// A section whose content is null or empty gets no view at all.
			if (detailInfoBean.getContent() == null || detailInfoBean.getContent().size() < 1) {
				continue;
			}
			TaskDetailContentView contentView = new TaskDetailContentView(context);
			contentView.setFromCode(FROM_RESCUE_TASK_DETAIL);
			contentView.setContentView(detailInfoBean, null, rescueJW,taskId);
			// Views are appended to contentLl without clearing it first. Only the loaded and
			// loading guards keep sections from being added twice.
			contentLl.addView(contentView);
		}

		// 司机状态为 1 时才显示申请按钮
		if (detailBean.getDriverStatus() == 1) {
			applyTv.setVisibility(View.VISIBLE);
			StatisticsEvent.onEvent(RescueTaskDetailActivity.this, "rescue_task_detail_list_enter");
		} else {
			applyTv.setVisibility(View.GONE);
		}

	}

	/**
	 * 发送任务详情已阅
	 */
	final void sendReadDetail() {
		// The success callback is empty, so nothing on screen changes once the read report is
		// sent.
		control.readDetail(taskId, new NetListener<BaseBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {

			}
		});
	}

	@OnClick(R.id.btn_cancel)
	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_tv:
			WithImageDialogUtil.showRescueTaskApplyDialog(RescueTaskDetailActivity.this, taskItem, new DialogCallback() {
				@Override
				public void confirmCallback(WithImageDialog dialog) {
					// The apply request is sent only from the dialog's confirm, and cancel does
					// nothing.
					control.apply(taskId, new NetListener<BaseBean>(RescueTaskDetailActivity.this) {

						@Override
						protected void onControlResponseOk(ResponseData<BaseBean> data) {
							taskStateTv.setText(res.getString(R.string.applied));
							// INVISIBLE rather than GONE keeps the button's space in the layout.
							applyTv.setVisibility(View.INVISIBLE);
						}
					});
				}

				@Override
				public void cancelCallback(WithImageDialog dialog) {

				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return HttpTool.getBasicFunction().showProgressDialog(this);
	}
}
