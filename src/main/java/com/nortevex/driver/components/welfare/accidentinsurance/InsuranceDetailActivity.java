/*
 * Shows a list of detail strings handed in through the launching Intent. launch packs the array
 * under the "extra_data" key, and initView reads it back and appends one styled TextView per entry
 * to the detail container. The back icon closes the screen.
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

public class InsuranceDetailActivity extends BaseActivity {
    public static void launch(Context context, String[] details) {
        Intent intent = new Intent(context, InsuranceDetailActivity.class);
        intent.putExtra("extra_data", details);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_detail)
    LinearLayout detailLayout;

    private String[] details;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the same key that launch writes; a missing extra or an empty array leaves the
        // container with no added rows.
        details = getIntent().getStringArrayExtra("extra_data");
        if (details != null && details.length > 0) {
            for (int i = 0; i < details.length; i++) {
                TextView textView = new TextView(this);
                textView.setText(details[i]);
                // No extra offset with a 1.2 multiplier, so lines of the 14sp text are 20% taller
                // than the default spacing.
                textView.setLineSpacing(0, 1.2f);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(res.getColor(R.color.text_secondary));
                // Equal padding of 15 on left and right and 10 below each entry separates
                // consecutive rows, with none on top.
                textView.setPadding(UIUtil.dip2px(15), 0, UIUtil.dip2px(15), UIUtil.dip2px(10));

                detailLayout.addView(textView);
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClicked() {
        onBackPressed();
    }
}
