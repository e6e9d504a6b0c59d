/*
 * Shows the driver's level, how many orders remain in the current level band, and a table of all
 * level bands. initView reads the successful order count from the intent and the level from
 * Session, then requests the level list once. The success callback appends the bands to levelList
 * and calls setData. setData computes the remainder and attaches a new adapter that shares that
 * list.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean.DriverLevelListBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverLevelActivity extends BaseActivity {

    @Bind(R.id.level_layout)
    LinearLayout levelLayout;
    @Bind(R.id.driver_level_list)
    ListView     listView;
    @Bind(R.id.check_in_time)
    TextView     checkInTime;
	@Bind(R.id.check_in_time_more_value)
    TextView checkInTimeMore;

	/**
	 * Taken from the "success_count" intent extra, or 0 when the extra is absent.
	 */
	private int checkInCount;

	/**
	 * Read from Session under "driver_level", defaulting to 0; setData draws the level icons only
	 * when this is positive.
	 */
	private int driverLevel ;

	List<DriverLevelBean> levelList = new ArrayList<DriverLevelBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_level;
    }

    @Override
    public void initView(Bundle arg) {
		checkInCount = getIntent().getIntExtra("success_count",0);
		driverLevel = Session.getSessionInt("driver_level", 0);
		LogUtil.d("check in count is " + checkInCount);
		LogUtil.d("driver Level is " + driverLevel);
		getDriverLevel();
    }

	public void setData() {
		if (driverLevel > 0) {
			AppUtil.showLevelView(this, levelLayout, driverLevel);
		}

		checkInTime.setText(String.format(res.getString(R.string.driver_other_info_text2),
				checkInCount));
		checkInTime.setVisibility(View.GONE);
		// 当前等级区间内剩余的单数
		int remainOrder = 0;
		int len = levelList.size();
		for (int i = 0; i < len; i++) {
			DriverLevelBean driverLevel1 = levelList.get(i);
			if (driverLevel1.getLevel() == driverLevel) {
				// The band whose level equals driverLevel gives end - checkInCount + 1, counting
				// end inclusively: end 50 with 30 orders gives 21. With no matching band or an
				// empty list, 0 is shown, and a count past end gives a negative number.
				remainOrder = driverLevel1.getEnd() - checkInCount + 1;
				break;
			}
		}
		checkInTimeMore.setText(String.valueOf(remainOrder));

		// The adapter keeps levelList by reference, so it shows exactly the bands appended in the
		// callback.
		DriverLevelAdapter driverLevelAdapter = new DriverLevelAdapter(this, levelList);
		listView.setAdapter(driverLevelAdapter);
        // Clearing these listeners leaves the rows display-only.
        listView.setOnItemClickListener(null);
        listView.setOnItemLongClickListener(null);
        listView.setOnItemSelectedListener(null);
    }
	private void getDriverLevel() {
		DriverInfoControl control = new DriverInfoControl();
		NetListener<DriverLevelBean.DriverLevelListBean> listener = new NetListener<DriverLevelBean.DriverLevelListBean>(
				DriverLevelActivity.this) {
			@Override
			protected void onControlResponseOk(ResponseData<DriverLevelListBean> response) {
				DriverLevelListBean list = response.getData();
				if (list != null) {
					// Null data or an empty band list leaves levelList unchanged, but setData
					// still runs, so the header shows the level and a remainder of 0.
					if (list.getListBeans() != null && !list.getListBeans().isEmpty()) {
						levelList.addAll(list.getListBeans());
					}
				}
				setData();
			}
		};
		control.requestDriverLevel(listener);
	}

	@OnClick(R.id.back_bt)
	public void back(View v) {
		finish();
	}

	public static class DriverLevelAdapter extends BaseAdapter {

		private Context mContext;

		private List<DriverLevelBean> list;

		public DriverLevelAdapter(Context context,
				List<DriverLevelBean> listDriverLevelBeans) {
			mContext = context;
			list = listDriverLevelBeans;
		}

		public int getCount() {
			// A null or empty list gives zero rows, so getView is never asked for a position.
			if (null == list || list.size() <= 0) {
				return 0;
			} else {
				return list.size();
			}
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			StateHolder holder;
			// Rows are recycled. A new row inflates item_driver_level and stores its three child
			// views in a StateHolder tag, and a reused row reads them back from that tag.
			if (convertView == null) {
				holder = new StateHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driver_level, null);
				holder.levelView = (TextView) convertView.findViewById(R.id.driver_level);
				holder.rangeView = (TextView) convertView.findViewById(R.id.order_range);
				holder.levelImgLayout = (LinearLayout)convertView.findViewById(R.id.level_layout);
				convertView.setTag(holder);
			} else {
				holder = (StateHolder) convertView.getTag();
			}
			DriverLevelBean levelBean = list.get(position);
			holder.levelView.setText(String.valueOf(levelBean.getLevel()));
			holder.rangeView.setText(levelBean.getStart() + "-" + levelBean.getEnd());
			// A recycled row still holds the previous band's level icons, so they are removed
			// before this band's icons are drawn.
			holder.levelImgLayout.removeAllViews();
			AppUtil.showLevelView(mContext,holder.levelImgLayout, levelBean.getLevel());
			return convertView;
		}

		static class StateHolder {
			public TextView    levelView;
			public TextView    rangeView;
			public LinearLayout levelImgLayout;
		}
	}
}
