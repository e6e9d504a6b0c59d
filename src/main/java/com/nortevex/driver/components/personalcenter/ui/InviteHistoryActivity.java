/*
 * Shows a driver's invite history as a paged list, with a header that totals successful invites
 * and earnings. initView builds the network control and adapter, registers a page loader on the
 * refresh layout and requests page 1. Each page request goes through requestInviteList. A good
 * reply updates the header, then replaces or extends the adapter's rows. A failed reply shows a
 * confirm dialog. The isLoaded flag is shared across requests and changes how later requests
 * start.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.introview.IntroUtil;
import com.nortevex.driver.components.personalcenter.adapter.DriverInviteListRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.DriverInviteControl;
import com.nortevex.driver.components.personalcenter.bean.DriverInviteListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

public class InviteHistoryActivity extends BaseActivity {
    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;
    @BindView(R.id.top_tv)
    TextView topTv;

    DriverInviteListRecyclerAdapter adapter;

    private DriverInviteControl control;

    @Override
    public void initView(Bundle savedInstanceState) {
        // This must exist before the requestInviteList call at the end of this method.
        control = new DriverInviteControl();
        adapter = new DriverInviteListRecyclerAdapter(this, recyclerLayout);
        // The layout passes the page number it wants, and it is forwarded unchanged.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                requestInviteList(pageNum);
            }
        });
        recyclerLayout.setEmptyImgRes(R.mipmap.blank_home);
        recyclerLayout.setEmptyText(getString(R.string.invite_no_history));
        // Pages are numbered from 1, so this first call goes down the replace path.
        requestInviteList(1);
    }

    /**
     * Set after the first good page and never reset.
     */
    boolean isLoaded = false;

    public void requestInviteList(final int pageNum) {
        control.requestInviteHistory(pageNum, new NetListener<DriverInviteListBean>(this) {
            @Override
            public void beforeResponse() {
                // Only requests made before any success run the base class's pre-response step.
                if (!isLoaded) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<DriverInviteListBean> responseData) {
                if (responseData.isOk() && responseData.getData() != null) {
                    final DriverInviteListBean inviteBean = responseData.getData();
                    // The header is rewritten from the totals of whichever page arrived last.
                    updateTipView(inviteBean.getTotalSuccessInteved(), inviteBean.getTotalEarn());
                    isLoaded = true;
                    // Page 1 replaces the rows, for example on the first load. Page 2 or later
                    // appends to them.
                    if (pageNum == 1) {
                        adapter.setData(inviteBean.getList());
                    } else {
                        adapter.addData(inviteBean.getList());
                    }
                    // The intro runs only when this page has at least one row.
                    if (inviteBean.getList() != null && inviteBean.getList().size() > 0) {
                        IntroUtil.showIntroInInviteHistory(InviteHistoryActivity.this);
                    }
                } else {
                    // A reply marked not OK, or one with no data, shows the server's message
                    // instead of touching the list.
                    AppUtil.showConfirmDialog(InviteHistoryActivity.this, responseData.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<DriverInviteListBean> responseData) {
                AppUtil.showConfirmDialog(InviteHistoryActivity.this, responseData.getDataMsg());
                // The refresh indicator is hidden here as well as in onFinally.
                recyclerLayout.hideRefresh();
            }

            @Override
            protected void onFinally(ResponseData<DriverInviteListBean> responseData) {
                recyclerLayout.hideRefresh();
            }
        });
    }

    final void updateTipView(int inviteNumber, String gainText) {
        // The count and earnings text fill the string resource's placeholders. The result is then
        // parsed as HTML so the resource's markup renders.
        String text = getString(R.string.invite_already_invite, inviteNumber, gainText);
        topTv.setText(Html.fromHtml(text));
    }

    @OnClick(R.id.iv_close)
    void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_history;
    }
}
