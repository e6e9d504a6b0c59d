/*
 * Shows one oil card consumption record. launch stores the record id in the intent under
 * "detail_id". initView reads that id and asks RefuelControl for the detail. Only the success
 * callback is overridden here: a non-null record goes to bindData, which sets the order id and
 * adds one ConsumptionDetailView row per entry in the base and other lists.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.api.RefuelControl;
import com.nortevex.driver.components.income.bean.OilCardRecordBean;
import com.nortevex.driver.components.income.view.ConsumptionDetailView;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import com.nortevex.driver.tools.net.NetListener;

public class OilCardRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    private RefuelControl control;

    public static void launch(Context ctx, String id) {
        Intent intent = new Intent(ctx, OilCardRecordDetailActivity.class);
        // This key must match the one read in initView.
        intent.putExtra("detail_id", id);
        ctx.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new RefuelControl();
        control.getOilCardRecordDetail(getIntent().getStringExtra("detail_id"), new NetListener<OilCardRecordBean>(OilCardRecordDetailActivity
                .this) {
            @Override
            protected void onControlResponseOk(ResponseData<OilCardRecordBean> responseData) {
                OilCardRecordBean oilCardRecordBean = responseData.getData();
                // A success with no data leaves the screen empty and shows no message.
                if (oilCardRecordBean != null) {
                    bindData(oilCardRecordBean);
                }
            }

        });
    }

    /**
     * Rows are appended, not replaced, so a second call would duplicate them. initView calls this
     * once per successful fetch. Rows appear in list order.
     */
    final void bindData(OilCardRecordBean bean) {
        tvOrderId.setText(bean.getOid());
        // A null or empty list leaves that section with no added rows.
        if (null != bean.getBase() && bean.getBase().size() > 0) {
            int size = bean.getBase().size();
            for (int i = 0; i < size; i++) {
                ConsumptionDetailView view = new ConsumptionDetailView(this);
                ExtraBean extraBean = bean.getBase().get(i);
                view.bindData(extraBean);
                llBaseInfo.addView(view);
            }
        }
        if (null != bean.getOther() && bean.getOther().size() > 0) {
            int size = bean.getOther().size();
            for (int i = 0; i < size; i++) {
                ConsumptionDetailView view = new ConsumptionDetailView(this);
                ExtraBean extraBean = bean.getOther().get(i);
                view.bindData(extraBean);
                llOtherInfo.addView(view);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuel_record_detail;
    }

    @OnClick({R.id.ib_host_title_bar_left})
    public void goBack(View v) {
        // The title bar back button behaves like the system back key.
        onBackPressed();
    }
}
