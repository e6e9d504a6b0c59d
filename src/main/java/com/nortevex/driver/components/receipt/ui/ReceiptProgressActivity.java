/*
 * Shows the progress of one receipt: it reads the receipt id from the launching intent, fetches a
 * progress session through ReceiptControl and draws the base info, a bottom action bar and a
 * timeline of status items from it. The first timeline item fills views that are fixed in the
 * layout, and every later item is inflated into progressContentLayout. The two bottom buttons
 * either confirm completion on the server or open the exception report screen. Success in either
 * case reloads the session and sets statusChanged, so leaving the page returns RESULT_OK to the
 * caller.
 */
package com.nortevex.driver.components.receipt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.receipt.api.ReceiptControl;
import com.nortevex.driver.components.receipt.bean.ReceiptProgressSession;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

/**
 *  回单进度页面
 */

public class ReceiptProgressActivity extends BaseActivity {

    /**
     * Request code for ReceiptExcepActivity; onActivityResult handles only this code itself and
     * passes every other code on to the superclass.
     */
    private static final int REQUEST_CODE_REPORT_EXCEPTION = 0x1001;

    @BindView(R.id.tv_express_fee_payer_value)
    TextView expressFeePayer;

    @BindView(R.id.layout_express_fee_pay)
    LinearLayout expressFeePayerLayout;

    @BindView(R.id.tv_receipt_describe)
    TextView receiptDescribe;

    @BindView(R.id.layout_receipt_describe)
    LinearLayout receiptDescribeLayout;

    @BindView(R.id.tv_first_progress_title)
    TextView firstProgressTitle;

    @BindView(R.id.tv_first_progress_comment)
    TextView firstProgressDesc;

    @BindView(R.id.tv_first_progress_time)
    TextView firstProgressTime;

    @BindView(R.id.tv_recept_info_address)
    TextView receiptAddress;

    @BindView(R.id.tv_recept_info_phone)
    TextView receiptMobile;

    @BindView(R.id.tv_recept_info_contact)
    TextView receiptUserName;

    @BindView(R.id.tv_recept_info_type)
    TextView receiptTypeDisplay;

    @BindView(R.id.tv_receipt_time)
    TextView receiptTimeTv;

    @BindView(R.id.layout_first_excep_extends)
    View excepExtendsLayout;

    @BindView(R.id.tv_first_except_type_value)
    TextView firstExcepTypeValue;

    @BindView(R.id.tv_first_except_comment_value)
    TextView firstExcepCommentValue;

    @BindView(R.id.layout_receipt_bottom_bar)
    View bottomLayout;

    @BindView(R.id.layout_receipt_info_address)
    View receiptAddressLayout;

    @BindView(R.id.layout_receipt_info_contact)
    View receiptContactLayout;

    @BindView(R.id.layout_receipt_time)
    View receiptTimeLayout;

    @BindView(R.id.view_first_progress_line)
    View firstProgressLine;

    @BindView(R.id.layout_progress_content)
    LinearLayout progressContentLayout;

    /**
     * Read from the "receipt_id" extra and passed unchanged to both server calls and to the
     * exception screen; getStringExtra gives null when the caller set no extra.
     */
    private String receiptId;

    /**
     * Latest server response, replaced on every successful load and read by all update methods; it
     * is null until the first load succeeds, and updateUI returns early while it is null.
     */
    ReceiptProgressSession session;

    private ReceiptControl receiptControl;

    /**
     * Set after a completion or a reported exception and never reset here; onBackPressed then
     * reports RESULT_OK so the caller can refresh its own list.
     */
    boolean statusChanged = false;

    /**
     * Colour shared by the dispatcher's name span and the clickable mobile span built in
     * getFromatString.
     */
    int linkColor;

