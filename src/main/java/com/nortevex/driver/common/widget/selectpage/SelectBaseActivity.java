/*
 * Generic list-selection page. initView finds the views, onIntent reads the config and any initial
 * data, and initViews applies the config. It then shows the passed data, or calls the getListData
 * hook so a subclass can load its own. Results go back as a serializable list of selected items
 * under SELECT_ACTIVITY_INTENT_SELECTED_DATA, sent from the confirm menu, the bottom save button
 * or an instant single pick.
 */
package com.nortevex.driver.common.widget.selectpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基本选择列表页面 标题, 顶部确定按钮，底部取消、确定按钮<br>
 * 通过SelectActivityConfig进行配置<br/>
 * 1、修改title，确定按钮名称，是否显示，标签文字，单选多选 2、作为单选、多选的下拉列表<br>
 * <br>
 * 
 * 子类可实现的方法：<br>
 * 获取列表数据 getListData()<br>
 * 
 * 
 */
public class SelectBaseActivity extends BaseActivity implements View.OnClickListener, SelectListView.OnSelectedItemListener {

	// 页面配置信息
	public final static String SELECT_ACTIVITY_INTENT_CONFIG = "select_intent_config";

	// 页面初始数据
	public final static String SELECT_ACTIVITY_INTENT_DATA = "select_intent_data";

	// 选中结果数据
	public final static String SELECT_ACTIVITY_INTENT_SELECTED_DATA = "select_intent_selected_data";

	protected TextView titleTv;
	protected TextView confirmTv;
	protected LinearLayout operationLayout;
	protected Button btnBottomReset;
	protected Button btnBottomSave;

	protected ImageView backIv;

	// 列表
	public SelectListView listView;

	// 页面配置
	public SelectActivityConfig config;

	// 页面数据
	public List<SelectItemValue> data;

	/**
	 * If a subclass sets this, instant selections go to it instead of the default returnData.
	 */
	protected SelectListView.OnSelectedItemListener itemListener;

	// 获取列数据配置
	protected void getListData() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		titleTv = (TextView) findViewById(R.id.title_text);
		confirmTv = (TextView) findViewById(R.id.opemenu);
		listView = (SelectListView) findViewById(R.id.lv_select);
		backIv = (ImageView) findViewById(R.id.left_text_layout);
		operationLayout = (LinearLayout) findViewById(R.id.op_layout);
		btnBottomReset = (Button) findViewById(R.id.bottom_reset);
		btnBottomSave = (Button) findViewById(R.id.bottom_save);

		// onIntent must run before initViews, since initViews reads config and data. Subclasses
		// override onIntent to read extra keys and call super first.
		onIntent(getIntent());
		initViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comm_select_list;
	}

	// 从页面intent中获得值
	protected void onIntent(Intent intent) {
		config = (SelectActivityConfig) intent.getSerializableExtra(SELECT_ACTIVITY_INTENT_CONFIG);
		// The extra is cast without checks, so a wrong type in the intent fails with a
		// ClassCastException here.
		data = (List<SelectItemValue>) intent.getSerializableExtra(SELECT_ACTIVITY_INTENT_DATA);
	}

	/**
	 * 初始化view
	 */
	protected void initViews() {
		// Without a passed config, the defaults give no title override, hidden action buttons and
		// a limit of 3.
		if (config == null) {
			config = new SelectActivityConfig();
		}

		// 标题
		if (!StringUtil.isEmpty(config.getTitle())) {
			titleTv.setText(config.getTitle());
		}

		// 右上角操作菜单
		if (!StringUtil.isEmpty(config.getOperateStr())) {
			confirmTv.setText(config.getOperateStr());
		}

		if (config.isOpeVisible()) {
			confirmTv.setVisibility(View.VISIBLE);
			confirmTv.setOnClickListener(this);
		} else {
			confirmTv.setVisibility(View.GONE);
		}

		if (config.isBottomOpeVisible()) {
			operationLayout.setVisibility(View.VISIBLE);
			btnBottomReset.setOnClickListener(this);
			btnBottomSave.setOnClickListener(this);
		} else {
			operationLayout.setVisibility(View.GONE);
		}

		listView.setMaxSelectCount(config.getMaxSelectedCount());
		listView.setSelectedMode(config.getSelectMode());
		listView.setOnSelectedItemListener(this);
		listView.addLableAsHeader(config.getLabel());
		backIv.setOnClickListener(this);

		// 列表数据
		if (data == null) {
			// getListData may fill data right away. If it loads asynchronously, data stays null
			// and the subclass must call initListView itself when the response arrives.
			getListData();
		}

		if (data != null) {
			initListView();
		}

	}

	/**
	 * 返回
	 * 
	 **/
	protected void onBackClicked() {
		finish();
	}

	// 设置列表适配器
	public void initListView() {
		initListView(data);
	}

	protected void initListView(List<SelectItemValue> data) {
		// A new adapter is built on each call, which is how the list switches between data sets.
		SelectListViewAdapter adapter = new SelectListViewAdapter(this, data);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemSelected(View view, int position, boolean isSelected) {
		// Deselections are ignored. When the confirm menu is visible, selections are also ignored
		// here and the result waits for a button.
		if (!config.isOpeVisible() && isSelected) {
			// 无确定按钮，只有单选模式
			if (itemListener == null) {
				returnData();
			} else {
				itemListener.onItemSelected(view, position, isSelected);
			}
		}
	}

	public void returnData() {
		// 返回选择结果
		if (listView != null) {
			Intent data = new Intent();
			// The selected items are returned as one serializable list, even in single-select
			// mode.
			data.putExtra(SELECT_ACTIVITY_INTENT_SELECTED_DATA,
					(Serializable) listView.getSelectedItem());
			setResult(RESULT_OK, data);
			finish();
		}
	}

	// 重置按钮
	protected void onResetClicked() {
		// Reset returns a one-item list holding the first data entry. With null or empty data
		// nothing happens and the page stays open.
		if (data != null && data.size() > 0) {
			// 只返回第一项
			Intent setResultintent = new Intent();
			List<SelectItemValue> result = new ArrayList<SelectItemValue>();
			result.add(data.get(0));
			setResultintent.putExtra(SELECT_ACTIVITY_INTENT_SELECTED_DATA, (Serializable) result);
			setResult(RESULT_OK, setResultintent);
			finish();

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The confirm menu and the bottom save button both return the current selection.
		case R.id.opemenu:
			// 右上角操作菜单
			returnData();
			break;
		case R.id.bottom_save:
			// 保存
			returnData();
			break;
		case R.id.bottom_reset:
			// 重置
			onResetClicked();
			break;
		case R.id.left_text_layout:
			onBackClicked();
		default:
			break;
		}
	}

}
