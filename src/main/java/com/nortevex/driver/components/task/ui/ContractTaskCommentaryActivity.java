/*
 * Shows the contract-task terms page. The HTML clause text and customer-service contact are
 * fetched from TaskControl each time the page resumes. The bottom buttons either close the page or
 * move on to BidActivity, forwarding the task. Header and buttons are wired in initView, and
 * pending requests are cancelled on destroy.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

/**
 * 合约单解说页面
 * 
 * 
 */
public class ContractTaskCommentaryActivity extends BaseActivity {

    private TextView contentTv;
    /**
     * Created with the activity and used for every request, so cancelAllTasks in onDestroy covers
     * all of them.
     */
    private TaskControl taskControl = new TaskControl();

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeader();
        initBottom();
        // contentTv is looked up here, before any request can return, because onResume runs after
        // initView.
        contentTv = (TextView) findViewById(R.id.contract_task_clause_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The terms are requested again on every resume, not only on first creation, so returning
        // to the page refreshes them.
        getPageContent();
    }

    private void getPageContent() {
        taskControl.requestContractTaskClause(new NetListener<Map>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<Map> responseData) {
                initData(responseData.getData());
            }

            @Override
            protected void onControlResponseError(ResponseData<Map> responseData) {}
        });
    }

    final void initData(Map data) {
        // The "contract_task_clause" value is expected to be an HTML string. Its markup is
        // rendered as styled text.
        contentTv.setText(Html.fromHtml((String) data.get("contract_task_clause")));
        // 客服信息
        String message = res.getString(R.string.contract_task_clause_customer_service, data.get("nick"), data.get("mobile"));
        LinkTextView customerServiceTv;
        customerServiceTv = (LinkTextView) findViewById(R.id.contract_task_clause_customer_service);
        customerServiceTv.setClickableText(message, true);
        // Adds the touch effect for phone numbers in the clickable text, using the default link
        // style for this activity.
        AppUtil.addPhoneNumberTouchEffect(customerServiceTv, LinkTextConfig.getDefaultConfig(this));
    }

    private void initHeader() {
        TextView title = (TextView) findViewById(R.id.tv_header_title);
        ImageView back = (ImageView) findViewById(R.id.iv_header_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(R.string.contract_task_clause_tv_title);
    }

    private void initBottom() {
        Button vBtnReject = (Button) findViewById(R.id.btn_bottom_reject);
        Button vBtnQuote = (Button) findViewById(R.id.btn_bottom_quote);
        vBtnReject.setVisibility(View.VISIBLE);
        vBtnQuote.setVisibility(View.VISIBLE);
        vBtnReject.setText(R.string.reject_task);
        vBtnQuote.setText(R.string.contract_task_clause_btn_reclick);
        // Rejecting only closes this page. Nothing is sent to the server.
        vBtnReject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "竞标"
        vBtnQuote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "task" and "from" extras are copied from this page's intent, with "from"
                // defaulting to 0 when absent. This page then finishes, so back from BidActivity
                // does not return here.
                Intent srcIntent = getIntent();
                // 不跳条款页面，跳竞标页面
                Intent intent = new Intent(ContractTaskCommentaryActivity.this,
                        BidActivity.class);
                intent.putExtra("task",
                        srcIntent.getSerializableExtra("task"));
                intent.putExtra("from", srcIntent.getIntExtra("from", 0));
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending clause requests so a late response does not reach a destroyed page.
        taskControl.cancelAllTasks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_task_commentary;
    }
}