    /**
     * Both starters store the id under "receipt_id", the key initView reads, and deliver the
     * result to the caller under reqCode.
     */
    public static void startActivity(Fragment fragment, String receiptId, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), ReceiptProgressActivity.class);
        intent.putExtra("receipt_id", receiptId);
        fragment.startActivityForResult(intent, reqCode);
    }

    public static void startActivity(Activity activity, String receiptId, int reqCode) {
        Intent intent = new Intent(activity, ReceiptProgressActivity.class);
        intent.putExtra("receipt_id", receiptId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initView(Bundle saveInstance) {
        // Resolved before reloadData so that spans built in the response callback already have the
        // colour.
        linkColor = getResources().getColor(R.color.all_e1163b);

        UIUtil.setViewBgSawtoothWave(firstProgressDesc);

        receiptId = getIntent().getStringExtra("receipt_id");
        receiptControl = new ReceiptControl();
        // Loading starts as soon as the view is set up; the page shows only its layout defaults
        // until the response fills session.
        reloadData();
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent intent) {

        // Only a RESULT_OK from the exception screen triggers a reload; a cancelled report leaves
        // both the page and statusChanged as they were.
        if (reqCode == REQUEST_CODE_REPORT_EXCEPTION) {
            if (resCode == RESULT_OK) {
                reloadData();
                statusChanged = true;
            }
        } else {
            super.onActivityResult(reqCode, resCode, intent);
        }
    }

    final void reloadData() {
        // Only the success callback is overridden here; it replaces session wholesale and redraws
        // every section from it.
        receiptControl.getReceiptProgress(receiptId, new NetListener<ReceiptProgressSession>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<ReceiptProgressSession> response) {

                session = response.getData();

                updateUI();
            }
        });
    }

    /**
     * Draws the bottom bar, then the base info, then the timeline, all from the current session.
     */
    final void updateUI() {

        if (session == null) {
            return;
        }

        updateBottomStatus();

        updateReceiptBaseInfo();

        updateProgress();
    }

    private void updateProgress() {
        if (session == null) {
            return;
        }
        List<ReceiptProgressSession.ReceiptItem> progressList = session.getList();

        // An empty or missing list returns without touching any timeline view.
        if (progressList == null || progressList.isEmpty()) {
            return;
        }

        // 第一条进度状态
        int size = progressList.size();
        // Passing size > 1 draws the connector line under the first item only when more items
        // follow; for example, a list of one item hides the line and adds no extra rows.
        updateFirstStatus(progressList.get(0), size > 1);

        // 其余进度状态
        if (size > 1) {
            addMoreProgress(progressList);
        }
    }

    private void addMoreProgress(List<ReceiptProgressSession.ReceiptItem> progressList) {
        // Cleared first because reloadData runs again after each completion or exception report,
        // and without this every reload would append the items a second time.
        progressContentLayout.removeAllViews();
        int size = progressList.size();
        // Starts at index 1 because index 0 goes into the fixed views. Only the last index hides
        // its connector: with size 4, items 1 and 2 keep the line and item 3 drops it.
        for (int i = 1; i < size; i ++) {
            ReceiptProgressSession.ReceiptItem item = progressList.get(i);
            boolean readyToDown = (i == size -1);
            addNewProgressStatus(item, readyToDown);
        }
    }

    private void addNewProgressStatus(ReceiptProgressSession.ReceiptItem item, boolean readyToDown) {
        // Inflated with no parent; the row is attached only at the end through addView.
        View progress = View.inflate(this, R.layout.receipt_progress_status_item_layout, null);
        TextView titleView = (TextView) progress.findViewById(R.id.tv_progress_title);
        titleView.setText(item.getStatusDisplay());
        TextView commentView = (TextView) progress.findViewById(R.id.tv_progress_comment);
        commentView.setText(item.getStatusComment());
        TextView operatiTimeView = (TextView)progress.findViewById(R.id.tv_progress_time);
        operatiTimeView.setText(TimeUtil.getReceiptTimeDisplay(item.getOperationTime()));

        // Overwrites the plain comment set above with the dispatcher version when the item
        // qualifies.
        setProgressStatuDesc(commentView, item);

        UIUtil.setViewBgSawtoothWave(commentView);

        if (readyToDown) {
            View flowConnect = progress.findViewById(R.id.view_progress_flow_connect);
            flowConnect.setVisibility(View.GONE);
        }

        // Visibility depends on the exception type text alone; the exception comment is shown only
        // together with a type.
        View layoutExcep = progress.findViewById(R.id.layout_first_excep_extends);
        if(!TextUtils.isEmpty(item.getExcepTypeDisplay())) {

            layoutExcep.setVisibility(View.VISIBLE);
            TextView tvExcepType = (TextView) progress.findViewById(R.id.tv_first_except_type_value);
            tvExcepType.setText(item.getExcepTypeDisplay());
            TextView tvExcepComment = (TextView) progress.findViewById(R.id.tv_first_except_comment_value);
            tvExcepComment.setText(item.getExcepComment());

        } else {
            layoutExcep.setVisibility(View.GONE);
        }

        progressContentLayout.addView(progress);
    }

    private void updateFirstStatus(ReceiptProgressSession.ReceiptItem item, boolean showFlowMore) {

        // Both branches set visibility explicitly because these fixed views are reused on every
        // reload.
        if (showFlowMore) {
            firstProgressLine.setVisibility(View.VISIBLE);
        } else {
            firstProgressLine.setVisibility(View.GONE);
        }

        firstProgressTitle.setText(item.getStatusDisplay());

        setProgressStatuDesc(firstProgressDesc, item);

        firstProgressTime.setText(TimeUtil.getReceiptTimeDisplay(item.getOperationTime()));

        if (TextUtils.isEmpty(item.getExcepTypeDisplay())) {

            excepExtendsLayout.setVisibility(View.GONE);

        } else {
            excepExtendsLayout.setVisibility(View.VISIBLE);
            firstExcepTypeValue.setText(item.getExcepTypeDisplay());
            firstExcepCommentValue.setText(item.getExcepComment());
        }
    }

    /**
     * The text becomes a dispatcher line only when the status equals 300 and the session has a bid
     * manager; otherwise it is the plain status comment. setClickable and LinkMovementMethod are
     * what let the ClickableSpan receive taps.
     */
    private void setProgressStatuDesc(TextView view, ReceiptProgressSession.ReceiptItem item) {
        if (item.getStatus() == 300) {
            // 互倒竞价节点加一个调度电话

            BidManagerBean bidManagerBean = session.getBidMgr();
            if (bidManagerBean != null) {
                String mobile = bidManagerBean.getMobile();
                view.setText(getFromatString(item.getStatusComment(), bidManagerBean.getNick(), mobile));
                view.setClickable(true);
                view.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                view.setText(item.getStatusComment());
            }
        } else {
            view.setText(item.getStatusComment());
        }
    }

    /**
     * Builds "left\nname mobile" and marks it with two spans. Example: left "Bid" becomes "Bid\n"
     * (4 chars), name "Li" becomes "Li " (3) and mobile is "138" (3), for a total length of 10.
     * The colour span covers [10-3-3, 10-3) = [4,7), which is the name plus its space, and the
     * click span covers [7,10), the mobile. mobile must be non-null because its length is used.
     */
    private CharSequence getFromatString(String left, String name, final String mobile) {
        left += "\n";
        name += " ";
        final SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(left);
        span.append(name);
        span.append(mobile);

        span.setSpan(new ForegroundColorSpan(linkColor), span.length() - name.length() - mobile.length(),
                span.length() - mobile.length(), 0);

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                AppUtil.callPhone(ReceiptProgressActivity.this, mobile);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Replaces the default link style so the mobile uses linkColor and has no
                // underline.
                textPaint.setColor(linkColor);
                textPaint.setUnderlineText(false);
            }
        }, span.length() - mobile.length(), span.length(), 0);

        return span;
    }

    /**
     * Each optional row is hidden when receiptInfo is null or its value is empty, and is set
     * VISIBLE again in the else branch because an earlier load may have hidden it.
     */
    private void updateReceiptBaseInfo() {

        receiptTypeDisplay.setText(session.getReceiptTypeDisplay());

        if(TextUtils.isEmpty(session.getExpectedCompleteTime())){
            receiptTimeLayout.setVisibility(View.GONE);
        } else {
            receiptTimeLayout.setVisibility(View.VISIBLE);
            String time = session.getExpectedCompleteTime();
            time = TimeUtil.getReceiptTimeDisplay(time);
            // The receipt_time string resource receives the formatted time as its format argument.
            String labelTime = getResources().getString(R.string.receipt_time, time);
            receiptTimeTv.setText(labelTime);
        }

        final ReceiptProgressSession.ReceiptInfo receiptInfo = session.getReceiptInfo();

        if (receiptInfo == null || TextUtils.isEmpty(receiptInfo.getReceiptUserName())) {
            receiptContactLayout.setVisibility(View.GONE);
        } else {
            receiptContactLayout.setVisibility(View.VISIBLE);
            receiptUserName.setText(receiptInfo.getReceiptUserName());
            receiptMobile.setText(receiptInfo.getReceiptMoibile());
            // Each reload replaces the listener, so a tap dials the mobile from the latest
            // receiptInfo.
            receiptMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.callPhone(ReceiptProgressActivity.this, receiptInfo.getReceiptMoibile());
                }
            });
        }

        if (receiptInfo == null || TextUtils.isEmpty(receiptInfo.getReceiptAddress())) {
            receiptAddressLayout.setVisibility(View.GONE);
        } else {
            receiptAddressLayout.setVisibility(View.VISIBLE);
            receiptAddress.setText(receiptInfo.getReceiptAddress());
        }

        if (receiptInfo == null || TextUtils.isEmpty(receiptInfo.getReceipt_express_fee_payer())) {
            expressFeePayerLayout.setVisibility(View.GONE);
        } else {
            expressFeePayerLayout.setVisibility(View.VISIBLE);
            expressFeePayer.setText(receiptInfo.getReceipt_express_fee_payer());
        }

        if (receiptInfo == null || TextUtils.isEmpty(receiptInfo.getReceipt_describe())) {
            receiptDescribeLayout.setVisibility(View.GONE);
        } else {
            receiptDescribeLayout.setVisibility(View.VISIBLE);
            receiptDescribe.setText(receiptInfo.getReceipt_describe());
        }
    }

    private void updateBottomStatus() {
        // Both bottom actions are shown only when actionLock is 0; any other value hides the whole
        // bar.
        if (session.getActionLock() == 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_bottom_right)
    void receiptSuccessBtn() {

        // Only the confirm button reaches the server; cancel just dismisses the dialog.
        WithImageDialogUtil.showConfirmDialog(this, getString(R.string.dialog_receipt_title),
                getString(R.string.dialog_receipt_tip), R.string.already_complete, R.string.function_later, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        doReceiptComplete();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        // do nothing
                    }
                });
    }

    final void doReceiptComplete() {
        // On success it reloads so the page reflects the new server state, and it marks
        // statusChanged for the caller.
        receiptControl.driverComplete(receiptId, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {

                reloadData();

                statusChanged = true;
            }
        });
    }

    @OnClick(R.id.btn_bottom_left)
    void receiptExcepBtn() {
        // Started for result with REQUEST_CODE_REPORT_EXCEPTION so that onActivityResult sees the
        // outcome.
        ReceiptExcepActivity.startActivity(this, receiptId, REQUEST_CODE_REPORT_EXCEPTION);
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives RESULT_OK; otherwise the default
        // back behaviour applies.
        if (statusChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        // The back icon goes through onBackPressed so it shares the result logic of the system
        // back key.
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receipt_progress_layout;
    }
}
