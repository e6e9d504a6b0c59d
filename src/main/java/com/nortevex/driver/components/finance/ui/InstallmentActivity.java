/*
 * Shows one financing process as two tabbed lists of installments, unpaid and repaid, along with
 * the next unpaid term's amount and a repay button. The screen starts from the BFProcessInfo in
 * the "process_info" extra and asks BFControl for fresh details. The reply comes through
 * ProcessDetailListener into setData, which rebuilds both adapters, the tab counts and the current
 * installment. A successful repayment in RepaymentActivity triggers a reload, and a RESULT_OK from
 * ProcessActivity closes this screen too.
 */
package com.nortevex.driver.components.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.finance.adapter.InstallmentAdapter;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFInstallment;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.components.finance.data.constant.BFHost;
import com.nortevex.driver.components.finance.utils.BFUtil;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.tools.net.NetListener;

public class InstallmentActivity extends BaseTitleActivity {

    /**
     * Request codes that tell onActivityResult which child screen returned.
     */
    private static final int RC_PAY = 1;
    private static final int RC_FINISH = 2;

    @BindView(R.id.tv_status)
    protected TextView mStatusTv;

    @BindView(R.id.tv_term_info)
    protected TextView mTermInfo;

    @BindView(R.id.tv_term_money)
    protected TextView mTermMoney;

    @BindView(R.id.rb_unpaid)
    protected RadioButton mUnpaidRb;

    @BindView(R.id.rb_repaid)
    protected RadioButton mRepaidRb;

    @BindView(R.id.refresh_layout_unpaid)
    protected YnRefreshLinearLayout mUnpaidLayout;

    @BindView(R.id.refresh_layout_repaid)
    protected YnRefreshLinearLayout mRepaidLayout;

    @BindView(R.id.tv_money)
    protected TextView mMoneyTv;

    @BindView(R.id.btn_repay)
    protected Button mRepayBtn;

    private InstallmentAdapter mUnpaidAdapter;

    private InstallmentAdapter mRepaidAdapter;

    private BFControl mBFControl;

    private BFProcessInfo mProcessInfo;

    private BFInstallment mCurInstallment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are acted on; any other result leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_PAY:
                    getProcessDetail();
                    break;
                case RC_FINISH:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title starts from the name kept in BFUtil and is replaced by the fresh product name
        // once setData runs.
        setTitle(BFUtil.getProductName());
        mOperateTv.setText(R.string.str_faq);
        mOperateTv.setVisibility(View.VISIBLE);

