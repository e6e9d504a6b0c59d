/*
 * Displays the contract-task clause fetched from the server and lets the driver either leave or go
 * on to bid. onCreate builds the header and the two bottom buttons and looks up the content view.
 * onResume requests the clause through MyBidControl each time, and a successful response fills in
 * the clause text and the dispatcher contact line. The bid button forwards the launching intent's
 * task and source extras to BidActivity.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.ui.BidActivity;
import com.nortevex.driver.datacenter.conctrol.MyBidControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

/**
 * 申请合约任务评论说明
 */
public class ContractTaskCommentaryActivity extends ActivityBase {

    private MyBidControl myBidControl = new MyBidControl();
    private TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_task_commentary);
        initHeader();
        initBottom();

        // contentTv is set here in onCreate, before onResume issues the request, so initData can
        // rely on it.
        contentTv = (TextView) findViewById(R.id.tv_content_desc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPageContent();
    }

    private void getPageContent() {
        myBidControl.getContractTaskClause(new NetListener<Map>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<Map> responseData) {

                // Only a successful response updates the page; an error response leaves the views
                // as they were.
                initData(responseData.getData());

            }

            @Override
            protected void onControlResponseError(ResponseData<Map> responseData) {
            }

        });
    }

    final void initData(Map netData) {

        // The clause arrives as HTML under contract_task_clause and is rendered with
        // Html.fromHtml. The cast requires that value to be a String.
        contentTv.setText(Html.fromHtml((String) netData.get("contract_task_clause")));

        // 司机调度联系方式
        LinkTextView phoneTv = (LinkTextView) findViewById(R.id.tv_driver_goods_manager);
        // The nick and mobile values from the same response fill the contract_dd_belong_message
        // format. The result is then made clickable with the default link config.
        String ddTxt = res.getString(R.string.contract_dd_belong_message, netData.get("nick"), netData.get("mobile"));
        phoneTv.setClickableText(ddTxt, true);
        AppUtil.addPhoneNumberTouchEffect(phoneTv, LinkTextView.LinkTextConfig.getDefaultConfig(this));
    }

    /**
     * init header
     */
    private void initHeader() {
        TextView title = (TextView) findViewById(R.id.title_tv);
        ImageView leftIv = (ImageView) findViewById(R.id.left_iv);
        leftIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setText(R.string.contract_task_clause_title);
    }

    /**
     * init bottom set two button
     */
    private void initBottom() {
        Button leftBtn = (Button) findViewById(R.id.btn_confirm);
        Button rightBtn = (Button) findViewById(R.id.btn_cancel);

        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);

        leftBtn.setText(R.string.goon_browse);
        rightBtn.setText(R.string.apply_viewability);

        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The task and from extras are copied straight from the intent that opened this
                // page, with from defaulting to 0. The finish call afterwards removes this page,
                // so pressing back from bidding skips it.
                Intent startIntent = getIntent();
                Intent bidIt = new Intent(ContractTaskCommentaryActivity.this, BidActivity.class);
                bidIt.putExtra("task", startIntent.getSerializableExtra("task"));
                bidIt.putExtra("from", startIntent.getIntExtra("from", 0));
                startActivity(bidIt);
                finish();
            }
        });
    }
}
