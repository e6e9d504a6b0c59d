/*
 * Shows a paged list of temperature readings for one task, plus a summary panel filled from the
 * list's first item. initView reads three ids from the launching intent, sets up the refresh list
 * and its adapter, then requests page 1. The refresh layout requests every later page through its
 * load listener, which calls the same request method. Each successful response either replaces the
 * adapter data (page 1, which also refreshes the summary panel) or appends to it, and an error
 * response is shown in a confirm dialog.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.adapter.TemperatureMonitorRecyclerAdapter;
import com.nortevex.driver.components.arrangement.api.TemperatureMonitorControl;
import com.nortevex.driver.components.arrangement.bean.TemperatureConfig;
import com.nortevex.driver.components.arrangement.bean.TemperatureItemBean;
import com.nortevex.driver.components.arrangement.bean.TemperatureMonitorBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

import java.util.List;

public class TemperatureMonitorActivity extends BaseActivity {


	@BindView(R.id.ll_status)
	LinearLayout llStatus;

	@BindView(R.id.tv_status)
	TextView tvStatus;

	@BindView(R.id.rl_temperature)
	RelativeLayout rlTemperature;

	@BindView(R.id.img_temperature)
	ImageView imgTemperature;

	@BindView(R.id.tv_temperature_status)
	TextView tvTemperatureStatus;

	@BindView(R.id.tv_temperature)
	TextView tvTemperature;

	@BindView(R.id.tv_electricity)
	TextView tvElectricity;

	@BindView(R.id.refreshLayout)
	YnRefreshLinearLayout refreshLayout;

	TemperatureMonitorRecyclerAdapter adapter;

	private TemperatureMonitorControl control;

	/**
	 * These three ids come from the launching intent, and each defaults to 0 when its extra is
	 * absent. All three are sent unchanged with every page request.
	 */
	private long tmsId;

	private int cuId;

	private int taskId;

	@Override
	public void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		tmsId = intent.getLongExtra("tms_id", 0);
		cuId = intent.getIntExtra("cuid", 0);
		taskId = intent.getIntExtra("trans_task_id", 0);
		// The adapter must exist before the first request, because its response writes straight
		// into adapter.
		initListView();
		control = new TemperatureMonitorControl();
		requestTemperatureList(1);
		// Clears a static flag shared with ArrangementFragment each time this screen is set up.
		ArrangementFragment.SHOULD_REQUEST_YESTERDAY_DATA = false;
	}

	final void requestTemperatureList(final int pageNum) {
		// Asks for 20 items per page, with page numbers starting at 1 as in initView.
		control.requestTemperatureList(pageNum, tmsId, cuId, 20, taskId, new NetListener<TemperatureMonitorBean>(this) {
			@Override
			protected void onControlResponseOk(@NonNull ResponseData<TemperatureMonitorBean> result) {
				TemperatureMonitorBean bean = result.getData();
				// A response with no data body leaves both the list and the summary panel
				// untouched.
				if (bean != null) {
					final List<TemperatureItemBean> list = bean.getList();
					// Page 1 acts as a reload. The summary is filled from item 0 only when the
					// list is non-empty, and the adapter content is replaced rather than appended.
					// For example, a reload returning 3 items shows item 0 in the header and
					// exactly those 3 rows, while page 2 would add its rows after them.
					if (pageNum == 1) {
						if (list.size() > 0) {
							refreshListView(bean.getTemperatureConfig(), list.get(0));
						}
						adapter.setData(list);
					} else {
						adapter.addData(list);
					}
				}
			}

			@Override
			protected void onControlResponseError(@NonNull ResponseData<TemperatureMonitorBean> result) {
				AppUtil.showConfirmDialog(TemperatureMonitorActivity.this, result.getDataMsg());
			}
		});
	}


	private void initListView() {
		adapter = new TemperatureMonitorRecyclerAdapter(this, refreshLayout);
		refreshLayout.setAdapter(adapter);
		refreshLayout.setLoadDataListener(new YnLoadDataListener() {
			@Override
			public void onLoadData(int pageNum) {
				requestTemperatureList(pageNum);
			}

		});
		refreshLayout.setEmptyImgRes(R.drawable.temperature_empty);
		refreshLayout.setEmptyText(getString(R.string.no_temperature_data));
	}


	/**
	 * Either argument may be null, which hides its own panel instead of filling it. The status
	 * line formats the configured normal min and max into the please_keep_temperature string.
	 */
	public void refreshListView(TemperatureConfig config , TemperatureItemBean tempInfo) {
		if (config != null) {
			llStatus.setVisibility(View.VISIBLE);
			tvStatus.setText(String.format(res.getString(R.string.please_keep_temperature), config.getNormalMin(), config.getNormalMax()));
		} else {
			llStatus.setVisibility(View.GONE);
		}
		if (tempInfo != null) {
			// The battery value is shown with the percent string appended after it.
			tvElectricity.setText(tempInfo.getElectricity() + res.getString(R.string.percent));
			tvTemperature.setText(tempInfo.getTemperature());
			tvTemperatureStatus.setText(tempInfo.getTemperatureAlarmingLevelDisplay());
			// The status text and the battery text are each coloured by their own alarm level,
			// while the icon follows only the temperature level.
			setColor(tvTemperatureStatus, tempInfo.getTemperatureAlarmingLevel());
			setColor(tvElectricity, tempInfo.getElectricityAlarmingLevel());
			setImage(imgTemperature, tempInfo.getTemperatureAlarmingLevel());
			rlTemperature.setVisibility(View.VISIBLE);
		} else {
			rlTemperature.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps an alarm level to a text colour: 10 gives normal, 20 and 50 give warn, and 30 gives
	 * low. Level 40 and any unlisted value give error.
	 */
	private void setColor(TextView tv, int level) {
		switch (level) {
			case 10:
				tv.setTextColor(res.getColor(R.color.status_normal));
				break;
			case 20:
				tv.setTextColor(res.getColor(R.color.status_warn));
				break;
			case 30:
				tv.setTextColor(res.getColor(R.color.status_low));
				break;
			case 40:
				tv.setTextColor(res.getColor(R.color.status_error));
				break;
			case 50:
				tv.setTextColor(res.getColor(R.color.status_warn));
				break;
			default:
				tv.setTextColor(res.getColor(R.color.status_error));
				break;
		}
	}

	/**
	 * Only levels 20 and 30 get their own icons. Level 10 and every other level, including 40 and
	 * 50, show the normal icon.
	 */
	private void setImage(ImageView iv, int level) {
		LogUtil.d("level = " + level);
		switch (level) {
			case 10:
				iv.setImageResource(R.drawable.icon_temperature_normal);
				break;
			case 20:
				iv.setImageResource(R.drawable.icon_temperature_higher);
				break;
			case 30:
				iv.setImageResource(R.drawable.icon_temperature_lower);
				break;
			default:
				iv.setImageResource(R.drawable.icon_temperature_normal);
				break;
		}
	}

	/**
	 * The view binding calls this when the title close button is clicked.
	 */
	@OnClick(R.id.img_title_close)
	public void closeActivity(View view) {
		finish();
	}


	/**
	 * The layout must contain every id bound in the view binding, or binding fails.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_temperature_monitor;
	}
}
