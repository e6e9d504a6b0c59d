/*
 * Shows the outcome of a refund request. startSuccessActivity puts a refund type, a title and a
 * content text into the Intent. initView reads all three, shows the title and content, and keeps
 * the type. The type is used only when the right navigation text is tapped, to pick which history
 * list to open. The back button and the back-to-home button both act as a normal back press.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

public class RefundResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.draw_deposit_result_tip)
    TextView drawDepositResultTip;

    /**
     * Key shared by startSuccessActivity and initView. The title and data keys are plain literals
     * that must match in both places too.
     */
    private static final String EXTRA_REFUND_TYPE = "extra_refund_type";
    private int refundType;

    /**
     * The four type codes select the history list. RefundDetailActivity passes 1, the deposit
     * type.
     */
    public static final int TYPE_DEPOSIT = 1;
    public static final int TYPE_CREDIT = 2;
    public static final int TYPE_CONTRACT = 3;
    public static final int TYPE_CUSTOMER_PAY = 4;//客户代付

    @Override
    public void initView(Bundle savedInstanceState) {

        // A missing type falls back to the deposit type.
        refundType = getIntent().getIntExtra(EXTRA_REFUND_TYPE, TYPE_DEPOSIT);

        init(getIntent().getStringExtra("extra_title"), getIntent().getStringExtra("extra_data"));
    }

    /**
     * Null title or data leaves the text view empty.
     */
    private void init(String title, String data) {
        tvTitle.setText(title);
        drawDepositResultTip.setText(data);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_deposit_result;
    }



    @OnClick({R.id.common_nav_back, R.id.common_result_page_back_to_home_btn,
        R.id.common_nav_right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_nav_back:
                onBackPressed();
                break;
            // The home button does the same as nav back; it does not clear any activity stack.
            case R.id.common_result_page_back_to_home_btn:
                onBackPressed();
                break;
            case R.id.common_nav_right_tv:
                // Only the four known types open a history page. Any other value makes the tap do
                // nothing.
                if (refundType == TYPE_CREDIT) {
                    DrawPledgeHistoryActivity.startCreditTypeActivity(this);
                } else if (refundType == TYPE_DEPOSIT) {
                    DrawPledgeHistoryActivity.startDepositTypeActivity(this);
                } else if (refundType == TYPE_CONTRACT) {
                    DrawPledgeHistoryActivity.startContractTypeActivity(this);
                } else if (refundType == TYPE_CUSTOMER_PAY) {
                    DrawPledgeHistoryActivity.startCustomerPayTypeActivity(this);
                }
                break;
            default:
                break;
        }

    }


    /**
     * @param type     退款方式
     * @param title    title
     * @param itemList 提示内容
     */
    public static void startSuccessActivity(Context context, int type, String title, String itemList) {
        Intent intent = new Intent(context, RefundResultActivity.class);
        intent.putExtra(EXTRA_REFUND_TYPE, type);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_data", itemList);
        context.startActivity(intent);
    }
}
