/*
 * Debug screen that shows location tracking data in two modes, sharing one ListView and the
 * item_debug_log row layout. initView loads stored TmsLog records through RemoteServiceManager
 * into tmsAdapter. It sets the header to the record count plus a device summary taken from the
 * first record. Tapping the header calls showCurrent, which fetches all TmsLocationBean entries,
 * swaps the list to loctionAdapter and rewrites the header with their count. The back and map
 * views leave the screen or open TMSLocationShowMapGDActivity.
 */
package com.nortevex.driver.components.debug.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.debug.bean.TmsLog;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.TimeUtil;

import java.util.Date;
import java.util.List;

public class TMSLocationListActivity extends BaseActivity {

    private static final String SEPARATOR = "  |  ";

    private static final String NEWLINE = "\n";

    private static final String COLON = ":";

    @BindView(R.id.tv_tms_location_count)
    TextView tvTmsLocationCount;

    @BindView(R.id.ptrlv_tms_location)
    ListView ptrlvTmsLocation;

    private List<TmsLog> tmsBeanList;

    /**
     * Rows for TmsLog records. The position line adds the record's state and flag. content is
     * parsed as a JSON object and re-serialized with PrettyFormat, so the log text appears
     * indented across several lines.
     */
    private CommonAdapter<TmsLog> tmsAdapter = new CommonAdapter<TmsLog>(this, R.layout.item_debug_log) {

        @Override
        public void convert(ViewHolder holder, TmsLog item) {
            TextView tvPosition = holder.getView(R.id.tv_position);
            TextView tvLog = holder.getView(R.id.tv_log);
            TextView tvTime = holder.getView(R.id.tv_time);

            tvPosition.setText("位置:" + getPosition() + ",状态:" + item.state + ",标记:" + item.flag);

            JSONObject jObject = JSON.parseObject(item.content);
            tvLog.setText(JSON.toJSONString(jObject, SerializerFeature.PrettyFormat));

            tvTime.setText(TimeUtil.dateFormat.format(new Date(item.timeStamp)));
        }
    };

    private List<TmsLocationBean> allLocations;

    /**
     * Rows for location entries. The bean's toString output is parsed as JSON for pretty printing,
     * so it has to produce JSON text.
     */
    private CommonAdapter<TmsLocationBean> loctionAdapter = new CommonAdapter<TmsLocationBean>(this, R.layout.item_debug_log) {

        @Override
        public void convert(ViewHolder holder, TmsLocationBean item) {
            TextView tvPosition = holder.getView(R.id.tv_position);
            TextView tvLog = holder.getView(R.id.tv_log);
            TextView tvTime = holder.getView(R.id.tv_time);

            tvPosition.setText("位置:" + getPosition());
            JSONObject jObject = JSON.parseObject(item.toString());
            tvLog.setText(JSON.toJSONString(jObject, SerializerFeature.PrettyFormat));
            // getCollectTime is treated as seconds and scaled to the milliseconds Date expects;
            // for example, 1500 becomes 1500000. The long literal keeps the product in long
            // arithmetic.
            tvTime.setText(TimeUtil.dateFormat.format(new Date(item.getCollectTime() * 1000L)));
        }
    };

    @Override
    public void initView(Bundle bundle) {
        LogUtil.i("从数据库请求TMS打点位置数据信息");

        ptrlvTmsLocation.setAdapter(tmsAdapter);

        tmsBeanList = RemoteServiceManager.getInstance().getTmsLogs();
        // A null result leaves the list and header untouched, with no message. An empty list still
        // reaches refreshLogData, which shows a count of 0 followed by "empty".
        if (tmsBeanList != null) {
            refreshLogData(tmsBeanList);
        }
    }

    private void refreshLogData(List<TmsLog> bas) {
        // The summary comes from bas.get(0) only. The size check keeps an empty list from throwing
        // and shows "empty" instead.
        tvTmsLocationCount.setText("tms打点数据总共" + bas.size() + "条" + NEWLINE + (bas.size() > 0 ? getMSGCommon(bas.get(0)) : "empty"));
        tmsAdapter.refreshData(bas);
    }

    private void refreshLocationData(List<TmsLocationBean> bas) {
        tvTmsLocationCount.setText("目前打点数据总共" + bas.size() + "条");
        loctionAdapter.refreshData(bas);
    }

    @OnClick(R.id.ll_back)
    public void onBack(View v) {
        onBackPressed();
    }

    //在地图上显示位置点
    @OnClick(R.id.rl_show_in_map)
    public void onShowInMap(View v) {
        Intent intent = new Intent(this, TMSLocationShowMapGDActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_tms_location_count)
    public void showCurrent(View v) {
        // Every tap queries the locations again and reassigns the adapter. Nothing on this screen
        // switches back to the TmsLog list.
        allLocations = RemoteServiceManager.getInstance().findAllLocations();
        ptrlvTmsLocation.setAdapter(loctionAdapter);
        refreshLocationData(allLocations);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tms_loction_show;
    }

    /**
     * Builds one line of key:value pairs, separated by SEPARATOR, from the record's JSON content,
     * then appends the current location interval and the recent satellite count. A key missing
     * from content makes getString return null, which appends the text "null". Any exception, such
     * as content that is not JSON, is logged, and whatever was appended so far is returned,
     * possibly an empty string.
     */
    private String getMSGCommon(TmsLog log) {
        StringBuilder builder = new StringBuilder();
        try {
            JSONObject content = JSON.parseObject(log.content);

            builder.append("type").append(COLON).append(content.getString("type"))
                    .append(SEPARATOR);
            builder.append("os_type").append(COLON).append(content.getString("os_type"))
                    .append(SEPARATOR);
            builder.append("os_var").append(COLON).append(content.getString("os_var"))
                    .append(SEPARATOR);
            builder.append("imei").append(COLON).append(content.getString("imei"))
                    .append(SEPARATOR);
            builder.append("model").append(COLON).append(content.getString("model"))
                    .append(SEPARATOR);
            builder.append("imsi").append(COLON).append(content.getString("imsi"))
                    .append(SEPARATOR);
            builder.append("app_ver").append(COLON).append(content.getString("app_ver"))
                    .append(SEPARATOR);

            builder.append("当前打点频率：").append(RemoteServiceManager.getInstance().getLocationInterval())
                    .append(SEPARATOR);
            builder.append("当前卫星数量").append(getRecentSatelliteNumber());
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return builder.toString();
    }

    private int getRecentSatelliteNumber() {
        return RemoteServiceManager.getInstance().getRecentSatelliteNumber();
    }
}
