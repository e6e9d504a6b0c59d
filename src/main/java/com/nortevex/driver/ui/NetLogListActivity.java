/*
 * Debug screen listing stored HTTP request logs read from HttpReqLogDao. The adapter is built in
 * the constructor and bound to the list in onCreate. The logs are loaded once there, and a label
 * shows their count. Other buttons go back or open a map activity.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.debug.ui.TMSLocationShowMapGDActivity;
import com.nortevex.driver.adapter.base.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.dao.HttpReqLogDao;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.Date;
import java.util.List;

public class NetLogListActivity extends ActivityBase {
	@ViewInject(R.id.ptrlv_tms_log)
	private IRefresh ptrlv_tmsLocation;
	@ViewInject(R.id.tv_tms_log_count)
	private TextView tv_tmsLocationCount;
	private CommonAdapter<HttpReqLogBean> tmsAdapter;
	private List<HttpReqLogBean> tmsBeanList;

	public NetLogListActivity(){
		// Uses AppUtil's context, since the activity has no base context attached while it is
		// being constructed.
		tmsAdapter = new CommonAdapter<HttpReqLogBean>(AppUtil.getContext(),R.layout.item_tmslocation_list) {

			@Override
			public void convert(ViewHolder holder, HttpReqLogBean item) {
				TextView position = (TextView) holder.getView(R.id.tv_tmslocation_id);
				TextView content = (TextView) holder.getView(R.id.tv_tmslocation_content);
				TextView content_time = (TextView) holder.getView(R.id.tv_tmslocation_time);
				position.setText("位置:"+getPosition());
				content.setText(item.toString());
				// Treats the collect time as epoch milliseconds and formats it with
				// TimeUtil.dateFormat.
				content_time.setText(TimeUtil.dateFormat.format(new Date(item.getCollectTime())));
			}
		};
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tms_log_list);
		ViewUtils.inject(this);

		ptrlv_tmsLocation.setRefreshMode(4);
		ptrlv_tmsLocation.setAdapterCustom(tmsAdapter);
		// Logs are read only here, so they are not reloaded on resume.
		tmsBeanList =new HttpReqLogDao(NetLogListActivity.this).getLogs();
		// A null or empty result shows a toast, and both the list and the count label stay empty.
		if(tmsBeanList!=null&&tmsBeanList.size()>0) {
			refreshLogData(tmsBeanList);
		}else{
			UIUtil.showToast("没有Log");
		}
	}

	private void refreshLogData(List<HttpReqLogBean> tmsBeanList) {
		// For example, 12 logs give the label "Log共12条".
		tv_tmsLocationCount.setText("Log共" + tmsBeanList.size() + "条");
		tmsAdapter.refreshData(tmsBeanList);
	}

	@OnClick(R.id.backBtn)
	public void onBack(View view) {
		onBackPressed();
	}

	@OnClick(R.id.tv_show_tmslocation)
	public void onShowInMap(View view) {
		startActivity(new Intent(this, TMSLocationShowMapGDActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(tmsBeanList!=null){
			tmsBeanList = null;
		}
	}
}
