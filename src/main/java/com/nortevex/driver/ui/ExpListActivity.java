/*
 * Shows and edits a list of experience entries in one of two modes chosen by the from extra. In
 * reg mode the list arrives in the Intent and stays local. Add, edit, delete and no-experience
 * results from AddExpActivity change it in memory, and returnExpData hands it back to the caller.
 * In driver_infos mode, onResume reloads the list from the server, and the no-experience button
 * sends a request instead of returning. handleViewDisplay switches between the list and the empty
 * layout after changes.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.information.AddExpActivity;
import com.nortevex.driver.components.personalcenter.adapter.ExperienceAdapter;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ExpListBean;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.components.personalcenter.api.ExperienceControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ExpListActivity extends ActivityBase {

	/**
	 * Mode from the Intent; the code tests for reg and driver_infos.
	 */
	String from = "";

	@ViewInject(R.id.lv_exp_list)
	ListView expListView;
	ExperienceAdapter experienceAdapter;

	/**
	 * Shared with the adapter, so in-place edits appear after notifyDataSetChanged; reg mode
	 * replaces it with the Intent's list before the adapter is built.
	 */
	ArrayList<ExperienceBean> expList = new ArrayList<ExperienceBean>();

	ExpListBean expListBean;

	@ViewInject(R.id.rl_no_experience)
	private RelativeLayout noExpLayout;

	/**
	 * True while the no-experience request runs, so repeated taps send it only once.
	 */
	boolean isRequestingNoExp;

	private ExperienceControl experienceControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_experience_list);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		from = intent.getStringExtra("from");

		expListView = (ListView) this.findViewById(R.id.lv_exp_list);

		experienceControl = new ExperienceControl();
		// Only reg mode has entries at creation. Other modes start with the empty list, and
		// driver_infos fills it in onResume.
		if (from.equals("reg")) {
			expList = (ArrayList<ExperienceBean>) intent
					.getSerializableExtra("list");
			experienceAdapter = new ExperienceAdapter(this, from, expList);
			expListView.setAdapter(experienceAdapter);
			handleViewDisplay();
		} else {
			experienceAdapter = new ExperienceAdapter(this, from, expList);
			expListView.setAdapter(experienceAdapter);
		}
	}

	/**
	 * 处理页面显示隐藏逻辑
	 * 
	 */
	public void handleViewDisplay() {
		if (expList.size() > 0) {
			noExpLayout.setVisibility(View.GONE);
			expListView.setVisibility(View.VISIBLE);
		} else {
			expListView.setVisibility(View.GONE);
			noExpLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the return from AddExpActivity; other modes only
		// refresh the adapter over the local list.
		if (from.equals("driver_infos")) {
			// 司机端调此接口获取司机经历
			getDriverExpList();
		} else {// 注册时经历是本地数据
			experienceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 司机端获取经历
	 */
	public void getDriverExpList() {
		experienceControl.getExpList(new NetListener<ExpListBean>(this) {

			@Override
			protected void onControlResponseOk(
					ResponseData<ExpListBean> responseData) {
				if (responseData.isOk()) {
					expListBean = responseData.getData();
					// Refills the same list object, so addExp counts and returnExpData returns the
					// loaded entries.
					expList.clear();
					expList.addAll(expListBean.getList());
					experienceAdapter = new ExperienceAdapter(
							ExpListActivity.this, from, expList);
					expListView.setAdapter(experienceAdapter);
				}
			}

			@Override
			protected void onFinally(ResponseData<ExpListBean> responseData) {
				// Visibility is updated in onFinally, after the response is handled.
				handleViewDisplay();
			}
		});
	}

	/**
	 * 司机设置无经历
	 */
	public void setDriverNoExp() {
		isRequestingNoExp = true;
		experienceControl.setNoExperience(new NetListener<BaseBean>(this) {

			@Override
			protected void onControlResponseOk(
					ResponseData<BaseBean> responseData) {
				if (responseData.isOk()) {
					// The screen closes only when the server accepts; onFinally clears the flag
					// and shows the server message.
					finish();
				}
			}

			@Override
			protected void onFinally(ResponseData<BaseBean> responseData) {
				isRequestingNoExp = false;
				UIUtil.showToast(responseData.getDataMsg());
			}
		});
	}

	@OnClick(R.id.tv_add_experience)
	private void addExp(View v) {
		Intent intent = new Intent(this, AddExpActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("exp_count", expList.size());
		// 10012 is the request code that onActivityResult checks before reading the returned
		// entry.
		startActivityForResult(intent, 10012);
	}

	@OnClick(R.id.btn_no_experience)
	private void clickNoExp(View v) {
		setNoExp();
	}

	/**
	 * 设置无经历
	 * 
	 */
	public void setNoExp() {
		// reg returns to the caller with no_exp true. driver_infos calls the server unless a
		// request is already running. Any other mode does nothing.
		if (from.equals("reg")) {
			returnExpData(true);
		} else if (from.equals("driver_infos") && !isRequestingNoExp) {
			setDriverNoExp();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 10012) {
			// 获取经历参数
			ExperienceBean exp = (ExperienceBean) data
					.getSerializableExtra("exp");
			String operate = data.getStringExtra("operate");

			// 点击删除按钮
			if (operate.equals("del")) {
				// Delete matches by summary text, so every entry with that summary is removed, not
				// only one.
				for (Iterator<ExperienceBean> it = expList.iterator(); it
						.hasNext();) {
					ExperienceBean temp = it.next();
					if (exp.getSummary().equals(temp.getSummary())) {
						it.remove();
					}
				}
				experienceAdapter.notifyDataSetChanged();
			} else if (operate.equals("edit")) {// 点击编辑按钮
				// -1 when no position was sent, which addExpList treats as a new entry.
				int editExpPosition = data.getIntExtra("position", -1);
				addExpList(exp, editExpPosition);
			} else if (operate.equals("set_no_exp")) {// 点击无经历按钮
				setNoExp();
			}
			handleViewDisplay();
		}
	}

	/**
	 * 点击确定按钮后添加经历
	 * 
	 * @param exp
	 */
	public void addExpList(ExperienceBean exp, int editExpPosition) {
		LogUtil.i("编辑的position=" + editExpPosition);
		// 为修改的经历则删除原来的
		if (editExpPosition > -1 && editExpPosition < expList.size()) {
			expList.remove(editExpPosition);
		}
		expList.add(0, exp);
		LogUtil.i("添加后expList.size=" + expList.size());
		experienceAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.rl_common_back)
	public void back(View v) {
		returnExpData(false);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// The back key returns the current list the same way the back button does, with no_exp
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnExpData(false);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending list and no-experience requests so their callbacks do not run after the
		// screen is gone.
		experienceControl.cancelAllTasks();
	}

	public void returnExpData(boolean isNoExp) {
		LogUtil.i("returnExpData");
		Intent intent = new Intent();
		// The whole current list is returned in every mode.
		intent.putExtra("list", expList);
		intent.putExtra("no_exp", isNoExp);
		this.setResult(RESULT_OK, intent);
		finish();
	}
}
