/*
 * Shows and edits the driver's base information through DriverBaseInfoView, seeded from a
 * serialized bean passed in the intent. When the view reports a successful edit, or certain child
 * screens return RESULT_OK, getDriverInfo refetches the driver record. It then stores the record
 * through AppUtil, pushes it back into the view and broadcasts whether the base information is
 * complete. The control created in initView is handed to the view, and its tasks are cancelled in
 * onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoView;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoView.OnModifySuccessListener;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.Map;

/**
 * @description 基本信息修改，展示界面。</br>
 */
public class DriverBaseInfoActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.driver_base_info_view)
    DriverBaseInfoView driverBaseInfoView;
    private DriverInfoControl driverInfoControl;
    CurrDriverInfoBean currDriverInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_baseinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent is read before the views are set up so initialViews can show the passed bean
        // immediately.
        initIntent();
        driverInfoControl = new DriverInfoControl();
        initialViews();
    }

    private void initIntent() {
        currDriverInfoBean = (CurrDriverInfoBean) this.getIntent().getSerializableExtra("extra_data");

    }

    private void initialViews() {
        titleTv.setText(R.string.driver_activity_title_base_info);
        driverBaseInfoView.setControl(driverInfoControl);
        // A missing extra leaves the view unfilled until a refetch succeeds.
        if (currDriverInfoBean != null) {
            driverBaseInfoView.setData(currDriverInfoBean);
        }
        driverBaseInfoView.setOnModifySuccessListener(new OnModifySuccessListener() {

            @Override
            public void onModifySuccess(Map<String, Object> map) {
                getDriverInfo();
            }
        });
    }

    @OnClick(R.id.back_img)
    protected void onBackClicked(View view) {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child results are ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {// 结果不是成功时不处理
            return;
        }
        // Codes 3332 and 0 both trigger a refetch, while 3329 to 3331 pass the returned data to
        // the view to handle; any other code is dropped.
        if (requestCode == 3332) {
            getDriverInfo();
        } else {
            switch (requestCode) {
                case 0:
                    getDriverInfo();
                    break;
                case 3329:
                case 3330:
                case 3331:
                    driverBaseInfoView.onActivityResult(requestCode, data);
                    break;
                default:
                    break;
            }

        }
    }

	final void getDriverInfo() {
		driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
			@Override
			protected void onControlResponseError(ResponseData<CurrDriverInfoBean> responseData) {
				UIUtil.showToast(responseData.getDataMsg());
			}

			@Override
			protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {
				// Only a non-null record updates the cached, displayed and broadcast state; an
				// empty body shows the server message instead.
				if (responseData.getData() != null) {
					CurrDriverInfoBean currentDriverInfo = responseData.getData();
					AppUtil.saveDriverInfo(currentDriverInfo);
					currDriverInfoBean = currentDriverInfo;
					driverBaseInfoView.setData(currDriverInfoBean);
					// The completed flag is the inverse of isNeedPerfectInfo and is posted on the
					// main thread to subscribers of the info-completed message.
					boolean baseInfoFill = !AppUtil.isNeedPerfectInfo(currentDriverInfo);
					PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, baseInfoFill));
				} else {
					UIUtil.showToast(responseData.getDataMsg());
				}
			}
		});
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the control's outstanding requests once the screen is torn down.
        driverInfoControl.cancelAllTasks();
    }

}
