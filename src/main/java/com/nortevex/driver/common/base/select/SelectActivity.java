/*
 * Base screen for picking one entry from two index-aligned lists of names and integer codes. A
 * subclass overrides getListData to fill the lists and currentItemCode, then calls initListView.
 * Tapping a row returns that row's name and code to the caller as the "name" and "code" extras
 * with RESULT_OK, then closes the screen.
 */
package com.nortevex.driver.common.base.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

public abstract class SelectActivity extends BaseActivity {
	/** 添加监听和显示 */
	public TextView title;
	public ListView listView;
	public int did; // 司机Id

	public int currentItemCode; // 记录旧的那一项
	public ArrayList<String> itemNameList = new ArrayList<String>();
	public ArrayList<Integer> itemCodeList = new ArrayList<Integer>();

	@Override
	public void initView(Bundle savedInstanceState) {

		this.title = (TextView) findViewById(R.id.title);
		this.listView = (ListView) findViewById(R.id.lv_items);

		this.did = AppUtil.getDriverId();
		getListData();
	}

	/**
	 * The caller reads the choice under the keys "name" and "code"; finish() closes the screen
	 * right after setResult.
	 */
	public void setResultMessage(String name, int itemCode) {
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("code", itemCode);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void initListView() {
		// currentItemCode is copied into the adapter once, so later changes to the field do not
		// move the mark.
		SelectItemAdapter adapter = new SelectItemAdapter(this, itemCodeList, itemNameList, currentItemCode);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only positions inside itemCodeList are returned, and itemNameList must be at
				// least as long as itemCodeList.
				if (itemCodeList.size() > position) {
					setResultMessage(itemNameList.get(position), itemCodeList.get(position));
				}

			}
		});
	}

	/** 获取列表数据 */
	public void getListData() {

	}
}
