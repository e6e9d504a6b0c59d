/*
 * Shows the driver's level screen: the current level from the session, the check-in count passed
 * in by the launching intent, and a list of level ranges fetched from the server. onCreate reads
 * both values and starts the request. The response callback appends the fetched levels to
 * levelList and then calls initView, which fills the header and binds the list. The adapter is
 * given the same list instance, so it renders exactly what the callback added.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean.DriverLevelListBean;
import com.nortevex.driver.datacenter.conctrol.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverLevelActivity extends ActivityBase {

	@ViewInject(R.id.rather_ll)
	private LinearLayout levelLayout;
	@ViewInject(R.id.list_lv)
	private ListView listView;
	@ViewInject(R.id.check_in_time)
	private TextView checkInTime;
	@ViewInject(R.id.check_in_time_more)
	private TextView checkInTimeMore;
	private int checkInCount;
	private int driverLevel;
	/**
	 * Filled only by the response callback, and shared with the adapter that initView builds.
	 */
	List<DriverLevelBean> levelList = new ArrayList<DriverLevelBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_level_activity);
		ViewUtils.inject(this);
		// Defaults to 0 when the launching intent carries no "success_count" extra.
		checkInCount = getIntent().getIntExtra("success_count", 0);
		// A value of 0 means no level is stored, so initView skips the level badge.
		driverLevel = Session.getSessionInt("driver_level", 0);
		LogUtil.d("check in count is " + checkInCount);
		LogUtil.d("driver Level is " + driverLevel);
		// initView is not called here; it runs only from the request callback, after levelList has
		// been filled.
		getDriverLevel();
	}

	@Override
	public void initView() {
		if (driverLevel > 0) {
			AppUtil.showLevelView(this, levelLayout, driverLevel);
		}
		checkInTime.setText(String.format(res.getString(R.string.check_in_time_tip), checkInCount));
		checkInTime.setVisibility(View.GONE);
		int listSize = levelList.size();
		// diff is the number of check-ins still needed to pass the top of the driver's current
		// range. With an end of 30 and 25 check-ins it is 30 - 25 + 1 = 6. It stays 0 when no
		// fetched level matches driverLevel, and only the first matching level is used.
		int diff = 0;
		for (int i = 0; i < listSize; i++) {
			DriverLevelBean tempBean = levelList.get(i);
			if (tempBean.getLevel() == driverLevel) {
				diff = tempBean.getEnd() - checkInCount + 1;
				break;
			}
		}
		checkInTimeMore.setText(String.valueOf(diff));
		DriverLevelAdapter adapter = new DriverLevelAdapter(this, levelList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(null);
		listView.setOnItemLongClickListener(null);
		listView.setOnItemSelectedListener(null);
	}

	/**
	 * 获取司机级别数据
	 */
	private void getDriverLevel() {
		new DriverInfoControl().requestDriverLevel(new NetListener<DriverLevelListBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<DriverLevelListBean> responseData) {
				DriverLevelListBean levelListBean = responseData.getData();
				// A missing or empty list leaves levelList unchanged, but initView still runs, so
				// the screen shows a diff of 0 and an empty list.
				if (levelListBean != null && levelListBean.getListBeans() != null
						&& !levelListBean.getListBeans().isEmpty()) {
					levelList.addAll(levelListBean.getListBeans());
				}
				initView();
			}
		});
	}

	@OnClick(R.id.left_fl)
	public void back(View v) {
		finish();
	}

	/**
	 * Renders one row per level, showing the level number, its start-end range and the level
	 * badge.
	 */
	public static class DriverLevelAdapter extends BaseAdapter {
		private List<DriverLevelBean> list;
		private Context mContext;

		public DriverLevelAdapter(Context context, List<DriverLevelBean> list) {
			this.mContext = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			return (list != null && list.size() > 0) ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StateHolder holder = null;
			// Recycles rows: the holder caches the three child views on the row's tag, so the
			// lookups run only once per inflated row.
			if (convertView == null) {
				holder = new StateHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.driver_level_item, null);
				holder.levelView = (TextView) convertView.findViewById(R.id.driver_level);
				holder.rangeView = (TextView) convertView.findViewById(R.id.driver_order_count);
				holder.levelImgLayout = (LinearLayout) convertView.findViewById(2131493236);
				convertView.setTag(holder);
			} else {
				holder = (StateHolder) convertView.getTag();
			}
			DriverLevelBean driverLevel = list.get(position);
			holder.levelView.setText(String.valueOf(driverLevel.getLevel()));
			// A level with start 11 and end 30 shows as "11-30".
			holder.rangeView.setText(String.valueOf(driverLevel.getStart()) + "-" + driverLevel.getEnd());
			// Cleared first because a recycled row still holds the badge views of the level it
			// showed before.
			holder.levelImgLayout.removeAllViews();
			AppUtil.showLevelView(mContext, holder.levelImgLayout, driverLevel.getLevel());
			return convertView;
		}

		static class StateHolder {
			public LinearLayout levelImgLayout;
			public TextView levelView;
			public TextView rangeView;
		}
	}
}
