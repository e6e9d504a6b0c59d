/*
 * Shows a paged list of SOP terms for one customer, whose id arrives as the "cuid" intent extra.
 * initView builds the title, the refresh header and the adapter, then requests page 1. The refresh
 * layout asks for later pages through its load listener. Each response replaces the adapter's rows
 * on page 1 and appends them otherwise. The close icon finishes the activity.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.components.task.adapter.TermsOfSOPRecyclerAdapter;
import com.nortevex.driver.components.task.api.SOPControl;
import com.nortevex.driver.components.task.bean.TermOfSopListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 客户的所有SOP条款
 */
public class SOPTermActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.sop_term_rl)
    YnRefreshLinearLayout refreshLayout;

    /**
     * Created in initialView with the refresh layout; getTermsOfSOP writes every response into it,
     * so it must exist before any request completes.
     */
    TermsOfSOPRecyclerAdapter adapter;
    private SOPControl mControl;
    /**
     * Customer id sent with every page request; it is assigned only when the intent carries a
     * "cuid" extra.
     */
    private int cuid;

    private YnListTopTextView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.sop_term_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before the extra check, so the header and adapter exist even when the activity
        // stops early below.
        initialView();

        mControl = new SOPControl();

        Intent intent = getIntent();
        if (intent.hasExtra("cuid")) {
            cuid = intent.getIntExtra("cuid", -1);
        } else {
            UIUtil.showToast(R.string.illegal_argument);
            LogUtil.e("illegal argument");
            return;
        }
        getTermsOfSOP(1);
    }

    private void initialView() {
        titleTv.setText(R.string.terms_of_sop);
        headerView = new YnListTopTextView(this, R.string.listview_fresh_text);
        headerView.setText(R.string.listview_fresh_text);
        adapter = new TermsOfSOPRecyclerAdapter(this, refreshLayout);
        refreshLayout.setHeader(headerView);
        refreshLayout.setCanDrawRefresh(false);
        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                // The layout supplies the page number; page 1 re-fills the list from scratch in
                // the callback below.
                getTermsOfSOP(page);
            }
        });
    }

    /**
     * 获取某个客户的所有SOP条款的列表
     */
    final void getTermsOfSOP(final int pageNo) {
        // Only the success callback is overridden, so the adapter changes only when a response
        // comes back as OK.
        mControl.getTermsOfSOPByCustomer(cuid, pageNo, new NetListener<TermOfSopListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<TermOfSopListBean> data) {
                TermOfSopListBean listBean = data.getData();
                // Page 1 replaces the adapter contents, so a reload does not duplicate rows; any
                // other page, e.g. 2, appends to what is already shown.
                if (pageNo == 1) {
                    adapter.setData(listBean.getList());
                } else {
                    adapter.addData(listBean.getList());
                }
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void closeActivity() {
        finish();
    }


}
