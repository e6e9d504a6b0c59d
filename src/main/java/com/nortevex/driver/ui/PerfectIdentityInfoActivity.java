/*
 * Loads the current driver's profile from the server, shows it in a base-info view placed inside a
 * layout, and controls moving on to the car-info step. On create it injects the views, records
 * itself in a static instance slot that onDestroy clears, and requests the driver info. A
 * successful response stores the bean, fills the view and re-checks the next button. Results from
 * started screens either reload the profile (request 0) or send a new avatar path (request 1). A
 * successful avatar change updates the view, the stored bean and a session entry. The next button
 * checks the required fields in a fixed order and shows the message for the first one that is
 * missing.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.custom.DriverBaseInfoView;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;

/**
 * 完善证件信息
 */
public class PerfectIdentityInfoActivity extends ActivityBase {

    /**
     * Set in onCreate and reset to null in onDestroy; PerfectInfoFulfilActivity reads it to finish
     * this screen, so it is null whenever no instance is alive.
     */
    public static PerfectIdentityInfoActivity instance = null;

    DriverBaseInfoView driverBaseInfoView;
    /**
     * Null until the first successful info response; isCompleted dereferences it and nextStep
     * returns early while it is null.
     */
    CurrDriverInfoBean driverInfoBean;
    @ViewInject(R.id.btnNextStep)
    private Button btnNextStep;
    @ViewInject(R.id.ll_driver_baseinfo)
    private LinearLayout llDriverBaseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_perfect_identityinfo);
        // Injection fills btnNextStep and llDriverBaseInfo, so it must run before addView uses the
        // layout.
        ViewUtils.inject(this);
        instance = this;
        driverBaseInfoView = new DriverBaseInfoView(this);
        llDriverBaseInfo.addView(driverBaseInfoView);
        getDriverInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: request code 0 reloads the whole profile, and
        // request code 1 carries the chosen image path in the "extra_data" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0:
                LogUtil.d("-----onActivityResult-----");
                getDriverInfo();
                break;
            case 1:
                String singleImagePath = data.getStringExtra("extra_data");
                modifyAvatar(singleImagePath);
                break;
            default:
                break;
            }

        }
    }

    private void getDriverInfo() {
    	DriverInfoControl driverInfoControl = new DriverInfoControl();
    	driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
			@Override
			protected void onControlResponseError(ResponseData<CurrDriverInfoBean> responseData) {
				UIUtil.showToast(responseData.getDataMsg());
			}
			
			@Override
			protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {
                // Stored before setData and isCompleted because both read this field.
                driverInfoBean = responseData.getData();
                AppUtil.saveDriverInfo(driverInfoBean);

                // An empty string stands in when the profile has no avatar bean, so setData never
                // gets a null URL from this step.
                String avatarUrl = driverInfoBean.getAvatar() != null ? driverInfoBean.getAvatar().getLarge() : "";
                driverBaseInfoView.setData(avatarUrl, driverInfoBean.getName(), driverInfoBean.getMobile(),
                        driverInfoBean.getCitizenid(), driverInfoBean.getGender(), driverInfoBean.getAge(),
                        driverInfoBean.getDlnum(), driverInfoBean.getCity(), driverInfoBean.getDistrict(),
                        driverInfoBean.getAddr(), StringUtil.changeListToString(driverInfoBean.getTels()),
                        driverInfoBean.getAddrJw(), driverInfoBean.getCitizenGroupApprove());

                // Re-evaluated after every load, so the button state follows the server data.
                isCompleted();
                (new DriverInfoControl()).getTagAliasTypesAndSet(null);
			}
		});
    }

    /**
     * 
     * 修改后台数据库头像
     * 
     * @param avatar
     *          头像
     */
    public void modifyAvatar(final String avatar) {
        // Only the "avatar" key is put in the map, so this request carries just the new image
        // path.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("avatar", avatar);
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(this) {
			
			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
			    UIUtil.showToast(responseData.getDataMsg());

                updateAvatarView(avatar);

                // 添加到Cache中
                ImageBean bean = new ImageBean();
                // The one local path is stored under all four sizes, because no separate sizes
                // exist for a freshly picked image.
                bean.setOrigin(avatar);
                bean.setLarge(avatar);
                bean.setMiddle(avatar);
                bean.setSmall(avatar);
                // The profile request may not have succeeded yet, so the bean is only updated when
                // it exists; the session copy is written either way.
                if (driverInfoBean != null) {
                    driverInfoBean.setAvatar(bean);
                }
                Session.putSessionObject("avatar", bean);

                if (driverInfoBean != null) {
                    isCompleted();
                }
			}
			
			@Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
		});
    }

    /**
     * Enables the button when at least one field has a value, since the checks are joined by OR.
     * For example, a profile with only a mobile number enables it, while empty strings, gender 0,
     * age 0 and null or empty tels disable it. Requires driverInfoBean to be non-null.
     */
    final void isCompleted() {
    	
    	if ((driverInfoBean.getAvatar() != null
                && !TextUtils.isEmpty(driverInfoBean.getAvatar().getOrigin()))
                || !TextUtils.isEmpty(driverInfoBean.getName())
                || !TextUtils.isEmpty(driverInfoBean.getMobile())
                || !TextUtils.isEmpty(driverInfoBean.getCitizenid())
                || driverInfoBean.getGender() > 0 || driverInfoBean.getAge() > 0
                || !TextUtils.isEmpty(driverInfoBean.getDlnum())
                || !TextUtils.isEmpty(driverInfoBean.getCity())
                || !TextUtils.isEmpty(driverInfoBean.getDistrict())
                || !TextUtils.isEmpty(driverInfoBean.getAddr())
                || (driverInfoBean.getTels() != null && driverInfoBean.getTels().size() > 0)) {
            btnNextStep.setEnabled(true);

        } else {
            btnNextStep.setEnabled(false);
        }
    }

    final void updateAvatarView(String avatarPath) {
        driverBaseInfoView.updateAvatar(avatarPath);
    }

    @OnClick(R.id.ivClose)
    public void closeActivity(View view){
        finish();
    }
    @OnClick(R.id.btnNextStep)
    public void nextStep(View view){
    	// Nothing has been loaded yet, so the click is ignored.
    	if (driverInfoBean == null) {
    		return;
    	}
    	// The checks run in this order: photo, ID number, gender, license number, then city,
    	// district and address together, then phone list. The first one that fails shows its toast
    	// and stops. For example, with a photo but an empty citizen id, only confirm_id is shown.
    	// Name, mobile and age are not checked here, although they do count in isCompleted.
    	if (driverInfoBean.getAvatar() != null
                && !TextUtils.isEmpty(driverInfoBean.getAvatar().getOrigin())) {
            if (!TextUtils.isEmpty(driverInfoBean.getCitizenid())) {
                if (driverInfoBean.getGender() > 0) {
                    if (!TextUtils.isEmpty(driverInfoBean.getDlnum())) {
                        if (!TextUtils.isEmpty(driverInfoBean.getCity())
                                && !TextUtils.isEmpty(driverInfoBean.getDistrict())
                                && !TextUtils.isEmpty(driverInfoBean.getAddr())) {
                            if (driverInfoBean.getTels() != null
                                    && driverInfoBean.getTels().size() != 0) {
                                // This screen is not finished here; it stays on the stack until
                                // the fulfil screen finishes it through the static instance.
                                AppUtil.startActivity(this, PerfectCarInfoActivity.class);
                            } else {
                                UIUtil.showToast(R.string.confirm_tel);
                            }
                        } else {
                            UIUtil.showToast(R.string.confirm_home);
                        }
                    } else {
                        UIUtil.showToast(R.string.confirm_driver_number);
                    }
                } else {
                    UIUtil.showToast(R.string.confirm_driver_gender);
                }
            } else {
                UIUtil.showToast(R.string.confirm_id);
            }
        } else {
            UIUtil.showToast(R.string.confirm_photo);
        }
    }
   
}
