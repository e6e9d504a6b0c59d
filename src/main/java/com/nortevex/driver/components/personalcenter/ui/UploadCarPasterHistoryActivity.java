/*
 * Shows the driver's sticker review history as a paged list. The refresh layout requests pages
 * through loadData, which fetches them through DriverInfoControl. Page 1 replaces the adapter's
 * data and later pages are appended to it. initView requests the first page once.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.adapter.CarPasterUploadHistoryRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CarPasterUploadHistoryBean;
import com.nortevex.driver.tools.net.NetListener;

/**
 * @ClassName: UploadCarPasterHistoryActivity
 * @Description: 车贴审核历史
 */
public class UploadCarPasterHistoryActivity extends BaseActivity {

    @BindView(R.id.layout_recycler)
    YnRefreshLinearLayout recyclerLayout;

    CarPasterUploadHistoryRecyclerAdapter adapter;
    private DriverInfoControl control;
    /**
     * Becomes true after page 1 loads successfully. From then on, the listener's default
     * pre-response step is skipped on every later load and refresh.
     */
    boolean isLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_car_paster_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        adapter = new CarPasterUploadHistoryRecyclerAdapter(this, recyclerLayout);

        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageIndex) {
                loadData(pageIndex);
            }
        });

        recyclerLayout.setEmptyImgRes(R.drawable.loading_error);
        recyclerLayout.setEmptyText(getString(R.string.error_data_load_tip));
        control = new DriverInfoControl();
        loadData(1);

    }

    /**
     * pageNum starts at 1, and the refresh layout supplies later page numbers through onLoadData.
     */
    final void loadData(final int pageNum) {
        control.getCarPasterHistory(pageNum, new NetListener<CarPasterUploadHistoryBean>(this) {

            @Override
            public void beforeResponse() {
                if (!isLoaded) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<CarPasterUploadHistoryBean> response) {
                // Page 1 replaces the list, whether it comes from the first load or a refresh; any
                // other page is appended.
                if (pageNum == 1) {
                    isLoaded = true;
                    adapter.setData(response.getData().getList());
                } else {
                    adapter.addData(response.getData().getList());
                }
            }
        });
    }

    @OnClick(R.id.img_cancel)
    protected void back(View view) {
        finish();
    }
}
