/*
 * Shows a paged temperature list for the tms id and cuid passed in the intent. A header card is
 * built from the first item of page 1, and a status line from the response's temperature config.
 * onCreate injects views, reads the extras, sets up the pull-refresh list and requests page 1.
 * Each successful response appends its items to the shared list and calls refreshListView, which
 * toggles section visibility and hands the whole accumulated list to the adapter. Pull-down resets
 * to page 1 and clears the list before requesting; load-more asks for the next page; onFinally
 * calls onRefreshFinish on the list.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.adapter.TemperatureMonitorAdapter;
import com.nortevex.driver.components.arrangement.bean.TemperatureMonitorBean;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.control.net.TemperatureMonitorConcrol;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TemperatureMonitorActivity extends ActivityBase {

    @ViewInject(R.id.ll_temperature_list)
    private LinearLayout llTemperatureList;
    @ViewInject(R.id.ll_status)
    private LinearLayout llStatus;
    @ViewInject(R.id.tv_status)
    private TextView tvStatus;
    @ViewInject(R.id.rl_temperature)
    private RelativeLayout rlTemperature;
    @ViewInject(R.id.tv_electricity)
    private TextView tvElectricity;
    @ViewInject(R.id.tv_temperature)
    private TextView tvTemperature;
    @ViewInject(R.id.tv_no_data_tip)
    private TextView tvNoDataTip;
    @ViewInject(R.id.img_temperature)
    private ImageView imgTemperature;
    @ViewInject(R.id.tv_temperature_status)
    private TextView tvTemperatureStatus;
    @ViewInject(R.id.refresh_listview)
    IRefresh refreshListView;

    /**
     * Page number sent with every request: 1 at start and after pull-down, plus one on each
     * load-more. Only a page-1 response can set the header.
     */
    int page = 1;
    /**
     * Both ids default to 0 when the intent lacks the extra, and both are sent unchanged with
     * every page request.
     */
    private long tmsId;
    private int cuId;
    private TemperatureMonitorConcrol concrol;
    private TemperatureMonitorAdapter adapter;

    // 请求结果
    TemperatureMonitorBean temperatureMonitorBean;

    /**
     * Header item is the first item of a non-empty page-1 response; later pages and empty
     * responses leave it as it was.
     */
    TemperatureMonitorBean.Item header;
    /**
     * All items received so far, across pages. The adapter always receives this same list object.
     */
    List<TemperatureMonitorBean.Item> list = new ArrayList<TemperatureMonitorBean.Item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_monitor);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        tmsId = intent.getLongExtra("tms_id", 0);
        cuId = intent.getIntExtra("cuid", 0);

        noMoreDataView = (TextView) findViewById(R.id.tv_no_more_msg);
        scrollDirection = "up_to_down";

        // The list view is set up before the first request, so its header and footer are added
        // before refreshListView attaches the adapter.
        initListView();

        concrol = new TemperatureMonitorConcrol();
        requestTemperatureList();

        ArrangementFragment.SHOULD_REQUEST_YESTERDAY_DATA = false;
    }

    final void requestTemperatureList() {

        // 请求温度列表
        concrol.requestTemperatureList(page, tmsId, cuId, new NetListener<TemperatureMonitorBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<TemperatureMonitorBean> response) {



                temperatureMonitorBean = response.getData();

                if (temperatureMonitorBean != null) {

                    // This local list shadows the field, so the accumulated list is reached
                    // through TemperatureMonitorActivity.this.list.
                    List<TemperatureMonitorBean.Item> list = temperatureMonitorBean.getList();


                    LogUtil.d("size = " + (list == null ? "null" : list.size()));
                    // Example: page 1 returning 3 items makes item 0 the header; page 2 adds its
                    // items to the list but never replaces the header.
                    if (page == 1 && list != null && list.size() > 0) {
                        header = list.get(0);
                    }
                    if (list != null) {
                        TemperatureMonitorActivity.this.list.addAll(list);
                    }
                    resultList.add(list);

                }
                // Runs even when getData returned null; with no bean the status line is hidden,
                // while the header and list keep their earlier contents.
                refreshListView();
            }

            @Override
            protected void onControlResponseError(ResponseData<TemperatureMonitorBean> response) {
                // On error the server message is shown in a dialog, and the list and header stay
                // unchanged.
                AppUtil.showConfirmDialog(TemperatureMonitorActivity.this, response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<TemperatureMonitorBean> response) {
                refreshListView.onRefreshFinish();
            }
        });
    }

    private void initListView() {

        refreshListView.setRefreshMode(3);
        // 设置下拉刷新和加载更多监听器
        refreshListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {

            @Override
            public void onRefresh(IRefresh refreshView) {

                // Resetting the page and clearing the list makes the refreshed page 1 replace the
                // old items instead of being appended after them.
                page = 1;
                list.clear();

                // 请求数据
                requestTemperatureList();

            }

            @Override
            public void onLoadMore(IRefresh refreshView) {

                page++;

                // 请求数据
                requestTemperatureList();

            }
        });
        // 设置点击事件
        refreshListView.setOnItemClickListenerCustom(null);

        // 添加列表头部和尾部
        if (refreshListView.getRefreshWrappedView() instanceof ListView) {
            // Header and footer are added only when the wrapped view is a ListView; passing false
            // keeps both from being selectable.
            ListView listView = (ListView) refreshListView.getRefreshWrappedView();
            LayoutInflater inflater = LayoutInflater.from(this);
            listView.addHeaderView(inflater.inflate(R.layout.group_id__header, null), null, false);
            listView.addFooterView(inflater.inflate(R.layout.listview_footer, null), null, false);
        }
    }

    public void refreshListView() {


        // 设置状态
        TemperatureMonitorBean.TemperatureConfig temperatureConfig = temperatureMonitorBean == null ? null : temperatureMonitorBean.getTemperatureConfig();
        // The status text formats the config's normal min and max into the text_temperature_point
        // string; with no config the row is hidden.
        if (temperatureConfig != null) {
            llStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(String.format(res.getString(R.string.text_temperature_point), temperatureConfig.getNormalMin(),
                    temperatureConfig.getNormalMax()));
        } else {
            llStatus.setVisibility(View.GONE);
        }

        if (header != null) {
            // The electricity value gets the temperature_unit string appended. Text colours come
            // from the two alarm levels and the icon from the temperature level.
            tvElectricity.setText(header.getElectricity() + res.getString(R.string.temperature_unit));
            tvTemperature.setText(header.getTemperature());
            tvTemperatureStatus.setText(header.getTemperatureAlarmingLevelDisplay());
            setColor(tvTemperatureStatus, header.getTemperatureAlarmingLevel());
            setColor(tvElectricity, header.getElectricityAlarmingLevel());
            setImage(imgTemperature, header.getTemperatureAlarmingLevel());
            rlTemperature.setVisibility(View.VISIBLE);
        } else {
            rlTemperature.setVisibility(View.GONE);
        }


        // An empty list shows the no-data tip and hides both the list section and the refresh
        // view.
        if (list == null || list.size() == 0) {
            LogUtil.d("----1----");
            tvNoDataTip.setVisibility(View.VISIBLE);
            llTemperatureList.setVisibility(View.GONE);
            tvNoDataTip.setText(R.string.text_temperature_no_data);
            refreshListView.setVisibilityCustom(View.GONE);
        } else {
            tvNoDataTip.setVisibility(View.GONE);
            llTemperatureList.setVisibility(View.VISIBLE);
            refreshListView.setVisibilityCustom(View.VISIBLE);
        }

        // The adapter is created and attached on the first refresh only; every later call just
        // passes the accumulated list to refreshData.
        if (adapter == null) {
            adapter = new TemperatureMonitorAdapter(this);
            refreshListView.setAdapterCustom(adapter);
            adapter.refreshData(list);
        } else {
            adapter.refreshData(list);
        }
    }

    /**
     * 设置告警值的颜色
     *
     * @param view 控件
     * @param type 告警级别
     */
    private void setColor(TextView view, int type) {
        // Levels 20 and 50 share the light colour, and 40 and any unlisted level use grey.
        // Example: level 50 gives light text.
        switch (type) {
            case 10:
                view.setTextColor(res.getColor(R.color.white));
                break;
            case 20:
                view.setTextColor(res.getColor(R.color.light));
                break;
            case 30:
                view.setTextColor(res.getColor(R.color.text_black));
                break;
            case 40:
                view.setTextColor(res.getColor(R.color.grey));
                break;
            case 50:
                view.setTextColor(res.getColor(R.color.light));
                break;
            default:
                view.setTextColor(res.getColor(R.color.grey));
                break;
        }
    }

    private void setImage(ImageView view, int type) {

        LogUtil.d("level = " + type);
        // Only levels 10, 20 and 30 have their own icons; any other level, such as 40 or 50, falls
        // back to the normal icon.
        switch (type) {
            case 10: // 正常状态
                view.setImageResource(R.mipmap.icon_temperature_normal);
                break;
            case 20: // 高于范围
                view.setImageResource(R.mipmap.icon_temperature_higher);
                break;
            case 30: // 低于范围
                view.setImageResource(R.mipmap.icon_temperature_lower);
                break;
            default:
                view.setImageResource(R.mipmap.icon_temperature_normal);
                break;
        }
    }


    @OnClick({R.id.iv_title_back})
    public void closeActivity(View v) {
        finish();
    }


}
