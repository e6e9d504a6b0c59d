/*
 * Lists the registered plate numbers for one car type and lets the driver pick one or open one for
 * editing. The "car_type" extra sets the title and is sent with every request through
 * NaveSettingControl. The list reloads in onResume and is handed to ChooseNumberAdapter, whose
 * item callbacks come back through onItemClickListener and editCarInfoListener. Picking a plate
 * only reports the server's message as a toast. onDestroy cancels pending control requests.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.personalcenter.adapter.ChooseNumberAdapter;
import com.nortevex.driver.components.personalcenter.api.NaveSettingControl;
import com.nortevex.driver.components.personalcenter.bean.CarNumberListBean;
import com.nortevex.driver.components.personalcenter.bean.CarSettingBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 选择车牌号
 */
public class ChooseNumberActivity extends BaseActivity implements View.OnClickListener, ChooseNumberAdapter.OnItemClick {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ttv_back)
    TouchEffectImageView ttvBack;
    @BindView(R.id.ttv_add)
    TouchEffectTextView ttvAdd;
    @BindView(R.id.recycler_number)
    RecyclerView recyclerNumber;

    ChooseNumberAdapter adapter;

    /**
     * Only 200 picks the small-car title. Any other value picks the big-car title, including the
     * default 0 when the extra is missing. The same value goes into the list and choose requests
     * and into AddPlateNumberActivity.
     */
    private int type;

    /**
     * Holds the last successful list response. editCarInfoListener reads its count, so it stays
     * unset until a list load succeeds.
     */
    CarNumberListBean carNumberListBean;

    private NaveSettingControl control;

    /**
     * Uses the "car_type" key, which initView reads back with a default of 0.
     */
    public static void startActivity(Activity act, int type) {
        Intent intent = new Intent(act, ChooseNumberActivity.class);
        intent.putExtra("car_type", type);
        act.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("car_type", 0);
        if (type == 200) {
            title.setText(R.string.small_car_number);
        } else {
            title.setText(R.string.big_car_number);
        }

        adapter = new ChooseNumberAdapter(this, recyclerNumber);
        adapter.setClickListener(this);

        // control is created here, and getCarNumberList in onResume relies on it already existing.
        control = new NaveSettingControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes plates added or edited in AddPlateNumberActivity appear
        // when the driver returns.
        getCarNumberList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_number;
    }

    @Override
    @OnClick({R.id.ttv_back, R.id.ttv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ttv_back:
                finish();
                break;
            case R.id.ttv_add:
                // 新增车牌
                AddPlateNumberActivity.startActivity(this, type, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 列表
     */
    private void getCarNumberList() {
        control.getCarNumberList(type, new NetListener<CarNumberListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CarNumberListBean> responseObj) {
                // A failed flag or missing data shows the server message. The adapter and
                // carNumberListBean then keep their previous contents.
                if (!responseObj.isOk() || responseObj.getData() == null) {
                    AppUtil.showConfirmDialog(ChooseNumberActivity.this, responseObj.getDataMsg());
                    return;
                }

                carNumberListBean = responseObj.getData();
                adapter.setData(carNumberListBean.getList());
            }

            @Override
            protected void onControlResponseError(ResponseData<CarNumberListBean> responseObj) {
                AppUtil.showConfirmDialog(ChooseNumberActivity.this, responseObj.getDataMsg());
            }
        });
    }

    /**
     * 选择车牌
     */
    private void chooseCarNumber(final CarSettingBean object) {
        // A null item closes the screen without sending any request.
        if (object == null) {
            finish();
            return;
        }

        control.chooseCarNumber(object.getId(), type, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseObj) {
                // Success only toasts the message. The list is not reloaded and the screen stays
                // open.
                UIUtil.showToast(responseObj.getDataMsg());

            }
            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseObj) {
                UIUtil.showToast(responseObj.getDataMsg());
            }
        });
    }

    @Override
    public void onItemClickListener(CarSettingBean object) {
        chooseCarNumber(object);
    }

    @Override
    public void editCarInfoListener(CarSettingBean object) {
        // The count comes from the most recent successful list load.
        AddPlateNumberActivity.startActivity(this, type, 1, object, carNumberListBean.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still pending through control.
        control.cancelAllTasks();
    }
}