        // Order matters: initData creates mBFControl and reads mProcessInfo, both used by
        // getProcessDetail, and initTabLayout creates the adapters that setData fills.
        initData();
        initTabLayout();
        getProcessDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests started through mBFControl when the screen goes away.
        mBFControl.cancelAllTasks();
    }

    @Override
    protected void onClickOperate(View view) {
        super.onClickOperate(view);
        WebViewActivity.launch(this, getString(R.string.str_faq), BFHost.getHost() + "/qa");
    }

    private void initData() {
        mBFControl = new BFControl();
        // The launching intent must carry this extra, because getProcessDetail calls getId on it
        // right after.
        mProcessInfo = (BFProcessInfo) getIntent().getSerializableExtra("process_info");
    }

    private void initTabLayout() {
        mUnpaidLayout.setCanDrawRefresh(false);
        mRepaidLayout.setCanDrawRefresh(false);
        mUnpaidAdapter = new InstallmentAdapter(this, mUnpaidLayout);
        mRepaidAdapter = new InstallmentAdapter(this, mRepaidLayout);
        // Each radio button carries its own list as its tag, so onCheckedChanged can show or hide
        // the matching list without checking which button fired.
        mUnpaidRb.setTag(mUnpaidLayout);
        mRepaidRb.setTag(mRepaidLayout);
        // Counts start at zero until the first detail response arrives.
        mUnpaidRb.setText(getString(R.string.str_unpaid_format, 0));
        mRepaidRb.setText(getString(R.string.str_repaid_format, 0));
        mUnpaidRb.setChecked(true);
    }

    final void setData(BFProcessInfo data) {
        // A null payload is ignored, and the screen keeps whatever it showed before.
        if (null == data) {
            return;
        }

        // Status 8 hands over to ProcessActivity and closes this screen instead of listing
        // installments.
        if (data.getStatus() == 8) {
            // goto -> ProcessActivity
            toProcess();
            finish();
            return;
        }

        mProcessInfo = data;
        String productName = mProcessInfo.getProduct().getDisplayName();
        setTitle(productName);
        BFUtil.setProductName(productName);

        mStatusTv.setText(mProcessInfo.getStatusMsg());
        List<BFInstallment> installments = mProcessInfo.getInstallments();

        List<BFInstallment> unpaidList = new ArrayList<>();
        List<BFInstallment> repaidList = new ArrayList<>();

        // Statuses 1 and 3 go to unpaid, 2 and 4 go to repaid, and any other status appears in
        // neither list; server order is kept, e.g. statuses [2,1,3] give unpaid [1,3] and repaid
        // [2].
        for (BFInstallment installment : installments) {
            switch (installment.getStatus()) {
                case 1:
                case 3:
                    unpaidList.add(installment);
                    break;
                case 2:
                case 4:
                    repaidList.add(installment);
                    break;
                default:
                    break;
            }
        }
        mUnpaidAdapter.setData(unpaidList);
        mRepaidAdapter.setData(repaidList);

        mUnpaidRb.setText(getString(R.string.str_unpaid_format, unpaidList.size()));
        mRepaidRb.setText(getString(R.string.str_repaid_format, repaidList.size()));

        // Reset first so that repay does nothing once no unpaid term is left; in that case the
        // term labels keep their previous text.
        mCurInstallment = null;
        if (unpaidList.size() > 0) {
            // The first unpaid entry in list order is taken as the term to repay next.
            mCurInstallment = unpaidList.get(0);
            int idx = mCurInstallment.getIdx();
            // One formatted string fills both the term amount label and the repayment line.
            String shouldRepay = AppUtil.transformCentToYuan(mCurInstallment.getShouldRepay());
            // tv_term_info
            mTermInfo.setText(getString(R.string.str_term_info_format, idx));
            // tv_term_money
            mTermMoney.setText(shouldRepay);
            // tv_money
            mMoneyTv.setText(getString(R.string.str_repayment_money_format, idx, shouldRepay));
        }
    }

    @OnCheckedChanged({R.id.rb_unpaid, R.id.rb_repaid})
    protected void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked tab gets the normal text size and the unchecked tab the little size;
        // getDimension returns pixels, so COMPLEX_UNIT_PX applies the size without further
        // scaling.
        float sizeF = getResources().getDimension(isChecked ? R.dimen.size_text_normal : R.dimen.size_text_little);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeF);
        // Needs the tag set in initTabLayout to find the list to show or hide.
        View view = (View) buttonView.getTag();
        view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_status, R.id.btn_repay})
    protected void onClick(View view) {
        // Both the status line and the repay button share this handler, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.tv_status:
                toProcess();
                break;
            case R.id.btn_repay:
                repay();
                break;
            default:
                break;
        }
    }

    private void toProcess() {
        Intent intent = new Intent(this, ProcessActivity.class);
        intent.putExtra("process_info", mProcessInfo);
        // Started for a result so that a RESULT_OK from ProcessActivity also finishes this screen.
        startActivityForResult(intent, RC_FINISH);
    }

    private void repay() {
        // With no unpaid term selected, the repay button does nothing.
        if (null == mCurInstallment) {
            return;
        }
        Intent intent = new Intent(this, RepaymentActivity.class);
        intent.putExtra("installment", mCurInstallment);
        startActivityForResult(intent, RC_PAY);
    }

    /**
     * Called at startup and after a successful repayment, each time using the id of the current
     * mProcessInfo.
     */
    private void getProcessDetail() {
        // The response reaches setData through ProcessDetailListener.
        mBFControl.getProcessDetail(mProcessInfo.getId(), new ProcessDetailListener(this, this));
    }

    /**
     * Static listener that gives NetListener the activity as its constructor argument and keeps it
     * as outer, so that successful replies reach setData.
     */
    static class ProcessDetailListener extends NetListener<BFProcessInfo> {
        final InstallmentActivity outer;

        ProcessDetailListener(InstallmentActivity installmentActivity, Activity activity) {
            super(activity);
            outer = installmentActivity;
        }

        @Override
        protected void onControlResponseOk(ResponseData<BFProcessInfo> responseData) {
            // Only the OK path is handled here; other outcomes are left to NetListener.
            outer.setData(responseData.getData());
        }
    }
}
