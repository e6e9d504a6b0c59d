/*
 * A debug screen that lists TMS upload records in a pull-refresh list. On create it fetches TmsLog
 * records from RemoteServiceManager and shows them through tmsAdapter. Above the list, a header
 * gives the count and a one-line summary built from the first record's JSON content. Tapping the
 * header swaps the list once to loctionAdapter, filled with every stored location point from
 * TmsDao. Both adapters render into the same item layout and pretty-print JSON into the content
 * view, and another button opens the map screen.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.base.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.nortevex.driver.components.debug.bean.TmsLog;
import com.nortevex.driver.util.RemoteServiceManager;
import com.fenlavel.tms.TmsDao;
import com.fenlavel.tms.TmsUtil;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.Date;
import java.util.List;

public class TMSLocationListActivity extends ActivityBase {

    @ViewInject(R.id.ptrlv_tmsLocation)
    private IRefresh ptrlv_tmsLocation;

    @ViewInject(R.id.tv_tmsLocationCount)
    private TextView tv_tmsLocationCount;

    /**
     * Renders one upload record: its list position, state and flag, its content parsed as a JSON
     * object and re-serialized with indentation, and timeStamp formatted directly as milliseconds.
     */
    private CommonAdapter<TmsLog> tmsAdapter = new CommonAdapter<TmsLog>(AppUtil.getContext(),
            R.layout.item_tmslocation) {
        @Override
        public void convert(ViewHolder holder, TmsLog bean) {
            TextView tv_position = holder.getView(R.id.tv_position);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_time = holder.getView(R.id.tv_time);

            tv_position.setText("位置:" + getPosition() + ",状态:" + bean.state + ",标记:" + bean.flag);
            String content = JSON.toJSONString(JSON.parseObject(bean.content), SerializerFeature.PrettyFormat);
            tv_content.setText(content);
            tv_time.setText(TimeUtil.dateFormat.format(new Date(bean.timeStamp)));
        }
    };

    /**
     * Renders one stored location point. The bean's toString() output is parsed as a JSON object,
     * so it must be JSON text for the content view to fill.
     */
    private CommonAdapter<TmsLocationBean> loctionAdapter = new CommonAdapter<TmsLocationBean>(AppUtil.getContext(),
            R.layout.item_tmslocation) {
        @Override
        public void convert(ViewHolder holder, TmsLocationBean bean) {
            TextView tv_position = holder.getView(R.id.tv_position);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_time = holder.getView(R.id.tv_time);

            tv_position.setText("位置:" + getPosition());
            String content = JSON.toJSONString(JSON.parseObject(bean.toString()), SerializerFeature.PrettyFormat);
            tv_content.setText(content);
            // Collect time is in seconds; multiplying by 1000L makes the product a long, so a
            // seconds value like 1,700,000,000 becomes milliseconds without int overflow.
            tv_time.setText(TimeUtil.dateFormat.format(new Date(bean.getCollectTime() * 1000L)));
        }
    };

    private List<TmsLog> tmsBeanList;
    private List<TmsLocationBean> allLocations;

    private int page = 1;
    private int perpage = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmslocationlist);

        ViewUtils.inject(this);

        LogUtil.i("从数据库请求TMS打点位置数据信息");
        ptrlv_tmsLocation.setRefreshMode(4);
        ptrlv_tmsLocation.setAdapterCustom(tmsAdapter);
        tmsBeanList = RemoteServiceManager.getInstance().getTmsLogs();

        // The header is built only for a non-empty list because refreshLogData reads element 0;
        // with no records the list stays empty and the header keeps its layout text.
        if (tmsBeanList != null && tmsBeanList.size() > 0) {
            refreshLogData(tmsBeanList);
        }
    }

    /**
     * Precondition: allLocationList has at least one element, since the summary line comes from
     * get(0).
     */
    private void refreshLogData(List<TmsLog> allLocationList) {
        tv_tmsLocationCount.setText("tms打点数据总共" + allLocationList.size() + "条\n" + getMSGCommon(allLocationList.get(0)));
        tmsAdapter.refreshData(allLocationList);
    }

    private void refreshLocationData(List<TmsLocationBean> tmslocationList) {
        tv_tmsLocationCount.setText("目前打点数据总共" + tmslocationList.size() + "条");
        loctionAdapter.refreshData(tmslocationList);
    }

    @OnClick(R.id.iv_back)
    public void onBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.tv_show_inmap)
    public void onShowInMap(View v) {
        startActivity(new Intent(this, TMSLocationShowMapGDActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_tmsLocationCount)
    public void showCurrent(View v) {
        // The adapter identity check makes repeat taps no-ops, so the DAO is queried only on the
        // first switch. No shown path switches back to the log list. The cast assumes the wrapped
        // view is an AbsListView.
        if (((AbsListView) ptrlv_tmsLocation.getRefreshWrappedView()).getAdapter() != loctionAdapter) {
            allLocations = new TmsDao().findAllLocations();
            ptrlv_tmsLocation.setAdapterCustom(loctionAdapter);
            refreshLocationData(allLocations);
        }
    }

    private final static String SEPARATOR = "  |  ";
    private final static String COLON = ":";
    private final static String NEWLINE = "\n";

    /**
     * Builds a "key:value  |  key:value" line from the record's JSON, then appends the current
     * location interval, the recent satellite count and, if an arrangement is active, its tms_id.
     * A missing key appends the text "null" (for example "imei:null"). Any exception is logged,
     * and the text appended before the failure is returned, which may be an empty string.
     */
    private String getMSGCommon(TmsLog tmsLog) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject json = JSON.parseObject(tmsLog.content);
            sb.append("type").append(COLON).append(json.getString("type")).append(SEPARATOR);
            sb.append("os_type").append(COLON).append(json.getString("os_type")).append(SEPARATOR);
            sb.append("os_var").append(COLON).append(json.getString("os_var")).append(SEPARATOR);
            sb.append("imei").append(COLON).append(json.getString("imei")).append(SEPARATOR);
            sb.append("model").append(COLON).append(json.getString("model")).append(SEPARATOR);
            sb.append("imsi").append(COLON).append(json.getString("imsi")).append(SEPARATOR);
            sb.append("app_ver").append(COLON).append(json.getString("app_ver"));
            sb.append(SEPARATOR).append("当前打点频率：").append(TmsUtil.getLocationInterval());
            sb.append(SEPARATOR).append("当前卫星数量").append(RemoteServiceManager.getInstance().getRecentSatelliteNumber());

            ArrangeInfoBean arrangeInfoBean = TmsUtil.getActiveArrange();
            if (arrangeInfoBean != null) {
                sb.append(SEPARATOR).append("活动运力tms_id：").append(arrangeInfoBean.getTmsId());
            }

        } catch (Exception e) {
            LogUtil.e(e);
        }

        return sb.toString();
    }
}
