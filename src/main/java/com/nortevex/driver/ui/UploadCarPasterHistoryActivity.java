/*
 * Shows the driver's past car-sticker submissions as a paged list fetched through
 * DriverInfoControl. The first page is requested in onCreate, and the refresh layout asks for
 * further pages through its load listener. Page 1 replaces the adapter's data, and any later page
 * is appended to it.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.adapter.CarPasterUploadHistoryRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.bean.CarPasterUploadHistoryBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 *
 * 历史上传车贴记录页面
 *
 */
public class UploadCarPasterHistoryActivity extends ActivityBase {

    private DriverInfoControl control;

    @ViewInject(R.id.mRecyclerLayout)
    private YnRefreshLinearLayout recyclerLayout;

    CarPasterUploadHistoryRecyclerAdapter adapter;

    boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_car_paster_history);
        ViewUtils.inject(this);

        adapter = new CarPasterUploadHistoryRecyclerAdapter(this, recyclerLayout);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int page) {
                loadData(page);
            }

        });

        // Created before the first loadData call, which needs it; the listener above only fires
        // later, from the layout.
        control = new DriverInfoControl();

        // 加载数据
        loadData(1);

    }

    final void loadData(final int pageNum) {
        control.getCarPasterHistory(pageNum, new NetListener<CarPasterUploadHistoryBean>(this) {
            @Override
            public void beforeResponse() {
                // The inherited pre-response step runs only until a first page has loaded;
                // isLoaded is never reset, so every later load skips it.
                if (!isLoaded) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<CarPasterUploadHistoryBean> responseData) {
                // Page 1 replaces the list and marks the data as loaded; any other page is
                // appended to what is already shown.
                if (pageNum == 1) {
                    isLoaded = true;
                    adapter.setData(responseData.getData().getList());
                } else {
                    adapter.addData(responseData.getData().getList());
                }

            }
        });
    }

    @OnClick(R.id.mTitleBackIv)
    protected void back(View v) {
        finish();
    }

}
