/*
 * Shows the claims procedure as a list. launch passes a string array in the "extra_data" extra,
 * and initView turns each entry into a styled TextView, appending them to detailLayout in array
 * order. A missing or empty array leaves the list empty.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.UIUtil;

/**
 * @desc 理赔流程
 */

public class ClaimFlowActivity extends BaseActivity {

    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;

    /**
     * Read once in initView from the launching intent; it is null when the activity is started
     * without that extra.
     */
    private String[] details;

    public static void launch(Context context, String[] data) {
        Intent intent = new Intent(context, ClaimFlowActivity.class);
        intent.putExtra("extra_data", data);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        details = getIntent().getStringArrayExtra("extra_data");
        if (details != null && details.length > 0) {
            for (int i = 0; i < details.length; i ++) {
                TextView tempView = new TextView(this);
                tempView.setText(details[i]);
                // A 1.2 line-spacing multiplier and 10dp bottom padding separate the steps; dip2px
                // converts dp to pixels.
                tempView.setLineSpacing(0, 1.2f);
                tempView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tempView.setTextColor(res.getColor(R.color.color_6));
                tempView.setPadding(UIUtil.dip2px(15), 0,
                        UIUtil.dip2px(15), UIUtil.dip2px(10));
                detailLayout.addView(tempView);
            }

        }

    }

    @OnClick(R.id.back)
    void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_claim_flow;
    }
}
