/*
 * Lets a driver file an anonymous report about a task. onCreate reads the task and driver ids from
 * the Intent and asks SearchTaskControl for the list of report types. parseReportType stores each
 * returned name and code in reportTypeBeanList. The type dialog is built from that list, and
 * picking an entry sets type. submit checks that there is text and a chosen type before postReport
 * sends the task id, driver id, type code and content.
 */
package com.nortevex.driver.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.ReportTypeBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.SearchTaskControl;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class AnonymityReportActivity extends ActivityBase {

    private SearchTaskControl taskControl;

    /**
     * Both ids are replaced in onCreate and become -1 when the Intent lacks the extra.
     */
    private int taskId = 0;
    private int did = 0;
    /**
     * 0 means no type has been picked yet, and submit refuses to send in that state.
     */
    int type = 0;
    @ViewInject(R.id.anonymity_reportview_type)
    TextView typeView;
    @ViewInject(R.id.report_content)
    private EditText reportContentView;
    /**
     * Filled only by parseReportType. It stays empty until the type request succeeds.
     */
    List<ReportTypeBean> reportTypeBeanList = new ArrayList<ReportTypeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ar_main);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        taskId = intent.getIntExtra("task_id", -1);
        did = intent.getIntExtra("did", -1);

        taskControl = new SearchTaskControl();
        getReportType();
    }

    @OnClick(R.id.anonymity_reportview_type)
    public void selectReportType(View v) {
        showReportTypeDialog();

    }

    @OnClick(R.id.back_btn)
    public void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.report_submit_btn)
    public void submit(View v) {
        String reportContent = reportContentView.getText().toString().trim();
        if (StringUtil.isEmpty(reportContent)) {
            // Content is trimmed first, so text made only of spaces counts as empty.
            UIUtil.showToast(res.getString(R.string.anonymity_report_content_empty));
        } else if (type == 0) {
            UIUtil.showToast(res.getString(R.string.anonymity_report_notice_whitch));

        } else {
            submitReport(taskId, did, type, reportContent);
        }
    }

    private void showReportTypeDialog() {
        // If the types have not loaded yet, or the request failed, tapping does nothing and no
        // dialog opens.
        if (reportTypeBeanList.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            CharSequence[] sequences = new CharSequence[reportTypeBeanList.size()];
            for (int index = 0; index < sequences.length; index++) {
                sequences[index] = reportTypeBeanList.get(index).getName();

            }
            builder.setItems(sequences, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index into both sequences and reportTypeBeanList, because the
                    // array was filled in list order.
                    type = reportTypeBeanList.get(which).getCode();
                    typeView.setText(sequences[which].toString());

                }
            });
            builder.show();
        }
    }

    private void getReportType() {
        taskControl.getReportType(new NetListener<JSONObject>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> myResponseData) {
            }

            @Override
            public void onControlResponse(ResponseData<JSONObject> myResponseData) {
                int code = myResponseData.getDataCode();
                // Parsing runs before super.onControlResponse, so the list is filled before the
                // base listener's handling.
                parseReportType(code, myResponseData.getData());
                super.onControlResponse(myResponseData);
            }
        });
    }

    //解析从服务器返回的吐槽类型
    final void parseReportType(int code, JSONObject data) {
        // Only a data code of 0 is parsed. Each "types" entry supplies "NAME" and "CODE", and
        // fastjson's getIntValue gives 0 when "CODE" is absent.
        if (code == 0) {
            JSONArray array = data.getJSONArray("types");
            for (int i = 0, length = array.size(); i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                String name = obj.getString("NAME");
                int typeCode = obj.getIntValue("CODE");
                ReportTypeBean typeBean = new ReportTypeBean(name, typeCode);
                // Entries are appended and the list is never cleared, so a second call would add
                // duplicates.
                reportTypeBeanList.add(typeBean);

            }

        }

    }

    private void submitReport(int taskId, int did, int type, String reportContent) {
        taskControl.postReport(taskId, did, type, reportContent, new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> myResponseData) {

                // Only the server's code and message are copied into the activity's fields;
                // nothing else happens on success here.
                AnonymityReportActivity.this.resultCode = myResponseData.getDataCode();
                AnonymityReportActivity.this.resultMsg = myResponseData.getDataMsg();
            }
        });

    }

}
