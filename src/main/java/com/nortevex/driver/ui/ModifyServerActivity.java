/*
 * Debug settings screen for the API address and logging. The text field starts with
 * Globals.ServerURL, and the preset buttons only copy one of the Globals server constants into it;
 * nothing changes until submit passes trimmed, non-empty text to updateServerUrl. The checkbox
 * switches LogUtil debug mode at once, and three buttons open the location, network log and log
 * list screens.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

public class ModifyServerActivity extends ActivityBase {

    @ViewInject(R.id.tv_server_content)
    private EditText apiUrlContent;

    @ViewInject(R.id.cb_toggle_log)
    CheckBox        mCbLogEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_server_activity);

        ViewUtils.inject(this);
        apiUrlContent.setText(Globals.ServerURL);

        // The listener is registered before setChecked below, so restoring the saved mode goes
        // through it and labels the box, calling setDebugMode again with the same value.
        mCbLogEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.setDebugMode(isChecked);
                if (isChecked) {
                    mCbLogEnabled.setText(R.string.log_on);
                } else {
                    mCbLogEnabled.setText(R.string.log_off);
                }

            }
        });
        // A CheckBox fires its listener only when the state changes, so if the saved mode matches
        // the box's initial state the label keeps its layout text.
        mCbLogEnabled.setChecked(LogUtil.isDebugMode());

    }

    @OnClick(R.id.btn_close)
    private void closeActivity(View view) {
        this.finish();
    }

    @OnClick(R.id.btn_submit)
    private void saveSetting(View view) {
        String url = apiUrlContent.getText().toString().trim();
        // Blank or whitespace-only input shows a hint and keeps the screen open, and the old
        // address stays in effect.
        if (TextUtils.isEmpty(url)) {
            UIUtil.showToast(R.string.modify_server_error_empty_hint);
        } else {
            updateServerUrl(url);
        }
    }

    @OnClick(R.id.btn_use_server_101)
    private void useServer101(View view) {
        apiUrlContent.setText(Globals.SERVER_101);
    }

    @OnClick(R.id.btn_use_server_102)
    private void useServer102(View view) {
        apiUrlContent.setText(Globals.SERVER_102);
    }

    @OnClick(R.id.btn_use_server_103)
    private void useServer103(View view) {
        apiUrlContent.setText(Globals.SERVER_103);
    }

    @OnClick(R.id.btn_use_server_103_out)
    private void useServer103Out(View view) {
        apiUrlContent.setText(Globals.SERVER_103_OUT);
    }

    @OnClick(R.id.btn_use_server_pre)
    private void usePreServerProduct(View view) {
        apiUrlContent.setText(Globals.SERVER_PRE);
    }

    @OnClick(R.id.btn_use_server_product)
    private void useServerProduct(View view) {
        apiUrlContent.setText(Globals.SERVER_PRODUCT);
    }

    @OnClick(R.id.btn_tms_location)
    private void TMSLocation(View view) {
        AppUtil.startActivity(this, TMSLocationListActivity.class);
    }

    @OnClick(R.id.btn_show_net_log_activity)
    private void checkNetLog(View view) {
        AppUtil.startActivity(this, NetLogListActivity.class);
    }

    @OnClick(R.id.btn_show_log_activity)
    private void checkLog(View view) {
        AppUtil.startActivity(this, LogActivity.class);
    }

    /**
     * Sets the in-memory address first, so code reading Globals.ServerURL sees it at once, then
     * persists it under the global session key "api_url"; the screen closes right after.
     */
    public void updateServerUrl(String url) {
        Globals.ServerURL = url;
        Session.putGlobalString("api_url", Globals.ServerURL);

        this.finish();
    }

}
