/*
 * Home tab of the personal center, showing the driver's avatar, name and app version, with a link
 * to settings. onCreateView inflates the layout, creates the request helper, binds the views with
 * ButterKnife and then fills in the version text. onResume reloads the avatar and name from the
 * session and app helpers every time the page becomes active. getLastestData fetches driver info
 * from the server and saves it through AppUtil without changing the UI. Views are unbound in
 * onDestroyView, and pending requests are cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;

/**
 * 个人中心页面主Fragment
 */
public class SaasIndividualCenterFragment extends HomeBaseFragment {

    /**
     * The annotated fields are filled in by the binder during ButterKnife.bind and cleared again
     * on unbind.
     */
    @BindView(R.id.driver_avatar)
    CircleImageView head;
    @BindView(R.id.name)
    TextView driverName;
    @BindView(R.id.version)
    TextView tvVersion;

    /**
     * Created in onCreateView, used by getLastestData and cancelled in onDestroy.
     */
    private DriverInfoControl control;
    /**
     * Handle returned by ButterKnife.bind; it is released and set to null in onDestroyView.
     */
    private Unbinder unbinder;
    /** 标记页面是否处于Resume状态 */
    private boolean isResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saas_fragment_self, container, false);
        control = new DriverInfoControl();
        // Binding must happen before initView, because initView writes to tvVersion.
        unbinder = ButterKnife.bind(this, view);

        initView(view);
        return view;
    }

    public void initView(View view) {
        Activity activity = getActivity();

        // Dev mode chooses the dev-version format string. Both formats are filled with the version
        // name and the app channel.
        if (((DriverApplication) activity.getApplication()).isDevMode()) {
            tvVersion.setText(String.format(res.getString(R.string.text_app_dev_version),
                AppUtil.getVersionName(activity), AppUtil.getAppChannel(activity)));
        } else {
            tvVersion.setText(String.format(res.getString(R.string.text_app_version),
                AppUtil.getVersionName(activity), AppUtil.getAppChannel(activity)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated onDestroyView harmless. Unbinding drops the references
        // to the destroyed views, and clearing the field prevents a second unbind, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({ R.id.ll_setting })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 跳转到设置界面
            case R.id.ll_setting:
                toSettingPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加载头像和姓名
        ImageBean image = (ImageBean) Session.getSessionObject("avatar");
        // The avatar is loaded only when the session holds an image with a non-empty large URL;
        // otherwise the view keeps what it already shows. The loading drawable is shown while the
        // image is fetched.
        if (image != null && !TextUtils.isEmpty(image.getLarge())) {
            ImageLoaderByFresco.getInstance().display(head,
                image.getLarge(),
                R.drawable.pic_mine_head_loading);
        }

        // The name is read again on every resume, so a changed name shows up when the user returns
        // to the tab.
        String name = AppUtil.getDriverName();
        driverName.setText(name);

        isResume = true;

        // Records a "tab_mine" statistics event each time the page resumes.
        StatisticsEvent.onEvent(getActivity(), "tab_mine");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag makes the pause log appear only after a matching onResume.
        if (isResume) {
            LogUtil.i("----onPause---");
            isResume = false;
        }
    }

    @Override
    public boolean isUpdateDataOnResume() {
        // Data is refreshed on resume only while the fragment is visible to the user.
        if (!getUserVisibleHint()) {
            return false;
        }
        return true;
    }

    @Override
    public void getLastestData() {
        // The listener gets a null argument, and the reply is only saved; nothing on screen is
        // updated here.
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {
                // 保存司机基本信息
                AppUtil.saveDriverInfo(responseData.getData());
            }
        });
    }

    /**
     * 跳转到设置界面
     */
    private void toSettingPage() {
        AppUtil.startActivity(getActivity(), SettingActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending on the helper, including a driver-info request made
        // by getLastestData.
        control.cancelAllTasks();
    }

    @Override
    public boolean onBackPressed() {
        // 不拦截
        return false;
    }

}
