/*
 * Shows a list of recommended tasks that a server request returns for a parameter map passed in by
 * the caller. launch puts the map in the intent, and onCreate reads it back and either finishes on
 * bad input or starts the request. The response callback then fills the list and the total-count
 * text, and it stores the recommendation key for use elsewhere.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.TaskAdapter;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.conctrol.RecommControl;
import com.fenlavel.logcollect.CollectLogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendTaskActivity extends ActivityBase {

	@ViewInject(R.id.lv_task_list)
	private ListView lvTaskList;
	@ViewInject(R.id.text_total_count)
	private TextView tvTotalCount;

	/**
	 * Stays null when the extra is missing or is not a HashMap; onCreate relies on this to reject
	 * the launch.
	 */
	private HashMap<String, Object> recommParams;

	public static void launch(Context context, HashMap<String, Object> params) {
		Intent intent = new Intent(context, RecommendTaskActivity.class);
		// HashMap is Serializable, so the map travels as a serializable extra, and extractParams
		// reads it back with an instanceof check.
		intent.putExtra("extra_data", params);
		AppUtil.startActivityWithIntent(context, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_task);

		ViewUtils.inject(this);

		extractParams();
		// A missing or wrongly typed parameter extra shows an error toast and closes the screen
		// without making any request.
		if (recommParams == null) {
			UIUtil.showToast(R.string.param_error);
			finish();
		} else {
			getRecommendTaskList();
		}
	}

	private void extractParams() {
		Serializable serializable = getIntent().getSerializableExtra("extra_data");
		// instanceof is false for null, so a missing extra and a wrong type are handled the same
		// way.
		if (serializable instanceof HashMap) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> p = (HashMap<String, Object>) serializable;
			this.recommParams = p;
		}
	}

	private void getRecommendTaskList() {
		RecommControl recommControl = new RecommControl();
		recommControl.getRecommTaskList(recommParams, new NetListener<TaskListBean>(null) {

			@Override
			protected void onControlResponseOk(ResponseData<TaskListBean> data) {
				// An empty response body leaves the screen unchanged, with no list and no count
				// text.
				if (data == null || data.getData() == null) {
					return;
				}
				setData(data.getData());
			}

			@Override
			public void beforeResponse() {
				super.beforeResponse();
				// beforeResponse shows the dialog and finalResponse hides it, which brackets every
				// request.
				RecommendTaskActivity.this.showOperatingProgressDialog();
			}

			@Override
			public void finalResponse() {
				super.finalResponse();
				RecommendTaskActivity.this.dismissOperatingProgressDialog();
			}
		});
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		LogUtil.i("createProgressDialog");
		return HttpTool.getBasicFunction().showProgressDialog(this);
	}

	final void setData(TaskListBean data) {
		// 存储推荐key
		String recommKey = data.getRecommKey();
		// The key is cached and logged only when it is non-empty, so an earlier cached key
		// survives a response without one.
		if (!TextUtils.isEmpty(recommKey)) {
			CommonCache.setRecommKey(recommKey);
			collectBusinessLog(recommKey);
		}

		List mList = data.getList();
		if (null != mList && !mList.isEmpty()) {
			// The list is copied into a new ArrayList before it goes to the adapter; an empty or
			// null list sets no adapter.
			TaskAdapter taskAdapter = new TaskAdapter(this, new ArrayList<>(mList));
			lvTaskList.setAdapter(taskAdapter);
		}

		// The count text is set even when the list is empty, and the formatted string is parsed as
		// HTML so markup in the resource is rendered.
		String content = getString(R.string.recomm_task_tips, data.getTotalCount());
		tvTotalCount.setText(Html.fromHtml(content));
	}

	private void collectBusinessLog(String recommKey) {
		// Records a business log entry under event code 1001, tagged "list", with the
		// recommendation key.
		CollectLogUtil.collectBusinessLog(1001, recommKey, "list", 0);
	}

	@OnClick(R.id.title_back_btn)
	public void close(View view) {
		closeInternal();
	}

	private void closeInternal() {
		finish();
	}

}
