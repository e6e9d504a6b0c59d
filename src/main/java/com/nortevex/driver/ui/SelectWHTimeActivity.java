/*
 * Shows a pick list of warehouse time options taken from a string-array resource, and returns the
 * tapped entry to the caller. getListData fills the inherited itemNameList and signals the
 * inherited handler. initListView binds that list to a DistrictAdapter along with the caller's
 * current time. A tap passes the chosen text to setResultMessage, which sends it back as the
 * "name" extra and closes the screen.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DistrictAdapter;
import com.nortevex.driver.util.LogUtil;

public class SelectWHTimeActivity extends SelectActivity {
	private String currentItemTime;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText(R.string.select_wh_time_title);
		currentItemTime = getIntent().getStringExtra("time");
		// If the caller passes the title string as the current time, it is replaced with the
		// any-time string, so the adapter gets that text instead of the title.
		if (currentItemTime.equals(getResources().getString(R.string.select_wh_time_title))) {
			currentItemTime = getResources().getString(R.string.wh_time_anytime);
		}
	}

	@Override
	public void getListData() {
		// Clearing first keeps a repeat call from duplicating entries.
		itemNameList.clear();
		String[] whTimeArray = res.getStringArray(R.array.wh_time);

		for (int i = 0; i < whTimeArray.length; i++) {
			itemNameList.add(whTimeArray[i]);
		}

		// Message 0 goes out only after the list is fully filled.
		updateListViewHandler.sendEmptyMessage(0);
	}

	@Override
	public void setResultMessage(String name, int id) {
		Intent data = new Intent();
		data.putExtra("name", name);
		LogUtil.d("setResultMessage:" + name);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void initListView() {
		DistrictAdapter districtAdapter = new DistrictAdapter(this, itemNameList,
				currentItemTime);
		listView.setAdapter(districtAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position,
					final long id) {
				// Guards against a position past the end of the list.
				if (itemNameList.size() > position) {
					setResultMessage(itemNameList.get(position), 0);
				}
			}
		});
	}

	@OnClick(R.id.sub_activity_back)
	public void closeActivity(final View v) {
		finish();
	}

}
