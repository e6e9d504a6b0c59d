/*
 * Lets a driver file an anonymous report about a task. initView reads the ids from the intent and
 * starts loading the report types, selectReportType offers those types once they have loaded, and
 * submit checks the text and the chosen type before posting. The type code and the reportTypes
 * array carry state between these steps, so no dialog opens before the load returns and no report
 * goes out while type is still 0.
 */
package com.nortevex.driver.components.task.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 匿名举报司机: task_id and did come from the intent. The report types are loaded from the
 * server; 0 means no type picked yet.
 */
public class AnonymityReportActivity extends BaseActivity {

    EditText reportContentView;
    TextView typeView;

    private SearchTaskControl taskControl = new SearchTaskControl();
    private int taskId;
    private int did;
    /**
     * 0 is the no-choice sentinel that submit checks, and a picked type with no CODE also yields 0
     * because getIntValue returns 0 for an absent key.
     */
    int type = 0;
    /**
     * Starts as an empty array, never null, so selectReportType can test isEmpty directly, and a
     * response without types keeps it empty.
     */
    JSONArray reportTypes = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anonymity_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both ids default to -1 when the extra is absent, and submit sends that -1 as is.
        taskId = intent.getIntExtra("task_id", -1);
        did = intent.getIntExtra("did", -1);
        taskControl.getReportType(new NetListener<JSONObject>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> responseData) {
                JSONArray types = responseData.getData().getJSONArray("types");
                if (types != null) {
                    reportTypes = types;
                }
            }
        });
    }

    public void selectReportType() {
        // Nothing opens until the types have loaded.
        if (reportTypes.isEmpty()) {
            return;
        }
        final CharSequence[] names = new CharSequence[reportTypes.size()];
        for (int i = 0; i < names.length; i++) {
            // Each entry must be an object with a NAME key, and its index in names matches its
            // index in reportTypes, which onClick relies on.
            names[i] = reportTypes.getJSONObject(i).getString("NAME");
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type = reportTypes.getJSONObject(which).getIntValue("CODE");
                typeView.setText(names[which]);
            }
        }).show();
    }

    public void closeActivity() {
        finish();
    }

    public void submit() {
        String content = reportContentView.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            UIUtil.showToast(res.getString(R.string.please_enter_report_content));
        } else if (type == 0) {
            UIUtil.showToast(res.getString(R.string.please_enter_report_type));
        } else {
            // On success the server's message is shown, RESULT_OK goes back to the caller and the
            // screen closes, and this listener overrides only the OK response.
            taskControl.postReport(taskId, did, type, content, new NetListener<JSONObject>(this) {
                @Override
                protected void onControlResponseOk(ResponseData<JSONObject> responseData) {
                    UIUtil.showToast(responseData.getDataMsg());
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        taskControl.cancelAllTasks();
    }
}
