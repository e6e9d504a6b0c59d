/*
 * Shows a paged, pull-to-refresh list of insurance records fetched through CarInsuranceControl.
 * initView creates the control and the adapter and routes the layout's load-data callback to
 * getInsuranceList. onResume reloads page 1 every time the activity comes to the front, so
 * initView must already have created the control. A page 1 response replaces the adapter's data,
 * later pages append, and the refresh indicator is hidden in the finally step. isLoaded hides the
 * default loading state once a load has succeeded.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.MyInsuranceRecyclerAdapter;
import com.nortevex.driver.components.income.api.CarInsuranceControl;
import com.nortevex.driver.components.income.bean.MyInsuranceListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

public class MyInsuranceActivity extends BaseActivity {
    MyInsuranceRecyclerAdapter adapter;

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;
    private CarInsuranceControl control = null;

    /**
     * Set to true after the first response that has data, and never reset, so later resumes and
     * page loads refresh without the default loading state.
     */
    boolean isLoaded = false;

    /**
     * Starts the activity with no extras; all of its data comes from the network.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyInsuranceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.control = new CarInsuranceControl();
        this.adapter = new MyInsuranceRecyclerAdapter(this, this.recyclerLayout);
        // The page number the layout reports is passed through unchanged, so for a request of page
        // 2 getInsuranceList(2) runs and its rows are appended.
        this.recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override // com.calterel.refresh.YnLoadDataListener
            public void onLoadData(int pageNum) {
                MyInsuranceActivity.this.getInsuranceList(pageNum);
            }
        });
        this.recyclerLayout.setEmptyText(this.res.getString(R.string.my_insuranse_empty_message));
        this.recyclerLayout.setEmptyImgRes(R.drawable.my_insurance_array);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting from page 1 on each resume replaces the list instead of appending duplicates of
        // rows already shown.
        getInsuranceList(1);
    }

    @OnClick({R.id.rlayoutLeft})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlayoutLeft:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * pageNum decides how the result is merged into the adapter, so the page number has to reach
     * the callback unchanged.
     */
    final void getInsuranceList(final int pageNum) {
        this.control.getInsuranceList(pageNum, new NetListener<MyInsuranceListBean>(this) {
            @Override
            public void beforeResponse() {
                // Only show the default loading state before the first successful load
                if (!MyInsuranceActivity.this.isLoaded) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<MyInsuranceListBean> response) {
                // A successful response whose data is null is treated like an error: its message
                // is shown in a dialog, and the adapter and isLoaded stay unchanged.
                if (response.getData() != null) {
                    MyInsuranceListBean data = response.getData();
                    // For example, a pageNum of 1 calls setData and drops the old rows, while a
                    // pageNum of 3 calls addData after the existing ones.
                    if (pageNum == 1) {
                        MyInsuranceActivity.this.adapter.setData(data.getList());
                    } else {
                        MyInsuranceActivity.this.adapter.addData(data.getList());
                    }
                    MyInsuranceActivity.this.isLoaded = true;
                    return;
                }
                AppUtil.showConfirmDialog(MyInsuranceActivity.this, response.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<MyInsuranceListBean> response) {
                AppUtil.showConfirmDialog(MyInsuranceActivity.this, response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<MyInsuranceListBean> response) {
                // Hiding the refresh indicator here means neither the success branch nor the error
                // branch has to do it.
                MyInsuranceActivity.this.recyclerLayout.hideRefresh();
            }
        });
    }
}
