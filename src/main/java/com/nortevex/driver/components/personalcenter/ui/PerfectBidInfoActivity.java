/*
 * Shows and edits the driver's profile: on start it loads the current driver info, fills
 * DriverBaseInfoView and, once base info and car info are both complete, posts a completion
 * PushMsg. Results returned from other screens are dispatched by request code to an avatar upload,
 * to the info view, or to a profile reload. Most successful changes end in getDriverInfo, which
 * refreshes the cached driverInfoBean, the saved driver info and the view. control is created in
 * initView and its tasks are cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoView;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;
import java.util.Map;

public class PerfectBidInfoActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.dbi_view)
    DriverBaseInfoView driverBaseInfoView;

    /**
     * Shared by this activity and driverBaseInfoView, which receives it in initialViews.
     */
    DriverInfoControl control;

    /**
     * Last profile loaded; checkCompleted reads it and modifyAvatar writes the new avatar into it.
     */
    CurrDriverInfoBean driverInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_bid_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Created before initialViews because that method hands control to the info view.
        control = new DriverInfoControl();
        initialViews();

        getDriverInfo();
    }

    final void initialViews() {

        String title = getIntent().getStringExtra("extra_title");
        // Falls back to the driver info title when the caller passes no extra_title or an empty
        // one.
        title = StringUtil.isEmpty(title) ? res.getString(R.string.driver_info) : title;
        titleTv.setText(title);

        driverBaseInfoView.setControl(control);
        // Any modification saved from the info view triggers a full reload, so the screen shows
        // the saved values.
        driverBaseInfoView.setOnModifySuccessListener(new DriverBaseInfoView.OnModifySuccessListener() {

            @Override
            public void onModifySuccess() {

                getDriverInfo();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // Request 1 carries an image path in extra_data, which is uploaded as the new avatar.
            case 1: {
                String imgPath = data.getStringExtra("extra_data");

                dismissCustomProgress();

                modifyAvatar(imgPath);
            }
            break;

            // These codes fall through to one branch and are handled by driverBaseInfoView itself.
            case 3329:

            case 3330:

            case 3331:

            case 3333:

            case 3334:

            case 3335:

            case 3336:

            case 3337:

            case 3345: {

                driverBaseInfoView.onActivityResult(requestCode, data);

            }
            break;

            // Requests 3332 and 0 only reload the profile.
            case 3332: {

                getDriverInfo();

            }
            break;

            case 0: {

                LogUtil.d("-----onActivityResult-----");

                getDriverInfo();
            }
            break;

            // Request 100 returns a selection list; only its first item is used, its value is sent
            // as the car field and the profile is reloaded on success. An empty or missing list
            // does nothing.
            case 100: {
                List<SelectItemValue> selectedDatas =
                        (List<SelectItemValue>) data.getSerializableExtra("select_intent_selected_data");
                if (selectedDatas != null && selectedDatas.size() > 0) {

                    SelectItemValue itemValue = selectedDatas.get(0);
                    // Concatenating with an empty string turns the value into text, giving "null"
                    // if the value is null.
                    String title = "" + itemValue.getValue();

                    control.modifyCarInfo(this, "car", title,
                            new CarInfoActivity$ModifyCarInfoListener(this,
                                    new CarInfoActivity$ModifyCarInfoListener$SuccessCallback() {

                                @Override
                                public void onSuccess() {

                                    getDriverInfo();
                                }
                            }));
                }
            }
            break;

            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests control still has pending once the activity is going away.
        control.cancelAllTasks();
    }

    final void getDriverInfo() {

        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> respData) {

                // Replaces the cached profile that checkCompleted and modifyAvatar use afterwards.
                driverInfoBean = respData.getData();

                AppUtil.saveDriverInfo(driverInfoBean);

                // A missing avatar becomes an empty URL instead of a null dereference.
                String avatarUrl = driverInfoBean.getAvatar() != null ?
                        driverInfoBean.getAvatar().getLarge() : "";

                driverBaseInfoView.setData(avatarUrl, driverInfoBean.getName(), driverInfoBean.getMobile(),
                        driverInfoBean.getCitizenid(), driverInfoBean.getGender(), driverInfoBean.getAge(),
                        driverInfoBean.getDlnum(), driverInfoBean.getCity(), driverInfoBean.getDistrict(),
                        driverInfoBean.getAddr(), driverInfoBean.getAddrJw(), driverInfoBean.getCitizenGroupApprove(),
                        driverInfoBean.getDriverLicenseBean());

                // Repeats the title and control setup each time a load succeeds.
                initialViews();

                control.getTagAliasTypesAndSet(null);

                // Runs last, after the view has its new data, since the car check asks
                // driverBaseInfoView.
                checkCompleted();
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> respData) {

            }

            @Override
            protected void onFinally(ResponseData<CurrDriverInfoBean> respData) {
                super.onFinally(respData);

                dismissCustomProgress();
            }

        });
    }

    @OnClick(R.id.back_iv)
    public void closeActivity(View v) {
        finish();
    }

    // 检查是否已经完善信息
    final void checkCompleted() {

        // Both checks must pass, base info from the cached bean and car info from the view; only
        // then is SUB_MSG_BID_INFO_COMPLETED posted with true, and nothing is posted when either
        // is incomplete.
        boolean baseInfoCompleted = AppUtil.isBaseInfoCompleted(driverInfoBean);

        if (baseInfoCompleted) {
            if (driverBaseInfoView.isCarInfoPerfected()) {
                PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, true));
            }
        }
    }

    public void modifyAvatar(final String imgPath) {
        // Only the avatar key is sent, so the request changes just that field.
        Map<String, Object> map = new ArrayMap<>(4);
        map.put("avatar", imgPath);

        control.modifyDriverInfo(map, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> respData) {

                // On success the new path is applied locally to the view, the cached bean and the
                // session, with all four image sizes set to the same path, instead of reloading
                // the profile.
                updateAvatarView(imgPath);

                final ImageBean imageBean = new ImageBean();
                imageBean.setOrigin(imgPath);
                imageBean.setLarge(imgPath);
                imageBean.setMiddle(imgPath);
                imageBean.setSmall(imgPath);

                // driverInfoBean is set only by getDriverInfo, so it stays null until a profile
                // load has succeeded.
                if (driverInfoBean != null) {
                    driverInfoBean.setAvatar(imageBean);
                }

                Session.putSessionObject("avatar", imageBean);

                if (driverInfoBean != null) {
                    checkCompleted();
                }

                dismissCustomProgress();

                // Success and error both show the server's message.
                UIUtil.showToast(respData.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> respData) {
                UIUtil.showToast(respData.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> respData) {

                super.onFinally(respData);

                dismissCustomProgress();
            }
        });

        map.clear();
    }

    final void updateAvatarView(String imgPath) {
        driverBaseInfoView.updateAvatar(imgPath);
    }

}
