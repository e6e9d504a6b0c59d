/*
 * Debug screen for switching server addresses and toggling debug logging. The edit box starts with
 * the current API address, and the web and Weex addresses start from their current values. Preset
 * buttons fill the box and set the other three addresses together. Save passes all four to
 * ServerEnvHelper.updateServerEnv and closes the screen, and two more buttons open location and
 * network log lists.
 */
package com.nortevex.driver.components.debug.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.helper.ServerEnvHelper;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

/**
 *
 * 修改服务器地址
 */
public class ModifyServerActivity extends BaseActivity {

    @BindView(R.id.api_url_content)
    EditText apiUrlContent; // 请求地址内容

    @BindView(R.id.cb_log_enabled)
    CheckBox mCbLogEnabled;

    private String apiUrl;

    private String webUrl;

    private String weexUrl;

    /**
     * Not set in initView; only the preset buttons assign it, so saving before tapping one passes
     * null.
     */
    private String bfUrl;// 白条构建的地址

    @Override
    public void initView(Bundle savedInstanceState) {

        apiUrlContent.setText(Globals.ServerURL);

        // Seeded from the live settings, so saving without a preset keeps the current web and Weex
        // addresses.
        apiUrl = Globals.ServerURL;
        webUrl = UrlConstant.SERVER_WEB_URL;
        weexUrl = WeexConstant.getServerUrl();

        apiUrlContent.setText(apiUrl);

        // The listener is registered before setChecked, so restoring debug mode as on also updates
        // the label. If debug mode is off, the state does not change, the listener does not run
        // and the label keeps its layout text.
        mCbLogEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Takes effect at once, without waiting for Save.
                LogUtil.setDebugMode(isChecked);
                if (isChecked) {
                    mCbLogEnabled.setText(R.string.current_log_enabled);
                } else {
                    mCbLogEnabled.setText(R.string.current_log_disabled);
                }
            }
        });

        mCbLogEnabled.setChecked(LogUtil.isDebugMode());

    }

    @OnClick(R.id.iv_btn_back)
    public void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void saveSetting(View v) {
        // A blank or whitespace-only entry shows a prompt and keeps the screen open.
        if (TextUtils.isEmpty(apiUrlContent.getText().toString().trim())) {
            UIUtil.showToast(R.string.input_server_address);
        } else {
            updateServerUrl();
        }
    }

    @OnClick(R.id.use_server_101)
    public void useServer101(View v) {
        // Each preset only fills the box and fields; nothing is applied until Save, and the box
        // can still be edited first.
        apiUrlContent.setText("http://api.f1.qa.example");
        webUrl = "http://s.f1.qa.example";
        weexUrl = "http://sfe.f1.qa.example";
        bfUrl = "http://dcl.f1.qa.example";

    }

    @OnClick(R.id.use_server_102)
    public void useServer102(View v) {
        apiUrlContent.setText("http://api.d2.qa.example");
        webUrl = "http://s.d2.qa.example";
        weexUrl = "http://sfe.d2.qa.example";
        bfUrl = "http://dcl.d1.qa.example";

    }

    @OnClick(R.id.use_server_103)
    public void useServer103(View v) {
        apiUrlContent.setText("http://api.m2.qa.example");
        webUrl = "http://s.m2.qa.example";
        weexUrl = "http://sfe.m2.qa.example";
        bfUrl = "http://loan_service.api.m1.internal.example";

    }

    @OnClick(R.id.use_server_m1out)
    public void useServerM1Out(View v) {
        // Shares the web, Weex and bf addresses of useServer103 and differs only in the API
        // address.
        apiUrlContent.setText("http://s-app.m2.static.example");
        webUrl = "http://s.m2.qa.example";
        weexUrl = "http://sfe.m2.qa.example";
        bfUrl = "http://loan_service.api.m1.internal.example";

    }

    @OnClick(R.id.use_pre_server_product)
    public void usePreServerProduct(View v) {
        apiUrlContent.setText("http://api.staging.qa.example");
        webUrl = "http://s.staging.qa.example";
        weexUrl = "http://sfe.staging.qa.example";
        bfUrl = "http://dcl.staging.qa.example";
    }

    @OnClick(R.id.use_server_product)
    public void useServerProduct(View v) {
        apiUrlContent.setText("http://api.prod.example");
        webUrl = "http://s.prod.example";
        weexUrl = "http://sfe.prod.example";
        bfUrl = "http://dcl.loan.example";
    }

    @OnClick(R.id.tms_location)
    public void tmsLocation(View v) {
        AppUtil.startActivity(this, TMSLocationListActivity.class);
    }

    @OnClick(R.id.check_net_log)
    public void checkNetLog(View v) {
        AppUtil.startActivity(this, NetLogListActivity.class);
    }

    public void updateServerUrl() {

        // The text is read trimmed. Only the API address comes from the box; the other three
        // come from the fields, so hand-editing the box changes only the API address.
        apiUrl = apiUrlContent.getText().toString().trim();

        // The screen closes right after this call, with no confirmation step.
        ServerEnvHelper.updateServerEnv(apiUrl, webUrl, weexUrl, bfUrl);

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_server_activity;
    }
}
