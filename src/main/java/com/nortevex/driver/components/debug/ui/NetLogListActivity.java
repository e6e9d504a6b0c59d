/*
 * Lists captured HTTP request log entries for debugging. initView attaches the adapter to the
 * ListView, pulls the entries from RemoteServiceManager and, when there are any, fills the count
 * header and the rows. Each row shows the adapter position, the entry's toString text and its
 * collect time formatted by TimeUtil.dateFormat. The back and map views, wired by the matching
 * binding class, leave the screen or open TMSLocationShowMapGDActivity.
 */
package com.nortevex.driver.components.debug.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.Date;
import java.util.List;

public class NetLogListActivity extends BaseActivity {

    @BindView(R.id.tv_tms_location_count)
    TextView tvTmsLocationCount;

    @BindView(R.id.ptrlv_tms_location)
    ListView ptrlvTmsLocation;

    private List<HttpReqLogBean> tmsBeanList;

    /**
     * Row binder for item_debug_log. getCollectTime is passed to Date unchanged, so it is read as
     * epoch milliseconds. The location rows in TMSLocationListActivity instead multiply by 1000.
     */
    private CommonAdapter<HttpReqLogBean> tmsAdapter = new CommonAdapter<HttpReqLogBean>(this, R.layout.item_debug_log) {

        @Override
        public void convert(ViewHolder holder, HttpReqLogBean item) {
            TextView tvPosition = holder.getView(R.id.tv_position);
            TextView tvLog = holder.getView(R.id.tv_log);
            TextView tvTime = holder.getView(R.id.tv_time);

            tvPosition.setText("位置:" + getPosition());
            tvLog.setText(item.toString());
            tvTime.setText(TimeUtil.dateFormat.format(new Date(item.getCollectTime())));
        }
    };

    @Override
    public void initView(Bundle bundle) {

        // The adapter is attached before any data is loaded. On a null or empty result the list
        // stays empty, the header keeps its layout text and only a toast appears.
        ptrlvTmsLocation.setAdapter(tmsAdapter);

        tmsBeanList = RemoteServiceManager.getInstance().getHttpReqLogs();
        if (tmsBeanList != null && tmsBeanList.size() > 0) {
            refreshLogData(tmsBeanList);
        } else {
            UIUtil.showToast("没有Log");
        }
    }

    private void refreshLogData(List<HttpReqLogBean> bas) {
        tvTmsLocationCount.setText("Log共" + bas.size() + "条");
        tmsAdapter.refreshData(bas);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the loaded entries once the screen is torn down.
        if (tmsBeanList != null) {
            tmsBeanList = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tms_loction_show;
    }
}
