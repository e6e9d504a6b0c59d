/*
 * Lets the user pick a simulated driver position from a fixed list of named coordinates, or clear
 * it, and reports the pick to the server. Tapping a row stores that entry's longitude, latitude
 * and name in Session under "lot", "lat" and "addr". uploadCustomLocation then reads the same keys
 * back to build its payload, so the store must happen before the upload. The cancel button blanks
 * those keys and closes the page, and the log button opens LogActivity.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.AddressBean;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.control.net.SettingControl;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改地理位置的页面
 */
public class LocationActivity extends ActivityBase {

	/**
	 * Created in onCreate; its pending tasks are cancelled in onDestroy.
	 */
	private SettingControl mControl;

	@ViewInject(R.id.log)
	private Button logRecord;

	@ViewInject(R.id.cancel)
	private TextView cancel;

	private ListView listView;

	/**
	 * 模拟全国常用地址列表
	 */
	public List<AddressBean> getAddrList() {
		// A new list is built on every call, with the same entries in the same order, so a row
		// position from the list view picks the same entry in any later call.
		List<AddressBean> addrList = new ArrayList<AddressBean>();

		// First entry has both coordinates at zero, for testing how a zero position is handled.
		AddressBean bean = new AddressBean("0.0", "0.0", "异常点测试专用(经纬度0.0,0.0)");
		addrList.add(bean);

		bean = new AddressBean("31.244999", "121.506063", "东方明珠");
		addrList.add(bean);

		bean = new AddressBean("31.199997", "121.352615", "虹桥机场");
		addrList.add(bean);

		bean = new AddressBean("23.099573", "113.305805", "中山大学");
		addrList.add(bean);

		bean = new AddressBean("23.046184", "113.270304", "西三公园");
		addrList.add(bean);

		bean = new AddressBean("39.984926", "116.38747", "京藏高速(健德桥)");
		addrList.add(bean);

		bean = new AddressBean("40.06073", "116.335633", "西三旗桥(在高速上)");
		addrList.add(bean);

		bean = new AddressBean("40.085458", "116.318682", "京客隆超市(回龙观店)");
		addrList.add(bean);

		bean = new AddressBean("40.000166", "116.380881", "万家灯火装饰城停车场");
		addrList.add(bean);

		bean = new AddressBean("40.040392", "116.319375", "上地科实大厦");
		addrList.add(bean);

		bean = new AddressBean("39.996553", "116.196372", "香山公园");
		addrList.add(bean);

		bean = new AddressBean("39.91339", "116.321833", "新兴桥/复兴路(路口)");
		addrList.add(bean);

		bean = new AddressBean("39.899996", "116.404634", "前门大街");
		addrList.add(bean);

		bean = new AddressBean("40.036815", "116.679096", "英格庄村");
		addrList.add(bean);

		bean = new AddressBean("40.074686", "116.153365", "六环/北清路路口");
		addrList.add(bean);

		bean = new AddressBean("40.047568", "116.265884", "西北旺");
		addrList.add(bean);

		bean = new AddressBean("40.002425", "116.379841", "万家灯火家具城");
		addrList.add(bean);

		bean = new AddressBean("39.997154", "116.413267", "北辰时代大厦");
		addrList.add(bean);

		bean = new AddressBean("39.973115", "116.359766", "蓟门桥");
		addrList.add(bean);

		return addrList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.location_interface);
		mControl = new SettingControl();

		listView = (ListView) findViewById(R.id.list);

		// Rows follow the getAddrList order that the click handler relies on.
		listView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, getAddrList()));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				LogUtil.i("arg2=" + position);
				// Rebuilds the list and takes the tapped index; for example, position 1 selects
				// the second entry. Storing comes first because the upload reads the values back
				// from Session.
				updateDriverLocation(getAddrList().get(position));
				uploadCustomLocation();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mControl.cancelAllTasks();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick({ R.id.log })
	public void getLogRecord(View view) {
		startActivity(new Intent(this, LogActivity.class));
	}

	@OnClick({ R.id.cancel })
	public void cancelLocation(View view) {
		resetDriverLocation();
		finish();
	}

	/**
	 * 使用模拟的地理位置
	 */
	public void updateDriverLocation(AddressBean addressBean) {
		// The longitude goes under the key "lot", which the upload reads back as its first
		// argument.
		Session.putGlobalString("lot", addressBean.getLongitude());
		Session.putGlobalString("lat", addressBean.getLatitude());
		Session.putGlobalString("addr", addressBean.getAddressName());
		// finish only schedules the close, so the caller's upload call that follows still runs.
		finish();
	}

	/**
	 * 使用真实的地理位置
	 */
	public void resetDriverLocation() {
		// Blank values replace any stored simulated position under the same three keys.
		Session.putGlobalString("lot", "");
		Session.putGlobalString("lat", "");
		Session.putGlobalString("addr", "");
		finish();
	}

	/**
	 * 上传自定义的地理位置
	 */
	public void uploadCustomLocation() {

		String jsonLoc = AppUtil.getJWJson(
				Session.getGlobalString("lot", ""),
				Session.getGlobalString("lat", ""));

		LogUtil.i("上传自定义位置的json=" + jsonLoc);

		// Nothing is sent when the helper returns an empty result.
		if (!StringUtil.isEmpty(jsonLoc)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("pts", jsonLoc);
			// Client time in epoch milliseconds, sent as a string.
			params.put("client_ts", String.valueOf(System.currentTimeMillis()));

			// Both callbacks only log, so a failed upload leaves the stored simulated position in
			// place.
			new SettingControl().uploadLocation(params, new NetListener<JSONObject>(this) {

				@Override
				protected void onControlResponseOk(
						ResponseData<JSONObject> isSuccess) {
					LogUtil.i("上传自定义地理位置成功");
				}

				@Override
				protected void onControlResponseError(
						ResponseData<JSONObject> isError) {
					LogUtil.i("上传自定义地理位置失败");
				}
			});
		}
	}
}
